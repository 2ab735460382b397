/*
 * Shows a finished exam's questions as full-width pages that the user swipes or steps through one
 * at a time. onCreate themes the views, hides the controls that are only used while attempting an
 * exam, and attaches a PagerSnapHelper. It then turns on the loading state and requests the
 * question list. The success callback fills examAttendListDts, attaches an AttendViewQuestionAdpt
 * and restyles Next; the failure callback only restores the content. skipPos is shared by the
 * scroll listener and the click handler, and both bound their navigation by the size of
 * examAttendListDts.
 */
package com.np.designlayout.exam;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.exam.adpt.AttendViewQuestionAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import java.util.ArrayList;
import java.util.List;

import bradaNex.OnWatermark;

/**
 * Implements OnIFApi.OnExamAttendList because doListRes passes this activity to ApiController, and
 * the result comes back through onFPExamAttendListStatus or onFCExamAttendListStatus.
 */
public class ExamViewResultAct extends Activity implements GlobalData
        , OnIFApi.OnExamAttendList, View.OnClickListener {
    private Activity mActivity;
    /**
     * examId and mainId are overwritten on each response and become the empty string when the
     * response field is null or blank.
     */
    String TAG = "ExamViewResultAct", selectLang,examId="",mainId="";
    private SmrtDlg smrtDlg;
    private ShimmerFrameLayout sfl_home;
    ImageView iv_un_attended, iv_attended, iv_later;
    TextView tv_menu_name, tv_skip, tv_attend_question, tv_previous, tv_next;
    TextView tv_un_attended, tv_attended, tv_later;
    AttendViewQuestionAdpt attendQuestionAdpt;
    LinearLayoutManager mLayoutManager;
    private RecyclerView rv_question;
    private ProgressBar pb_process;
    /**
     * Replaced by a new list on every response; the scroll listener and onClick read its size to
     * decide how far paging may go.
     */
    List<ExamAttendListRes.ExamAttendListDts> examAttendListDts = new ArrayList<>();
    /**
     * Zero-based index of the question page on screen, written both by the idle scroll handler and
     * by Previous/Next clicks.
     */
    int skipPos=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ExamViewResultAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_attend_exam);

        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        selectLang = OnSltLng.Lng(mActivity);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        iv_un_attended = findViewById(R.id.iv_un_attended);
        iv_attended = findViewById(R.id.iv_attended);
        iv_later = findViewById(R.id.iv_later);
        tv_un_attended = findViewById(R.id.tv_un_attended);
        tv_attended = findViewById(R.id.tv_attended);
        tv_later = findViewById(R.id.tv_later);
        pb_process = findViewById(R.id.pb_process);
        tv_skip = findViewById(R.id.tv_skip);
        tv_attend_question = findViewById(R.id.tv_attend_question);
        tv_previous = findViewById(R.id.tv_previous);
        tv_next = findViewById(R.id.tv_next);
        sfl_home = findViewById(R.id.sfl_home);
        rv_question = findViewById(R.id.rv_question);
        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon),
                tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        tv_menu_name.setText(SharedPre.getDef(mActivity, "TAG_EXAM_EXAM_TITLE"));
        new OnDrawableXmlClrChg(mActivity, iv_un_attended, R.color.btm_img_color,
                "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, iv_attended, R.color.attend_clr,
                "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, iv_later, R.color.later_clr,
                "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, tv_skip, R.color.later_clr,
                "BACKGROUND_XML_FULL_COLOR", 0);
        // Previous and Next both start with the disabled background; doFinalSubmit later restyles
        // Next once data arrives.
        new OnDrawableXmlClrChg(mActivity, tv_previous, R.color.bg_disable_clr,
                "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr,
                "BACKGROUND_XML_FULL_COLOR", 0);
        tv_un_attended.setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
        tv_attended.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
        tv_later.setTextColor(mActivity.getResources().getColor(R.color.later_clr));
        tv_next.setTextColor(mActivity.getResources().getColor(R.color.bg_disable_txt_clr));
        tv_previous.setTextColor(mActivity.getResources().getColor(R.color.black_color));
        // A horizontal layout combined with PagerSnapHelper makes each question fill the width and
        // settle one page per swipe.
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_question.setLayoutManager(mLayoutManager);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_question);
        tv_un_attended.setText(sltLng.LNG_UNATTENDED());
        tv_attended.setText(sltLng.LNG_ATTENDED());
        tv_later.setText(sltLng.LNG_LATER());
        tv_skip.setText(sltLng.LNG_SKIP());
        tv_previous.setText(sltLng.LNG_PREVIOUS());

        // Hides the skip button, the attend-question label, the status row and the progress bar,
        // leaving only Previous/Next for navigation.
        tv_skip.setVisibility(View.GONE);
        tv_attend_question.setVisibility(View.GONE);
        findViewById(R.id.ll_question_status).setVisibility(View.GONE);
        pb_process.setVisibility(View.GONE);
        // Previous starts hidden because the first page shown is index 0.
        tv_previous.setVisibility(View.GONE);
        tv_next.setOnClickListener(this);
        tv_previous.setOnClickListener(this);

        // Keep the current page and the previous/next buttons in step with the snapped question
        rv_question.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling is idle, so the snap helper has already settled on a
                // page and findSnapView returns that page's view.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(mLayoutManager);
                    int pos = mLayoutManager.getPosition(centerView);
                    // Storing the snapped index in skipPos keeps the Previous/Next handler
                    // counting from the page actually on screen, even after a manual swipe.
                    rv_question.smoothScrollToPosition(pos);
                    skipPos = pos;

                    // pos 0 is checked first, so a one-question list hides both Previous and
                    // Next.
                    if (pos == 0) {
                        tv_previous.setVisibility(View.GONE);
                        tv_next.setVisibility(examAttendListDts.size() > 1 ? View.VISIBLE : View.GONE);
                    } else if (examAttendListDts.size() - 1 == pos) {
                        tv_previous.setVisibility(View.VISIBLE);
                        tv_next.setVisibility(View.GONE);
                    } else {
                        tv_previous.setVisibility(View.VISIBLE);
                        tv_next.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name,
                findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        // The loading state is switched on before the request, and both API callbacks end by
        // calling onCloseDlg.
        onOpenDlg();
        doListRes();
    }

    /**
     * Restyles Next according to status: "NEXT_HIDE" gives the disabled colours with the Next
     * label, "COMPLETED" gives the attend colour with white text and the Done label, and any other
     * value, including the "NEXT" passed in this class, gives the disabled background with black
     * text.
     */
    private void doFinalSubmit(String status) {
        switch (status) {
            case "NEXT_HIDE":
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr,
                        "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.bg_disable_txt_clr));
                tv_next.setText(sltLng.LNG_NEXT());
                break;
            case "COMPLETED":
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.attend_clr,
                        "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_next.setText(sltLng.LNG_DONE());
                break;
            default:
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr,
                        "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_next.setText(sltLng.LNG_NEXT());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The scroll listener hides Previous on page 0, so while Previous is visible, skipPos is
        // at least 1 before this decrement.
        if (v.getId() == R.id.tv_previous) {
            skipPos = skipPos - 1;
            rv_question.smoothScrollToPosition(skipPos);
        } else if (v.getId() == R.id.tv_next && skipPos < examAttendListDts.size() - 1) {
            skipPos = skipPos + 1;
            rv_question.smoothScrollToPosition(skipPos);
        }
    }

    /**
     * Clears the shared passParaMap and sends the stored exam id as "id"; the answer arrives
     * asynchronously through one of the two callbacks below.
     */
    private void doListRes() {
        passParaMap.clear();
        passParaMap.put("id", SharedPre.getDef(mActivity, "TAG_EXAM_EXAM_ID"));
        new ApiController(mActivity, "EXAM").examViewList(ExamViewResultAct.this, passParaMap);
    }

    @Override
    public void onFPExamAttendListStatus(ExamAttendListRes examAttendListRes) {
        Log.e(TAG, "examAttendListRes======" + new Gson().toJson(examAttendListRes));
        // With a null or empty listing, no adapter is attached and examAttendListDts stays empty,
        // so Next clicks do nothing.
        examAttendListDts = new ArrayList<>();
        examId=examAttendListRes.getExamid() != null && !examAttendListRes.getExamid().equals("")?examAttendListRes.getExamid():"";
        mainId=examAttendListRes.getId() != null && !examAttendListRes.getId().equals("")?examAttendListRes.getId():"";
        if (examAttendListRes.getListing() != null && examAttendListRes.getListing().size() > 0) {
            examAttendListDts.addAll(examAttendListRes.getListing());
            attendQuestionAdpt = new AttendViewQuestionAdpt(mActivity, examAttendListDts);
            rv_question.setAdapter(attendQuestionAdpt);
            // "NEXT" falls into the default case of doFinalSubmit.
            doFinalSubmit("NEXT");
        }
        // Runs whether or not the listing had items, so the loading state always ends on success.
        onCloseDlg();
    }

    @Override
    public void onFCExamAttendListStatus(String s) {
        // The failure message is not shown; only the content views are restored.
        onCloseDlg();
    }

    /**
     * Hides both content containers, then shows either a shimmer placeholder on API 23 and above
     * or a non-cancelable dialog below it; smrtDlg is created on both paths so onCloseDlg can
     * check it.
     */
    private void onOpenDlg() {
        findViewById(R.id.ll_exam).setVisibility(View.GONE);
        findViewById(R.id.ll_attend_ques).setVisibility(View.GONE);
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.setCancelable(false);
            smrtDlg.show();
        }
    }

    /**
     * Reverses onOpenDlg on both paths; the isShowing check means the dialog is dismissed only on
     * the older-API path where it was shown.
     */
    private void onCloseDlg() {
        findViewById(R.id.ll_exam).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_attend_ques).setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null) {
            if (smrtDlg.isShowing()) {
                smrtDlg.dismiss();
            }
        }
    }

}
