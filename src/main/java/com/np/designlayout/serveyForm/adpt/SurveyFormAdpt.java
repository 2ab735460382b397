/*
 * Shows a list of survey forms as cards, each with a title, an end date and a status-dependent
 * action label, and opens SurveyViewResultAct when that label is tapped. The constructor or
 * setServeryForm supplies the list. onBindViewHolder reads it by bind position, and the holder's
 * click handler reads it again by its current adapter position. A status of exactly "Read" labels
 * the action as viewing results and passes SF_STATUS "READ"; any other status labels it as
 * starting the survey and passes "UNREAD". A selectLang of "AR" picks the Arabic labels, and any
 * other value picks English.
 */
package com.np.designlayout.serveyForm.adpt;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;
import com.np.designlayout.serveyForm.SurveyViewResultAct;

import java.util.List;

import weltaTro.res.discuessFourmGroup.surveyform.SurveyListFormRes;

public class SurveyFormAdpt extends RecyclerView.Adapter<SurveyFormAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "SurveyFormAdpt";
    Activity mActivity;
    String selectLang;
    List<SurveyListFormRes.ServeryListFormDts> serveryFormList;

    /**
     * The adapter keeps the passed list itself rather than a copy, then redraws every row, so
     * later changes to that list appear on the next bind.
     */
    public void setServeryForm(List<SurveyListFormRes.ServeryListFormDts> serveryFormList) {
        this.serveryFormList=serveryFormList;
        notifyDataSetChanged();
    }

    public SurveyFormAdpt(Activity mActivity, String selectLang, List<SurveyListFormRes.ServeryListFormDts> serveryFormList) {
        this.mActivity=mActivity;
        this.selectLang=selectLang;
        this.serveryFormList=serveryFormList;
    }

    @NonNull
    @Override
    public  MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_sf, parent, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, int position) {

        // The explicit else clears the text because holders are recycled and would otherwise keep
        // the previous row's title; the same applies to the end date below.
        if (serveryFormList.get(position).getTitle()!=null && !serveryFormList.get(position).getTitle().equals("")){
            holder.tv_title.setText(serveryFormList.get(position).getTitle());
        }else{
            holder.tv_title.setText("");
        }

        if (serveryFormList.get(position).getEnddate()!=null && !serveryFormList.get(position).getEnddate().equals("")){
            holder.tv_exp_date.setText(serveryFormList.get(position).getEnddate());
        }else{
            holder.tv_exp_date.setText("");
        }

        // A non-empty status first sets btn_success_color, which a non-"Read" status then
        // overrides; for example "Pending" ends with green_clr and "Start Survey".
        if (serveryFormList.get(position).getStatus()!=null && !serveryFormList.get(position).getStatus().equals("")){
            holder.cv_start_view_servery.setCardBackgroundColor(mActivity.getResources().getColor(R.color.btn_success_color));

            // The match is case-sensitive, so "read" falls into the Start Survey branch.
            if (serveryFormList.get(position).getStatus().equals("Read")){
                // selectLang must be non-null here because equals is called on it.
                if (selectLang.equals("AR")){
                 holder.tv_start_view_servery.setText("استعراض النتائج");
                }else{
                 holder.tv_start_view_servery.setText("View Result");
                }
            }else{
                holder.cv_start_view_servery.setCardBackgroundColor(mActivity.getResources().getColor(R.color.green_clr));
                if (selectLang.equals("AR")){
                    holder.tv_start_view_servery.setText("بدء الاستبيان");
                 }else{
                    holder.tv_start_view_servery.setText("Start Survey");
                 }
            }

        }else{
            // A null or empty status clears only the label; the card colour is left as it was.
            holder.tv_start_view_servery.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, or RecyclerView fails when it asks for the count.
        return serveryFormList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_exp_date,  tv_start_view_servery ;
        ImageView iv_type;
        CardView cv_start_view_servery;

        public MyViewHolder(@NonNull View view) {
            super(view);

            tv_title= view.findViewById(R.id.tv_title);
            tv_exp_date= view.findViewById(R.id.tv_exp_date);
            cv_start_view_servery= view.findViewById(R.id.cv_start_view_servery);
            tv_start_view_servery= view.findViewById(R.id.tv_start_view_servery);
            iv_type= view.findViewById(R.id.iv_type);

            // Only the action label receives taps; the rest of the card ignores them.
            tv_start_view_servery.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_start_view_servery) {
                    // Calling "Read".equals copes with a null status, which takes the UNREAD
                    // branch; getAdapterPosition gives the row's current position, not the one it
                    // was bound at.
                    if ("Read".equals(serveryFormList.get(getAdapterPosition()).getStatus())){
                        mActivity.startActivity(new Intent(mActivity, SurveyViewResultAct.class)
                                .putExtra("SF_ID",serveryFormList.get(getAdapterPosition()).getId())
                                .putExtra("SF_TITLE",serveryFormList.get(getAdapterPosition()).getTitle())
                                .putExtra("SF_DESC",serveryFormList.get(getAdapterPosition()).getDescription())
                                .putExtra("SF_EXP_DATE",serveryFormList.get(getAdapterPosition()).getEnddate())
                                .putExtra("SF_STATUS", "READ"));
                    }else {
                        mActivity.startActivity(new Intent(mActivity, SurveyViewResultAct.class)
                                .putExtra("SF_ID",serveryFormList.get(getAdapterPosition()).getId())
                                .putExtra("SF_TITLE",serveryFormList.get(getAdapterPosition()).getTitle())
                                .putExtra("SF_DESC",serveryFormList.get(getAdapterPosition()).getDescription())
                                .putExtra("SF_EXP_DATE",serveryFormList.get(getAdapterPosition()).getEnddate())
                                .putExtra("SF_STATUS", "UNREAD"));
                    }
            }

        }
    }

}
