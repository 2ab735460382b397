/*
 * Shows a password-reset screen with mobile number, new password and confirm password fields,
 * labelled in Arabic or English according to the stored language setting. onCreate binds the
 * views, applies the labels for that language, links the number field to the country code picker
 * and tints both button backgrounds with the primary color. Tapping submit checks the new password
 * with isValidPassword and then against the confirmation field. If both checks pass, it hands the
 * number and password to OTPProc; if either fails, it shows a snackbar instead. Cancel and the
 * back key both end this activity together with the ones beneath it in the task.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import evneLin.OTPProc;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import loadingBtn.LoadingBtn;

import dalviLin.OnGlideImg;

public class ResetAct extends HelpAct implements GlobalData, View.OnClickListener {

    private String TAG = "ResetAct";
    Activity mActivity;
    EditText et_mobile_no, et_new_pwd, et_c_pwd;
    LoadingBtn tv_login, tv_cancel;
    TextInputLayout til_mobile_no, til_new_pwd, til_c_pwd;
    TextView tv_header_chng_pwd, tv_another, tv_alert_msg;
    CountryCodePicker mCodePicker;
    /**
     * Language code read once in onCreate. The value 1 selects the Arabic labels and snackbar
     * messages; any other value selects the English ones.
     */
    int selectLang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_c_pwd);
        mActivity = this;
        selectLang = OnSltLng.Lng(mActivity, 0);

        tv_header_chng_pwd = findViewById(R.id.tv_header_chng_pwd);
        mCodePicker = findViewById(R.id.mCodePicker);

        til_mobile_no = findViewById(R.id.til_mobile_no);
        til_new_pwd = findViewById(R.id.til_new_pwd);
        til_c_pwd = findViewById(R.id.til_c_pwd);

        et_mobile_no = findViewById(R.id.et_mobile_no);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        et_c_pwd = findViewById(R.id.et_c_pwd);
        tv_login = findViewById(R.id.tv_login);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_another = findViewById(R.id.tv_another);
        tv_alert_msg = findViewById(R.id.tv_alert_msg);

        if (selectLang == 1) {
            til_new_pwd.setHint("رقمك السري الجديد");
            til_c_pwd.setHint("تاكيد كلمة المرور");
            tv_login.setText("تسجيل");
            tv_cancel.setText("الغاء");
            tv_header_chng_pwd.setText("اعداد الرقم السري");
            tv_another.setText("لاستخدام امن..الرجاء تغيير الرقم السري");
            tv_alert_msg.setText("يجب ان لا تقل كلمه المرور عن ٨ خانات وتشمل احرف باللغه الانجليزيه ورموز وارقام");
        } else {
            til_new_pwd.setHint("New Password");
            til_c_pwd.setHint("Confirm Password");
            tv_login.setText("Submit");
            tv_cancel.setText("Cancel");
            tv_header_chng_pwd.setText("Set Password");
            tv_another.setText("For security reason, kindly change the password");
            tv_alert_msg.setText("Password must contain at least 8 characters including alphabets, special character and numbers.");
        }

        new OnGlideImg(mActivity, (ImageView) findViewById(R.id.iv_logo));

        // Registers the number field with the hbb20 picker so that the picker treats its text as
        // the carrier number for the chosen country. Clearing the transformation method then
        // removes any masking transformation set on the field, so digits show as typed.
        mCodePicker.registerCarrierNumberEditText(et_mobile_no);
        et_mobile_no.setTransformationMethod(null);

        // Sets the fill to the primary color in the way that suits the background's drawable
        // class. A background of any other class keeps its own color. The cancel button below gets
        // the same treatment.
        Drawable loginDrawable = tv_login.getBackground();
        if (loginDrawable instanceof ShapeDrawable) {
            // cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) loginDrawable;
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        } else if (loginDrawable instanceof GradientDrawable) {
            // cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) loginDrawable;
            gradientDrawable.setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        } else if (loginDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) loginDrawable;
            colorDrawable.setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }

        Drawable cancelDrawable = tv_cancel.getBackground();
        if (cancelDrawable instanceof ShapeDrawable) {
            // cast to 'ShapeDrawable'
            ShapeDrawable shapeDrawable = (ShapeDrawable) cancelDrawable;
            shapeDrawable.getPaint().setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        } else if (cancelDrawable instanceof GradientDrawable) {
            // cast to 'GradientDrawable'
            GradientDrawable gradientDrawable = (GradientDrawable) cancelDrawable;
            gradientDrawable.setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        } else if (cancelDrawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) cancelDrawable;
            colorDrawable.setColor(ContextCompat.getColor(mActivity, R.color.colorPrimary));
        }

        tv_login.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View mView) {
        int id = mView.getId();
        if (id == R.id.tv_login) {
            // Only a non-empty new password reaches the checks. The confirmation is compared only
            // after the format passes, so a password that fails the pattern reports the format
            // message even when the two fields also differ.
            if (!et_new_pwd.getText().toString().equals("") && !et_new_pwd.getText().toString().isEmpty()) {
                if (!isValidPassword(et_new_pwd.getText().toString())) {
                    new OnSnackBar(mActivity, tv_cancel, selectLang == 1 ? "أدخل كلمة مرور صالحة" : "Enter Valid Password");
                } else if (!et_new_pwd.getText().toString().equals(et_c_pwd.getText().toString())) {
                    new OnSnackBar(mActivity, tv_cancel, selectLang == 1 ? "اختر رقم سري جديد" : "New Password and Confirm Password not same");
                } else {
                    // Both checks passed. The raw mobile-number text and the new password go to
                    // OTPProc, started with execute(). tv_cancel, which anchors every snackbar
                    // here, is also passed to it, together with the submit button.
                    new OTPProc(mActivity, tv_cancel, et_mobile_no.getText().toString(), et_new_pwd.getText().toString(), tv_login).execute();
                }
            } else {
                new OnSnackBar(mActivity, tv_cancel, selectLang == 1 ? "ادخال رقمك السري لتاكيد" : "Enter Confirm Password");
            }
        } else if (id == R.id.tv_cancel) {
            onBackPressed();
        }
    }
    @Override
    public void onBackPressed() {
        // Calling finishAffinity after the default back handling also finishes the activities
        // below this one in the same task with the same affinity. Leaving this screen therefore
        // does not return to an earlier screen.
        super.onBackPressed();
        finishAffinity();
    }
    /**
     * Returns true only when the whole string matches the pattern. For example, "Abcdef1!" passes:
     * it has eight characters, the digit 1, the uppercase A, the special character ! and no
     * spaces. "abcdef1!" fails for lack of an uppercase letter, and "Abc def1!" fails on the
     * space.
     */
    public static boolean isValidPassword(String password) {

        Pattern pattern;
        Matcher matcher;

        // at least 8 chars with a digit, an uppercase letter and a special character, no whitespace
        final String PASSWORD_PATTERN = "^(?=.*[0-9])(?=.*[A-Z])(?=.*[@#$%^&+=!])(?=\\S+$).{8,}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }
}
