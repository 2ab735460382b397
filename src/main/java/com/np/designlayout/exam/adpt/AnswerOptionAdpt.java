/*
 * Lists one question's answer choices as tappable cards and highlights the choice whose one-based
 * number equals userOption. A tap reports the question's status, id and list position, the choice
 * text and the one-based option number through OnSltExamOption. AttendQuestionAdpt builds one of
 * these for each question page.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;

import globalHelper.OnDrawableXmlClrChg;

import java.util.List;

import onInterface.OnInterface;

public class AnswerOptionAdpt extends RecyclerView.Adapter<AnswerOptionAdpt.MyViewHolder> {
    List<String> choices;
    Activity mActivity;
    String TAG = "AnswerOptionAdpt";
    String questionID, userAnswer, userOption, questionStatus;
    /**
     * Index of the owning question in the outer question list, passed back on every tap so the
     * listener knows which question was answered.
     */
    int questionPos;
    OnInterface.OnSltExamOption onSltExamOption;

    public AnswerOptionAdpt(Activity mActivity, List<String> choices, String status,
                            String questionID, String userAnswer, String userOption,
                            int questionPos, OnInterface.OnSltExamOption onSltExamOption) {
        this.mActivity = mActivity;
        this.choices = choices;
        this.questionID = questionID;
        this.userAnswer = userAnswer;
        this.userOption = userOption;
        this.questionPos = questionPos;
        this.questionStatus = status;
        this.onSltExamOption = onSltExamOption;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_exam_options, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder h, int pos) {
        h.tv_question_no.setText(choices.get(pos));
        // userOption is one-based: "2" highlights the row at pos 1. It is parsed without a try
        // block, so a non-numeric value throws NumberFormatException during binding.
        if (userOption != null && !userOption.isEmpty()) {
            if (Integer.parseInt(userOption) - 1 == pos) {
                h.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                h.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
                new OnDrawableXmlClrChg(mActivity, h.tv_question_no, R.color.attend_clr,
                        "BACKGROUND_XML_FULL_COLOR");
                h.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.attend_clr));
            } else {
                h.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
                h.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
                new OnDrawableXmlClrChg(mActivity, h.tv_question_no, R.color.white_color,
                        "BACKGROUND_XML_FULL_COLOR");
                h.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.attend_clr));
            }
        } else {
            h.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
            h.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
            new OnDrawableXmlClrChg(mActivity, h.tv_question_no, R.color.white_color,
                    "BACKGROUND_XML_FULL_COLOR");
            h.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.attend_clr));
        }
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_question_no;
        CardView cv_question_no;

        public MyViewHolder(@NonNull View v) {
            super(v);
            cv_question_no = v.findViewById(R.id.cv_question_no);
            tv_question_no = v.findViewById(R.id.tv_question_no);
            cv_question_no.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cv_question_no) {
                int pos = getAdapterPosition();
                // NO_POSITION occurs when the holder is no longer bound to an item, for example
                // during a data change; ignoring the tap avoids indexing choices with -1.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // pos+1 turns the zero-based row back into the one-based option number used by
                // userOption; the first two arguments are always empty here.
                onSltExamOption.onSltOption("", "",
                        questionStatus, questionID, questionPos, choices.get(pos), pos+1);
            }
        }
    }
}
