/*
 * Shows incentive categories with targeted, achieved and ratio values, and each row can expand a
 * nested list of sub-incentives built by TargetIncentiveSubAdpt. The expansion state is kept on
 * the data items as sltPos "Y" or "N", not in the holders, so it survives view recycling. A click
 * on the expand icon flips the flag and notifyDataSetChanged rebinds every row; onBindViewHolder
 * then reads the flag to choose the icon and the nested list's visibility. The expand icon is
 * shown only when the item has a non-empty sublisting.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.target.TargetIncentiveRes;
import com.np.designlayout.R;

import globalHelper.OnDrawableXmlClrChg;

import java.util.ArrayList;
import java.util.List;

import velsaRio.OnReturnText;

public class TargetIncentivesAdpt extends RecyclerView.Adapter<TargetIncentivesAdpt.MyViewHolder> {
    private Activity mActivity;
    private List<TargetIncentiveRes.TargetIncentiveDts> objectionListDts;
    private String TAG = TargetIncentivesAdpt.class.getSimpleName();

    public TargetIncentivesAdpt(Activity mActivity, List<TargetIncentiveRes.TargetIncentiveDts> objectionListDts) {
        this.mActivity = mActivity;
        this.objectionListDts = objectionListDts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView iv_expand;
        TextView tv_product_name,tv_target,tv_achieved,tv_percentage;
        RecyclerView rv_sub_incentive;

        public MyViewHolder(View view) {
            super(view);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_target = view.findViewById(R.id.tv_target);
            tv_achieved = view.findViewById(R.id.tv_achieved);
            tv_percentage = view.findViewById(R.id.tv_percentage);
            rv_sub_incentive = view.findViewById(R.id.rv_sub_incentive);
            iv_expand = view.findViewById(R.id.iv_expand);

            // The nested list starts hidden. onBindViewHolder sets its real visibility from the
            // item's sltPos.
            rv_sub_incentive.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
            iv_expand.setOnClickListener(this);
            new OnDrawableXmlClrChg(mActivity ,iv_expand,R.color.green_clr,"CHG_XML_IMAGE_COLOR");
            rv_sub_incentive.setVisibility(View.GONE);
        }

        public void onClick(View view) {
            if(view.getId() == R.id.iv_expand){
                // A null sltPos, or any value other than "Y", counts as collapsed. The first click
                // on a fresh item therefore sets "Y", and the next one sets "N".
                if(objectionListDts.get(getAdapterPosition()).getSltPos() != null && objectionListDts.get(getAdapterPosition()).getSltPos().equals("Y")){
                    objectionListDts.get(getAdapterPosition()).setSltPos("N");
                }else{
                    objectionListDts.get(getAdapterPosition()).setSltPos("Y");
                }
                // Rebinds all rows rather than only this one; that rebind is what redraws the icon
                // and shows or hides the nested list.
                notifyDataSetChanged();
            }
        }
    }

    public TargetIncentivesAdpt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TargetIncentivesAdpt.MyViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.adpt_target_incentive, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull TargetIncentivesAdpt.MyViewHolder holder, int position) {
            new OnReturnText(objectionListDts.get(position).getCategory(),holder.tv_product_name,"");
            new OnReturnText(objectionListDts.get(position).getTargeted(),holder.tv_target,"");
            new OnReturnText(objectionListDts.get(position).getAchieved(),holder.tv_achieved,"");
            new OnReturnText(objectionListDts.get(position).getRatio()+" %",holder.tv_percentage,"");

            // getColorcode must be a string that Color.parseColor accepts, such as the #RRGGBB
            // form, or this throws IllegalArgumentException. The color is set on every bind so a
            // recycled row never keeps another item's color.
            holder.tv_percentage.setTextColor(Color.parseColor(objectionListDts.get(position).getColorcode()));
        if(objectionListDts.get(position).getSltPos() != null && objectionListDts.get(position).getSltPos().equals("Y")){
            // Expanded rows get the minus icon and a visible list; other rows get the plus icon
            // and a hidden list. Both branches set both values because holders are recycled.
            holder.iv_expand.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_minues_circle));
            holder.rv_sub_incentive.setVisibility(View.VISIBLE);
        }else{
            holder.iv_expand.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_add_circle));
            holder.rv_sub_incentive.setVisibility(View.GONE);
        }
        // The tint is applied again because setImageDrawable has just put in a new drawable. This
        // matches the call in the constructor.
        new OnDrawableXmlClrChg(mActivity ,holder.iv_expand,R.color.green_clr,"CHG_XML_IMAGE_COLOR");


        // A new child adapter is set on each bind. The empty list in the else branch clears any
        // sublist that a recycled holder showed before.
        if(objectionListDts.get(position).getSublisting() != null && objectionListDts.get(position).getSublisting().size() > 0){
            holder.iv_expand.setVisibility(View.VISIBLE);
            holder.rv_sub_incentive.setAdapter(new TargetIncentiveSubAdpt(mActivity,objectionListDts.get(position).getSublisting()));
        }else{
            holder.iv_expand.setVisibility(View.GONE);
            holder.rv_sub_incentive.setAdapter(new TargetIncentiveSubAdpt(mActivity,new ArrayList<>()));
        }

    }



    public int getItemCount() {
        return this.objectionListDts.size();
    }

    public long getItemId(int i) {
        return super.getItemId(i);
    }
}
