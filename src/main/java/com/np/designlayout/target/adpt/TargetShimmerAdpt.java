/*
 * Fills a list with 20 data-free placeholder rows, each revealing the one section of a shared
 * layout that matches the option passed in: incentive, score card or objection.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;

public class TargetShimmerAdpt extends RecyclerView.Adapter<TargetShimmerAdpt.MyViewHolder> {

    Activity mActivity ;

    /**
     * Chooses which placeholder section each row reveals; it must be non-null because the holder
     * switches on it.
     */
    String sltOpt  ;

    public TargetShimmerAdpt(Activity mActivity, String sltOpt) {
        this.mActivity = mActivity;

        this.sltOpt = sltOpt ;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_shimmer, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Nothing to bind: the rows carry no data, and their section is picked once in the holder
     * constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 20;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            // Any value other than the three cases leaves every section at its layout default.
            switch (sltOpt){
                case "INCENTIVE" :
                    itemView.findViewById(R.id.ll_target_incentive).setVisibility(View.VISIBLE);
                    break;

                case "SCORE_CARD" :
                    itemView.findViewById(R.id.ll_target_score_card).setVisibility(View.VISIBLE);
                    break;

                case "OBJECTION" :
                    itemView.findViewById(R.id.ll_target_objection).setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

}
