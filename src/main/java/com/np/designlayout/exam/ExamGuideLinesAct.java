/*
 * Shows the guidelines for one exam before the user starts it, then hands off to the question
 * screen. onCreate sets up the views, takes the exam id either from a push-notification intent or
 * from values already in shared preferences, shows a blocking progress dialog and requests the
 * guidelines for that id. The result arrives through one of two callbacks: on success it stores
 * the returned main id, fills the date and renders the detail HTML in the WebView. Both callbacks
 * close the dialog. Tapping the submit text notifies the exam fragment, opens ExamQuestionAct and
 * finishes this screen.
 */
package com.np.designlayout.exam;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ce.apihelpher.ApiController;
import com.ce.apihelpher.OnIFApi;
import com.ce.apihelpher.res.exam.ExamGuidelineRes;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import dalviLin.OnSltProj;

import bradaNex.OnWatermark;

public class ExamGuideLinesAct extends Activity implements View.OnClickListener, GlobalData, OnIFApi.OnExamGuideLinesRes {
    private Activity mActivity;
    private TextView tv_menu_name, tv_exam_name, tv_exam_date, tv_submit;
    private CardView cv_status;
    private SmrtDlg smrtDlg;
    private WebView wv_guideline;
    private String TAG = "ExamGuideLinesAct";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = ExamGuideLinesAct.this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_exam_guideline);
        new OnWatermark(mActivity, (ImageView) findViewById(R.id.iv_wm));
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_submit = findViewById(R.id.tv_submit);
        cv_status = findViewById(R.id.cv_status);
        wv_guideline = findViewById(R.id.wv_guideline);
        tv_exam_name = (TextView) findViewById(R.id.tv_exam_name);
        tv_exam_date = (TextView) findViewById(R.id.tv_exam_date);

        new OnCenterName(mActivity, (TextView) findViewById(R.id.tv_menu_icon), tv_menu_name, (ImageView) findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        tv_submit.setOnClickListener(ExamGuideLinesAct.this);
        tv_menu_name.setText(sltLng.LNG_EXAM_GUIDELINES());
        // The intent and the stored title and date are read only when the selected project is not
        // "NPS"; for NPS the request below uses whatever exam id is already stored.
        if (!OnSltProj.proj(mActivity).equals("NPS")) {
            Intent intent = getIntent();
            if (intent.getStringExtra("PAGE_REF") != null && intent.getStringExtra("PAGE_REF").equals("PUSH_NOTIFICATION")) {
                // Storing the notification's id matters because the request at the end of onCreate
                // reads TAG_EXAM_EXAM_ID from shared preferences, not from the intent.
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_ID", intent.getStringExtra("id"));
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_TITLE", intent.getStringExtra("EXAM_TITLE"));
                tv_menu_name.setText(intent.getStringExtra("EXAM_TITLE"));
            } else {
                tv_exam_name.setText(SharedPre.onReturnText(mActivity, "TAG_EXAM_EXAM_TITLE"));
                tv_exam_date.setText(SharedPre.onReturnText(mActivity, "TAG_EXAM_DATE"));
            }
        }
        // Set to not cancelable so the user cannot close it; only the two API callbacks dismiss
        // it.
        smrtDlg = new SmrtDlg(mActivity);
        smrtDlg.setCancelable(false);
        smrtDlg.show();

        wv_guideline.setWebViewClient(new WebViewClient());
        wv_guideline.getSettings().setJavaScriptEnabled(true);
        wv_guideline.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv_guideline.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv_guideline.getSettings().setMediaPlaybackRequiresUserGesture(false);

        wv_guideline.setWebChromeClient(new WebChromeClient());
        wv_guideline.setBackgroundColor(mActivity.getResources().getColor(R.color.app_light_color));
        // This replaces the plain WebViewClient set earlier, so this client is the one in effect.
        wv_guideline.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        cv_status.setCardBackgroundColor(mActivity.getResources().getColor(R.color.bg_start_exam));
        tv_submit.setText(sltLng.LNG_ATTEND_EXAM());
        // The shared map is cleared first so that examid is the only parameter sent.
        passParaMap.clear();
        passParaMap.put("examid", SharedPre.getDef(mActivity, "TAG_EXAM_EXAM_ID"));
        new ApiController(mActivity, "EXAM_GUIDE_LINES").examGuideLine(this, passParaMap);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_submit) {
            try {
                // Errors from notifying the fragment are logged and swallowed, so the question
                // screen still opens even when the fragment call throws.
                ExamFrg.getInstance().onLoadPos("START_EXAM");
            } catch (NullPointerException e) {
                Log.e(TAG, "NullPointerException===" + e.getMessage());
            } catch (NumberFormatException e) {
                Log.e(TAG, "NullPointerException===" + e.getMessage());
            } catch (Exception e) {
                Log.e(TAG, "Exception===" + e.getMessage());
            }
            startActivity(new Intent(mActivity, ExamQuestionAct.class));
            // Finishing removes this screen from the back stack, so pressing back on the questions
            // does not return here.
            mActivity.finish();
        }
    }

    @Override
    public void onFPExamGuideLinesStatus(ExamGuidelineRes o) {
        // A null or empty status leaves the page unchanged, but the dialog is still dismissed
        // below.
        if (o.getStatus() != null && !o.getStatus().equals("")) {
            SharedPre.setDef(ExamGuideLinesAct.this, "TAG_EXAM_MAIN_ID", o.getMainid());
            tv_exam_date.setText(o.getExpirydate());
            // Strip escaped line breaks and backslashes from the server HTML before wrapping it
            String myWebViewPage = "<html><head><style type=\"text/css\">body{color: #000000; }"
                    + "</style></head>"
                    + "<body>"
                    + o.getDetail().replace("\\r\\n", "").replace("\\", "")
                    + "</body></html>";
            // With a null base URL the string is rendered directly, so relative links in the
            // detail have no base to resolve against.
            wv_guideline.loadDataWithBaseURL(null, myWebViewPage, "text/html", "utf-8", null);
            tv_submit.setText(sltLng.LNG_ATTEND_EXAM());
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }

    @Override
    public void onFCExamGuideLinesStatus(String errorMsg) {
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
