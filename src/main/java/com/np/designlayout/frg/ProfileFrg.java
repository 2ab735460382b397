/*
 * Shows the signed-in user's profile screen. It inflates the layout, fills the name, designation,
 * organisation and photo from SharedPre values, and sets Arabic or English labels from OnSltLng.
 * Taps are routed to business card editing, the general info and settings pages, saved items,
 * photo picking and logout. A static instance is published in onCreateView so other code can call
 * refreshBusinessCard, which reruns OnBusinessCardUpdate on the same activity and root view.
 * Permission results arrive through the inherited launcher, and a picked image comes back through
 * onViewImg, which shows it and passes its URI to OTPProc.
 */
package com.np.designlayout.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.contract.ActivityResultContracts;

import evneLin.OTPProc;

import cameraImage.OnPicker;

import com.bumptech.glide.Glide;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.FavAct;
import com.np.designlayout.act.GenInfoAct;
import com.np.designlayout.act.LoginAct;
import com.np.designlayout.bus_card.BusinessCardFrg;
import com.np.designlayout.bus_card.OnBusinessCardUpdate;
import com.np.designlayout.todo.group.GroupFrg;

import de.hdodenhof.circleimageview.CircleImageView;

import dlg.LogoutDlg;

import globalHelper.OnDrawableXmlClrChg;

import wellelia.OnSnackBar;

import onInterface.OnInterface;

import onPermission.OnPermission;

import onTracker.GPSTracker;

/**
 * Acts as its own click listener, photo picker listener and location callback, so every result
 * comes back to the same fragment object.
 */
public class ProfileFrg extends GroupFrg implements View.OnClickListener, OnPicker.OnPickerListener, OnInterface.OnLoc {
    String TAG = "ProfileFrg";
    /**
     * Set only in onCreateView. getInstance returns null until a view has been created, and
     * afterwards it points at the most recently created fragment.
     */
    private static ProfileFrg instance;
    private Activity mActivity;
    private View mView;
    private View iv_wm;
    TextView tv_user_name_profile, tv_user_dept_profile, tv_general_info, tv_fav_saved;
    TextView tv_user_bank_profile, tv_settings, tv_logout;
    LinearLayout ll_general_info, ll_settings, ll_logout, ll_progressbar;
    ImageView iv_share;
    private CircleImageView civ_img;
    private ProgressBar pb_share;
    private RelativeLayout rl_share_card;
    TextView tv_arabic_name, tv_eng_name, tv_eng_des, tv_mobile_no, tv_mail_id, tv_addr, tv_page_name;
    ImageView iv_bus_card, iv_call, iv_mail, iv_loc;
    private String selectLang="EN";

    public static ProfileFrg getInstance() {
        return instance;
    }

    public ProfileFrg() {
        Log.e(TAG, "ELSE");
    }

    /**
     * The passed image view is made visible again when the close button pops this fragment. With
     * the no-argument constructor it stays null and that step is skipped.
     */
    public ProfileFrg(ImageView iv_wm) {
        this.iv_wm = iv_wm;
        Log.e(TAG, "IF234567890-");
    }

    /**
     * Rebuilds the business card section from mView. Before onCreateView, mActivity and mView are
     * both null. NumberFormatException, NullPointerException and any other Exception are caught
     * and only logged, so a failed refresh leaves the shown values as they were.
     */
    public void refreshBusinessCard() {
        try {
            new OnBusinessCardUpdate(mActivity, mView);
            Log.e(TAG, "ON REFRESH 123457890-");
        } catch (NumberFormatException | NullPointerException ne) {
            Log.e(TAG, "NumberFormatException===="+ne.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception===="+e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_profile_new, container, false);
        // instance is published after mView exists, so a refresh triggered through getInstance has
        // a view to work on.
        instance = this;
        mActivity = getActivity();
        // Any language code other than "AR" produces the English labels.
        selectLang = OnSltLng.Lng(mActivity);

        civ_img = (CircleImageView) mView.findViewById(R.id.civ_img);
        ll_general_info = (LinearLayout) mView.findViewById(R.id.ll_general_info);
        ll_settings = (LinearLayout) mView.findViewById(R.id.ll_settings);
        ll_logout = (LinearLayout) mView.findViewById(R.id.ll_logout);
        tv_user_name_profile = (TextView) mView.findViewById(R.id.tv_user_name_profile);
        tv_user_dept_profile = (TextView) mView.findViewById(R.id.tv_user_dept_profile);
        tv_user_bank_profile = (TextView) mView.findViewById(R.id.tv_user_bank_profile);
        tv_general_info = (TextView) mView.findViewById(R.id.tv_general_info);
        tv_settings = (TextView) mView.findViewById(R.id.tv_settings);
        tv_logout = (TextView) mView.findViewById(R.id.tv_logout);
        rl_share_card = (RelativeLayout) mView.findViewById(R.id.rl_share_card);

        tv_arabic_name = (TextView) mView.findViewById(R.id.tv_arabic_name);
        tv_eng_name = (TextView) mView.findViewById(R.id.tv_eng_name);
        tv_eng_des = (TextView) mView.findViewById(R.id.tv_eng_des);
        tv_mobile_no = (TextView) mView.findViewById(R.id.tv_mobile_no);
        tv_mail_id = (TextView) mView.findViewById(R.id.tv_mail_id);
        tv_addr = (TextView) mView.findViewById(R.id.tv_addr);

        iv_share = (ImageView) mView.findViewById(R.id.iv_share);
        iv_bus_card = (ImageView) mView.findViewById(R.id.iv_bus_card);
        iv_call = (ImageView) mView.findViewById(R.id.iv_call);
        iv_mail = (ImageView) mView.findViewById(R.id.iv_mail);
        iv_loc = (ImageView) mView.findViewById(R.id.iv_loc);

        pb_share = (ProgressBar) mView.findViewById(R.id.pb_share);
        tv_page_name = (TextView) mView.findViewById(R.id.tv_page_name);

        ll_progressbar = (LinearLayout) mView.findViewById(R.id.ll_progressbar);

        tv_fav_saved = (TextView) mView.findViewById(R.id.tv_fav_saved);
        tv_fav_saved.setText(selectLang.equals("AR") ?"قائمة الملفات المحفوظة" :"Saved Items");
        tv_general_info.setText(selectLang.equals("AR") ?"معلومات عامة" : "General Information");
        tv_settings.setText(selectLang.equals("AR") ?"إعدادات" : "Settings");
        tv_logout.setText(selectLang.equals("AR") ?"خروج":"Logout");
        tv_page_name.setText(selectLang.equals("AR") ?"ملف":"Profile");

        // Glide shows the ic_user drawable while the stored image loads and also when it fails to
        // load.
        Glide.with(mActivity)
                .load(SharedPre.getDef(mActivity, "user_image"))
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .into(civ_img);
        Glide.with(mActivity).load(R.drawable.ic_edit_bc).into(iv_share);
        // A missing preference value becomes an empty string. Each key is read twice: once for the
        // null check and once for the text.
        tv_user_name_profile.setText(SharedPre.getDef(mActivity, "eng_name") != null ? SharedPre.getDef(mActivity, "eng_name") : "");
        tv_user_dept_profile.setText(SharedPre.getDef(mActivity, "eng_designation") != null ? SharedPre.getDef(mActivity, "eng_designation") : "");
        tv_user_bank_profile.setText(SharedPre.getDef(mActivity, "view_organization_name") != null ? SharedPre.getDef(mActivity, "view_organization_name") : "");

        // The favourites and settings icons get the menu colour, while the logout icon and text
        // share the failure colour.
        new OnDrawableXmlClrChg(mActivity, mView.findViewById(R.id.iv_fav), R.color.menu_icon_clr, "CHG_XML_IMAGE_COLOR");
        new OnDrawableXmlClrChg(mActivity, mView.findViewById(R.id.iv_settings), R.color.menu_icon_clr, "CHG_XML_IMAGE_COLOR");
        new OnDrawableXmlClrChg(mActivity, mView.findViewById(R.id.iv_logout), R.color.btn_failure_color, "CHG_XML_IMAGE_COLOR");
        tv_logout.setTextColor(mActivity.getResources().getColor(R.color.btn_failure_color));

        ll_general_info.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        ll_settings.setOnClickListener(this);
        ll_logout.setOnClickListener(this);

        mView.findViewById(R.id.iv_close).setOnClickListener(this);
        mView.findViewById(R.id.ll_cam_icon).setOnClickListener(this);
        mView.findViewById(R.id.ll_fav_saved).setOnClickListener(this);

        // Stays hidden until onViewImg shows it for a newly picked photo.
        ll_progressbar.setVisibility(View.GONE);


        // The storage callback needs at least one granted entry in the result map and a passing
        // storage check before it shows the progress bar and shares the card. Otherwise a snackbar
        // reports the decline.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            if (isGranted.containsValue(true) && (new OnPermission()).checkBool(mActivity, "STORAGE")) {
                pb_share.setVisibility(View.VISIBLE);
                toShareCard(mActivity, iv_share, rl_share_card, pb_share);
            } else {
                new OnSnackBar(mActivity, iv_share, "Permission declined");
            }
        });

        new OnBusinessCardUpdate(mActivity, mView);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);


        // Reassigns the same inherited contract and launcher. Any later launch through
        // multiplePermissionLauncher reports to this callback, which starts a GPSTracker only when
        // at least one entry was granted and the location check passes.
        multiplePermissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
        multiplePermissionLauncher = registerForActivityResult(multiplePermissionsContract, isGranted -> {
            if (isGranted.containsValue(true) && (new OnPermission()).checkBool(mActivity, "LOCATION")) {
                new GPSTracker(mActivity, this);
            }
        });

        // If location is already allowed, tracking starts at once. Otherwise the launcher asks for
        // it, and the callback above finishes the job.
        if ((new OnPermission()).checkBool(mActivity, "LOCATION")) {
            new GPSTracker(mActivity, this);
        } else {
            new OnPermission(multiplePermissionLauncher,"LOCATION");
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Language is read again on every resume, so the labels follow a change made while the
        // fragment was hidden.
        selectLang = OnSltLng.Lng(mActivity);
        tv_fav_saved.setText(selectLang.equals("AR") ?"قائمة الملفات المحفوظة" :"Saved Items");
        tv_general_info.setText(selectLang.equals("AR") ?"معلومات عامة" : "General Information");
        tv_settings.setText(selectLang.equals("AR") ?"إعدادات" : "Settings");
        tv_logout.setText(selectLang.equals("AR") ?"خروج":"Logout");
        tv_page_name.setText(selectLang.equals("AR") ?"ملف":"Profile");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_share) {
            // BusinessCardFrg is added on top of fl_content and pushed onto the back stack, so
            // Back returns to this profile.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new BusinessCardFrg()).addToBackStack(null).commit();
        } else if (id == R.id.iv_close) {
            // Only the fragment built with the image-view constructor has a view to restore here.
            if (iv_wm != null) {
                iv_wm.setVisibility(View.VISIBLE);
            }
            getActivity().getSupportFragmentManager().popBackStack();
        }  else if (id == R.id.ll_general_info) {
            startActivity(new Intent(mActivity, GenInfoAct.class).putExtra("PAGE", "GENERAL_INFO"));
        } else if (id == R.id.ll_settings) {
            startActivity(new Intent(mActivity, GenInfoAct.class).putExtra("PAGE", "SETTING"));
        } else if (id == R.id.ll_logout) {
            // Logout needs location permission. Without it, this tap only requests the permission,
            // and the user must tap again once it is granted.
            if((new OnPermission()).checkBool(mActivity, "LOCATION")) {
                new GPSTracker(mActivity, this);
                // A stored "SKIP" option goes straight to LoginAct and finishes the current
                // activity. Any other value, including none, opens LogoutDlg with the current
                // language and 0.
                if(SharedPre.getDef(mActivity,"login_skip_opt")!=null && SharedPre.getDef(mActivity,"login_skip_opt").equals("SKIP")){
                    mActivity.startActivity(new Intent(mActivity, LoginAct.class));
                    mActivity.finish();
                }else{
                    new LogoutDlg(mActivity,selectLang, 0);
                }
            } else {
                new OnPermission(multiplePermissionLauncher,"LOCATION");
            }
        } else if (id == R.id.ll_cam_icon) {
            // OnPicker is added without a back stack entry. It receives this fragment as its
            // listener, so the chosen image returns through onViewImg.
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new OnPicker(mActivity,selectLang, this)).commit();
        } else if (id == R.id.ll_fav_saved) {
            startActivity(new Intent(mActivity, FavAct.class));
        }
    }

    @Override
    public void onViewImg(String uri, String opt) {
        // The overlay is shown before Glide loads the new URI into civ_img. OTPProc is given the
        // same overlay, image view and URI under the "PROFILE_IMG" option.
        ll_progressbar.setVisibility(View.VISIBLE);
        Glide.with(mActivity).load(uri).placeholder(R.drawable.ic_user).error(R.drawable.ic_user).into(civ_img);
        new OTPProc(mActivity, ll_progressbar, civ_img, "PROFILE_IMG", uri.toString()).execute();
    }

    @Override
    public void onViewLatLng(String country, double tvLat, double tvLng) {

    }
}
