/*
 * Binds each question page: a numbered title, plus a nested vertical AnswerOptionAdpt for that
 * question's choices. The same OnSltExamOption listener is handed to every inner adapter, so a tap
 * on any choice reaches the host with that question's position.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import java.util.List;

import onInterface.OnInterface;

public class AttendQuestionAdpt extends RecyclerView.Adapter<AttendQuestionAdpt.MyViewHolder> {
    List<ExamAttendListRes.ExamAttendListDts> examAttendListDts;
    Activity mActivity;
    OnInterface.OnSltExamOption onSltExamOption;
    /**
     * Read once in the constructor, so a later language change reaches the titles only when a new
     * adapter is created.
     */
    private String selectLang = "EN";

    public AttendQuestionAdpt(Activity mActivity, List<ExamAttendListRes.ExamAttendListDts> examAttendListDts,
                               OnInterface.OnSltExamOption onSltExamOption) {
        this.mActivity = mActivity;
        this.examAttendListDts = examAttendListDts;
        this.onSltExamOption = onSltExamOption;
        selectLang = OnSltLng.Lng(mActivity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_exam_attend_question, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder h, int pos) {
        // The number is the one-based page index: at pos 0 in English the title reads "Q1. "
        // followed by the question, and "AR" uses its own prefix with the same numbering.
        h.tv_question_name.setText((selectLang.equals("AR") ?
                "س" + (pos + 1) + ". " + examAttendListDts.get(pos).getQuestion() :
                "Q" + (pos + 1) + ". " + examAttendListDts.get(pos).getQuestion()));
        // A fresh inner adapter is built on every bind, so rebinding a page after a data change
        // picks up the question's current useroption.
        h.rv_answer_option.setAdapter(new AnswerOptionAdpt(mActivity,
                examAttendListDts.get(pos).getChoices(),
                examAttendListDts.get(pos).getStatus(),
                examAttendListDts.get(pos).getQueid(),
                examAttendListDts.get(pos).getUseranswer(),
                examAttendListDts.get(pos).getUseroption(), pos, onSltExamOption));
    }

    @Override
    public int getItemCount() {
        return examAttendListDts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question_name;
        RecyclerView rv_answer_option;

        public MyViewHolder(@NonNull View v) {
            super(v);
            tv_question_name = v.findViewById(R.id.tv_question_name);
            rv_answer_option = v.findViewById(R.id.rv_answer_option);
            // The vertical layout manager is set once per holder and reused whenever the holder is
            // rebound to another question.
            rv_answer_option.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        }
    }
}
