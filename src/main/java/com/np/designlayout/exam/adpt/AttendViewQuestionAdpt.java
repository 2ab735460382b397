/*
 * Shows the review of an attended exam. Each row has a header saying whether the user's option
 * matched the correct one, then the numbered question text, then a nested vertical list of choices
 * drawn by AnswerViewOptionAdpt. The sltLng texts come from the GlobalData interface this class
 * implements. The language prefix is read once in the constructor.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import java.util.List;

public class AttendViewQuestionAdpt extends RecyclerView.Adapter<AttendViewQuestionAdpt.MyViewHolder> implements GlobalData {
    private String selectLang = "EN";
    Activity mActivity;
    List<ExamAttendListRes.ExamAttendListDts> examAttendListDts;
    public AttendViewQuestionAdpt(Activity activity,  List<ExamAttendListRes.ExamAttendListDts>  examAttendListDts) {
        this.mActivity = activity;
        this.examAttendListDts=examAttendListDts;
        selectLang= OnSltLng.Lng(mActivity);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_exam_attend_question, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // The user's option and the correct option are compared with String.equals. For example,
        // "B" against "B" gives the correct text in attend_clr, and any mismatch gives the
        // incorrect text in circular_header_clr.
        if(examAttendListDts.get(position).getUseroption().equals(examAttendListDts.get(position).getCorrectoption())) {
            holder.tv_your_slt_attend.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
            holder.tv_your_slt_attend.setText(sltLng.LNG_YOUR_ANSWER_CORRECT());
        }else{
            holder.tv_your_slt_attend.setTextColor(mActivity.getResources().getColor(R.color.circular_header_clr));
            holder.tv_your_slt_attend.setText(sltLng.LNG_YOUR_ANSWER_IN_CORRECT());
        }
        // The number is the 1-based position, so position 2 with question text X shows "Q3. X", or
        // the Arabic letter in its place when the language is "AR".
        holder.tv_question_name.setText((selectLang.equals("AR")? "س"+(position + 1)+". "+examAttendListDts.get(position).getQuestion():"Q"+(position + 1)+". "+examAttendListDts.get(position).getQuestion()));
        // Each bind builds a new inner adapter from this row's choices, status, question id,
        // answer, both options and the outer position. Because of this, a recycled row never keeps
        // the choices of the question it showed before.
        holder.rv_answer_option.setAdapter(new AnswerViewOptionAdpt(mActivity,examAttendListDts.get(position).getChoices(),examAttendListDts.get(position).getStatus(),examAttendListDts.get(position).getQueid(),
                examAttendListDts.get(position).getUseranswer(),examAttendListDts.get(position).getUseroption(),examAttendListDts.get(position).getCorrectoption(),position));
    }

    @Override
    public int getItemCount() {
        return examAttendListDts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_your_slt_attend,tv_question_name;
        RecyclerView rv_answer_option;

        public MyViewHolder(View view) {
            super(view);
            this.tv_your_slt_attend = (TextView) view.findViewById(R.id.tv_your_slt_attend);
            this.tv_question_name = (TextView) view.findViewById(R.id.tv_question_name);
            this.rv_answer_option = (RecyclerView) view.findViewById(R.id.rv_answer_option);

            // The header is made visible once when the holder is created, and binding never hides
            // it.
            tv_your_slt_attend.setVisibility(View.VISIBLE);

            // The layout manager is set once per holder and kept for every inner adapter later
            // bound into it. It needs mActivity, which is why the holder is an inner class.
            rv_answer_option.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        }

    }
}
