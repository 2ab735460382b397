/*
 * Runs the login screen: it checks that the unique ID and password are filled in, makes sure
 * location permission is held, then hands the credentials to AccKeyProc. The skip option also runs
 * AccKeyProc, without credentials. doLngText sets the texts and hints in English or Arabic, and
 * the language icon flips the stored preference and reloads. If permission is missing when login
 * is tapped, permissionRequest records the pending attempt so onPermissionsResult can resume it
 * after the user grants access. Location fixes arrive through onViewLatLng, registered by each
 * GPSTracker created here.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import evneLin.AccKeyProc;

import com.google.android.material.textfield.TextInputLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import firebase.OnFcmKey;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import loadingBtn.LoadingBtn;

import myApp.LocaleHelper;

import onInterface.OnInterface;

import dalviLin.OnGlideImg;
import dalviLin.OnSltProj;

import onPermission.AppPermission;
import onPermission.PermissionsFragment;

import onReloadLng.OnReloadLng;

import onTracker.GPSTracker;

public class LoginAct extends HelpAct implements View.OnClickListener, GlobalData, OnInterface.OnLoc,
        PermissionsFragment.PermissionCallback {
    private String TAG = "LoginAct";
    private TextView tv_reg, tv_forgot_pwd, tv_skip;
    private Activity mActivity;
    private EditText et_unique_id, et_pwd;
    private TextInputLayout til_unq_id_lg, til_pwd_lg;
    private LoadingBtn lb_login;
    private ImageView iv_language;
    /**
     * Set only when a login tap had to ask for permission. onPermissionsResult clears it before
     * retrying, so one grant triggers at most one retried login.
     */
    boolean permissionRequest = false;
    /**
     * Language as an int from OnSltLng; 1 selects the Arabic texts and any other value selects
     * English.
     */
    private int selectLang = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity, "");

        setContentView(R.layout.act_login);

        selectLang = OnSltLng.Lng(mActivity, 0);

        et_unique_id = findViewById(R.id.et_unique_id);
        et_pwd = findViewById(R.id.et_pwd);
        tv_reg = findViewById(R.id.tv_reg);
        tv_forgot_pwd = findViewById(R.id.tv_forgot_pwd);

        til_unq_id_lg = findViewById(R.id.til_unq_id_lg);
        til_pwd_lg = findViewById(R.id.til_pwd_lg);

        lb_login = findViewById(R.id.lb_login);

        tv_skip = findViewById(R.id.tv_skip);
        iv_language = findViewById(R.id.iv_language);
        // The language switch is hidden for the NPS project, leaving the screen in the stored
        // language.
        if (OnSltProj.proj(mActivity).equals("NPS")) {
            iv_language.setVisibility(View.GONE);
        }

        et_unique_id.setFilters(new InputFilter[]{filter});

        tv_reg.setOnClickListener(this);
        tv_forgot_pwd.setOnClickListener(this);
        lb_login.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        iv_language.setOnClickListener(this);

        new OnGlideImg(mActivity, (ImageView) findViewById(R.id.iv_logo));

        doLngText();
        SharedPre.setDef(mActivity, "key_not_exit", "CHECK");
        // Permission is requested up front. The answer reaches onPermissionsResult, which only
        // starts location tracking when no login is pending.
        new AppPermission(mActivity, getSupportFragmentManager(), "LOCATION");

        new OnFcmKey().getKey(mActivity);
    }

    private void doLngText() {
        // Rereads the stored language so selectLang reflects a change just made by the language
        // icon; the next tap then flips it again.
        selectLang = OnSltLng.Lng(mActivity, 0);
        iv_language.setImageDrawable(mActivity.getResources().getDrawable(selectLang == 1 ? R.drawable.ic_lng_eng_1 : R.drawable.ic_lng_arabic));

        if (selectLang == 1) {
            til_unq_id_lg.setHint("المستخدم");
            til_pwd_lg.setHint("كلمة المرور");
            lb_login.setText("تسجيل");
            tv_reg.setText("لا يوجد مستخدم لك إنشاء مستخدم");
            tv_forgot_pwd.setText("نسيت الرقم السري");
            tv_skip.setText("تخطى");
        } else {
            til_unq_id_lg.setHint("Unique ID");
            til_pwd_lg.setHint("Password");
            lb_login.setText("Login");
            tv_reg.setText("Don't have an Unique ID? Create Now");
            tv_forgot_pwd.setText("Forgot Password");
            tv_skip.setText("Skip Login");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets "select_lang_page" to "SPLASH" on every resume, the same value LngAct writes before
        // opening this screen.
        SharedPre.setDef(mActivity, "select_lang_page", "SPLASH");
        new OnFcmKey().getKey(mActivity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_reg) {
            new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, RegAct.class));
        } else if (id == R.id.tv_forgot_pwd) {
            new OnKeyboardHide(mActivity, v);
            startActivity(new Intent(mActivity, FrgPwdAct.class));
        } else if (id == R.id.tv_skip) {
            new OnKeyboardHide(mActivity, v);
            // The skip path passes AccKeyProc only the button view, so no credentials are sent and
            // no permission check is made.
            new AccKeyProc(mActivity, tv_skip).execute();
        } else if (id == R.id.iv_language) {
            new OnKeyboardHide(mActivity, v);
            // Example: with selectLang 1 (Arabic) the tap stores "EN" and the locale "en";
            // doLngText then reads 0 and shows the English texts.
            if (selectLang == 1) {
                SharedPre.setDef(mActivity, "select_lang", "EN");
                LocaleHelper.setLocale(mActivity, "en");
            } else {
                SharedPre.setDef(mActivity, "select_lang", "AR");
                LocaleHelper.setLocale(mActivity, "ar");
            }
            new OnReloadLng(mActivity);

            doLngText();
        } else if (id == R.id.lb_login) {
            new OnFcmKey().getKey(mActivity);
            new OnKeyboardHide(mActivity, v);
            // The ID is checked before the password, so only the first empty field is reported;
            // the snackbar is anchored to tv_forgot_pwd.
            if (et_unique_id.getText().toString().equals("") || et_unique_id.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    new OnSnackBar(mActivity, tv_forgot_pwd, "ادخل رقمك الوظيفي");
                } else {
                    new OnSnackBar(mActivity, tv_forgot_pwd, "Enter Unique ID");
                }
            } else if (et_pwd.getText().toString().equals("") || et_pwd.getText().toString().isEmpty()) {
                if (selectLang == 1) {
                    new OnSnackBar(mActivity, tv_forgot_pwd, "ادخل كلمة المرور");
                } else {
                    new OnSnackBar(mActivity, tv_forgot_pwd, "Enter Password");
                }
            } else {
                // When permission is already held, tracking starts and the login request is sent
                // at once with the current field text.
                if (new AppPermission().checkBool(mActivity, "LOCATION")) {
                    new GPSTracker(mActivity, LoginAct.this);
                    new AccKeyProc(mActivity, et_unique_id.getText().toString(), et_pwd.getText().toString(), lb_login).execute();
                } else {
                    // Retry the login once location permission is granted
                    permissionRequest = true;
                    new AppPermission(mActivity, getSupportFragmentManager(), "LOCATION");
                }
            }
        }
    }

    @Override
    public void onViewLatLng(String prov, double lat, double lng) {
        // The coordinates are only logged here; nothing in this class stores them.
        Log.e(TAG, "lat========" + lat + "========" + lng);
    }

    @Override
    public void onPermissionsResult(boolean permissionsGranted) {
        if (permissionsGranted) {
            new GPSTracker(mActivity, LoginAct.this);
            if (permissionRequest) {
                permissionRequest = false;
                // The fields are read at grant time, so any edits made while the permission dialog
                // was open are used.
                new AccKeyProc(mActivity, et_unique_id.getText().toString(), et_pwd.getText().toString(), lb_login).execute();
            }
        }
    }

}
