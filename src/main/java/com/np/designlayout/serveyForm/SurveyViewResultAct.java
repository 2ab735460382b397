/*
 * Shows one survey's questions and submits the answers. The survey is chosen by the "SF_ID" intent
 * extra. The header starts from intent extras and is overwritten by the server response once it
 * loads. Submitting walks the loaded questions, counts the unanswered ones, and sends the ids and
 * answers as two delimited strings only when every question is answered. On success the list is
 * redrawn read-only and the screen closes after one second. Both Controller callback interfaces
 * share onFetchComplete, which hides the loading views.
 */
package com.np.designlayout.serveyForm;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;
import com.np.designlayout.serveyForm.adpt.SurveyQuesAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;
import globalHelper.OnTwoClrSetText;

import wellelia.OnSnackBar;

import java.util.ArrayList;
import java.util.List;

import drasaRex.Controller;

import refesh.SwipeToRefresh;

import weltaTro.res.LoginRes;
import weltaTro.res.discuessFourmGroup.surveyform.SurveyQuesRes;

public class SurveyViewResultAct extends HelpAct implements View.OnClickListener, Controller.SFQuesCBL, Controller.SFAnswerCBL {

    SwipeToRefresh str_details;
    RecyclerView rv_servery_form;
    ShimmerFrameLayout sfl_home;
    LinearLayout ll_no_da_found, ll_bottom;
    TextView tv_no_da_found, tv_refresh, tv_title, tv_desc, tv_submit, tv_exp_date;
    ImageView iv_notification, iv_share_all_doc;
    private SmrtDlg smrtDlg;

    Toolbar tb_hole;
    TextView tv_menu_icon, tv_menu_name;
    Activity mActivity;
    /**
     * Launch intent. Its "SF_ID", "SF_TITLE", "SF_DESC", "SF_STATUS" and "SF_EXP_DATE" extras
     * drive the request and the header.
     */
    Intent mIntent;
    private final String TAG = "SurveyViewResultAct";
    String selectLng = "EN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = SurveyViewResultAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_servey_form);
        mActivity = SurveyViewResultAct.this;
        mIntent = getIntent();
        selectLng = OnSltLng.Lng(mActivity);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_title = findViewById(R.id.tv_title);
        tv_desc = findViewById(R.id.tv_desc);
        tv_exp_date = findViewById(R.id.tv_exp_date);
        tb_hole = findViewById(R.id.tb_hole);
        iv_share_all_doc = findViewById(R.id.iv_share_all_doc);
        str_details = findViewById(R.id.str_details);
        rv_servery_form = findViewById(R.id.rv_servery_form);
        sfl_home = findViewById(R.id.sfl_home);
        ll_no_da_found = findViewById(R.id.ll_no_da_found);
        ll_bottom = findViewById(R.id.ll_bottom);
        tv_no_da_found = findViewById(R.id.tv_no_da_found);
        tv_refresh = findViewById(R.id.tv_refresh);
        tv_submit = findViewById(R.id.tv_submit);
        iv_notification = findViewById(R.id.iv_notification);


        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, iv_share_all_doc);
        if (selectLng.equals("AR")) {
            tv_menu_name.setText("استبيان");
            tv_submit.setText("بدء الاستبيان");
        } else {
            tv_menu_name.setText("Survey Form");
            tv_submit.setText("Submit Survey");
        }
        // Title, description and expiry show the launch values straight away. onFetchProgress
        // replaces them with the server values after a successful load.
        if (mIntent.getStringExtra("SF_TITLE") != null && !mIntent.getStringExtra("SF_TITLE").equals("")) {
            tv_title.setText("" + mIntent.getStringExtra("SF_TITLE"));
        } else {
            tv_title.setText("");
        }

        if (mIntent.getStringExtra("SF_DESC") != null && !mIntent.getStringExtra("SF_DESC").equals("")) {
            tv_desc.setText("" + mIntent.getStringExtra("SF_DESC"));
        } else {
            tv_desc.setText("");
        }
        // Submit shows only for status "UNREAD". The notification icon is hidden in both branches,
        // though its click still starts a submit.
        if (mIntent.getStringExtra("SF_STATUS") != null && mIntent.getStringExtra("SF_STATUS").equals("UNREAD")) {
            iv_notification.setVisibility(View.GONE);
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            iv_notification.setVisibility(View.GONE);
            tv_submit.setVisibility(View.GONE);
        }
        // OnTwoClrSetText is given the label and the date with a separate color for each.
        if (mIntent.getStringExtra("SF_EXP_DATE") != null && !mIntent.getStringExtra("SF_EXP_DATE").equals("")) {
            String text;
            if (selectLng.equals("AR")) {
                text = "تاريخ انتهاء الاستبيان : ";
            } else {
                text = "Expires On : ";
            }
            new OnTwoClrSetText(mActivity, text, R.color.cmn_clr_gray, mIntent.getStringExtra("SF_EXP_DATE"), R.color.btn_failure_color, tv_exp_date);
        } else {
            tv_exp_date.setText("");
        }

        str_details.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                str_details.setRefreshing(true);
                ll_no_da_found.setVisibility(View.GONE);
                doSurveyQues();
            }
        });

        // The questions load once on create and again on each swipe-to-refresh.
        doSurveyQues();
        tv_menu_icon.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_notification.setOnClickListener(this);
        iv_share_all_doc.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the menu icon and the share icon act as back.
        if (id == R.id.tv_menu_icon || id == R.id.iv_share_all_doc) {
            onBackPressed();
        } else if (id == R.id.tv_submit || id == R.id.iv_notification) {
            doAns();
        }
    }


    /**
     * Hides the list and shows the shimmer on API 23 and above, or the blocking dialog below that.
     * It then requests the questions for "SF_ID". onCloseDlg undoes these views when the request
     * ends.
     */
    private void doSurveyQues() {
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        str_details.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        } else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        new Controller(mActivity, this).serveryFormQues(mIntent.getStringExtra("SF_ID"));
    }

    /**
     * Questions used by doAns and by the read-only redraw after submit. It holds the same item
     * objects given to the adapter, so any answer state stored on those objects while the user
     * works is what doAns reads.
     */
    private List<SurveyQuesRes.SurveyQuesDts> getListing = new ArrayList<>();

    @Override
    public void onFetchProgress(SurveyQuesRes res) {
        // Cleared before the status check, so a failed or empty response leaves nothing to submit,
        // and doAns then shows the "answer all" message.
        getListing = new ArrayList<>();
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            if (res.getListing() != null && res.getListing().size() > 0) {
                rv_servery_form.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                getListing = new ArrayList<>();
                getListing.addAll(res.getListing());
                // The adapter gets the response list itself, while getListing is a separate list
                // holding the same elements. The launch "SF_STATUS" value is passed along with it.
                rv_servery_form.setAdapter(new SurveyQuesAdpt(mActivity, selectLng, res.getListing(), mIntent.getStringExtra("SF_STATUS")));
                ll_no_da_found.setVisibility(View.GONE);
            } else {
                ll_no_da_found.setVisibility(View.VISIBLE);
            }
            // For each header field, a missing or blank server value clears the field instead of
            // keeping the launch value. None of this runs when the status is not "true".
            if (res.getSurvey() != null && res.getSurvey().getTitle() != null && !res.getSurvey().getTitle().equals("")) {
                tv_title.setText("" + res.getSurvey().getTitle());
            } else {
                tv_title.setText("");
            }

            if (res.getSurvey() != null && res.getSurvey().getDescription() != null && !res.getSurvey().getDescription().equals("")) {
                tv_desc.setText("" + res.getSurvey().getDescription());
            } else {
                tv_desc.setText("");
            }

            if (res.getSurvey() != null && res.getSurvey().getEnddate() != null && !res.getSurvey().getEnddate().equals("")) {
                String text;
                if (selectLng.equals("AR")) {
                    text = "تاريخ انتهاء الاستبيان : ";
                } else {
                    text = "Expires On : ";
                }
                new OnTwoClrSetText(mActivity, text, R.color.cmn_clr_gray, res.getSurvey().getEnddate(), R.color.btn_failure_color, tv_exp_date);
            } else {
                tv_exp_date.setText("");
            }
        }
    }

    // Builds "|||"-separated question ids and answers; checkbox option ids are joined with "~"
    private void doAns() {
        // Counts unanswered questions. Example: Q11 of type UD answered "ok", Q12 of type CB with
        // options 3 and 5 selected, and Q13 of another type with selected id "0" and answer "x"
        // give strQID "11|||12|||13" and strQOPT "ok|||3~5|||0&&x".
        int getUnSelected = 0;
        StringBuilder strQID = new StringBuilder();
        StringBuilder strQOPT = new StringBuilder();
        if (getListing != null && getListing.size() > 0) {
            for (int i = 0; i < getListing.size(); i++) {
                // For type "UD", the question counts as answered only when getAnswer() is
                // non-empty, and that text is sent as the answer.
                if (getListing.get(i).getType() != null && getListing.get(i).getType().equals("UD")) {
                    if (getListing.get(i).getAnswer() != null && !getListing.get(i).getAnswer().equals("")) {
                        if (i == 0) {
                            strQID.append(getListing.get(i).getSfqid());
                            strQOPT.append(getListing.get(i).getAnswer());
                        } else {
                            strQID.append("|||");
                            strQOPT.append("|||");
                            strQID.append(getListing.get(i).getSfqid());
                            strQOPT.append(getListing.get(i).getAnswer());
                        }
                    } else {
                        getUnSelected = getUnSelected + 1;
                    }

                } else if (getListing.get(i).getType() != null && getListing.get(i).getType().equals("CB")) {
                    // For type "CB", the id and both separators are always added. The question
                    // counts as unanswered only when it has options and none of them has selected
                    // "1".
                    if (i == 0) {
                        strQID.append(getListing.get(i).getSfqid());
                    } else {
                        strQID.append("|||");
                        strQOPT.append("|||");
                        strQID.append(getListing.get(i).getSfqid());
                    }
                    int getSelected = 0;
                    if (getListing.get(i).getOptions() != null && getListing.get(i).getOptions().size() > 0) {
                        for (int op = 0; op < getListing.get(i).getOptions().size(); op++) {
                            if (getListing.get(i).getOptions().get(op).getSelected() != null && getListing.get(i).getOptions().get(op).getSelected().equals("1")) {
                                getSelected = getSelected + 1;
                                // The first selected option is written bare, and every later one
                                // is prefixed with "~".
                                if (getSelected == 1) {
                                    strQOPT.append(getListing.get(i).getOptions().get(op).getId());
                                } else {
                                    strQOPT.append("~");
                                    strQOPT.append(getListing.get(i).getOptions().get(op).getId());
                                }
                            }
                        }
                        if (getSelected == 0) {
                            getUnSelected = getUnSelected + 1;
                        }
                    }
                } else {
                    // Any other type counts as answered only when userSelected is "1". A selected
                    // id of "0" is sent as "0&&" followed by the answer text, and any other id is
                    // sent alone.
                    if (getListing.get(i).getUserSelected() != null && getListing.get(i).getUserSelected().equals("1")) {
                        if (i == 0) {
                            strQID.append(getListing.get(i).getSfqid());
                            if (getListing.get(i).getUserSelectedId().equals("0")) {
                                strQOPT.append(getListing.get(i).getUserSelectedId());
                                strQOPT.append("&&");
                                strQOPT.append(getListing.get(i).getAnswer());
                            } else {
                                strQOPT.append(getListing.get(i).getUserSelectedId());
                            }
                        } else {
                            strQID.append("|||");
                            strQOPT.append("|||");
                            strQID.append(getListing.get(i).getSfqid());
                            if (getListing.get(i).getUserSelectedId().equals("0")) {
                                strQOPT.append(getListing.get(i).getUserSelectedId());
                                strQOPT.append("&&");
                                strQOPT.append(getListing.get(i).getAnswer());
                            } else {
                                strQOPT.append(getListing.get(i).getUserSelectedId());
                            }
                        }
                    } else {
                        getUnSelected = getUnSelected + 1;
                    }
                }

            }
        }
        // Nothing is sent when no questions are loaded.
        if (getUnSelected == 0 && getListing != null && getListing.size() > 0) {
            smrtDlg = new SmrtDlg(mActivity);
            smrtDlg.setCancelable(false);
            smrtDlg.show();
            Log.e(TAG, "strQID====" + strQID);
            Log.e(TAG, "strQOPT====" + strQOPT);
            // The three-argument Controller constructor is used for the answer request, and its
            // result arrives in onFetchProgress(LoginRes).
            new Controller(mActivity, this, 0).serveryFormAns(mIntent.getStringExtra("SF_ID"), strQID.toString(), strQOPT.toString());
        } else {
            if (selectLng.equals("AR")) {
                new OnSnackBar(mActivity, tv_exp_date, "الرجاء الرد على جميع الاسئلة");
            } else {
                new OnSnackBar(mActivity, tv_exp_date, "Please answer all the surveys");
            }
        }
    }

    @Override
    public void onFetchProgress(LoginRes res) {
        if (res.getStatus() != null && res.getStatus().equals("true")) {
            tv_submit.setVisibility(View.GONE);
            iv_notification.setVisibility(View.GONE);
            rv_servery_form.setAdapter(new SurveyQuesAdpt(mActivity, selectLng, getListing, "READ"));
            if (selectLng.equals("AR")) {
                new OnSnackBar(mActivity, tv_exp_date, "شكرا لاستكمال الاستبيان");
            } else {
                new OnSnackBar(mActivity, tv_exp_date, "Thanks for submitting the survey");
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 1000);
        }
    }

    @Override
    public void onFetchComplete() {
        onCloseDlg();
    }

    /**
     * Shows the list again, stops the refresh spinner and the shimmer, hides the bottom loader,
     * and closes the dialog if it is showing.
     */
    private void onCloseDlg() {
        str_details.setVisibility(View.VISIBLE);
        str_details.setRefreshing(false);
        ll_bottom.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        } else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }


}
