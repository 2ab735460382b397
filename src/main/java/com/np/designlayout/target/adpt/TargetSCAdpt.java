/*
 * Shows a scorecard grouped by category: each outer row displays a category name and hosts a
 * nested vertical list drawn by TargetSCSubAdpt from that entry's sublisting. The outer adapter
 * passes its row index down, so the nested adapter knows which outer entry its items belong to.
 * Column titles are set once per view holder from sltLng, while row data is rebound on every bind.
 */
package com.np.designlayout.target.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.target.TargetSCRes;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import velsaRio.OnReturnText;

public class TargetSCAdpt extends RecyclerView.Adapter<TargetSCAdpt.MyViewHolder> {

    Activity mActivity ;

    /**
     * Outer entries, held as passed in; this list must be non-null because getItemCount reads its
     * size.
     */
    List<TargetSCRes.TargetSCDtsRes> dtsResList ;


    public TargetSCAdpt(Activity activity, List<TargetSCRes.TargetSCDtsRes> list) {
        mActivity = activity ;

        dtsResList  = list ;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view  = LayoutInflater.from(mActivity).inflate(R.layout.adpt_target_sc, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TargetSCAdpt.MyViewHolder myViewHolder, int i) {

        new OnReturnText(dtsResList.get(i).getCategory(), myViewHolder.tv_product_name, "") ;

        // A fresh nested adapter is set in both branches, so a recycled row never keeps the
        // previous row's sub-items, and a null or empty sublisting yields an empty nested list.
        if (dtsResList.get(i).getSublisting() != null && dtsResList.get(i).getSublisting().size() > 0){
            TargetSCSubAdpt adpt  = new TargetSCSubAdpt(mActivity, i, dtsResList.get(i).getSublisting()) ;
            myViewHolder.rv_sub_sc.setAdapter(adpt);
        }else{
            TargetSCSubAdpt adpt  = new TargetSCSubAdpt(mActivity, i, new ArrayList<>()) ;
            myViewHolder.rv_sub_sc.setAdapter(adpt);
        }

    }

    @Override
    public int getItemCount() {
        return dtsResList.size();
    }



    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, GlobalData {

        TextView tv_product_name, tv_target_name, tv_percentage_name;
        RecyclerView rv_sub_sc   ;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_target_name = itemView.findViewById(R.id.tv_target_name);
            tv_percentage_name = itemView.findViewById(R.id.tv_percentage_name);
            rv_sub_sc = itemView.findViewById(R.id.rv_sub_sc);

            // Column titles come from sltLng, reached through GlobalData, and are set once here
            // because they are the same for every row.
            tv_target_name.setText(sltLng.LNG_TARGET());
            tv_percentage_name.setText(sltLng.LNG_RATE());

            // The nested list's layout manager is attached once per holder and reused on every
            // rebind.
            rv_sub_sc.setLayoutManager(new LinearLayoutManager(mActivity,
                    LinearLayoutManager.VERTICAL, false));

        }

        @Override
        public void onClick(View v) {

        }

    }

}
