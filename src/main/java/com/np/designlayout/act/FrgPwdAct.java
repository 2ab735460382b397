/*
 * Forgot-password screen that asks for a unique ID and a mobile number with a country code, and
 * passes them to AccKeyProc on submit. onCreate wires the views and applies Arabic or English
 * labels. For the "MM" project it then hides every input and the submit button and shows a contact
 * message in the header instead. onClick either validates the fields in order or goes back to the
 * previous screen.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import evneLin.AccKeyProc;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import dalviLin.OnGlideImg;
import dalviLin.OnSltProj;

public class FrgPwdAct extends HelpAct implements View.OnClickListener, GlobalData {
    Activity mActivity;
    private String TAG = "FrgPwdAct";
    private EditText et_unique_id, et_mobile_no;
    private TextView tv_reg, tv_header_forgot_pwd;
    LoadingBtn lb_login;
    private TextInputLayout til_unq_id_lg, til_mobile_no;
    CountryCodePicker mCodePicker;
    /**
     * Language code from OnSltLng; the value 1 picks the Arabic labels and messages, and any other
     * value picks English.
     */
    int selectLang = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity, "");
        setContentView(R.layout.act_frg_pwd);
        selectLang = OnSltLng.Lng(mActivity, 0);
        et_unique_id = findViewById(R.id.et_unique_id);
        til_unq_id_lg = findViewById(R.id.til_unq_id_lg);
        til_mobile_no = findViewById(R.id.til_mobile_no);
        tv_reg = findViewById(R.id.tv_reg);
        tv_header_forgot_pwd = findViewById(R.id.tv_header_forgot_pwd);
        mCodePicker = (CountryCodePicker) findViewById(R.id.mCodePicker);
        et_mobile_no = (EditText) findViewById(R.id.et_mobile_no);
        lb_login = findViewById(R.id.lb_login);
        lb_login = findViewById(R.id.lb_login);
        // Links the picker to the mobile field so the picker works with the number typed there.
        // The code itself is sent separately through getSelectedCountryCode.
        mCodePicker.registerCarrierNumberEditText(et_mobile_no);
        // A null transformation method shows the typed characters as they are, with no masking.
        et_mobile_no.setTransformationMethod(null);
        new OnGlideImg(mActivity, (ImageView) findViewById(R.id.iv_logo));


        tv_reg.setOnClickListener(this);
        lb_login.setOnClickListener(this);
        if (selectLang == 1) {
            til_unq_id_lg.setHint("المستخدم");
            lb_login.setText("تسجيل");
            til_mobile_no.setHint("رقم الهاتف المحمول");
            tv_reg.setText("الدخول");
            tv_header_forgot_pwd.setText("نسيت الرقم السري");
        } else {
            til_unq_id_lg.setHint("Unique ID");
            lb_login.setText("Submit");
            til_mobile_no.setHint("Mobile Number");
            tv_reg.setText("Back to Login");
            tv_header_forgot_pwd.setText("Forgot Password");
        }
        // This override runs after the language branch, so for "MM" it replaces the header text
        // set there.
        String mProjName = OnSltProj.proj(mActivity);
        if (mProjName.equals("MM")) {
            tv_header_forgot_pwd.setText(selectLang == 1 ? "للمساعدة في استعادة كلمة المرور التواصل مع USR00001, USR00002" : "For assistance with resetting your password, please contact USR00001, or USR00002");
            til_unq_id_lg.setVisibility(View.GONE);
            mCodePicker.setVisibility(View.GONE);
            til_mobile_no.setVisibility(View.GONE);
            lb_login.setVisibility(View.GONE);
            tv_header_forgot_pwd.setTextColor(mActivity.getResources().getColor(R.color.header_db_clr));
            tv_reg.setTextColor(mActivity.getResources().getColor(R.color.circular_header_clr));
            // setTextSize(float) is in sp, while setMargins below takes pixels, so 40 is in raw
            // pixels and not in dp.
            tv_header_forgot_pwd.setTextSize(16);
            ViewGroup.MarginLayoutParams headerParams = (ViewGroup.MarginLayoutParams) tv_header_forgot_pwd.getLayoutParams();
            ViewGroup.MarginLayoutParams regParams = (ViewGroup.MarginLayoutParams) tv_reg.getLayoutParams();
            headerParams.setMargins(0, 40, 0, 40);
            regParams.setMargins(0, 40, 0, 40);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reg) {
            // The keyboard is hidden on both paths, before leaving the screen and before any
            // snackbar is shown.
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        } else if (id == R.id.lb_login) {
            new OnKeyboardHide(mActivity, v);
            // The unique ID is checked before the mobile number, and only the first missing field
            // is reported. The snackbar is anchored to tv_reg.
            if (et_unique_id.getText().toString().equals("") || et_unique_id.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    new OnSnackBar(mActivity, tv_reg, "ادخل رقمك الوظيفي");
                } else {
                    new OnSnackBar(mActivity, tv_reg, "Enter Unique ID");
                }
            } else if (et_mobile_no.getText().toString().equals("") || et_mobile_no.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    new OnSnackBar(mActivity, tv_reg, "أدخل رقم الجوال");
                } else {
                    new OnSnackBar(mActivity, tv_reg, "Enter Mobile Number");
                }
            } else {
                // The number is sent as typed, and the picker's selected country code is passed as
                // a separate argument.
                new AccKeyProc(mActivity, lb_login, et_unique_id.getText().toString(), et_mobile_no.getText().toString(), mCodePicker.getSelectedCountryCode()).execute();
            }
        }
    }
}
