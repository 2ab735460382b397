/*
 * Builds and shows one-off modal popups: a plain message notice, an HTML notification, a survey
 * invitation, a notification that opens the survey invitation when closed, and an exam reminder.
 * Each constructor inflates its own layout, fills it in, creates the dialog and shows it. Apart
 * from the exam reminder, each shows its dialog only when a SharedPre flag allows it. It then
 * rewrites that flag so the popup stays hidden until the flag is set again. HTML bodies are
 * wrapped in a fixed black-on-white page and loaded into a WebView. The dialog is kept in
 * alertDialog or msgDialog so that click listeners, which run later, can dismiss it. The exam
 * reminder instead records each exam it shows in a comma-separated SharedPre list and rebuilds
 * itself from its Later button.
 */
package dlg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnImgDrawable;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.exam.ExamFrg;
import com.np.designlayout.exam.ExamGuideLinesAct;
import com.np.designlayout.serveyForm.SurveyViewResultAct;

import globalHelper.OnDrawableXmlClrChg;

import java.util.Arrays;
import java.util.List;

import dalviLin.OnSltProj;

import weltaTro.res.HomeRes;

public class PopupDlg implements GlobalData
{
    private String TAG = PopupDlg.class.getSimpleName();
    private Activity mActivity;
    private WebView wv_popup;
    private TextView tv_header;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Dialog of the plain message constructor; every other constructor uses alertDialog instead.
     */
    private AlertDialog msgDialog;
    /**
     * Platform dialog read by the click listeners, which are attached before this field is
     * assigned but can only fire after the dialog has been created and shown.
     */
    private android.app.AlertDialog alertDialog;
    TextView tv_exp_on,tv_view,tv_not_now;
    LinearLayout ll_opt;
    View view_dlg;

    /**
     * TAG_POPUP_UNDER_CONSTRACTION works as a two-step toggle: SHOW displays the dialog and moves
     * the flag to ALREADY_SHOW, while DISMISS dismisses it and resets the flag to SHOW. Any other
     * value, including null, leaves the dialog built but hidden.
     */
    public PopupDlg(Activity mAct, String message)
    {
        this.mActivity = mAct;
        alertDialogBuilder = new AlertDialog.Builder(mActivity, R.style.BottomDialogs);
        view_dlg = LayoutInflater.from(mActivity).inflate(com.mm.uihelper.R.layout.dlg_under_constraction, null);

        TextView iv_ok = view_dlg.findViewById(R.id.title);

        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to setText.
        iv_ok.setText("" + message);
        iv_ok.setPadding(30, 30, 30, 30);

        // Cancellation is disabled on both the builder and the dialog, and outside taps are
        // ignored, so back presses and taps beside the dialog do not close it.
        alertDialogBuilder.setView(view_dlg).setCancelable(false);
        msgDialog = alertDialogBuilder.create();
        msgDialog.setCancelable(false);
        msgDialog.setCanceledOnTouchOutside(false);
        if (SharedPre.getDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION") != null && SharedPre.getDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION").equals("SHOW"))
        {
            msgDialog.show();
            SharedPre.setDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION","ALREADY_SHOW");
        }
        else if(SharedPre.getDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION") != null && SharedPre.getDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION").equals("DISMISS"))
        {
            msgDialog.dismiss();
            SharedPre.setDef(mActivity,"TAG_POPUP_UNDER_CONSTRACTION","SHOW");
        }

        // This runs whether or not the dialog was shown, so the window always gets the gray
        // background.
        msgDialog.getWindow().setBackgroundDrawableResource(R.color.gray_color);

    }

    /**
     * The page body comes from showCont, while Content only decides whether the WebView is loaded
     * at all. A non-empty Content with an empty showCont therefore gives a blank page. lang must
     * be non-null when Header is empty, because it is then compared with AR.
     */
    public PopupDlg(Activity mActivity, String lang,String Header,String Content,String showCont)
    {
        this.mActivity = mActivity;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_menu_popup, null);
        tv_header = view.findViewById(R.id.tv_header);
        ImageView iv_icon = view.findViewById(R.id.iv_popup_icon);
        wv_popup = view.findViewById(R.id.wv_popup);

        if(Header != null && !Header.equals("")) {
            tv_header.setText("" + Header);
        } else {
            tv_header.setText(lang.equals("AR") ? "إشعارات" : "Notification");
        }
        // On the NPS project the icon is replaced and tinted white and the header text is white.
        // Other projects keep the layout's icon and use gray header text.
        if (OnSltProj.proj(mActivity).equals("NPS")) {
            iv_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
            new OnImgDrawable(mActivity, iv_icon, R.color.white_color);
            tv_header.setTextColor(mActivity.getResources().getColor(R.color.white_color));
        } else {
            tv_header.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        }
        if(Content != null && !Content.equals("")) {
            // JavaScript, script-opened windows, plugins and autoplay without a tap are enabled
            // for the HTML body. The default WebChromeClient is attached so that script dialogs
            // have a client to go through.
            wv_popup.getSettings().setJavaScriptEnabled(true);
            wv_popup.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv_popup.getSettings().setPluginState(WebSettings.PluginState.ON);
            wv_popup.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wv_popup.setWebChromeClient(new WebChromeClient());
            wv_popup.requestFocusFromTouch();

            // Escaped line breaks are removed first, then every remaining backslash. For example,
            // the literal text Hi\r\nthere \"x\" becomes Hithere "x".
            String Body = showCont.replace("\\r\\n", "");
            Body = Body.replace("\\", "");
            String newContent = "<html>" + "<head>" + "<style type=\"text/css\">body{color: " + "#000000" + "; background-color: "+ "#ffffff" + ";}" + "</style>" + "</head>" + "<body>" + Body + "</body>" + "</html>";
            // With a null base URL the page has no real origin, so relative links and resources in
            // the body do not resolve.
            wv_popup.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        }


        // The close listener only dismisses the dialog, and it reads alertDialog at click time.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        builder.setView(view).setCancelable(false);
        alertDialog = builder.create();
        // The window animation is set before show so that the bottom-dialog animation applies when
        // the dialog appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        // TAG_SHOW_POPUP is one-shot: Y shows the dialog and flips the flag to N. Later
        // constructions still build the dialog but keep it hidden until the flag is set to Y
        // again.
        if(SharedPre.getDef(mActivity,"TAG_SHOW_POPUP") != null && SharedPre.getDef(mActivity,"TAG_SHOW_POPUP").equals("Y")){
            alertDialog.show();
            SharedPre.setDef(mActivity,"TAG_SHOW_POPUP","N");
        }

        // The transparent window background leaves only the inflated layout visible.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    // Survey popup with start / later options
    public PopupDlg(Activity mActivity, String lang, String Header, String Title,String Desc, String ExpDate,String SF_ID)
    {
        // Title and Desc appear in the WebView. Together with SF_ID and ExpDate they are also
        // passed to SurveyViewResultAct. lang must be non-null, and Title must be non-null
        // whenever Desc is non-empty.
        this.mActivity = mActivity;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        final View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_db_popup, null);
        tv_header = view.findViewById(R.id.tv_header);
        wv_popup = view.findViewById(R.id.wv_popup);
        ll_opt = view.findViewById(R.id.ll_opt);
        tv_view = view.findViewById(R.id.tv_view);
        tv_not_now = view.findViewById(R.id.tv_not_now);
        tv_exp_on = view.findViewById(R.id.tv_exp_on);
        ImageView iv_icon = view.findViewById(R.id.iv_survey_dlg);

        if (OnSltProj.proj(mActivity).equals("NPS")) {
            iv_icon.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_noti_icon));
            new OnImgDrawable(mActivity, iv_icon, R.color.cmn_clr_gray_);
        }
        // Html.fromHtml turns the font tags into styled text. A null ExpDate would appear as the
        // word null.
        tv_exp_on.setText(Html.fromHtml("<font color=#0000000>Expires On:</font>" + " <font color=#0000000>"+ ExpDate + "</font>"));
        ll_opt.setVisibility(View.VISIBLE);
        tv_exp_on.setVisibility(View.VISIBLE);
        // The WebView starts dark and only turns white through the page style, which is loaded
        // only when Desc is non-empty.
        wv_popup.setBackgroundColor(Color.parseColor("#2c2a2b"));
        tv_header.setText(Header);

        if(lang.equals("AR")){
            tv_view.setText("بدء الاستبيان");
            tv_not_now.setText("لاحقا");
        }else{
            tv_view.setText("Start Survey");
            tv_not_now.setText("Later");
        }

        if(Desc != null && !Desc.equals("")) {
            wv_popup.getSettings().setJavaScriptEnabled(true);
            wv_popup.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv_popup.getSettings().setPluginState(WebSettings.PluginState.ON);
            wv_popup.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wv_popup.setWebChromeClient(new WebChromeClient());
            wv_popup.requestFocusFromTouch();

            String Body = Title.replace("\\r\\n", "");
            String Body2 = Desc.replace("\\r\\n", "");
            // Title becomes an h4 heading and Desc an h5 line. Each has escaped line breaks and
            // backslashes removed, the same way as the notification body.
            String newContent = "<html>" + "<head>" + "<style type=\"text/css\">body{color: " + "#000000" + "; background-color: "+ "#ffffff" + ";}" + "</style>" + "</head>" + "<body><h4>" + Body.replace("\\", "") + "</h4>\n<h5>" + Body2.replace("\\", "") + "</h5>" + "</body>" + "</html>";
            wv_popup.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        }


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // Later and close both just dismiss the dialog, leaving TAG_SHOW_POPUP_SURVEY at N so the
        // invitation does not come back by itself.
        view.findViewById(R.id.tv_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The extras carry the raw Title and Desc rather than the cleaned HTML, and
                // SF_STATUS is always UNREAD.
                mActivity.startActivity(new Intent(mActivity, SurveyViewResultAct.class).putExtra("SF_ID",SF_ID).putExtra("SF_TITLE",Title).putExtra("SF_DESC",Desc).putExtra("SF_EXP_DATE",ExpDate).putExtra("SF_STATUS","UNREAD"));

            }
        });
        builder.setView(view).setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        // This uses its own flag, TAG_SHOW_POPUP_SURVEY, so it is independent of the notification
        // popups.
        if(SharedPre.getDef(mActivity,"TAG_SHOW_POPUP_SURVEY") != null && SharedPre.getDef(mActivity,"TAG_SHOW_POPUP_SURVEY").equals("Y")){
            alertDialog.show();
            SharedPre.setDef(mActivity,"TAG_SHOW_POPUP_SURVEY","N");
        }
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


    }

    // Notification popup; on close, opens the survey popup when showSurvey is "SHOW"
    public PopupDlg(Activity mActivity, String selectLng, String Header, String Content, String showSurvey, String surveyHeader, String surveyTitle, String surveyDesc, String surveyExpDate,String SF_ID)
    {
        this.mActivity = mActivity;
        // The survey arguments are copied into locals that the close listener captures in order to
        // build the survey popup later.
        String language = selectLng;
        String survey_header = surveyHeader;
        String survey_title = surveyTitle;
        String survey_desc = surveyDesc;
        String survey_exp_date = surveyExpDate;
        String SurveyId = SF_ID;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dlg_menu_popup, null);
        tv_header = view.findViewById(R.id.tv_header);
        wv_popup = view.findViewById(R.id.wv_popup);

        // Unlike the plain notification, no icon is set here. On NPS the header keeps the layout's
        // text color.
        if (!OnSltProj.proj(mActivity).equals("NPS")) {
            tv_header.setTextColor(mActivity.getResources().getColor(R.color.cmn_clr_gray));
        }

        if(Header != null && !Header.equals("")) {
            tv_header.setText("" + Header);
        } else {
            if(language.equals("AR")){
                tv_header.setText("إشعارات");
            }else{
                tv_header.setText("Notification");
            }
        }

        if(Content != null && !Content.equals("")) {
            wv_popup.getSettings().setJavaScriptEnabled(true);
            wv_popup.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wv_popup.getSettings().setPluginState(WebSettings.PluginState.ON);
            wv_popup.getSettings().setMediaPlaybackRequiresUserGesture(false);
            wv_popup.setWebChromeClient(new WebChromeClient());
            wv_popup.requestFocusFromTouch();

            String Body = Content.replace("\\r\\n", "");
            Body = Body.replace("\\", "");
            String newContent = "<html>" + "<head>" + "<style type=\"text/css\">body{color: " + "#000000" + "; background-color: "+ "#ffffff" + ";}" + "</style>" + "</head>" + "<body>" + Body + "</body>" + "</html>";
            wv_popup.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
        }


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                // The survey popup is built only after this dialog is dismissed. It still appears
                // only if TAG_SHOW_POPUP_SURVEY is Y; otherwise nothing opens.
                if(showSurvey != null && showSurvey.equals("SHOW")){
                    new PopupDlg(mActivity,language,survey_header,survey_title,survey_desc,survey_exp_date,SurveyId);
                }
            }
        });
        builder.setView(view).setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        // This shares TAG_SHOW_POPUP with the plain notification constructor, so whichever of the
        // two runs first while the flag is Y consumes it.
        if(SharedPre.getDef(mActivity,"TAG_SHOW_POPUP") != null && SharedPre.getDef(mActivity,"TAG_SHOW_POPUP").equals("Y")){
            alertDialog.show();
            SharedPre.setDef(mActivity,"TAG_SHOW_POPUP","N");
        }

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }


    public PopupDlg(Activity activity, List<HomeRes.ExamPopupRes> examPopupResList, String attend_btn) {
        this.mActivity = activity;

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mActivity);
        View localView = LayoutInflater.from(mActivity).inflate(R.layout.dlg_exam_popup, null);

        TextView tv_header = localView.findViewById(R.id.tv_header);
        TextView tvExamName = localView.findViewById(R.id.tv_exam_name);
        TextView tvExamDate = localView.findViewById(R.id.tv_exam_date);
        TextView tvLater = localView.findViewById(R.id.tv_not_now);
        TextView tv_view = localView.findViewById(R.id.tv_view);
        ImageView iv_exam_dlg_bg = localView.findViewById(R.id.iv_exam_icon);

        new OnDrawableXmlClrChg(mActivity, iv_exam_dlg_bg, R.color.bg_exam_clr, "BACKGROUND_XML_FULL_COLOR", 0);

        // Header and button labels come from sltLng, not from fixed strings.
        tv_header.setText(sltLng.LNG_REMINDER_EXAM());
        tvLater.setText(sltLng.LNG_LATER());

        // Show the first exam not yet recorded in TAG_DB_EXAM_ID
        for (int i = 0; i < examPopupResList.size(); i++) {
            // Keys have the form examid-randid and are joined with a trailing comma. For example,
            // the stored value 12-3,15-1, splits into [12-3, 15-1], so exam 15 with randid 2
            // counts as new and the stored value becomes 12-3,15-1,15-2,. The key is recorded
            // before the dialog is shown. TAG_DB_EXAM_ID must be non-null for split.
            if (!Arrays.asList(SharedPre.getDef(mActivity, "TAG_DB_EXAM_ID").split(",")).contains(examPopupResList.get(i).getExamid() + "-" + examPopupResList.get(i).getRandid())) {
                SharedPre.setDef(mActivity, "TAG_DB_EXAM_ID", SharedPre.getDef(mActivity, "TAG_DB_EXAM_ID") + examPopupResList.get(i).getExamid() + "-" + examPopupResList.get(i).getRandid() + ",");

                // Stores the title, exam id and main id of the exam being shown under shared keys;
                // each exam shown overwrites them.
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_TITLE", examPopupResList.get(i).getTitle());
                SharedPre.setDef(mActivity, "TAG_EXAM_EXAM_ID", examPopupResList.get(i).getExamid());
                SharedPre.setDef(mActivity, "TAG_EXAM_MAIN_ID", examPopupResList.get(i).getMainid());

                tvExamName.setText(examPopupResList.get(i).getTitle());
                tvExamDate.setText(examPopupResList.get(i).getExpirydate());

                // V shows the view-result label, R the resume label and E the expired label; any
                // other value shows attend. getExamattended must be non-null, because a string
                // switch on null throws.
                switch (examPopupResList.get(i).getExamattended()) {
                    case "V":
                        tv_view.setText(sltLng.LNG_VIEW_RESULT());
                        break;
                    case "R":
                        tv_view.setText(sltLng.LNG_RESUME_EXAM());
                        break;
                    case "E":
                        tv_view.setText(sltLng.LNG_EXAM_EXPIRED());
                        break;
                    default:
                        tv_view.setText(sltLng.LNG_ATTEND_EXAM());
                }
                // doShow runs inside the loop, so a dialog appears only when an unrecorded exam
                // exists, and the break limits it to the first such exam.
                doShow(localView, builder);

                break;
            }
        }
        // Later dismisses and rebuilds the popup from the same list. The current exam is already
        // recorded, so the next unrecorded exam appears, and when none remain no dialog is shown.
        tvLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                new PopupDlg(mActivity, examPopupResList, "");
            }
        });

        // The view button adds ExamFrg to flContent, marks TAG_DB_PAGE_REF as REFRESH, opens
        // ExamGuideLinesAct on top, then dismisses the reminder.
        tv_view.setOnClickListener((v) -> {
            OnViewFrg(new ExamFrg(), "BACK");
            SharedPre.setDef(mActivity, "TAG_DB_PAGE_REF", "REFRESH");
            mActivity.startActivity(new Intent(mActivity, ExamGuideLinesAct.class));
            alertDialog.dismiss();
        });

    }

    /**
     * Performs the same build steps as the other constructors but shows unconditionally; the
     * animation and transparent background are set before show.
     */
    private void doShow(View view, android.app.AlertDialog.Builder builder) {
        builder.setView(view).setCancelable(false);
        alertDialog = builder.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogsAnimation;
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();
    }

    /**
     * mActivity must be a FragmentActivity whose layout has flContent. The fragment is added,
     * detached and reattached in one transaction. Any bk_case other than NO_BACK puts the
     * transaction on the back stack, so Back removes the fragment again.
     */
    private void OnViewFrg(Fragment frg, String bk_case) {
        // Clears share_opt before the fragment is added.
        SharedPre.setDef(mActivity, "share_opt", "");
        FragmentTransaction ft = ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction();
        ft.add(R.id.flContent, frg);
        ft.detach(frg);
        ft.attach(frg);
        if (!bk_case.equals("NO_BACK")) {
            ft.addToBackStack(null);
        }
        // commitAllowingStateLoss commits even after the activity has saved its state, so the
        // transaction may be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
