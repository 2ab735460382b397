/*
 * Lists objection categories, each with a nested list of objection sub-items shown by
 * TargetObjectionSubAdpt in the row's own RecyclerView. Each row passes its adapter position to
 * its child adapter, which stores it as the parent index when a sub-item is opened. The column
 * header and the divider lines are shown only when the category has sub-items.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.target.TargetObjectionListRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.target.TargetSCAct;

import java.util.ArrayList;
import java.util.List;

import velsaRio.OnReturnText;

public class TargetObjectionAdpt extends RecyclerView.Adapter<TargetObjectionAdpt.MyViewHolder>  {
    Activity mActivity;
    List<TargetObjectionListRes.TargetObjectionListDts> objectionListDts;

    public TargetObjectionAdpt(Activity mActivity, List<TargetObjectionListRes.TargetObjectionListDts> objectionListDts) {
        this.mActivity = mActivity;
        this.objectionListDts = objectionListDts;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GlobalData {
        TextView tv_product_name,tv_target_name,tv_percentage_name;
        LinearLayout ll_header;
        View view_line,view_line_rv;
        RecyclerView rv_sub_sc;

        public MyViewHolder(View view) {
            super(view);
            tv_product_name = (TextView) view.findViewById(R.id.tv_product_name);
            tv_target_name = (TextView) view.findViewById(R.id.tv_target_name);
            tv_percentage_name = (TextView) view.findViewById(R.id.tv_percentage_name);
            ll_header = (LinearLayout) view.findViewById(R.id.ll_header);
            rv_sub_sc = (RecyclerView) view.findViewById(R.id.rv_sub_sc);
            view_line_rv = (View)view.findViewById(R.id.view_line_rv);
            view_line = (View)view.findViewById(R.id.view_line);

            // The header labels are the same for every row, so they are set once per holder from
            // sltLng rather than on each bind.
            tv_target_name.setText(sltLng.LNG_OBJECTION());
            tv_percentage_name.setText(sltLng.LNG_OBJECTION_STATUS());
            rv_sub_sc.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
        }

        public void onClick(View view) {
            if (view.getId() == R.id.ll_list_transfer) {
                SharedPre.setDef(mActivity,"target_view_id","");
                mActivity.startActivity(new Intent(mActivity,TargetSCAct.class));
            }
        }
    }

    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.adpt_target_sc, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        new OnReturnText(objectionListDts.get(position).getCategory(),holder.tv_product_name,"");
        // A null or empty sublisting hides the header and both divider views. All three are set in
        // both branches so a recycled holder never keeps the previous row's state.
        if(objectionListDts.get(position).getSublisting() != null && objectionListDts.get(position).getSublisting().size() > 0){
            holder.ll_header.setVisibility(View.VISIBLE);
            holder.view_line_rv.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            // This position becomes the child's arrayPos, which is later written to
            // TAG_TARGET_SLT_POS. It is the position at bind time, so it stays current only until
            // rows are inserted or removed without a rebind.
            holder.rv_sub_sc.setAdapter(new TargetObjectionSubAdpt(mActivity,position,objectionListDts.get(position).getSublisting()));
        }else{
            holder.view_line.setVisibility(View.GONE);
            holder.view_line_rv.setVisibility(View.GONE);
            holder.ll_header.setVisibility(View.GONE);
            // The empty child adapter clears any sub-items left over from the holder's previous
            // row.
            holder.rv_sub_sc.setAdapter(new TargetObjectionSubAdpt(mActivity,position,new ArrayList<>()));
        }
    }

    public int getItemCount() {
        // The row count follows the list given to the constructor. That list is read directly, so
        // changes to it show only after a notify call.
        return this.objectionListDts.size();
    }
}
