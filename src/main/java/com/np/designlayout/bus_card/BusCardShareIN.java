package com.np.designlayout.bus_card;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.frg.HelpFrg;

import loadingBtn.LoadingBtn;
import wellelia.OnShare;
import wellelia.helper.ScreenshotUtil;
import weltaTro.res.LoginRegRes.LoginRegDts;

/**
 * Base fragment for the screens that show the business card: the storage permission launcher,
 * sharing a picture of the card, and storing the card fields a profile update sends back.
 */
public class BusCardShareIN extends HelpFrg implements GlobalData {
    private String TAG = "BusCardShareIN";
    protected ActivityResultContracts.RequestMultiplePermissions multiplePermissionsContract;
    protected ActivityResultLauncher<String[]> multiplePermissionLauncher;

    /**
     * Captures rl_share_card without the share icon and opens the share chooser; OnShare shows the
     * icon again and hides the progress bar.
     */
    protected void toShareCard(Activity mActivity, ImageView iv_share, RelativeLayout rl_share_card, ProgressBar pb_share) {
        iv_share.setVisibility(View.GONE);
        try {
            new OnShare(mActivity, ScreenshotUtil.getInstance().takeScreenshotForView(rl_share_card), iv_share, pb_share, OnSltLng.Lng(mActivity, 0));
        } catch (Exception e) {
            Log.e(TAG, "Exception " + e.getMessage());
            iv_share.setVisibility(View.VISIBLE);
            pb_share.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the card fields of the updated profile, redraws the card and ends the button's
     * loading state.
     */
    protected void onViewID(LoginRegDts user, LoadingBtn lb_btn) {
        Activity mActivity = getActivity();
        if (user != null) {
            store(mActivity, "arabic_name", user.getCardnamearabic());
            store(mActivity, "eng_name", user.getCardnameenglish());
            store(mActivity, "eng_designation", user.getCarddesignation());
            store(mActivity, "mobile_no", user.getCardmobileno());
            store(mActivity, "mail_id", user.getCardemail());
            store(mActivity, "addr", user.getCardaddress());
        }
        if (getView() != null)
            new OnBusinessCardUpdate(mActivity, getView());
        lb_btn.loadingSuccessful();
    }

    // An empty value from the server keeps what the user typed.
    private void store(Activity mActivity, String key, String value) {
        if (value != null && !value.isEmpty())
            SharedPre.setDef(mActivity, key, value);
    }
}
