/*
 * Renders survey questions, each as either a free-text box or a nested list of options, and writes
 * typed answers back into the question list. Type "UD" shows the EditText. With SF_STATUS "READ"
 * the box only shows the stored answer; otherwise a TextWatcher copies each edit into that item's
 * answer. Other types show a nested RecyclerView backed by a fresh SurveyQuesOptAdpt. That adapter
 * receives the option list plus the whole question list, the row position, the stored selection,
 * SF_STATUS and the type. So the same list object is both displayed and changed.
 */
package com.np.designlayout.serveyForm.adpt;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.np.designlayout.R;

import java.util.ArrayList;
import java.util.List;

import weltaTro.res.discuessFourmGroup.surveyform.SurveyQuesRes;

public class SurveyQuesAdpt extends RecyclerView.Adapter<SurveyQuesAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "SurveyQuesAdpt";
    Activity mActivity;
    String selectLang,SF_STATUS;
    List<SurveyQuesRes.SurveyQuesDts> serveryQues;

    /**
     * Holds the passed list by reference, so edits made through the watchers land in the caller's
     * objects.
     */
    public void setServeryQues(List<SurveyQuesRes.SurveyQuesDts> serveryQues) {
        this.serveryQues=serveryQues;
        notifyDataSetChanged();
    }

    public SurveyQuesAdpt(Activity mActivity, String selectLang, List<SurveyQuesRes.SurveyQuesDts> serveryQues, String SF_STATUS) {
        this.mActivity=mActivity;
        this.selectLang=selectLang;
        this.serveryQues=serveryQues;
        this.SF_STATUS= SF_STATUS;
    }

    @NonNull
    @Override
    public  MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adpt_sf_ques, parent, false);
        return  new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull  MyViewHolder holder, int position) {

        if (serveryQues.get(position).getQuestion()!=null && !serveryQues.get(position).getQuestion().equals("")){
            holder.tv_title.setText(serveryQues.get(position).getQuestion());
        }else{
            holder.tv_title.setText("");
        }


        /*** Type "UD" means a user-defined (free text) answer */
        if (serveryQues.get(position).getType()!=null && serveryQues.get(position).getType().equals("UD")){

            // Both visibilities are set on every bind because a recycled holder may last have
            // shown the other kind of question.
            holder.et_sf_user_presf.setVisibility(View.VISIBLE);
            holder.rv_sf_ques.setVisibility(View.GONE);

            if (SF_STATUS!=null && SF_STATUS.equals("READ")){

                // In read mode the stored answer is shown with no watcher attached, and "FALSE" is
                // passed to OnKeyboardHide; edit mode passes "TRUE".
                new OnKeyboardHide(holder.et_sf_user_presf,"FALSE");
                holder.et_sf_user_presf.setText(serveryQues.get(position).getAnswer());

            }else {

                new OnKeyboardHide(holder.et_sf_user_presf,"TRUE");
                // The old watcher must go before setText; otherwise setText would fire it and
                // write this row's answer into the previously bound position, and watchers would
                // pile up on the reused EditText.
                if (holder.textWatcher != null) {
                    holder.et_sf_user_presf.removeTextChangedListener(holder.textWatcher);
                }
                // The stored answer is set before the new watcher is attached, so loading it does
                // not count as an edit.
                holder.et_sf_user_presf.setText(serveryQues.get(position).getAnswer());
                holder.textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Position is fixed at bind time, and the whole text is stored on each
                        // change; typing "ab" sets the answer to "a" and then "ab".
                        serveryQues.get(position).setAnswer(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.et_sf_user_presf.addTextChangedListener(holder.textWatcher);
            }

        }else{

            holder.et_sf_user_presf.setVisibility(View.GONE);
            holder.rv_sf_ques.setVisibility(View.VISIBLE);

            if (serveryQues.get(position).getOptions()!=null && serveryQues.get(position).getOptions().size()>0) {

                // "HR" gives a grid whose span count equals the option count, so every option sits
                // in one row; for example, 4 options give 4 columns. Any other showtype gives a
                // vertical list.
                if (serveryQues.get(position).getShowtype()!=null && serveryQues.get(position).getShowtype().equals("HR")){
                    holder.rv_sf_ques.setLayoutManager(new GridLayoutManager(mActivity,serveryQues.get(position).getOptions().size()));
                }else{
                    holder.rv_sf_ques.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
                }

                // A new option adapter is built on every bind with an empty list and is filled
                // through setQuesOptions, which also receives the adapter itself.
                holder.quesOptAdpt = new SurveyQuesOptAdpt(mActivity, new ArrayList<>(), serveryQues);
                holder.rv_sf_ques.setAdapter(holder.quesOptAdpt);
                holder.quesOptAdpt.setQuesOptions(serveryQues.get(position).getOptions(),
                        position,holder.quesOptAdpt, serveryQues.get(position).getUserSelected(),
                        serveryQues.get(position).getUserSelectedPos(), SF_STATUS

                        , serveryQues.get(position).getType());
            } else {
                // With no options the adapter is removed, so a recycled holder does not keep
                // showing another question's options.
                holder.rv_sf_ques.setAdapter(null);
            }
        }

    }

    @Override
    public int getItemCount() {
        // The question list must be non-null for the count.
        return serveryQues.size();
    }

    /**
     * Keeps the current watcher and option adapter so the next bind of this holder can detach or
     * replace them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title;
        EditText et_sf_user_presf;
        RecyclerView rv_sf_ques;
        SurveyQuesOptAdpt quesOptAdpt;
        TextWatcher textWatcher;

        public MyViewHolder(@NonNull View view) {
            super(view);

            tv_title= view.findViewById(R.id.tv_title);
            rv_sf_ques= view.findViewById(R.id.rv_sf_ques);
            et_sf_user_presf= view.findViewById(R.id.et_sf_user_presf);


        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_start_view_servery) {

            }

        }
    }

}
