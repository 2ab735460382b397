/*
 * Shows a finished exam's title, expiry date and score as correct / total. One button either
 * returns to the exam page or opens the detailed result screen. The data comes from an
 * ExamAttendAnswerRes passed in the intent under "VIEW_EXAM_SCORE"; without it, the result is
 * fetched from the server using the exam and main IDs stored in SharedPre. The button's label,
 * chosen from the showanswer flag, also decides what a click does.
 */
package com.np.designlayout.exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.exam.ExamAttendAnswerRes;
import com.ce.apihelpher.res.exam.ExamViewResultRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import velsaRio.OnReturnText;

import bradaNex.OnWatermark;

public class ExamResultAct extends Activity implements GlobalData, View.OnClickListener, OnIFApi.OnExamViewResult {
    String TAG = "ExamResultAct", selectLang = "EN";
    private Activity mActivity;
    TextView tv_menu_name, tv_exam_name, tv_exam_date, tv_successfully_comp, tv_your_score_header, tv_your_score, tv_to_back;
    ExamAttendAnswerRes attendAnswerRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_exam_result);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_exam_name = findViewById(R.id.tv_exam_name);
        tv_exam_date = findViewById(R.id.tv_exam_date);
        tv_successfully_comp = findViewById(R.id.tv_successfully_comp);
        tv_your_score_header = findViewById(R.id.tv_your_score_header);
        tv_your_score = findViewById(R.id.tv_your_score);
        tv_to_back = findViewById(R.id.tv_to_back);
        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");

        tv_menu_name.setText(sltLng.LNG_EXAM_RESULT());
        tv_successfully_comp.setText(sltLng.LNG_SUCCESS_COMPLETE_EXAM());
        tv_your_score_header.setText(sltLng.LNG_YOUR_SCORE());
        tv_to_back.setText(sltLng.LNG_BACK_TO_EXAM_PAGE());
        tv_to_back.setOnClickListener(this);
        // The result is null when the intent carries no such extra, and that case fetches the
        // result from the server instead.
        attendAnswerRes = (ExamAttendAnswerRes) getIntent().getSerializableExtra("VIEW_EXAM_SCORE");
        if (attendAnswerRes != null) {
            tv_exam_name.setText(OnReturnText.text(attendAnswerRes.getExamtitle()));
            tv_exam_date.setText(OnReturnText.text(attendAnswerRes.getExpirydate()));
            // Joins correct answers and total questions, for example "7 / 10".
            tv_your_score.setText(OnReturnText.text(attendAnswerRes.getTotalcorrect()) + " / " + OnReturnText.text(attendAnswerRes.getTotalquestion()));
            // Only the exact value "Y" offers the detailed view; null or any other value keeps the
            // back label.
            if (attendAnswerRes.getShowanswer() != null && attendAnswerRes.getShowanswer().equals("Y")) {
                tv_to_back.setText(sltLng.LNG_VIEW_RESULT());
            } else {
                tv_to_back.setText(sltLng.LNG_BACK_TO_EXAM_PAGE());
            }
        } else {
            doExamResult();
        }
    }

    /**
     * Hides the result layout and shows the sfl_home view while the request runs, then asks for
     * the result by the stored exam id and main id.
     */
    private void doExamResult() {
        findViewById(R.id.ll_view_result).setVisibility(View.GONE);
        findViewById(R.id.sfl_home).setVisibility(View.VISIBLE);
        passParaMap.clear();
        passParaMap.put("examid", SharedPre.getDef(mActivity, "TAG_EXAM_EXAM_ID"));
        passParaMap.put("mainid", SharedPre.getDef(mActivity, "TAG_EXAM_MAIN_ID"));
        new ApiController(mActivity, "EXAM").examViewResult(this, passParaMap, "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_to_back) {
            // The click action follows the label: the localized back text returns to the previous
            // screen, and any other label opens ExamViewResultAct.
            if (tv_to_back.getText().toString().equals(sltLng.LNG_BACK_TO_EXAM_PAGE())) {
                onBackPressed();
            } else {
                startActivity(new Intent(mActivity, ExamViewResultAct.class));
            }

        }
    }

    @Override
    public void onFPExamViewResultStatus(ExamViewResultRes examViewResultRes, String status) {
        tv_exam_name.setText(OnReturnText.text(examViewResultRes.getExamtitle()));
        tv_exam_date.setText(OnReturnText.text(examViewResultRes.getExpirydate()));
        tv_your_score.setText(OnReturnText.text(examViewResultRes.getTotalcorrect()) + " / " + OnReturnText.text(examViewResultRes.getTotalquestion()));
        if (examViewResultRes.getShowanswer() != null && examViewResultRes.getShowanswer().equals("Y")) {
            tv_to_back.setText(sltLng.LNG_VIEW_RESULT());
        } else {
            tv_to_back.setText(sltLng.LNG_BACK_TO_EXAM_PAGE());
        }
    }

    @Override
    public void onFCExamViewResultStatus(String status, String opt) {
        findViewById(R.id.ll_view_result).setVisibility(View.VISIBLE);
        findViewById(R.id.sfl_home).setVisibility(View.GONE);
    }
}
