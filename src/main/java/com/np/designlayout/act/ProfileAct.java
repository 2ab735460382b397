/*
 * Shows the user's profile as an editable form and passes the edited name, phone and email on to
 * OTPProc. onCreate applies the theme and reads the language as "EN" or "AR". It then binds the
 * views, sets every hint and label in that language, fills the fields and picture from stored
 * values and picks a status line. onClick routes each tap by view id. The submit button runs the
 * field checks and calls OTPProc only when all of them pass. The input filter, the email check and
 * both dialogs are inherited from HelpAct.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import evneLin.OTPProc;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import de.hdodenhof.circleimageview.CircleImageView;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import dalviLin.OnSltProj;

import bradaNex.OnWatermark;

public class ProfileAct extends HelpAct implements View.OnClickListener {

    private Activity mActivity;
    /**
     * Holds "EN" until onCreate reads the stored choice; every branch tests only for "AR", so any
     * other value gets the English text.
     */
    private String selectLang = "EN";
    private TextView tv_menu_icon, tv_menu_name, tv_opt_icon,tv_header,tv_unique_id,tv_status_view;
    private EditText et_name,et_mobile_no,et_mail_id;
    private CountryCodePicker mCodePicker;
    private TextInputLayout til_name,til_mobile_no,tip_email;
    private LoadingBtn lb_login;
    private CircleImageView civ_img;
    private ImageView iv_status;
    private LinearLayout ll_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept as a field so the helpers and the click handler all get this activity as their
        // context.
        mActivity = ProfileAct.this;
        /***Apply app theme colours**/
        new AppThemeClr(mActivity);
        // Must come before the findViewById calls below, which would otherwise return null.
        setContentView(R.layout.act_profile);
        selectLang = OnSltLng.Lng(mActivity);
        // Draws the watermark for the "UPDATE_PROFILE" key into the iv_wm image view.
        new OnWatermark(mActivity, "UPDATE_PROFILE",(ImageView)findViewById(R.id.iv_wm));

        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        lb_login = (LoadingBtn) findViewById(R.id.lb_login);
        et_name = (EditText) findViewById(R.id.et_name);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        et_mail_id = (EditText) findViewById(R.id.et_mail_id);
        tv_opt_icon = (TextView) findViewById(R.id.tv_opt_icon);
        civ_img = (CircleImageView) findViewById(R.id.civ_img);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        tv_header = (TextView) findViewById(R.id.tv_header);
        tv_unique_id = (TextView) findViewById(R.id.tv_unique_id);
        tv_status_view = (TextView) findViewById(R.id.tv_status_view);
        mCodePicker = (CountryCodePicker)findViewById(R.id.mCodePicker);
        til_name = (TextInputLayout)findViewById(R.id.til_name);
        til_mobile_no = (TextInputLayout)findViewById(R.id.til_mobile_no);
        tip_email = (TextInputLayout)findViewById(R.id.tip_email);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);


        // The inherited input filter limits what can be typed into the email field.
        et_mail_id.setFilters(new InputFilter[] { filter });
        // Clearing the transformation method makes the phone digits show as plain typed text.
        et_mobile_no.setTransformationMethod(null);
        // The header is hidden, but its text is still set in both language branches below.
        tv_header.setVisibility(View.GONE);
        tv_opt_icon.setVisibility(View.VISIBLE);
        tv_opt_icon.setText("");

        // The strings are in Arabic when the language is "AR", and in English for every other
        // value.
        if (selectLang.equals("AR")) {
            til_name.setHint("اسمك الثنائي");
            til_mobile_no.setHint("رقم الهاتف المحمول");
            tip_email.setHint("ايميلك");
            lb_login.setText("تسجيل");
            tv_header.setText("ملف");
        }else {
            til_name.setHint("Your Name ");
            til_mobile_no.setHint("Mobile Number");
            tip_email.setHint("Email ID");
            lb_login.setText("Submit");
            tv_header.setText("Profile");
        }

        tv_menu_name.setText(selectLang.equals("AR") ? "ملف" :"Profile");
        /*** Center menu icon and name****/
        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name,tv_opt_icon);

        /****Set Data****/
        new SharedPre(mActivity,"unique_id",tv_unique_id);
        new SharedPre(mActivity,"eng_name",et_name);
        new SharedPre(mActivity,"mobile_no",et_mobile_no);
        new SharedPre(mActivity,"mail_id",et_mail_id);

        new SharedPre(mActivity,"user_image",civ_img);

        // All of these taps go to onClick below, which tells them apart by view id.
        lb_login.setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
        iv_status.setOnClickListener(this);
        civ_img.setOnClickListener(this);
        findViewById(R.id.ll_cam_icon).setOnClickListener(this);
        findViewById(R.id.ll_profile).setOnClickListener(this);
        findViewById(R.id.view_country).setOnClickListener(this);
        // The progress bar starts hidden; it is handed to the picture option dialog in onClick.
        ll_progressbar.setVisibility(View.GONE);

        // A stored status is shown only if it is non-null, non-empty and not "-". For example, a
        // stored "-" falls through to the default greeting.
        if(SharedPre.getDef(mActivity,"status_message") != null && !SharedPre.getDef(mActivity,"status_message").equals("") &&!SharedPre.getDef(mActivity,"status_message").equals("-")) {
            tv_status_view.setText(SharedPre.getDef(mActivity,"status_message"));
        }else {
            // The default greeting depends on the project code: "NPS" gets one text and every
            // other project gets the other.
            if (OnSltProj.proj(mActivity).equals("NPS")) {
                tv_status_view.setText(selectLang.equals("AR") ? "سلام عليكم.. انا استخدم متمكن":"Salam..I am using Metmaken.");
            }else {
                tv_status_view.setText(selectLang.equals("AR") ? "سلام، انا استخدم قمم متتالية":"Hey there! I am using Next Peak.");
            }
        }

        // SRC_IN paints the icon's visible pixels gray while keeping its transparent areas.
        iv_status.setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the id of the tapped view with one of the ids that were given this
        // listener in onCreate.
        int id = v.getId();
        if (id == R.id.view_country) {
            new OnKeyboardHide(mActivity,v);
        } else if (id == R.id.lb_login) {
            // The checks run in order and stop at the first failure, so one tap shows at most one
            // snackbar, anchored on the submit button.
            if (et_name.getText().toString().equals("")||et_name.getText().toString().isEmpty()) {
                if(selectLang.equals("AR")){
                    new OnSnackBar(mActivity,lb_login,"أدخل الاسم الإنجليزي");
                }else{
                    new OnSnackBar(mActivity,lb_login,"Enter English Name");
                }

            } else if (et_mobile_no.getText().toString().equals("")||et_mobile_no.getText().toString().isEmpty()) {
                if (selectLang.equals("AR")) {
                    new OnSnackBar(mActivity,lb_login,"أدخل رقم الجوال");
                } else {
                    new OnSnackBar(mActivity,lb_login,"Enter Mobile Number");
                }
            } else if (et_mail_id.getText().toString().equals("")||et_mail_id.getText().toString().isEmpty()) {
                if(selectLang.equals("AR")){
                    new OnSnackBar(mActivity,lb_login,"الرجاء ادخال الربيد االلكبون");
                }else{
                    new OnSnackBar(mActivity,lb_login,"Enter Email ID");
                }
            } else if (!isValidEmailId(et_mail_id.getText().toString().trim())) { //validating email id
                if(selectLang.equals("AR")){
                    new OnSnackBar(mActivity,lb_login,"أدخل معرف بريد إلكتروني صالح");
                }else{
                    new OnSnackBar(mActivity,lb_login,"Enter Valid Email ID");
                }
            } else {
                // Runs only after all four checks pass. It takes the button twice, the picker's
                // country code, and the name, phone and email as typed.
                new OTPProc(mActivity,lb_login,lb_login,et_name.getText().toString(),mCodePicker.getSelectedCountryCode(),
                        et_mobile_no.getText().toString(),et_mail_id.getText().toString()).execute();
            }
        } else if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.iv_status) {
            // Opens the inherited status dialog with the status text view and the current
            // language.
            onDlgFilter(mActivity,selectLang,tv_status_view);
        } else if (id == R.id.ll_profile || id == R.id.ll_cam_icon) {
            // The profile area and the camera icon open the same option dialog, with the picture
            // view, mode 1 and the progress bar.
            OnOptionDlg(mActivity,civ_img,selectLang,1,ll_progressbar);
        }
    }
}
