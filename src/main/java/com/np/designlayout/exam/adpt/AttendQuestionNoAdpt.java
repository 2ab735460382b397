/*
 * Draws a row of numbered question buttons for an exam in progress, one per entry in the given
 * list, and colours each one by its status. The language is read once in the constructor, so the
 * "Q" or Arabic-letter prefix stays fixed for the life of the adapter. A tap does not move the
 * highlight by itself. It only reports "SLT_QUESTION_POS" and the tapped position to
 * OnSltQuestion, and the caller must then call setCurrPos so the rows are redrawn with the new
 * highlight.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import globalHelper.OnDrawableXmlClrChg;

import java.util.List;

import onInterface.OnInterface;

public class AttendQuestionNoAdpt extends RecyclerView.Adapter<AttendQuestionNoAdpt.MyViewHolder> {

    Activity mActivity;
    List<ExamAttendListRes.ExamAttendListDts> examAttendListDts;
    OnInterface.OnSltQuestion onSltQuestion;
    private String selectLang = "EN";
    /**
     * Index of the highlighted question. It starts at 0, so the first question is highlighted
     * before any call to setCurrPos.
     */
    int currPos = 0;

    public AttendQuestionNoAdpt(Activity activity, List<ExamAttendListRes.ExamAttendListDts> examAttendListDts, OnInterface.OnSltQuestion onSltQuestion) {
        this.mActivity = activity;
        this.examAttendListDts = examAttendListDts;
        this.onSltQuestion = onSltQuestion;
        selectLang = OnSltLng.Lng(mActivity);

    }

    /**
     * notifyDataSetChanged rebinds every row, which clears the old highlight as well as drawing
     * the new one. The value is not range-checked, and a position outside 0..size-1 simply leaves
     * no row highlighted.
     */
    public void setCurrPos(int pos){
        this.currPos=pos;
        notifyDataSetChanged();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_exam_attend, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The label is the 1-based position, so position 0 shows "Q1" in English or the Arabic
        // letter followed by 1 in Arabic.
        String mCurrentStep = null;
        if (selectLang.equals("AR")) {
            mCurrentStep = ("س") + (position + 1);
        } else {
            mCurrentStep = ("Q") + (position + 1);
        }
        holder.tv_question_no.setText(mCurrentStep);

        // The current position is checked before the status, so a question that is both current
        // and attended shows btn_success_color rather than attend_clr.
        if (currPos==position) {
            holder.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
            holder.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
            // The bg_exam background is set before OnDrawableXmlClrChg is built with this view, so
            // that call sees the newly set drawable.
            new OnDrawableXmlClrChg(mActivity, holder.tv_question_no, R.color.white_color, "BACKGROUND_XML_FULL_COLOR");
            holder.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.btn_success_color));
        } else {
            // "A" = attended, "L" = marked for later, anything else = not attended
            switch (examAttendListDts.get(position).getStatus()) {
                case "A":
                    holder.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
                    new OnDrawableXmlClrChg(mActivity, holder.tv_question_no, R.color.attend_clr, "BACKGROUND_XML_FULL_COLOR");
                    holder.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.attend_clr));
                    break;

                // Java matches case labels before default wherever default is written, so "L"
                // still reaches its own branch below.
                default:
                    holder.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
                    new OnDrawableXmlClrChg(mActivity, holder.tv_question_no, R.color.un_attend_clr, "BACKGROUND_XML_FULL_COLOR");
                    holder.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.un_attend_clr));

                    break;

                case "L":
                    holder.tv_question_no.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                    holder.tv_question_no.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_exam));
                    new OnDrawableXmlClrChg(mActivity, holder.tv_question_no, R.color.later_clr, "BACKGROUND_XML_FULL_COLOR");
                    holder.cv_question_no.setCardBackgroundColor(mActivity.getResources().getColor(R.color.later_clr));
                    break;
            }
        }

    }

    /**
     * Both getItemId and getItemViewType defer to the base class, so there are no stable ids and
     * every row uses one layout.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One button is shown per list entry. An empty list shows no buttons, while currPos stays
        // at 0.
        return examAttendListDts.size();
    }

    /**
     * The holder is a non-static inner class, so its click handler can reach the adapter's
     * onSltQuestion callback.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cv_question_no;
        TextView tv_question_no;

        public MyViewHolder(View view) {
            super(view);
            this.cv_question_no = (CardView) view.findViewById(R.id.cv_question_no);
            this.tv_question_no = (TextView) view.findViewById(R.id.tv_question_no);

            cv_question_no.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cv_question_no) {
                // getAdapterPosition is read when the tap happens, not at bind time, so it
                // reflects the row's current place in the list.
                onSltQuestion.onPos("SLT_QUESTION_POS", getAdapterPosition());
            }
        }
    }
}
