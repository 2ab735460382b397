/*
 * Lets the user pick English or Arabic and stores the choice under the "select_lang" preference.
 * onCreate applies the theme, shows a toolbar with only the menu icon and page name, reads the
 * current language and highlights its button. Tapping a language only updates sltLng and the
 * highlight. The choice is written to preferences only when tv_okay is tapped, after which the
 * screen closes. The menu icon closes the screen without saving a newly tapped choice.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.util.Objects;

import bradaNex.OnWatermark;

public class SelectLangAct extends HelpAct implements View.OnClickListener, GlobalData {

    private String TAG = "SelectLangAct";
    Activity mActivity;
    TextView tv_header, tv_eng_lang, tv_arabic_lang, tv_page_name, tv_menu_icon, tv_opt_icon;
    /**
     * The language currently highlighted, "AR" or "EN". The default is replaced by the stored
     * value in onCreate and again by each language tap.
     */
    private String sltLng = "EN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // Runs before setContentView, so whatever it sets on the activity is in place before the
        // layout is inflated.
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_lang);

        new OnWatermark(mActivity, "SELECT_LANGUAGE", (ImageView) findViewById(R.id.iv_wm));

        tv_header = findViewById(R.id.tv_header);
        tv_eng_lang = findViewById(R.id.tv_eng_lang);
        tv_arabic_lang = findViewById(R.id.tv_arabic_lang);

        tv_menu_icon = findViewById(R.id.tv_menu_icon);
        tv_page_name = findViewById(R.id.tv_page_name);
        tv_opt_icon = findViewById(R.id.tv_opt_icon);

        // The toolbar shows only the menu icon and the page title; the back arrow, both logos, the
        // profile image and the option area are hidden.
        findViewById(R.id.tb_info).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_back).setVisibility(View.GONE);
        findViewById(R.id.iv_logo).setVisibility(View.GONE);
        findViewById(R.id.iv_logo_).setVisibility(View.GONE);
        findViewById(R.id.civ_profile).setVisibility(View.GONE);
        findViewById(R.id.rl_opt).setVisibility(View.GONE);
        tv_menu_icon.setVisibility(View.VISIBLE);
        tv_page_name.setVisibility(View.VISIBLE);

        new OnCenterName(mActivity, tv_menu_icon, tv_page_name, tv_opt_icon);
        sltLng = OnSltLng.Lng(mActivity);
        // Any stored value other than "AR" is written back as "EN", so once onCreate has run the
        // preference holds one of the two codes.
        if (sltLng.equals("AR")) {
            tv_page_name.setText("اختر اللغة");
            SharedPre.setDef(mActivity, "select_lang", "AR");
            // Highlight rule: the selected button gets white text and its background tinted with
            // the success color using SRC_ATOP. The other button gets success-color text and a
            // fresh bg_lang background, which drops any tint it carried from an earlier selection.
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.btn_success_color), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else {
            tv_page_name.setText("Change Language");
            SharedPre.setDef(mActivity, "select_lang", "EN");
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.btn_success_color), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        }

        ((ImageView) findViewById(R.id.iv_back)).setColorFilter(ContextCompat.getColor(mActivity, R.color.cmn_clr_gray), PorterDuff.Mode.SRC_IN);

        tv_menu_icon.setOnClickListener(this);
        findViewById(R.id.tv_eng_lang).setOnClickListener(this);
        findViewById(R.id.tv_arabic_lang).setOnClickListener(this);
        findViewById(R.id.tv_okay).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View mView) {
        int id = mView.getId();
        if (id == R.id.tv_menu_icon) {
            onBackPressed();
        } else if (id == R.id.tv_eng_lang) {
            // Tapping a language changes only this field and the highlight; nothing is stored
            // until tv_okay is tapped.
            sltLng = "EN";
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.btn_success_color), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else if (id == R.id.tv_arabic_lang) {
            sltLng = "AR";
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.btn_success_color));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.btn_success_color), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else if (id == R.id.tv_okay) {
            // Objects.equals compares the two values without calling a method on sltLng itself.
            if (Objects.equals(sltLng, "AR")) {
                SharedPre.setDef(mActivity, "select_lang", "AR");
            } else {
                SharedPre.setDef(mActivity, "select_lang", "EN");
            }
            onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
