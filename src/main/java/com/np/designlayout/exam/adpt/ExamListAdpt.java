/*
 * Lists the exams with their title, expiry date and a status button whose colour and label come
 * from the getExamattended code. Tapping the button stores the exam's title, exam id and main id
 * in SharedPre under the TAG_EXAM_* keys. It then reports "ON-ACTION" with the position to
 * OnAction and opens a screen chosen by the same code. The values are stored before startActivity,
 * so they are already saved when the next screen opens.
 */
package com.np.designlayout.exam.adpt;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.apihelpher.res.exam.ExamListRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.exam.ExamGuideLinesAct;
import com.np.designlayout.exam.ExamQuestionAct;
import com.np.designlayout.exam.ExamResultAct;

import java.util.List;

import onInterface.OnInterface;

import velsaRio.OnReturnText;

public class ExamListAdpt extends RecyclerView.Adapter<ExamListAdpt.MyViewHolder> implements GlobalData {
    private String TAG = "ExamListAdpt";
    Activity mActivity;
    List<ExamListRes.ExamListDts> examListDtsList;
    OnInterface.OnAction onAction;

    public ExamListAdpt(Activity activity, List<ExamListRes.ExamListDts> examListDtsList, OnInterface.OnAction onAction) {
        this.mActivity = activity;
        this.examListDtsList = examListDtsList;
        this.onAction = onAction;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.adpt_exam_list, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {


        // The title and expiry date are passed with their target views to OnReturnText. The
        // objects it returns are not kept.
        OnReturnText title = new OnReturnText(examListDtsList.get(position).getTitle(),holder.tv_title,"RETURN_VALUE_NOT_EMPTY");
        OnReturnText exp_date = new OnReturnText(examListDtsList.get(position).getExpirydate(),holder.tv_exp_date,"RETURN_VALUE_NOT_EMPTY");

        // "E" shows expired in bg_disable_txt_clr, "R" shows resume in later_clr and "V" shows
        // view result. Any other code, including "S", shows attend exam in bg_start_exam.
        switch (examListDtsList.get(position).getExamattended()) {

            case "E":

                holder.cv_status.setCardBackgroundColor(mActivity.getResources().getColor(R.color.bg_disable_txt_clr));
                holder.tv_status.setText(sltLng.LNG_EXAM_EXPIRED());

                break;

            // Although default is written between the cases, "R" and "V" still match their own
            // labels, since Java checks every case label before it falls back to default.
            default:

                holder.cv_status.setCardBackgroundColor(mActivity.getResources().getColor(R.color.bg_start_exam));
                holder.tv_status.setText(sltLng.LNG_ATTEND_EXAM());
                break;

            case "R":
                holder.cv_status.setCardBackgroundColor(mActivity.getResources().getColor(R.color.later_clr));
                holder.tv_status.setText(sltLng.LNG_RESUME_EXAM());
                break;

            case "V":
                holder.cv_status.setCardBackgroundColor(mActivity.getResources().getColor(R.color.bg_view_result));
                holder.tv_status.setText(sltLng.LNG_VIEW_RESULT());
                break;

        }

    }

    @Override
    public int getItemCount() {
        return examListDtsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,GlobalData {
        TextView tv_title, tv_exp_date, tv_status;
        CardView cv_status;

        public MyViewHolder(View view) {
            super(view);
            this.tv_title = (TextView) view.findViewById(R.id.tv_title);
            this.tv_exp_date = (TextView) view.findViewById(R.id.tv_exp_date);
            this.cv_status = (CardView) view.findViewById(R.id.cv_status);
            this.tv_status = (TextView) view.findViewById(R.id.tv_status);

            cv_status.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.cv_status) {

                // These three values are written for every code, "E" included, because they come
                // before the navigation switch.
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_TITLE", examListDtsList.get(getAdapterPosition()).getTitle());
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_ID", examListDtsList.get(getAdapterPosition()).getExamid());
                SharedPre.setDef(mActivity, "TAG_EXAM_MAIN_ID", examListDtsList.get(getAdapterPosition()).getMainid());
                Log.e(TAG, "=====132312======" + examListDtsList.get(getAdapterPosition()).getTitle());
                Log.e(TAG, "=====12313242======" + examListDtsList.get(getAdapterPosition()).getExamid());
                Log.e(TAG, "========453656===" + examListDtsList.get(getAdapterPosition()).getMainid());
                // The callback fires before any screen is started, and it fires even for "E",
                // which opens nothing.
                onAction.onValue("ON-ACTION", getAdapterPosition());

                // "S" opens the guidelines, "R" and any unknown code go straight to
                // ExamQuestionAct without the guidelines, "V" opens the results, and "E" does
                // nothing more.
                switch (examListDtsList.get(getAdapterPosition()).getExamattended()) {

                    case "S":
                        mActivity.startActivity(new Intent(mActivity, ExamGuideLinesAct.class));
                        break;
                    case "R":
                        mActivity.startActivity(new Intent(mActivity, ExamQuestionAct.class));
                        break;
                    case "V":
                        mActivity.startActivity(new Intent(mActivity, ExamResultAct.class));
                        break;
                    case "E":
                        break;

                    default:
                        mActivity.startActivity(new Intent(mActivity, ExamQuestionAct.class));
                        break;

                }
            }
        }
    }
}
