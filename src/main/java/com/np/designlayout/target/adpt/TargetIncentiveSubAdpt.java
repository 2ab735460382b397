/*
 * Binds sub-incentive rows (category, targeted, achieved and ratio) into the same row layout the
 * parent incentive adapter uses, but as flat children that cannot expand. TargetIncentivesAdpt
 * creates one for each parent row and places it in that row's nested RecyclerView. The row count
 * is the size of the list passed in, which must be non-null.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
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

import java.util.List;

import velsaRio.OnReturnText;

public class TargetIncentiveSubAdpt extends RecyclerView.Adapter<TargetIncentiveSubAdpt.MyViewHolder> {
    Activity mActivity;
    List<TargetIncentiveRes.TargetSubIncentiveDts> subDtsRes;
    private String TAG = TargetIncentiveSubAdpt.class.getSimpleName();

    public TargetIncentiveSubAdpt(Activity mActivity, List<TargetIncentiveRes.TargetSubIncentiveDts>  subDtsRes) {
        this.mActivity = mActivity;
        this.subDtsRes = subDtsRes;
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

            rv_sub_incentive.setLayoutManager(new LinearLayoutManager(mActivity,RecyclerView.VERTICAL,false));
            iv_expand.setOnClickListener(this);
            // The nested list and the expand icon of the shared layout are hidden for good here,
            // so sub rows can never expand. The gray product name sets them apart from parent
            // rows.
            rv_sub_incentive.setVisibility(View.GONE);
            iv_expand.setVisibility(View.GONE);
            tv_product_name.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray_));
        }

        public void onClick(View view) {

        }
    }

    public TargetIncentiveSubAdpt.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TargetIncentiveSubAdpt.MyViewHolder(LayoutInflater.from(this.mActivity).inflate(R.layout.adpt_target_incentive, viewGroup, false));
    }

    public void onBindViewHolder(@NonNull TargetIncentiveSubAdpt.MyViewHolder holder, int position) {
        // Each field is passed to OnReturnText together with the holder's TextView and an empty
        // third argument, the same pattern the parent adapter uses.
        new OnReturnText(subDtsRes.get(position).getCategory(),holder.tv_product_name,"");
        new OnReturnText(subDtsRes.get(position).getTargeted(),holder.tv_target,"");
        new OnReturnText(subDtsRes.get(position).getAchieved(),holder.tv_achieved,"");
        // " %" is appended to the ratio before binding, so a ratio of 75 shows as "75 %".
        new OnReturnText(subDtsRes.get(position).getRatio()+" %",holder.tv_percentage,"");
    }



    public int getItemCount() {
        // Throws NullPointerException if the adapter was built with a null list. The parent passes
        // an empty ArrayList when it has no sublisting.
        return this.subDtsRes.size();
    }

    public long getItemId(int i) {
        return super.getItemId(i);
    }
}
