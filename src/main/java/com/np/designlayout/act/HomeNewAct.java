/*
 * Runs the app's main screen: a bottom bar of five tabs (home, discussion, announcements,
 * calculation, more) that puts fragments into a content container, plus location permission,
 * back-button handling and an app-update check. onCreate builds the views and permissions. It then
 * picks a start page from the stored page_jump flag, then from the launching intent's extras, and
 * finally starts the update check. Each tab change pairs doDB, which relabels and recolors the
 * bar, with doFrgCall, which adds the fragment. Update checks use the Play in-app update API on
 * Lollipop and later; older devices use an AsyncTask that reads the store page and compares
 * version strings.
 */
package com.np.designlayout.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.announcement.AnnouncementFrg;
import com.np.designlayout.courses.AllCoursesFrg;
import com.np.designlayout.dscussionforumgroup.DisForumGroupFrg;
import com.np.designlayout.exam.ExamFrg;
import com.np.designlayout.frg.HomeNewFrg;
import com.np.designlayout.frg.MenuFrg;
import com.np.designlayout.frg.NotificationFrg;
import com.np.designlayout.leeds.LeedsFrg;

import dlg.LogoutDlg;

import fontStyle.ChgFont;

import globalHelper.AppThemeClr;

import wellelia.OnSnackBar;

import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import myApp.LocaleHelper;

import onInterface.OnInterface;

import dalviLin.OnSltProj;

import onPermission.OnPermission;

import onReloadLng.OnReloadLng;

import zaltaVia.SocketManager;

import onTracker.GPSTracker;

import org.jsoup.Jsoup;

import bradaNex.OnWatermark;

/**
 * Passes itself to GPSTracker as the OnInterface.OnLoc callback and to each of the five bar items
 * as its click listener, so onClick below receives every tab tap.
 */
public class HomeNewAct extends HelpAct implements OnInterface.OnLoc
{
    private final String TAG = "HomeNewAct";
    SocketManager socketManager;
    private Activity mActivity;
    private ImageView iv_wm;
    /**
     * Static references assigned in onCreate, so they always point at the most recently created
     * instance and its watermark view; they stay null until the first onCreate.
     */
    public static Activity mActivityBackOpt;
    public FragmentTransaction fragmentTransaction;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. Starting at 0 makes
     * the first press always show the hint, because 0 is below the current time minus 4000.
     */
    private long lastBackPressTime = 0;
    private static HomeNewAct instance;
    
    /**
     * Returns the instance stored by the latest onCreate, or null if none has run yet.
     */
    public static HomeNewAct getInstance() {
        return instance;
    }
    
    public static ImageView iv_wmView;
    /**
     * Rereads the chosen language into selectLang and resets the five tab labels from sltLng;
     * unlike onResume it does not change the locale or reload anything.
     */
    public void chgLng()
    {
        selectLang = OnSltLng.Lng(mActivity);
        ((TextView) findViewById(R.id.tv_btm_home)).setText(sltLng.LNG_HOME());
        ((TextView) findViewById(R.id.tv_btm_df)).setText(sltLng.LNG_DISCUSSION());
        ((TextView) findViewById(R.id.tv_btm_announc)).setText(sltLng.LNG_CIRCULAR());
        ((TextView) findViewById(R.id.tv_btm_calcul)).setText(sltLng.LNG_CALCULATION());
        ((TextView) findViewById(R.id.tv_btm_more)).setText(sltLng.LNG_MORE());

    }
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the context returned by LocaleHelper is the one the layout and
        // string resources are loaded through.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle mSavedInstanceState)
    {
        super.onCreate(mSavedInstanceState);
        mActivity = this;
        instance = this;
        mActivityBackOpt = this;
        new AppThemeClr(mActivity);
        // The layout must be set before any findViewById below; each lookup would return null
        // otherwise.
        setContentView(R.layout.act_home_new);
        selectLang = OnSltLng.Lng(mActivity);
        iv_wm = findViewById(R.id.iv_wm);
        iv_wmView = findViewById(R.id.iv_wm);
        new OnWatermark(mActivity, findViewById(R.id.iv_wm));
        findViewById(R.id.ll_btm_home).setOnClickListener(this);
        findViewById(R.id.ll_btm_df).setOnClickListener(this);
        findViewById(R.id.ll_btm_announc).setOnClickListener(this);
        findViewById(R.id.ll_btm_calcul).setOnClickListener(this);
        findViewById(R.id.ll_btm_more).setOnClickListener(this);
        
        // Read here and again in onClick; the project name decides both whether the calculation
        // tab is shown and which calculation fragment it opens.
        String projName = OnSltProj.proj(mActivity);
        if(projName.equals("NPS")){
            findViewById(R.id.ll_btm_calcul).setVisibility(View.GONE);
        }
        // Both popup flags are reset to Y each time this activity is created, and the stored time
        // zone is the device default id at that moment.
        SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
        SharedPre.setDef(mActivity, "TAG_SHOW_POPUP_SURVEY", "Y");
        SharedPre.setDef(mActivity, "time_zone", "" + TimeZone.getDefault().getID());
        // New permission model for activity result
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        // Create launcher using registerForActivityResult
        multiplePermissionLauncher = registerForActivityResult(
                multiplePermissionsContract,
                map -> {
                    // Runs when the permission dialog returns; map holds one boolean per requested
                    // permission. Tracking starts only if at least one was granted and
                    // OnPermission also confirms location access; otherwise a snackbar reports the
                    // refusal.
                    if (map.containsValue(true) && new OnPermission().checkBool(mActivity, "LOCATION")) {
                        new GPSTracker(mActivity, this);
                    } else {
                        new OnSnackBar(mActivity, findViewById(R.id.ll_btm_home), "Permission declined");
                    }
                });
        // The launcher above is registered first because the Activity Result API requires
        // registration before the activity is started; the request is only launched when location
        // access is not yet granted.
        if (new OnPermission().checkBool(mActivity, "LOCATION")) {
            new GPSTracker(mActivity, this);
        } else {
            new OnPermission(multiplePermissionLauncher, "LOCATION");
        }
        // A page_jump of GOTO_DASHBOARD opens the discussion forum and is cleared, so only one
        // launch takes that path; any other value, or none, opens home.
        if (SharedPre.getDef(mActivity, "page_jump") != null) {
            if (SharedPre.getDef(mActivity, "page_jump").equals("GOTO_DASHBOARD")) {
                SharedPre.setDef(mActivity, "page_jump", "");
                doDB("DF");
                doFrgCall(new DisForumGroupFrg(), "NO_BACK");
            } else {
                doDB("HOME");
                doFrgCall(new HomeNewFrg(), "NO_BACK");
            }
        } else {
            doDB("HOME");
            doFrgCall(new HomeNewFrg(), "NO_BACK");
        }
        try
        {
            // The intent can add a second page on top of the one chosen above. LEEDS goes into
            // fl_content with a back-stack entry, so back returns to the first page; the other
            // cases add to flContent without one.
            Intent intent = getIntent();
            // getStringExtra returns null for a missing extra, so an intent with no id throws
            // NullPointerException here. It is caught below and logged, and the page chosen above
            // stays.
            if (intent.getStringExtra("id").equals("LIST")) {
                if (intent.getStringExtra("PAGE_REF") != null && intent.getStringExtra("PAGE_REF").equals("LEEDS")) {
                    doDB("MORE");
                    doFrgCall(new LeedsFrg(), "BACK");
                } else if (intent.getStringExtra("PAGE_REF") != null && intent.getStringExtra("PAGE_REF").equals("COURSE")) {
                    doDB("MORE");
                    // Clearing both announcement selections before opening the course list means
                    // it starts with no item preselected.
                    SharedPre.setDef(mActivity, "select_announ_id", "");
                    SharedPre.setDef(mActivity, "select_announ_sub_id", "");
                    doFrgCall(new AllCoursesFrg(), "NO_BACK");
                } else if (intent.getStringExtra("PAGE_REF") != null && intent.getStringExtra("PAGE_REF").equals("NOTIFICATION")) {
                    doDB("HOME");
                    doFrgCall(new NotificationFrg(), "NO_BACK");
                } else if (intent.getStringExtra("PAGE_REF") != null && intent.getStringExtra("PAGE_REF").equals("EXAM")) {
                    doDB("MORE");
                    doFrgCall(new ExamFrg(), "NO_BACK");
                } else {
                    // Any PAGE_REF other than the four checked, including none, opens
                    // announcements in summary mode.
                    doDB("ANNOUNCEMENT");
                    SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                    doFrgCall(new AnnouncementFrg(), "NO_BACK");
                }
            }
        }
        catch (NullPointerException | NumberFormatException e)
        {
            Log.e(TAG, "NullPointerException====" + e.getMessage());
        }
        catch (Exception e)
        {
            Log.e(TAG, "Exception====" + e.getMessage());
        }
    
        new ChgFont(mActivity, findViewById(R.id.tv_btm_home), "SANS_BOLD");
        new ChgFont(mActivity, findViewById(R.id.tv_btm_df), "SANS_BOLD");
        new ChgFont(mActivity, findViewById(R.id.tv_btm_announc), "SANS_BOLD");
        new ChgFont(mActivity, findViewById(R.id.tv_btm_calcul), "SANS_BOLD");
        new ChgFont(mActivity, findViewById(R.id.tv_btm_more), "SANS_BOLD");
        // Starts the update check with the home tab as snackbar anchor; it also reassigns
        // mActivity and selectLang, here with the same values they already hold.
        onUpdate(mActivity, selectLang, findViewById(R.id.ll_btm_home));
        // Set to HOME whatever page was actually opened above.
        SharedPre.setDef(mActivity, "select_menu_opt", "HOME");
        onCentrifugal();
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // appUpdateManager is only created on Lollipop and later, hence the null check before
        // removing the listener.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // Compares the language cached at creation with the stored one. On a change it caches the
        // new value, switches the locale to ar for AR and en for anything else, and reloads; the
        // tab labels are rewritten either way.
        if (!Objects.equals(selectLang, OnSltLng.Lng(mActivity)))
        {
            Log.e(TAG, "onResume================");
            selectLang = OnSltLng.Lng(mActivity);
            LocaleHelper.setLocale(mActivity, OnSltLng.Lng(mActivity).equals("AR") ? "ar" : "en");
            new OnReloadLng(mActivity);
        }else{
            Log.e(TAG, "================onResume");
        }
        ((TextView) findViewById(R.id.tv_btm_home)).setText(sltLng.LNG_HOME());
        ((TextView) findViewById(R.id.tv_btm_df)).setText(sltLng.LNG_DISCUSSION());
        ((TextView) findViewById(R.id.tv_btm_announc)).setText(sltLng.LNG_CIRCULAR());
        ((TextView) findViewById(R.id.tv_btm_calcul)).setText(sltLng.LNG_CALCULATION());
        ((TextView) findViewById(R.id.tv_btm_more)).setText(sltLng.LNG_MORE());
       
    }
    
    @Override
    public void onClick(View mV)
    {
        // Home and calculation open for every user; discussion, announcements and more first check
        // the login mode.
        if (mV.getId() == R.id.ll_btm_home)
        {
            doDB("HOME");
            doFrgCall(new HomeNewFrg(), "NO_BACK");
        } else if (mV.getId() == R.id.ll_btm_df)
        {
            // A login stored as SKIP gets the logout dialog instead of the page, so these tabs
            // need a real login.
            if (OnSltLng.Login(mActivity).equals("SKIP"))
            {//LOGOUT
                new LogoutDlg(mActivity, selectLang);
            } else
            {
                doDB("DF");
                doFrgCall(new DisForumGroupFrg(), "NO_BACK");
            }
        } else if (mV.getId() == R.id.ll_btm_announc)
        {
            if (OnSltLng.Login(mActivity).equals("SKIP"))
            {//LOGOUT
                new LogoutDlg(mActivity, selectLang);
            } else
            {
                doDB("ANNOUNCEMENT");
                SharedPre.setDef(mActivity, "select_summary", "ANNOUNCE");
                doFrgCall(new AnnouncementFrg(), "NO_BACK");
            }
        } else if (mV.getId() == R.id.ll_btm_calcul)
        {
            String projName = OnSltProj.proj(mActivity);
            // The tab is highlighted before the project check, so both calculation variants share
            // the same bar state.
            doDB("CALCULATION");
            if (projName.equals("NPS"))
            {
                doFrgCall(new com.np.designlayout.npsCalcul.CalculationFrg(), "NO_BACK");
            } else
            {
                doFrgCall(new com.np.designlayout.calcul.CalculationFrg(), "NO_BACK");
            }
        } else if (mV.getId() == R.id.ll_btm_more)
        {
            if (OnSltLng.Login(mActivity).equals("SKIP"))
            {//LOGOUT
                new LogoutDlg(mActivity, selectLang);
            } else
            {
                doDB("MORE");
                // The more menu receives the watermark view so it can reach the same ImageView
                // this activity controls.
                doFrgCall(MenuFrg.newInstance(iv_wm), "NO_BACK");
            }
        }
    }
    
    /**
     * Adds mFrg in one committed transaction; add rather than replace leaves earlier fragments in
     * the container beneath it. For example, doFrgCall(new LeedsFrg(), "BACK") puts it in
     * fl_content and records a back-stack entry, while "NO_BACK" puts it in flContent with no
     * entry.
     */
    private void doFrgCall(Fragment mFrg, String mOpt)
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // The two options target different containers, fl_content and flContent, which
        // onBackPressed checks separately.
        fragmentTransaction.add(mOpt.equals("BACK") ? R.id.fl_content : R.id.flContent, mFrg);
        fragmentTransaction.detach(mFrg);
        fragmentTransaction.attach(mFrg);
        if (mOpt.equals("BACK"))
        {
            // Only BACK pages go on the back stack, and they are the ones onBackPressed pops with
            // the default handler when fl_content holds a fragment.
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }
    
    /**
     * Rewrites all five labels from sltLng, then gives the chosen tab the user_name_clr color and
     * the other four btm_img_color, for both icon tint and text. The watermark is also told which
     * tab is active.
     */
    private void doDB(String mTab)
    {
        Log.e(TAG, "doDB-=================" + mTab);
        ((TextView) findViewById(R.id.tv_btm_home)).setText(sltLng.LNG_HOME());
        ((TextView) findViewById(R.id.tv_btm_df)).setText(sltLng.LNG_DISCUSSION());
        ((TextView) findViewById(R.id.tv_btm_announc)).setText(sltLng.LNG_CIRCULAR());
        ((TextView) findViewById(R.id.tv_btm_calcul)).setText(sltLng.LNG_CALCULATION());
        ((TextView) findViewById(R.id.tv_btm_more)).setText(sltLng.LNG_MORE());
        
        
        // A value matching no case leaves the colors as they were; only the labels above are
        // rewritten.
        switch (mTab)
        {
            case "HOME":
                new OnWatermark(mActivity, iv_wm, "HOME");
                ((ImageView) findViewById(R.id.iv_btm_home)).setColorFilter(ContextCompat.getColor(mActivity, R.color.user_name_clr), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_df)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_announc)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_calcul)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_more)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView) findViewById(R.id.tv_btm_home)).setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                ((TextView) findViewById(R.id.tv_btm_df)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_announc)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_calcul)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_more)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                break;
            case "DF":
                new OnWatermark(mActivity, iv_wm, "DF");
                ((ImageView) findViewById(R.id.iv_btm_home)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_df)).setColorFilter(ContextCompat.getColor(mActivity, R.color.user_name_clr), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_announc)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_calcul)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_more)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView) findViewById(R.id.tv_btm_home)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_df)).setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                ((TextView) findViewById(R.id.tv_btm_announc)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_calcul)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_more)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                break;
            case "ANNOUNCEMENT":
                new OnWatermark(mActivity, iv_wm, "ANNOUNCEMENT ");
                ((ImageView) findViewById(R.id.iv_btm_home)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_df)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_announc)).setColorFilter(ContextCompat.getColor(mActivity, R.color.user_name_clr), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_calcul)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_more)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView) findViewById(R.id.tv_btm_home)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_df)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_announc)).setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                ((TextView) findViewById(R.id.tv_btm_calcul)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_more)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                break;
            case "CALCULATION":
                new OnWatermark(mActivity, iv_wm, "CALCULATION");
                ((ImageView) findViewById(R.id.iv_btm_home)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_df)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_announc)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_calcul)).setColorFilter(ContextCompat.getColor(mActivity, R.color.user_name_clr), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_more)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView) findViewById(R.id.tv_btm_home)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_df)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_announc)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_calcul)).setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                ((TextView) findViewById(R.id.tv_btm_more)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                break;
            case "MORE":
                new OnWatermark(mActivity, iv_wm, "MORE");
                ((ImageView) findViewById(R.id.iv_btm_home)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_df)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_announc)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_calcul)).setColorFilter(ContextCompat.getColor(mActivity, R.color.btm_img_color), android.graphics.PorterDuff.Mode.SRC_IN);
                ((ImageView) findViewById(R.id.iv_btm_more)).setColorFilter(ContextCompat.getColor(mActivity, R.color.user_name_clr), android.graphics.PorterDuff.Mode.SRC_IN);
                ((TextView) findViewById(R.id.tv_btm_home)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_df)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_announc)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_calcul)).setTextColor(mActivity.getResources().getColor(R.color.btm_img_color));
                ((TextView) findViewById(R.id.tv_btm_more)).setTextColor(mActivity.getResources().getColor(R.color.user_name_clr));
                break;
              
        }
    }
    
    /**
     * Handles back in three tiers: a page in fl_content is popped normally, a main-tab page in
     * flContent returns to home, and home itself needs two presses within 4 seconds to close the
     * app.
     */
    @SuppressLint("LongLogTag")
    @Override
    public void onBackPressed()
    {
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        Fragment fragInstance = fragmentManager.findFragmentById(R.id.flContent);
        // A fragment in fl_content means a page added with BACK is showing; the default handler
        // pops its back-stack entry and the watermark is shown again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null)
        {
            super.onBackPressed();
            iv_wm.setVisibility(View.VISIBLE);
        } else {
            if (fragInstance != null) {
    
                // Matching by simple class name means both CalculationFrg classes, from calcul and
                // npsCalcul, are treated the same.
                String fragName = fragInstance.getClass().getSimpleName();
                Log.e(TAG, "fragName====" + fragName);
                if (fragName.equals("HomeNewFrg") || fragName.equals("MenuFrg") ||
                        fragName.equals("AnnouncementFrg") ||
                        fragName.equals("CalculationFrg") ||
                        fragName.equals("DisForumGroupFrg") ||
                        fragName.equals("AllCoursesFrg") ||
                        fragName.equals("ProfileFrg") ||
                        fragName.equals("NotificationFrg")) {
                    if (fragName.equals("MenuFrg") ||
                            fragName.equals("AnnouncementFrg") ||
                            fragName.equals("CalculationFrg") ||
                            fragName.equals("DisForumGroupFrg") ||
                            fragName.equals("AllCoursesFrg") ||
                            fragName.equals("NotificationFrg") ||
                            fragName.equals("ProfileFrg")) {
                        // Back from any main tab other than home adds a fresh home page rather
                        // than popping, because these pages were added with no back-stack entry.
                        doDB("HOME");
                        doFrgCall(new HomeNewFrg(), "NO_BACK");
                        iv_wm.setVisibility(View.VISIBLE);
                    } else if (fragName.equals("HomeNewFrg")) {
                        // Exit needs two presses within 4000 ms. Example: a press at 10000 sets
                        // the time; a second at 12500 fails 10000 < 8500 and closes; one at 15000
                        // passes 10000 < 11000 and shows the hint again.
                        if (lastBackPressTime < System.currentTimeMillis() - 4000) {
                            new OnSnackBar(mActivity, findViewById(R.id.ll_btm_home), "Press back again to close this app");
                            lastBackPressTime = System.currentTimeMillis();
                        } else {
                            super.onBackPressed();
                            // finishAffinity also closes every activity below this one in the same
                            // task, so the app does not fall back to an earlier screen.
                            finishAffinity();
                        }
                    } else {
                        onClearFrg();
                        onDeleteFrg();
                        iv_wm.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Pages outside the named list, such as exam or leeds in flContent, use the
                    // default back handling.
                    super.onBackPressed();
                    iv_wm.setVisibility(View.VISIBLE);
                }
            } else {
                // With no fragment in either container the same two-press rule applies.
                if (lastBackPressTime < System.currentTimeMillis() - 4000) {
                    new OnSnackBar(mActivity, findViewById(R.id.ll_btm_home), "Press back again to close this app");
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    super.onBackPressed();
                    finishAffinity();
                }
            }
        }
    }
    
    /**
     * Removes whatever fragment is on top in flContent; with none the transaction is committed
     * empty and changes nothing.
     */
    private void onDeleteFrg()
    {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment fragInstance = getSupportFragmentManager().findFragmentById(R.id.flContent);
        if (fragInstance != null)
        {
            String fragName = fragInstance.getClass().getSimpleName();
            Log.e(TAG, "fragName " + fragName);
        }
        if (fragInstance != null)
        {
            mFragmentTransaction.remove(fragInstance);
        }
        mFragmentTransaction.commit();
    }
    
    /**
     * Removes every fragment the manager holds, each in its own commit, then pops the back stack
     * and adds a new home page in flContent with the home tab highlighted.
     */
    private void onClearFrg()
    {
        List<Fragment> fragments = ((FragmentActivity) mActivity).getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments)
        {
            ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        // popBackStack is asynchronous, so the count stays fixed during the loop and one pop is
        // queued per entry.
        for(int entry = 0; entry < fm.getBackStackEntryCount(); entry++){
            fm.popBackStack();
        }
        doDB("HOME");
        Fragment fragment = new HomeNewFrg();
        FragmentManager mFragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.add(R.id.flContent, fragment);
        mFragmentTransaction.detach(fragment);
        mFragmentTransaction.attach(fragment);
        mFragmentTransaction.commit();
    }
    
    /**
     * OnLoc callback that GPSTracker is given in onCreate; the coordinates it receives are not
     * used here.
     */
    @Override
    public void onViewLatLng(String loc, double latitude, double longitude)
    {
    }
    
    
    /**
     * Created in onUpdate only on Lollipop and later; every use is null-checked because older
     * devices never set it.
     */
    private AppUpdateManager appUpdateManager;
    /**
     * Prefix for the store's market URI; goToMarket appends the package name to it.
     */
    public static final String ROOT_PLAY_STORE_DEVICE = "market://details?id=";
    /**
     * Request code passed to startUpdateFlowForResult and matched in onActivityResult.
     */
    private static final int RC_APP_UPDATE = 530;
    /**
     * Installed versionName, only read on the pre-Lollipop path and compared with the store
     * version there.
     */
    private String currentVersion;
    /**
     * Anchor for the update snackbar; onUpdate sets it to the home tab item.
     */
    View mView;
    /**
     * Registered in onUpdate. When a flexible download finishes, it offers the install snackbar;
     * after installation it unregisters itself; other states are only logged.
     */
    InstallStateUpdatedListener installStateUpdatedListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateUpdatedListener);
                }
            } else {
                Log.i(TAG, "InstallStateUpdatedListener: state: " + state.installStatus());
            }
        }
    };
    /**
     * Chooses the check by API level. Lollipop and later ask the Play update service and start an
     * update flow; older devices read the installed version and compare it with the store page in
     * the background.
     */
    @SuppressLint("LongLogTag")
    protected void onUpdate(Activity mActivity, String selectLang, View mView) {
        this.mActivity=mActivity;
        this.selectLang=selectLang;
        this.mView =mView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appUpdateManager = AppUpdateManagerFactory.create(mActivity);
            appUpdateManager.registerListener(installStateUpdatedListener);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> {
                        // Flexible updates are tried first, so immediate is used only when
                        // flexible is not allowed; if neither is allowed, only a log line is
                        // written.
                        if (appUpdateInfo.updateAvailability()
                                == UpdateAvailability.UPDATE_AVAILABLE) {
                            // Request the update.
                            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                Log.e(TAG, "checkForAppUpdateAvailability: FLEXIBLE");
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.FLEXIBLE,mActivity,RC_APP_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                Log.e(TAG, "checkForAppUpdateAvailability: IMMEDIATE");
                                try {
                                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,AppUpdateType.IMMEDIATE,mActivity,RC_APP_UPDATE);
                                } catch (IntentSender.SendIntentException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Log.e(TAG, "checkForAppUpdateAvailability: Update Available");
                            }
                        } else if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                            popupSnackbarForCompleteUpdate();
                            Log.e(TAG, "checkForAppUpdateAvailability: Down load...");
                        }else {
                            Log.e(TAG, "checkForAppUpdateAvailability: something else "+appUpdateInfo.availableVersionCode());
                        }
                    });
        }else{
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                currentVersion = pInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The background check runs only when the installed version could be read; if it could
            // not, no store request is made.
            if (currentVersion!=null){
                new GetVersionCode().execute();
            }
        }
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the update flow's result is checked, and a result other than OK is just logged;
        // other request codes go straight to the parent.
        if (requestCode == RC_APP_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.e(TAG, "onActivityResult: app download failed");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or its Install action is
        // tapped, which asks the update manager to finish installing.
        Snackbar snackbar = Snackbar.make(mView, "New Update is ready!", Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.colorAccent));
        snackbar.show();
    }
    
    @SuppressLint("StaticFieldLeak")
    private class GetVersionCode extends AsyncTask<Void, String, String> {
    
        @SuppressLint("LongLogTag")
        @Override
        protected String doInBackground(Void... voids) {
            String newVersion = null;
            // System.setProperty changes these values for the whole process, not only for this
            // request.
            System.setProperty("javax.net.debug", "all");
            System.setProperty("https.protocols", "TLSv1.2");
            try {
                // Waits up to 1500 ms for the page. If the selectors find nothing, first() returns
                // null and ownText throws; that is caught below, the same as a network failure,
                // and null is returned.
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName() + "&hl=en")
                        .timeout(1500)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get()
                        .select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)")
                        .select("div[itemprop=softwareVersion]").first().ownText();
                Log.e(TAG, "newVersion " + newVersion);
            } catch (Exception e) {
                Log.e(TAG, "newVersion " + e.getMessage());
                return null;
            }
            return newVersion;
        }
        
        @SuppressLint("LongLogTag")
        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            if (onlineVersion!=null && !onlineVersion.isEmpty()) {
                try{
                    // Versions are compared part by part as integers, so "1.10" counts as newer
                    // than "1.9". A part that is not a number throws NumberFormatException, which
                    // is caught below, so no dialog is shown.
                    if(compareVersions(currentVersion, onlineVersion) >= 0){
                        Log.e(TAG, "currentVersion " + currentVersion);
                    }else {
                        // Arabic text is used when selectLang is AR, English otherwise;
                        // setCancelable(false) means only the two buttons can close either dialog.
                        if(selectLang.equals("AR"))
                        {
                            new AlertDialog.Builder(mActivity).setTitle("نسخة جديدة").setIcon(R.drawable.app_logo).setCancelable(false)
                                    .setMessage("يوجد تحديث لتطبيق")
                                    .setPositiveButton("تحديث", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Opens the store listing before dismissing, so the
                                                    // dialog closes whether or not the store opens.
                                                    goToMarket(mActivity);
                                                    dialog.dismiss();
                                                }
                                            }
                                    ).setNegativeButton("ليس الان", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                        else
                        {
                            new AlertDialog.Builder(mActivity).setTitle("New Version Available!!!").setIcon(R.drawable.app_logo).setCancelable(false)
                                    .setMessage("Update Available Here!!!")
                                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    goToMarket(mActivity);
                                                    dialog.dismiss();
                                                }
                                            }
                                    ).setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                        }
                    }
                }catch (NumberFormatException | NullPointerException e){
                    Log.e(TAG, "NumberFormatException "+e.getMessage());
                }catch (Exception e){
                    Log.e(TAG, "NumberFormatException "+e.getMessage());
                }
            }
        }
        
    }
    
    /**
     * Returns a negative, zero or positive result as a is older than, equal to or newer than b,
     * comparing dot-separated parts from the left. Example: "1.2" and "1.2.1" tie on 1 and 2, then
     * 0 against 1 gives -1, so the update dialog is shown.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A missing part counts as 0, so "1.2" and "1.2.0" compare equal, and trim lets spaces
            // around a part parse.
            int x = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int y = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }
    
    /**
     * Builds the market URI from the package name and starts it with the given context;
     * startActivity throws if no app on the device can handle that URI.
     */
    private static void goToMarket(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ROOT_PLAY_STORE_DEVICE + mContext.getPackageName()));
        mContext.startActivity(intent);
    }
    
    private void onCentrifugal()
    {
    }
}
