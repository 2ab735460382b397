/*
 * Fills a table of OnModule rows into four text columns through OnReturnText. The last row is
 * styled as the totals row: its cashback column is hidden, the category column gets weight 2, and
 * the three remaining columns are bold. Every other row restores normal type, a visible cashback
 * column and the category weight read when its holder was created. This undoes totals styling on
 * recycled holders. The list is kept by reference.
 */
package com.np.designlayout.calcul.lifestyle;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;

import java.util.List;

import velsaRio.OnReturnText;

public class LifecycleAdt extends RecyclerView.Adapter<LifecycleAdt.MyViewHolder>  implements GlobalData{

    Activity mActivity;
    List<OnModule> lifecycleList;

    public LifecycleAdt(Activity activity, List<OnModule> onModuleList) {
        this.mActivity = activity;
        lifecycleList=onModuleList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_lifecycle, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return lifecycleList.size();
    }




    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row shares one layout and the totals row is shaped at
        // bind time instead.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // Each OnReturnText instance is discarded right away, so its effect on the TextView comes
        // from its constructor.
        new OnReturnText(lifecycleList.get(position).getName(),holder.tv_category,"");
        new OnReturnText(lifecycleList.get(position).getCashback(),holder.tv_cashback,"");
        new OnReturnText(lifecycleList.get(position).getMonthlySpend(),holder.tv_monthly_spend,"");
        new OnReturnText(lifecycleList.get(position).getCashbackEarning(),holder.tv_cashback_earning,"");



        // the last row holds the totals
        if (position==getItemCount()-1){

            holder.tv_cashback.setVisibility(View.GONE);

            LinearLayout.LayoutParams parama=(LinearLayout.LayoutParams) holder.tv_category.getLayoutParams();
            parama.weight = 2;
            holder.tv_category.setLayoutParams(parama);

            // Bolding keeps the current typeface family and changes only its style.
            holder.tv_category.setTypeface(holder.tv_category.getTypeface(), Typeface.BOLD);
            holder.tv_monthly_spend.setTypeface(holder.tv_monthly_spend.getTypeface(), Typeface.BOLD);
            holder.tv_cashback_earning.setTypeface(holder.tv_cashback_earning.getTypeface(), Typeface.BOLD);
        }else {
            // A null typeface with NORMAL resets a holder that may have been bolded as the totals
            // row.
            holder.tv_category.setTypeface(null, Typeface.NORMAL);
            holder.tv_monthly_spend.setTypeface(null, Typeface.NORMAL);
            holder.tv_cashback_earning.setTypeface(null, Typeface.NORMAL);
            holder.tv_cashback.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams categoryParams=(LinearLayout.LayoutParams) holder.tv_category.getLayoutParams();
            // Restores the layout's original weight, which the totals branch may have overwritten
            // with 2.
            categoryParams.weight = holder.categoryWeight;
            holder.tv_category.setLayoutParams(categoryParams);
        }

    }





    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_category, tv_cashback,tv_monthly_spend,tv_cashback_earning;
        private final float categoryWeight;
        public MyViewHolder(View view) {
            super(view);
            tv_category = view.findViewById(R.id.tv_category);
            tv_cashback = view.findViewById(R.id.tv_cashback);
            tv_monthly_spend = view.findViewById(R.id.tv_monthly_spend);
            tv_cashback_earning = view.findViewById(R.id.tv_cashback_earning);
            // Read before any bind changes it; the cast requires the category view's parent to be
            // a LinearLayout.
            categoryWeight = ((LinearLayout.LayoutParams) tv_category.getLayoutParams()).weight;

        }
    }
}
