/*
 * Collects the old, new and confirmation passwords, shows Arabic or English labels, and checks
 * them on submit before passing the old and new values to OTPProc. onCreate wires the views and
 * sets the language text. onClick runs the checks in a fixed order and shows one snackbar for the
 * first check that fails, and the menu icon closes the screen. isValidPassword holds the pattern
 * rule for the new password.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import evneLin.OTPProc;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import wellelia.OnSnackBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loadingBtn.LoadingBtn;

import bradaNex.OnWatermark;

public class ChngPwdAct extends HelpAct implements View.OnClickListener {
    private Activity mActivity;
    private TextView tv_header_chng_pwd, tv_menu_icon, tv_opt_icon, tv_menu_name, tv_alert_msg;
    private EditText et_old_pwd, et_new_pwd, et_c_pwd;
    private TextInputLayout til_old_pwd, til_new_pwd, til_c_pwd;
    /**
     * Only the value "AR" picks Arabic text, and any other value from OnSltLng picks English.
     */
    private String selectLang = "EN";
    private LoadingBtn lb_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_c_pwd);
        selectLang = OnSltLng.Lng(mActivity);

        new OnWatermark(mActivity, "CHANGE_PWD", (ImageView) findViewById(R.id.iv_wm));

        tv_header_chng_pwd = findViewById(R.id.tv_header_chng_pwd);
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_c_pwd = findViewById(R.id.et_c_pwd);
        til_old_pwd = findViewById(R.id.til_old_pwd);
        til_new_pwd = findViewById(R.id.til_new_pwd);
        til_c_pwd = findViewById(R.id.til_c_pwd);
        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        tv_alert_msg = findViewById(R.id.tv_alert_msg);
        lb_login = findViewById(R.id.lb_login);
        tv_opt_icon = findViewById(R.id.tv_opt_icon);
        // The header view is hidden, so the header text set below is not seen; the visible title
        // is the one in tv_menu_name.
        tv_header_chng_pwd.setVisibility(View.GONE);
        new OnCenterName(mActivity, tv_menu_icon, tv_menu_name, tv_opt_icon);

        til_old_pwd.setHint(selectLang.equals("AR") ? "رقمك السري القديم" : "Old Password");
        til_new_pwd.setHint(selectLang.equals("AR") ? "رقمك السري الجديد" : "New Password");
        til_c_pwd.setHint(selectLang.equals("AR") ? "تاكيد كلمة المرور" : "Confirm Password");
        lb_login.setText(selectLang.equals("AR") ? "تسجيل" : "Submit");
        tv_header_chng_pwd.setText(selectLang.equals("AR") ? "تغيير الرقم السري" : "Change Password");
        tv_menu_name.setText(selectLang.equals("AR") ? "تغيير الرقم السري" : "Change Password");
        tv_alert_msg.setText(selectLang.equals("AR") ? "يجب ان لا تقل كلمه المرور عن ٨ خانات وتشمل احرف باللغه الانجليزيه ورموز وارقام" : "Password must contain at least 8 characters including alphabets, special character and numbers.");

        lb_login.setOnClickListener(this);
        tv_menu_icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lb_login) {
            // The checks stop at the first failure, in this order: old password empty, new
            // password empty, new password fails the pattern, confirmation differs, new password
            // equals the old one. For example, a new password "abc" with an empty confirmation
            // reports the pattern failure, not the mismatch.
            if (et_old_pwd.getText().toString().equals("") || et_old_pwd.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, lb_login, selectLang.equals("AR") ? "ادخال رقمك السري القديم" : "Enter Old Password");
            } else if (et_new_pwd.getText().toString().equals("") || et_new_pwd.getText().toString().isEmpty()) {
                new OnSnackBar(mActivity, lb_login, selectLang.equals("AR") ? "ادخال رقمك السري الجديد" : "Enter New Password");
            } else if (!isValidPassword(et_new_pwd.getText().toString())) {
                new OnSnackBar(mActivity, lb_login, selectLang.equals("AR") ? "أدخل كلمة مرور صالحة" : "Enter Valid Password");
            } else if (!et_new_pwd.getText().toString().equals(et_c_pwd.getText().toString())) {
                new OnSnackBar(mActivity, lb_login, selectLang.equals("AR") ? "اختر رقم سري جديد" : "New Password and Confirm Password not same");
            } else if (et_old_pwd.getText().toString().equals(et_new_pwd.getText().toString())) {
                new OnSnackBar(mActivity, lb_login, selectLang.equals("AR") ? "الرقم السري مستخدم مسبقا، الرجاء استخدام رقم سري اخر" : "Password already exist. Please use different password.");
            } else {
                // This runs only when every check has passed. The raw field texts are sent as they
                // are, and lb_login is given for both view arguments.
                new OTPProc(mActivity, lb_login, lb_login, et_old_pwd.getText().toString(), et_new_pwd.getText().toString()).execute();
            }
        } else if (id == R.id.tv_menu_icon) {
            onBackPressed();
        }
    }

    public static boolean isValidPassword(String password) {
        Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{4,}$");
        Matcher m = p.matcher(password);
        // The pattern is compiled again on every call, and matches() is evaluated twice: once for
        // the log and once for the return value.
        Log.e(TAG, "matcher.matches()====="+m.matches());
        return m.matches();
    }
}
