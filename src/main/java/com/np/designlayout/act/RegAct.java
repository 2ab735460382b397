/*
 * Collects a new account's name, phone, email, unique ID and password, checks them in a fixed
 * order and passes them to AccKeyProc. onCreate applies the theme and reads the language as an
 * int, where 1 means Arabic and any other value English. It then binds the fields, links the phone
 * field to the country picker and sets every hint and label. onClick either closes the screen from
 * the login link or, for the submit button, hides the keyboard and walks the checks, showing a
 * snackbar for the first failure. AccKeyProc runs only when every check passes.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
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

public class RegAct extends HelpAct implements View.OnClickListener, GlobalData {

    private String TAG  = RegAct.class.getSimpleName();
    private EditText et_name,et_mobile_no,et_mail_id,et_unique_id,et_pwd,et_c_pwd;
    private TextView tv_reg;
    private CountryCodePicker mCodePicker;
    private LoadingBtn lb_login;
    private TextInputLayout til_name,til_mobile_no,tip_email,til_unq_id_lg,til_pwd,til_c_pwd;
    private Activity mActivity;
    /**
     * Starts at 0 (English) until onCreate reads the stored choice; only the value 1 selects the
     * Arabic strings.
     */
    int selectLang = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = RegAct.this;
        /***Apply app theme colours**/
        new AppThemeClr(mActivity,"");
        // Must run before the findViewById calls below, or they would return null.
        setContentView(R.layout.act_reg);
        selectLang = OnSltLng.Lng(mActivity, 0);

        et_name = (EditText)findViewById(R.id.et_name);
        et_mobile_no = (EditText)findViewById(R.id.et_mobile_no);
        et_mail_id = (EditText)findViewById(R.id.et_mail_id);
        et_unique_id = (EditText)findViewById(R.id.et_unique_id);
        et_pwd = (EditText)findViewById(R.id.et_pwd);
        et_c_pwd = (EditText)findViewById(R.id.et_c_pwd);
        tv_reg = (TextView)findViewById(R.id.tv_reg);
        mCodePicker = (CountryCodePicker)findViewById(R.id.mCodePicker);
        til_name = (TextInputLayout)findViewById(R.id.til_name);
        til_mobile_no = (TextInputLayout)findViewById(R.id.til_mobile_no);
        tip_email = (TextInputLayout)findViewById(R.id.tip_email);
        til_unq_id_lg = (TextInputLayout)findViewById(R.id.til_unq_id_lg);
        til_pwd = (TextInputLayout)findViewById(R.id.til_pwd);
        til_c_pwd = (TextInputLayout)findViewById(R.id.til_c_pwd);
        lb_login = (LoadingBtn)findViewById(R.id.lb_login);

        // The unique ID and email fields share the same filter inherited from HelpAct.
        et_unique_id.setFilters(new InputFilter[] { filter });
        et_mail_id.setFilters(new InputFilter[] { filter });
        // Links the phone field to the picker so the CountryCodePicker library can work with that
        // number against the selected country.
        mCodePicker.registerCarrierNumberEditText(et_mobile_no);
        // Clearing the transformation method shows the phone digits as plain text.
        et_mobile_no.setTransformationMethod(null);

        tv_reg.setOnClickListener(this);
        lb_login.setOnClickListener(this);
        // OnGlideImg is given the iv_logo view to load the logo into.
        new OnGlideImg(mActivity,(ImageView)findViewById(R.id.iv_logo));

        if(selectLang == 1){
            til_name.setHint("اسمك الثنائي");
            til_mobile_no.setHint("رقم الهاتف المحمول");
            tip_email.setHint("ايميلك");
            til_unq_id_lg.setHint("المستخدم");
            til_pwd.setHint("كلمة المرور");
            til_c_pwd.setHint("تاكيد كلمة المرور");
            lb_login.setText("تسجيل");
            tv_reg.setText("يوجد مستخدم لك");
        }else {
            til_name.setHint("Your Name ");
            til_mobile_no.setHint("Mobile Number");
            tip_email.setHint("Email ID");
            til_unq_id_lg.setHint("Unique ID");
            til_pwd.setHint("Password");
            til_c_pwd.setHint("Confirm Password");
            lb_login.setText("Submit");
            tv_reg.setText("Already have an Unique ID? Login");
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The login link hides the keyboard and then leaves this screen through onBackPressed.
        if (id == R.id.tv_reg) {
            new OnKeyboardHide(mActivity,v);
            onBackPressed();

        } else if (id == R.id.lb_login) {
            // The keyboard is closed first, so it is hidden whether or not the checks below pass.
            new OnKeyboardHide(mActivity,v);
            // Snackbars here are anchored on the login link. The checks stop at the first failure
            // in this order: name, phone, email, email format, unique ID.
            if (et_name.getText().toString().equals("")||et_name.getText().toString().isEmpty()) {
                if(selectLang == 1){
                    new OnSnackBar(mActivity,tv_reg,"أدخل الاسم الإنجليزي");
                }else{
                    new OnSnackBar(mActivity,tv_reg,"Enter English Name");
                }

            } else if (et_mobile_no.getText().toString().equals("")||et_mobile_no.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    new OnSnackBar(mActivity,tv_reg,"أدخل رقم الجوال");
                } else {
                    new OnSnackBar(mActivity,tv_reg,"Enter Mobile Number");
                }
            } else if (et_mail_id.getText().toString().equals("")||et_mail_id.getText().toString().isEmpty()) {
                if(selectLang == 1){
                    new OnSnackBar(mActivity,tv_reg,"أدخل معرف البريد الإلكتروني");
                }else{
                    new OnSnackBar(mActivity,tv_reg,"Enter Email ID");
                }
            } else if (!isValidEmailId(et_mail_id.getText().toString().trim())) { //validating email id
                if(selectLang == 1){
                    new OnSnackBar(mActivity,tv_reg,"أدخل معرف بريد إلكتروني صالح");
                }else{
                    new OnSnackBar(mActivity,tv_reg,"Enter Valid Email ID");
                }
            } else if (et_unique_id.getText().toString().equals("")||et_unique_id.getText().toString().isEmpty()) {
                if(selectLang == 1){
                    new OnSnackBar(mActivity,tv_reg,"ادخل رقمك الوظيفي");
                }else{
                    new OnSnackBar(mActivity,tv_reg,"Enter Unique ID");
                }
            } else {
                if (et_unique_id.getText().toString().length() > 0) {
                    // Allows only letters, digits, '.', '?' and spaces. For example, "John 2"
                    // passes, but "ab_12" fails on the underscore. This message is shown in
                    // English for both languages.
                    if(!et_unique_id.getText().toString().matches("[a-zA-Z0-9.? ]*")){
                       new OnSnackBar(mActivity,tv_reg,"Unique ID must be A-Z & a-z & 0-9");
                    }else if (et_pwd.getText().toString().equals("")||et_pwd.getText().toString().isEmpty()) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"أدخل كلمة المرور");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"Enter Password");
                        }
                    } else if (et_c_pwd.getText().toString().equals("")||et_c_pwd.getText().toString().isEmpty()) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"ادخال رقمك السري لتاكيد");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"Enter Confirm Password");
                        }
                    }else if(!et_c_pwd.getText().toString().equals(et_pwd.getText().toString())){
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"اختر رقم سري جديد");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"New Password and Confirm Password not same");
                        }
                    }else {
                        // Reached only when every earlier check passes. It sends the name, the
                        // picker's country code, phone, email, unique ID, password and the button.
                        new AccKeyProc(mActivity,et_name.getText().toString(),mCodePicker.getSelectedCountryCode(),
                                et_mobile_no.getText().toString(),et_mail_id.getText().toString(),et_unique_id.getText().toString(),
                                et_pwd.getText().toString(),lb_login).execute();
                    }
                } else {
                    // The same password checks and the same AccKeyProc call as the branch above,
                    // in the same order.
                    if (et_pwd.getText().toString().equals("")||et_pwd.getText().toString().isEmpty()) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"أدخل كلمة المرور");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"Enter Password");
                        }
                    } else if (et_c_pwd.getText().toString().equals("")||et_c_pwd.getText().toString().isEmpty()) {
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"ادخال رقمك السري لتاكيد");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"Enter Confirm Password");
                        }
                    }else if(!et_c_pwd.getText().toString().equals(et_pwd.getText().toString())){
                        if (selectLang == 1) {
                            new OnSnackBar(mActivity,tv_reg,"اختر رقم سري جديد");
                        } else {
                            new OnSnackBar(mActivity,tv_reg,"New Password and Confirm Password not same");
                        }
                    }else {
                        new AccKeyProc(mActivity,et_name.getText().toString(),mCodePicker.getSelectedCountryCode(),
                                et_mobile_no.getText().toString(),et_mail_id.getText().toString(),et_unique_id.getText().toString(),
                                et_pwd.getText().toString(),lb_login).execute();
                    }
                }
            }
        }
    }
}
