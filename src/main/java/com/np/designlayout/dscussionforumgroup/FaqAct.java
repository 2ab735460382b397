/*
 * Shows a list of documents or videos for one of three page kinds picked by the PAGE_REF intent
 * extra. onCreate sets the header text and pageRef, then onFaq shows a loading state and asks
 * FaqControl to fetch items for that pageRef, passing this activity as its FaqCallbackListener.
 * onFetchProgress installs a FaqAdpt when the response succeeded with items, and onFetchComplete
 * clears the loading state and reveals the list. The loading state is a shimmer on API 23 and
 * above and a non-cancelable dialog below that, and the same version check decides what onCloseDlg
 * has to undo.
 */
package com.np.designlayout.dscussionforumgroup;

import alertdialog.SmrtDlg;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;
import com.np.designlayout.act.HelpAct;

import globalHelper.AppThemeClr;

import drasaRex.FaqControl;

import weltaTro.res.discuessFourmGroup.faq.FaqRes;

public class FaqAct extends HelpAct implements GlobalData, View.OnClickListener, FaqControl.FaqCallbackListener {
    Activity mActivity;
    Intent mIntent;
    private SmrtDlg smrtDlg;

    TextView tv_header;
    ImageView iv_back,iv_back_right;
    ShimmerFrameLayout sfl_home;
    RecyclerView rv_faq;

    private String TAG = "FaqAct";
    String sltLng="EN";
    /**
     * Defaults to "FAQ" but is always overwritten in onCreate; the same value goes to FaqControl
     * as the request kind and to FaqAdpt, which compares it with "VIDEOS".
     */
    String pageRef = "FAQ";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(this.mActivity);
        sltLng= OnSltLng.Lng(mActivity);
        setContentView(R.layout.act_faq);
        mIntent = getIntent();

        tv_header = (TextView)findViewById(R.id.tv_header);
        iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back_right = (ImageView)findViewById(R.id.iv_back_right);
        rv_faq = (RecyclerView)findViewById(R.id.rv_faq);
        sfl_home = (ShimmerFrameLayout)findViewById(R.id.sfl_home);
        // The extra value "VIDEO" maps to pageRef "VIDEOS", so the extra and the stored value
        // differ by one letter; a missing or unrecognised extra falls through to the FAQ branch.
        if (mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("VIDEO")) {
            tv_header.setText("VIDEOS");
            pageRef = "VIDEOS";
        } else if (mIntent.getStringExtra("PAGE_REF") != null && mIntent.getStringExtra("PAGE_REF").equals("WHATS_NEW")) {
            tv_header.setText(selectLang.equals("AR")?"المستجدات":"What's New");
            pageRef = "WHATS_NEW";
        }else {
            tv_header.setText(selectLang.equals("AR")?"الدورات التدريبية":"FAQ");
            pageRef = "FAQ";
        }

        iv_back.setOnClickListener(this);
        onFaq();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        // Either back icon closes the screen the same way as the system back button.
        if (id == R.id.iv_back || id == R.id.iv_back_right) {
            onBackPressed();
        }
    }
    /**
     * Builds the dialog on every call so onCloseDlg always checks the most recent instance, then
     * starts the fetch whose callbacks arrive in onFetchProgress and onFetchComplete.
     */
    public void onFaq(){
        smrtDlg = new SmrtDlg(mActivity);
        // The user cannot dismiss the dialog by back or outside touch; only onCloseDlg removes it.
        smrtDlg.setCancelable(false);
        smrtDlg.setCanceledOnTouchOutside(false);
        // On API 23+ the shimmer placeholder is the loading indicator and the dialog is created
        // but never shown; on older versions the shimmer is hidden and the dialog is used instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.setVisibility(View.VISIBLE);
            sfl_home.startShimmer();
        }else {
            smrtDlg.show();
            sfl_home.setVisibility(View.GONE);
        }
        new FaqControl(mActivity,this).onFaq(pageRef);
    }

    @Override
    public void onFetchProgress(FaqRes res) {
            // Status is compared as the string "true"; a null status, a null listing or an empty
            // listing leaves the RecyclerView with no adapter, so the screen stays empty.
            if (res.getStatus() != null && res.getStatus().equals("true")) {
                if (res.getListing() != null && res.getListing().size() > 0) {
                    rv_faq.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_faq.setAdapter(new FaqAdpt(mActivity,res.getListing(),pageRef));
                }
            }
    }

    @Override
    public void onFetchComplete() {
        // Runs the same cleanup whatever onFetchProgress decided, so the list is revealed even
        // when nothing was set on it.
        onCloseDlg();
    }
    /**
     * Hides the shimmer in both version branches and stops its animation only where onFaq started
     * it; the isShowing check means the dialog is left alone on API 23+ where it was never shown.
     */
    private void onCloseDlg() {
        rv_faq.setVisibility(View.VISIBLE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sfl_home.stopShimmer();
            sfl_home.setVisibility(View.GONE);
        }else {
            sfl_home.setVisibility(View.GONE);
        }
        if (smrtDlg != null && smrtDlg.isShowing()) {
            smrtDlg.dismiss();
        }
    }
}
