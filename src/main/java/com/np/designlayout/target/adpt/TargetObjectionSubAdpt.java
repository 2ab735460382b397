/*
 * Shows the objection sub-items of one category: a category name, an icon that marks whether an
 * objection can still be raised, and a colored status badge. Tapping the icon of an item whose
 * objection flag is "N" saves the item's identifiers and its parent and child positions in
 * SharedPre, then opens TargetObjectionReasonAct. Tapping a badge whose status is "A", "R" or "P"
 * saves the item id and opens TargetObjectionStatusAct. These values reach those screens only
 * through the preference keys, so they are written before startActivity.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.target.TargetObjectionListRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.target.TargetObjectionReasonAct;
import com.np.designlayout.target.TargetObjectionStatusAct;

import globalHelper.OnDrawableXmlClrChg;

import java.util.List;

import velsaRio.OnReturnText;

public class TargetObjectionSubAdpt extends RecyclerView.Adapter<TargetObjectionSubAdpt.MyViewHolder> implements GlobalData {
    Activity mActivity;
    List<TargetObjectionListRes.TargetObjectionSubListDts> subDtsRes;
    private String TAG = TargetObjectionSubAdpt.class.getSimpleName();
    /**
     * The position of the parent category row in TargetObjectionAdpt, fixed when this adapter is
     * built.
     */
    int arrayPos = 0 ;

    public TargetObjectionSubAdpt(Activity mActivity,int arrayPos ,List<TargetObjectionListRes.TargetObjectionSubListDts>  subDtsRes) {
        this.mActivity = mActivity;
        this.subDtsRes = subDtsRes;
        this.arrayPos = arrayPos ;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,GlobalData{
        ImageView iv_product;
        TextView tv_product_name,tv_objection_status;

        public MyViewHolder(View view) {
            super(view);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_objection_status = view.findViewById(R.id.tv_objection_status);
            iv_product = view.findViewById(R.id.iv_product);
            iv_product.setOnClickListener(this);
            tv_objection_status.setOnClickListener(this);
        }

        public void onClick(View view) {
            if(view.getId() == R.id.iv_product){
                // This is the same "N" test that onBindViewHolder uses to show the rotated
                // objection icon, so only rows drawn that way react. With the constant on the
                // left, a null result from OnReturnText.text simply fails the test.
                if("N".equals(OnReturnText.text(subDtsRes.get(getAdapterPosition()).getObjection()))){
                    // Five keys are written before the launch: the edit mode, getTarrid, getId,
                    // the parent index arrayPos and this row's position. For example, the third
                    // sub-item of the second category stores 1 and 2.
                    SharedPre.setDef(mActivity,"TAG_TARGET_SLT_EDIT","OBJECTION");
                    SharedPre.setDef(mActivity,"TAG_TARGET_SLT_ID",subDtsRes.get(getAdapterPosition()).getTarrid());
                    SharedPre.setDef(mActivity,"TAG_TARGET_SLT_ID_",subDtsRes.get(getAdapterPosition()).getId());
                    SharedPre.setDef(mActivity,"TAG_TARGET_SLT_POS",arrayPos);
                    SharedPre.setDef(mActivity,"TAG_TARGET_SLT_SUB_POS",getAdapterPosition());
                    mActivity.startActivity(new Intent(mActivity,TargetObjectionReasonAct.class));

                 }
            }else if(view.getId() == R.id.tv_objection_status){
                // Only the statuses "A", "R" and "P" open the status screen. Any other value,
                // which is shown as "-", is ignored.
                switch (OnReturnText.text(subDtsRes.get(getAdapterPosition()).getObjectionstatus())){
                    case "A":
                    case "R":
                    case "P":
                        // Only the item id is stored here, under the same key the reason flow uses
                        // for getTarrid, which overwrites that value.
                        SharedPre.setDef(mActivity,"TAG_TARGET_SLT_ID",subDtsRes.get(getAdapterPosition()).getId());
                        mActivity.startActivity(new Intent(mActivity,TargetObjectionStatusAct.class));
                        break;
                }
            }
        }
    }

    public TargetObjectionSubAdpt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TargetObjectionSubAdpt.MyViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.adpt_sub_objection, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull TargetObjectionSubAdpt.MyViewHolder holder, int position) {
        new OnReturnText(subDtsRes.get(position).getCategory(),holder.tv_product_name,"");
        if("N".equals(OnReturnText.text(subDtsRes.get(position).getObjection()))){
            // Items whose objection is "N" get ic_objection turned -120 degrees. The other branch
            // resets the rotation to 0 because holders are recycled.
            holder.iv_product.setRotation(-120);
            holder.iv_product.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_objection));
        }else{
            holder.iv_product.setRotation(0);
            holder.iv_product.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_ifene));
        }

        // Each status sets the background tint, label and text color together. "A" gets green with
        // white text, "R" gets the failure color with white text, and "P" gets light gray with
        // gray text. Any other value gets a transparent background and "-".
        switch (OnReturnText.text(subDtsRes.get(position).getObjectionstatus())) {
            case "A":
                new OnDrawableXmlClrChg(mActivity ,holder.tv_objection_status,R.color.green_clr,"BACKGROUND_XML_TEXT_COLOR");
                holder.tv_objection_status.setText(sltLng.LNG_ACCEPT());
                holder.tv_objection_status.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));
                break;
            case "R":
                new OnDrawableXmlClrChg(mActivity, holder.tv_objection_status, R.color.btn_failure_color, "BACKGROUND_XML_TEXT_COLOR");
                holder.tv_objection_status.setText(sltLng.LNG_REJECT());
                holder.tv_objection_status.setTextColor(mActivity.getResources().getColor(R.color.cus_white_clr));
                break;
            case "P":
                new OnDrawableXmlClrChg(mActivity, holder.tv_objection_status, R.color.light_gray_color, "BACKGROUND_XML_TEXT_COLOR");
                holder.tv_objection_status.setText(sltLng.LNG_IN_PROCESS());
                holder.tv_objection_status.setTextColor(mActivity.getResources().getColor(R.color.gray_color));
                break;
            default :
                new OnDrawableXmlClrChg(mActivity, holder.tv_objection_status, R.color.transparent, "BACKGROUND_XML_TEXT_COLOR");
                holder.tv_objection_status.setText("-");
                holder.tv_objection_status.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
                break;
        }
    }



    public int getItemCount() {
        return this.subDtsRes.size();
    }

    public long getItemId(int i) {
        return super.getItemId(i);
    }
}
