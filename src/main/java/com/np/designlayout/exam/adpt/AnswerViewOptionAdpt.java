/*
 * Shows one question's choices for review after an exam, with no tap handling. Each row compares
 * its position with the one-based userOption and correctAns. It then shows one of four states: a
 * correct pick, a wrong pick, the correct answer the user missed, or a plain option. A "your
 * answer" label appears only on the row the user chose.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import globalHelper.OnDrawableXmlClrChg;

import java.util.ArrayList;
import java.util.List;

public class AnswerViewOptionAdpt extends RecyclerView.Adapter<AnswerViewOptionAdpt.MyViewHolder> {
    List<String> choices = new ArrayList<>();
    Activity mActivity;
    String TAG = "AnswerViewOptionAdpt", userAnswer, userOption, correctAns;
    String questionID, questionStatus;
    int questionPos;

    /**
     * The argument order differs from AnswerOptionAdpt: status comes before questionID here, and
     * correctAns precedes questionPos.
     */
    public AnswerViewOptionAdpt(Activity mActivity, List<String> choices,
                                String questionStatus, String questionID,
                                String userAnswer, String userOption, String correctAns, int questionPos) {
        this.mActivity = mActivity;
        this.choices = choices;
        this.questionID = questionID;
        this.userAnswer = userAnswer;
        this.userOption = userOption;
        this.questionPos = questionPos;
        this.correctAns = correctAns;
        this.questionStatus = questionStatus;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.adpt_exam_options_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder h, int pos) {
        h.tv_question_no.setText(choices.get(pos));
        if (userOption != null && !userOption.isEmpty()) {
            try {
                // Converts the one-based stored option to a row index; "3" becomes 2.
                int getAnswer = Integer.parseInt(userOption) - 1;
                // Label shown instead of "Your Answer" when the selected language is "AR".
                String ans = "\u0627\u062c\u0627\u0628\u062a\u0643";
                // The user's pick is also the correct answer: with userOption "3" and correctAns
                // "3", only the row at pos 2 enters this branch, with a check icon, the
                // attend-colour outline and the answer label.
                if (getAnswer == pos && Integer.parseInt(correctAns) - 1 == pos) {
                    Glide.with(mActivity).load(R.drawable.ic_check_circle_).into(h.iv_select_pos);
                    h.iv_select_pos.setRotation(0);
                    h.ll_question.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    new OnDrawableXmlClrChg(mActivity, h.ll_question, R.color.attend_clr,
                            "BACKGROUND_XML_COLOR", 2);
                    h.tv_user_selection.setText(!OnSltLng.Lng(mActivity).equals("AR") ? "Your Answer" : ans);
                    h.tv_user_selection.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(userOption) - 1 == pos) {
                    Glide.with(mActivity).load(R.drawable.ic_circle_wrong).into(h.iv_select_pos);
                    h.iv_select_pos.setRotation(45);
                    h.ll_question.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    new OnDrawableXmlClrChg(mActivity, h.ll_question, R.color.circular_header_clr,
                            "BACKGROUND_XML_COLOR", 2);
                    h.tv_user_selection.setText(!OnSltLng.Lng(mActivity).equals("AR") ? "Your Answer" : ans);
                    h.tv_user_selection.setVisibility(View.VISIBLE);
                } else if (Integer.parseInt(correctAns) - 1 == pos) {
                    Glide.with(mActivity).load(R.drawable.ic_check_circle_).into(h.iv_select_pos);
                    h.iv_select_pos.setRotation(0);
                    h.ll_question.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    new OnDrawableXmlClrChg(mActivity, h.ll_question, R.color.gray,
                            "BACKGROUND_XML_COLOR", 2);
                    h.tv_user_selection.setVisibility(View.GONE);
                } else {
                    h.iv_select_pos.setRotation(0);
                    Glide.with(mActivity).load(R.drawable.ic_radio_outer).into(h.iv_select_pos);
                    h.ll_question.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
                    new OnDrawableXmlClrChg(mActivity, h.ll_question, R.color.light_gray_color,
                            "BACKGROUND_XML_COLOR", 2);
                    h.tv_user_selection.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } else {
            h.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
            h.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_cat_list));
            new OnDrawableXmlClrChg(mActivity, h.tv_question_no, R.color.white_color,
                    "BACKGROUND_XML_FULL_COLOR");
        }
        // Runs after either branch, so every row's option text ends up in gray_color1, replacing
        // the attend colour set in the no-answer branch.
        h.tv_question_no.setTextColor(mActivity.getResources().getColor((R.color.gray_color1)));
    }

    @Override
    public int getItemCount() {
        return choices.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_question_no, tv_user_selection;
        LinearLayout ll_question;
        ImageView iv_select_pos;

        public MyViewHolder(@NonNull View v) {
            super(v);
            ll_question = v.findViewById(R.id.ll_question);
            iv_select_pos = v.findViewById(R.id.iv_select_pos);
            tv_question_no = v.findViewById(R.id.tv_question_no);
            tv_user_selection = v.findViewById(R.id.tv_user_selection);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
