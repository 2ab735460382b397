/*
 * Lets the user pick English or Arabic with two toggle buttons and confirm with an okay button.
 * The choice is held in sltLng while toggling and is written to the "select_lang" preference only
 * on okay. Okay also sets "select_lang_page" to "SPLASH", opens LoginAct and finishes this screen.
 * On creation the stored language is read, written back as "AR" or "EN", and shown as the
 * highlighted button.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.content.Intent;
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

import java.util.Objects;

import dalviLin.OnGlideImg;

public class LngAct extends HelpAct implements View.OnClickListener, GlobalData {
    private String TAG = "LngAct";
    Activity mActivity;
    TextView tv_eng_lang, tv_arabic_lang, tv_header;
    /**
     * Pending choice, "EN" or "AR"; it is not saved until tv_okay is tapped.
     */
    private String sltLng = "EN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity, "");

        setContentView(R.layout.act_lang);
        mActivity = this;
        tv_header = findViewById(R.id.tv_header);
        tv_eng_lang = findViewById(R.id.tv_eng_lang);
        tv_arabic_lang = findViewById(R.id.tv_arabic_lang);

        sltLng = OnSltLng.Lng(mActivity);

        findViewById(R.id.tb_info).setVisibility(View.GONE);
        findViewById(R.id.iv_logo_).setVisibility(View.VISIBLE);

        // Any stored value other than "AR" is rewritten as "EN" here, so the preference holds one
        // of the two codes once this screen has opened.
        if (sltLng.equals("AR")) {
            SharedPre.setDef(mActivity, "select_lang", "AR");
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            // The selected button's background is tinted with a color filter. The other button
            // gets a fresh bg_lang drawable, which replaces the background that carried any
            // earlier tint.
            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else {
            SharedPre.setDef(mActivity, "select_lang", "EN");
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.colorPrimary));
            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        }

        new OnGlideImg(mActivity, (ImageView) findViewById(R.id.iv_logo_));

        findViewById(R.id.tv_eng_lang).setOnClickListener(this);
        findViewById(R.id.tv_arabic_lang).setOnClickListener(this);
        findViewById(R.id.tv_okay).setOnClickListener(this);

        // The back icon is hidden, so the screen is left through tv_okay or the system back key.
        findViewById(R.id.iv_back).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_eng_lang) {
            // Toggling highlights with lng_btn_clr, while onCreate used colorPrimary, so the look
            // can change after the first tap.
            sltLng = "EN";
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.lng_btn_clr));
            tv_eng_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.lng_btn_clr), PorterDuff.Mode.SRC_ATOP);
            tv_arabic_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else if (id == R.id.tv_arabic_lang) {
            sltLng = "AR";
            tv_eng_lang.setTextColor(mActivity.getResources().getColor(R.color.lng_btn_clr));
            tv_arabic_lang.setTextColor(mActivity.getResources().getColor(R.color.white));
            tv_arabic_lang.getBackground().setColorFilter(ContextCompat.getColor(mActivity, R.color.lng_btn_clr), PorterDuff.Mode.SRC_ATOP);
            tv_eng_lang.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_lang));
        } else if (id == R.id.tv_okay) {
            // Objects.equals needs no null check; any value other than "AR" saves "EN".
            if (Objects.equals(sltLng, "AR")) {
                SharedPre.setDef(mActivity, "select_lang", "AR");
            } else {
                SharedPre.setDef(mActivity, "select_lang", "EN");
            }
            SharedPre.setDef(mActivity, "select_lang_page", "SPLASH");
            startActivity(new Intent(mActivity, LoginAct.class));
            // finish removes this screen from the back stack once LoginAct has been started.
            finish();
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
