/*
 * Shows one menu screen in two forms, chosen by the launching intent's "PAGE" extra: a Settings
 * list when it equals "SETTING", otherwise a General Information list. Item names come from
 * English or Arabic arrays that are paired index by index with icon arrays, and each pair is
 * handed to HomeAdpt with a mode string. onCreate sets the theme, the views and a first adapter.
 * onResume runs right after onCreate and on every return, and rebuilds the title and adapter;
 * first it reapplies the locale if the stored language changed elsewhere. The menu icon closes the
 * screen.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnKeyboardHide;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.adpt.HomeAdpt;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.Objects;

import myApp.LocaleHelper;

import dalviLin.OnSltProj;

import onReloadLng.OnReloadLng;

import bradaNex.OnWatermark;

public class GenInfoAct extends HelpAct implements View.OnClickListener, GlobalData {
    private String TAG = "GenInfoAct";
    Intent mIntent;
    private RecyclerView rv_menu;
    private TextView tv_menu_name, tv_menu_icon, tv_page_name;
    private Activity mActivity;
    /**
     * Language code read from OnSltLng. Only "AR" selects Arabic text, and any other value falls
     * back to English. onResume compares this field with the stored value to detect a change made
     * on another screen.
     */
    private String selectLang = "EN";
    private ImageView iv_list_grid;

    /**
     * Each name array must keep the same length and order as its icon array, because HomeAdpt
     * receives them as a pair; index 0 here pairs with ic_about_us.
     */
    private final String[] genInfoNameEng = new String[]{"About Us", "Contact Us", "Rate Us", "Share App"};
    private final String[] genInfoNameAra = new String[]{"معلومات عنا", "اتصل بنا", "قيمنا", "مشاركة التطبيق"};
    private final int[] genInfoIcon = new int[]{R.drawable.ic_about_us, R.drawable.ic_contact_us, R.drawable.ic_rate_us, R.drawable.ic_share_app};

    private final String[] settingNameEng = new String[]{"Profile Update", "Change Password", "Change Language"};
    /**
     * The NPS variants drop "Profile Update" and its icon, leaving two entries in each array.
     */
    private final String[] settingNameEngNPS = new String[]{"Change Password", "Change Language"};
    private final String[] settingNameAra = new String[]{"تحديث الملف الشخصي", "تغيير الرقم السري", "اختر اللغة"};
    private final String[] settingNameAraNPS = new String[]{"تغيير الرقم السري", "اختر اللغة"};
    private final int[] settingIcon = new int[]{R.drawable.ic_profile_update, R.drawable.ic_chg_pwd, R.drawable.ic_chg_lng};
    private final int[] settingIconNPS = new int[]{R.drawable.ic_chg_pwd, R.drawable.ic_chg_lng};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.frg_menu);

        selectLang = OnSltLng.Lng(mActivity);

        new OnWatermark(mActivity, "GENERAL_INFO", (ImageView) findViewById(R.id.iv_wm));

        tv_menu_icon = (TextView) findViewById(R.id.tv_menu_icon);
        tv_menu_name = (TextView) findViewById(R.id.tv_menu_name);
        tv_page_name = (TextView) findViewById(R.id.tv_page_name);
        iv_list_grid = (ImageView) findViewById(R.id.iv_list_grid);
        rv_menu = (RecyclerView) findViewById(R.id.rv_menu);

        new OnCenterName(mActivity, tv_menu_name, tv_menu_icon, findViewById(R.id.civ_profile),
                findViewById(R.id.iv_logo), findViewById(R.id.rl_opt), tv_page_name, iv_list_grid);

        tv_menu_icon.setOnClickListener(this);

        // A one-column grid lays the items out as a vertical list.
        rv_menu.setLayoutManager(new GridLayoutManager(mActivity, 1));

        mIntent = getIntent();

        // The null check must come first: getStringExtra returns null when the extra is absent,
        // and calling toString on null would throw.
        if (mIntent.getStringExtra("PAGE") != null &&
                mIntent.getStringExtra("PAGE").toString().equals("SETTING")) {
            if (selectLang.equals("AR")) {
                tv_menu_name.setText("إعدادات");
                tv_page_name.setText("إعدادات");
                // onCreate uses the three-item settings list whatever the project is; onResume
                // then replaces this adapter with the project-specific one.
                rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameAra, settingIcon, "SETTING"));
            } else {
                tv_menu_name.setText("Settings");
                tv_page_name.setText("Settings");
                rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameEng, settingIcon, "SETTING"));
            }
        } else {
            if (selectLang.equals("AR")) {
                tv_menu_name.setText("معلومات عامة");
                tv_page_name.setText("معلومات عامة");
                rv_menu.setAdapter(new HomeAdpt(mActivity, genInfoNameAra, genInfoIcon, "GENERAL_INFO"));
            } else {
                tv_menu_name.setText("General Information");
                tv_page_name.setText("General Information");
                rv_menu.setAdapter(new HomeAdpt(mActivity, genInfoNameEng, genInfoIcon, "GENERAL_INFO"));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Objects.equals tolerates a null on either side. When the language is unchanged nothing
        // is reloaded; otherwise the field is updated before the rebuild below, so the new texts
        // are picked.
        if (Objects.equals(selectLang, OnSltLng.Lng(mActivity))) {
            Log.e(TAG, "onResume");
        } else {
            Log.e(TAG, "=================onResume=================");
            selectLang = OnSltLng.Lng(mActivity);
            // Maps "AR" to the "ar" locale and every other value to "en".
            LocaleHelper.setLocale(mActivity, OnSltLng.Lng(mActivity).equals("AR") ? "ar" : "en");
            new OnReloadLng(mActivity);
        }

        if (mIntent.getStringExtra("PAGE") != null &&
                mIntent.getStringExtra("PAGE").toString().equals("SETTING")) {
            if (selectLang.equals("AR")) {
                tv_menu_name.setText("إعدادات");
                tv_page_name.setText("إعدادات");
                // For the NPS project the two-item lists are used, so in English only Change
                // Password and Change Language are shown.
                if (OnSltProj.proj(mActivity).equals("NPS")) {
                    rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameAraNPS, settingIconNPS, "SETTING"));
                } else {
                    rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameAra, settingIcon, "SETTING"));
                }
            } else {
                tv_menu_name.setText("Settings");
                tv_page_name.setText("Settings");
                if (OnSltProj.proj(mActivity).equals("NPS")) {
                    rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameEngNPS, settingIconNPS, "SETTING"));
                } else {
                    rv_menu.setAdapter(new HomeAdpt(mActivity, settingNameEng, settingIcon, "SETTING"));
                }
            }
        } else {
            if (selectLang.equals("AR")) {
                tv_menu_name.setText("معلومات عامة");
                tv_page_name.setText("معلومات عامة");
                rv_menu.setAdapter(new HomeAdpt(mActivity, genInfoNameAra, genInfoIcon, "GENERAL_INFO"));
            } else {
                tv_menu_name.setText("General Information");
                tv_page_name.setText("General Information");
                rv_menu.setAdapter(new HomeAdpt(mActivity, genInfoNameEng, genInfoIcon, "GENERAL_INFO"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the menu icon is registered with this listener, so clicks on any other id do
        // nothing.
        if (v.getId() == R.id.tv_menu_icon) {
            // Hides the keyboard for the tapped view before leaving, then acts as the back button.
            new OnKeyboardHide(mActivity, v);
            onBackPressed();
        }
    }
}
