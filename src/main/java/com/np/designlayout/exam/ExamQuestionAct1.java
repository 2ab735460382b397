/*
 * Runs the exam-taking screen. It requests the question list and shows it two ways: as a
 * horizontally paged question list, and as a five-column grid of question numbers that follows the
 * page. It reports each answer or deferral to the server. Both adapters share examAttendListDts,
 * so status changes made here ("A" answered, "L" later) appear once notifyDataSetChanged runs. The
 * counters attendedQuestion, doneAction and skipPos are seeded from the list response. After that
 * they change through option selections, the Skip button and pager snapping. The Next button's
 * colour and label are set through doFinalSubmit, which shows DONE only when the last question is
 * snapped.
 */
package com.np.designlayout.exam;

import alertdialog.SmrtDlg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.exam.ExamAttendAnswerRes;
import com.ce.apihelpher.res.exam.ExamAttendListRes;
import com.google.gson.Gson;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.exam.adpt.AttendQuestionAdpt;
import com.np.designlayout.exam.adpt.AttendQuestionNoAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnDrawableXmlClrChg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import onInterface.OnInterface;

public class ExamQuestionAct1 extends Activity implements GlobalData, OnIFApi.OnExamAttendList, OnInterface.OnSltExamOption, OnIFApi.OnExamAttendAnswer, OnInterface.OnSltQuestion, View.OnClickListener {
    String TAG = "ExamQuestionAct1";
    String examId = "";
    String mainId = "";
    /**
     * attendedQuestion and doneAction count answered questions, skipPos is the question index Skip
     * and snapping move to, and defaultPos is the start index sent by the server.
     */
    int attendedQuestion = 0, defaultPos = 0, skipPos = 0, doneAction = 0;
    private Activity mActivity;
    AttendQuestionNoAdpt attendQuestionNoAdpt;
    AttendQuestionAdpt attendQuestionAdpt;
    /**
     * Holds the questions shared by both adapters. The list response replaces it with a new list,
     * and the adapters are rebuilt around that new instance.
     */
    List<ExamAttendListRes.ExamAttendListDts> examAttendListDts = new ArrayList<>();
    String selectLang;
    private RecyclerView rv_question_number, rv_question;
    ImageView iv_un_attended, iv_attended, iv_later;
    private ProgressBar pb_process;
    TextView tv_menu_name, tv_un_attended, tv_attended, tv_later, tv_skip, tv_attend_question, tv_next;
    LinearLayoutManager mLayoutManager;
    private SmrtDlg smrtDlg;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_attend_exam);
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
        tv_next = findViewById(R.id.tv_next);
        rv_question_number = findViewById(R.id.rv_question_number);
        rv_question = findViewById(R.id.rv_question);
        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        tv_menu_name.setText(selectLang.equals("AR") ? "Exam Guidelines" : "Exam Guidelines");
        new OnDrawableXmlClrChg(mActivity, iv_un_attended, R.color.btm_img_color, "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, iv_attended, R.color.attend_clr, "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, iv_later, R.color.later_clr, "BACKGROUND_XML_FULL_COLOR", 0);

        new OnDrawableXmlClrChg(mActivity, tv_skip, R.color.later_clr, "BACKGROUND_XML_FULL_COLOR", 0);
        new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr, "BACKGROUND_XML_FULL_COLOR", 0);
        tv_un_attended.setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
        tv_attended.setTextColor(mActivity.getResources().getColor(R.color.attend_clr));
        tv_later.setTextColor(mActivity.getResources().getColor(R.color.later_clr));
        tv_next.setTextColor(mActivity.getResources().getColor(R.color.bg_disable_txt_clr));

        // The number grid has five columns, so a 12-question exam fills two full rows and two
        // cells of a third.
        rv_question_number.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        rv_question.setLayoutManager(mLayoutManager);
        // PagerSnapHelper makes the horizontal list settle on one question at a time, and the
        // scroll listener below asks it which question is centred.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_question);


        tv_skip.setOnClickListener(this);
        rv_question.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acting only when scrolling stops keeps the passing positions of a fling from
                // moving skipPos or the grid highlight.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns the child the helper has centred, so pos is the
                    // question the user is now looking at.
                    View centerView = snapHelper.findSnapView(mLayoutManager);
                    int pos = mLayoutManager.getPosition(centerView);
                    rv_question_number.smoothScrollToPosition(pos);
                    skipPos = pos;
                    Log.e(TAG, "SKIP_POS===========" + skipPos);
                    attendQuestionNoAdpt.setCurrPos(pos);
                    if (attendQuestionNoAdpt != null)
                        attendQuestionNoAdpt.notifyDataSetChanged();

                    // With 10 questions, snapping to index 9 hides Skip and turns Next into DONE;
                    // any earlier index shows Skip and the greyed Next.
                    if (pos == examAttendListDts.size() - 1) {
                        tv_skip.setVisibility(View.GONE);
                        doFinalSubmit("COMPLETED");
                    } else {
                        tv_skip.setVisibility(View.VISIBLE);
                        doFinalSubmit("NEXT_HIDE");
                    }
                    Log.e(TAG, "Snapped Item Position:" + pos);
                }
            }
        });

        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        // The list request comes last because its callback builds the adapters that the scroll
        // listener and click handlers work on.
        doListRes();
    }

    /**
     * Sets the Next button's background, text colour and label from a status keyword: "COMPLETED"
     * gives white DONE on the attended colour, "NEXT_HIDE" gives greyed Next text, and anything
     * else gives black Next text.
     */
    private void doFinalSubmit(String sts) {
        switch (sts) {
            // Every keyword other than the two named cases lands here, including "NEXT" and "COMP"
            // as passed elsewhere in this class.
            default:
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.black_color));
                tv_next.setText("Next");
                break;
            case "NEXT_HIDE":
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.bg_disable_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.bg_disable_txt_clr));
                tv_next.setText("Next");
                break;
            case "COMPLETED":
                new OnDrawableXmlClrChg(mActivity, tv_next, R.color.attend_clr, "BACKGROUND_XML_FULL_COLOR", 0);
                tv_next.setTextColor(mActivity.getResources().getColor(R.color.white_color));
                tv_next.setText("DONE");
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_skip) {
            // When attendedQuestion equals the last index, Skip wraps to the first question.
            // Otherwise it moves one ahead, capped at the last index: with 5 questions, skipPos 4
            // stays at min(5, 4) = 4.
            if (attendedQuestion == examAttendListDts.size() - 1) {
                skipPos = 0;
                doLater();
            } else {
                skipPos = Math.min(skipPos + 1, examAttendListDts.size() - 1);
                doLater();
            }
        } else if (view.getId() == R.id.tv_next) {
            doFinalSubmit("NEXT_HIDE");

        }

    }

    /**
     * Scrolls both lists to skipPos. If that question has a status other than "A", it is marked
     * "L" (later) with its answer and option cleared, and the server is told the same.
     */
    private void doLater() {
        rv_question_number.smoothScrollToPosition(skipPos);
        rv_question.smoothScrollToPosition(skipPos);
        // Already answered questions, and questions whose status is null, are left unchanged and
        // nothing is sent.
        if (examAttendListDts.get(skipPos).getStatus() != null && !examAttendListDts.get(skipPos).getStatus().equals("A")) {
            examAttendListDts.get(skipPos).setUseranswer("");
            examAttendListDts.get(skipPos).setUseroption("");
            examAttendListDts.get(skipPos).setStatus("L");
            // The parameter map is cleared before each request so keys from an earlier call are
            // not sent again.
            passParaMap.clear();
            passParaMap.put("queid", examAttendListDts.get(skipPos).getQueid());
            passParaMap.put("option", "");
            passParaMap.put("answer", "");
            passParaMap.put("attended", "L");
            doAttendAnswer(passParaMap);
        }
    }

    /**
     * Requests the attend list with id "1". Success arrives in onFPExamAttendListStatus; the
     * failure callback onFCExamAttendListStatus leaves the screen as it is.
     */
    private void doListRes() {
        passParaMap.clear();
        passParaMap.put("id", "1");
        new ApiController(mActivity, "EXAM").examAttendList(this, passParaMap);

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFPExamAttendListStatus(ExamAttendListRes examAttendListRes) {
        examAttendListDts = new ArrayList<>();
        // A null or empty attended value counts as 0; a non-numeric value would throw
        // NumberFormatException from Integer.parseInt.
        attendedQuestion = examAttendListRes.getAttended() != null && !examAttendListRes.getAttended().equals("") ? Integer.parseInt(examAttendListRes.getAttended()) : 0;
        skipPos = attendedQuestion;
        doneAction = attendedQuestion;
        examId = examAttendListRes.getExamid() != null && !examAttendListRes.getExamid().equals("") ? examAttendListRes.getExamid() : "";
        mainId = examAttendListRes.getId() != null && !examAttendListRes.getId().equals("") ? examAttendListRes.getId() : "";
        // defaultPos follows the same rule as attended, and both lists scroll to it.
        defaultPos = examAttendListRes.getDefaultpos() != null && !examAttendListRes.getDefaultpos().equals("") ? Integer.parseInt(examAttendListRes.getDefaultpos()) : 0;
        rv_question.smoothScrollToPosition(defaultPos);
        rv_question_number.smoothScrollToPosition(defaultPos);
        if (examAttendListRes.getListing() != null && examAttendListRes.getListing().size() > 0) {
            // When every question is already answered, skipPos and doneAction restart at 0. Skip
            // then begins at the first question and new answers count up from zero.
            if (attendedQuestion == examAttendListRes.getListing().size()) {
                doFinalSubmit("COMP");
                skipPos = 0;
                doneAction = 0;
            }
            // Shows the server's attended count against the question total, for example "Question
            // 4 of 12".
            tv_attend_question.setText("Question " + attendedQuestion + " of " + examAttendListRes.getListing().size());
            examAttendListDts.addAll(examAttendListRes.getListing());
            // Both adapters receive the same list and this activity as their callback target, so
            // option picks come back through onSltOption and number taps through onPos.
            attendQuestionNoAdpt = new AttendQuestionNoAdpt(mActivity, examAttendListDts, this);
            rv_question_number.setAdapter(attendQuestionNoAdpt);
            attendQuestionAdpt = new AttendQuestionAdpt(mActivity, examAttendListDts, this);
            rv_question.setAdapter(attendQuestionAdpt);
            Log.e(TAG, "attendedQuestion======" + attendedQuestion);
            Log.e(TAG, "skipPos======" + skipPos);
            Log.e(TAG, "doneAction======" + doneAction);
            doFinalSubmit("NEXT");
        }
        pb_process.setProgress(attendedQuestion);
        pb_process.setMax(examAttendListDts.size());
        // Dismisses the loading dialog if one is showing; nothing happens when none was opened.
        onCloseDlg();
    }

    private void onOpenDlg() {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
    }

    private void onCloseDlg() {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSltOption(String examId, String mainId, String status, String queid, int position, String answer, int pos) {
        doFinalSubmit("NEXT");
        // Only the first answer to a question moves the counters; changing the choice on a
        // question already marked "A" does not count twice.
        if (status != null && !status.equals("A")) {
            attendedQuestion = attendedQuestion + 1;
            doneAction = doneAction + 1;
            // This is the raw count of answered questions, with the question count as the max.
            // Example: doneAction 3 of 12 questions fills a quarter of the bar.
            pb_process.setProgress(doneAction);
            tv_attend_question.setText("Question " + doneAction + " of " + examAttendListDts.size());
            if (doneAction == 10) {
                doFinalSubmit("COMP");
            }
        }
        // The chosen option index is stored as a string and any typed answer is cleared, so both
        // adapters show the question as answered after the refresh.
        examAttendListDts.get(position).setUseranswer("");
        examAttendListDts.get(position).setUseroption(pos + "");
        examAttendListDts.get(position).setStatus("A");
        if (attendQuestionNoAdpt != null)
            attendQuestionNoAdpt.notifyDataSetChanged();
        if (attendQuestionAdpt != null)
            attendQuestionAdpt.notifyDataSetChanged();

        // The same option index and answer text are sent with attended "A", so the server records
        // what the list now shows.
        passParaMap.clear();
        passParaMap.put("queid", queid);
        passParaMap.put("option", pos + "");
        passParaMap.put("answer", answer);
        passParaMap.put("attended", "A");
        doAttendAnswer(passParaMap);

    }

    /**
     * Sends one answer or deferral. The success and failure callbacks only log the result, so the
     * local list state is not rolled back on failure.
     */
    private void doAttendAnswer(Map<String, String> passParaMap) {
        new ApiController(mActivity, "EXAM").examAttendAnswerList(this, passParaMap, "");
    }


    @Override
    public void onFPExamAttendAnswerStatus(ExamAttendAnswerRes examAttendAnswerRes, String status) {
        Gson gson = new Gson();
        // Logs the whole response as JSON for inspection; the screen is not changed.
        Log.e(TAG, "examAttendAnswerRes=======" + gson.toJson(examAttendAnswerRes));
    }

    @Override
    public void onFCExamAttendAnswerStatus(String status, String opt) {
        Log.e(TAG, "opt===opt====" + opt);
    }

    @Override
    public void onFCExamAttendListStatus(String status) {

    }

    @Override
    public void onPos(String postFor, int pos) {
        rv_question_number.smoothScrollToPosition(pos);
        rv_question.smoothScrollToPosition(pos);
    }


}
