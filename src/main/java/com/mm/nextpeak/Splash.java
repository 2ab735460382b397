/*
 * Launch screen: on create it applies the stored language, sets default preferences, starts
 * push-key retrieval and seeds one-time defaults. On Android 13 and later it first asks for the
 * notification permission and starts the delayed navigation only from onPermissionsResult; on
 * older versions it schedules navigation directly. After delayTime the runnable resets per-session
 * flags, opens the home or login screen and then finishes. mPending and mRunnable let onPause and
 * onResume cancel and re-post that runnable, so navigation does not fire while the screen is
 * paused.
 */
package com.mm.nextpeak;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.LoginAct;

import firebase.OnFcmKey;

import dalviLin.OnGlideImg;

import onPermission.AppPermission;
import onPermission.PermissionsFragment;

public class Splash extends AppCompatActivity implements GlobalData, PermissionsFragment.PermissionCallback {

    public static final String TAG = Splash.class.getSimpleName();
    Activity mActivity;
    /**
     * Navigation delay in milliseconds, used for the first post and for each re-post in onResume.
     */
    int delayTime = 1500;
    Handler mHandler = new Handler();
    Runnable mRunnable;
    /**
     * True from scheduling until the runnable starts; onResume re-posts only while it is set, so
     * navigation is not scheduled again after it has run.
     */
    boolean mPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);
        mActivity = Splash.this;
        OnSltLng.Lng(mActivity);

        SharedPre.setDef(mActivity, "select_proj", "NP");

        new OnGlideImg(mActivity, (ImageView) findViewById(R.id.iv_splash), 1);

        // On API 33 (TIRAMISU) and later, navigation waits for the permission callback, and a
        // denial closes the screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new AppPermission(mActivity, getSupportFragmentManager(), "NOTIFICATION");
        } else {
            doCallIntent();
        }

        // PUSH KEY CALLING
        new OnFcmKey().getKey(mActivity);

        // The runnable is posted to this same thread, so these defaults are written before it
        // reads any preference.
        doFirstTime();
    }

    // FIRST TIME ENTER
    private void doFirstTime() {
        SharedPreferences prefs = getSharedPreferences("UPDATE_NEW_CALCULATION_CHNG", MODE_PRIVATE);
        // The flag defaults to true, so this block runs on the first launch and on no later launch
        // once the flag is stored as false.
        if (prefs.getBoolean("FIRST_TIME_ENTER_CHNG", true)) {
            SharedPre.setDef(mActivity, "user_id_verify", "");
            SharedPre.setDef(mActivity, "select_lang", "AR");
            SharedPre.setDef(mActivity, "select_card", "0");
            SharedPre.setDef(mActivity, "arabic_name", getResources().getString(R.string.namic_ara));
            SharedPre.setDef(mActivity, "eng_name", getResources().getString(R.string.namic_eng));
            SharedPre.setDef(mActivity, "eng_designation", "");
            SharedPre.setDef(mActivity, "mobile_no", "");
            SharedPre.setDef(mActivity, "mail_id", getResources().getString(R.string.email_addr));
            SharedPre.setDef(mActivity, "addr", "");
            SharedPre.setDef(mActivity, "selected_color", "#f8e8aa");
            SharedPre.setDef(mActivity, "lock_content", "NO");
            SharedPre.setDef(mActivity, "update_labels_id", "3");
            SharedPre.setDef(mActivity, "user_id", "---");
            // select_lang_opt starts as "---", which the navigation check treats as not chosen, so
            // a first launch goes to login unless login was skipped.
            SharedPre.setDef(mActivity, "select_lang_opt", "---");
            SharedPre.setDef(mActivity, "update_labels_name", "Personal");
            SharedPre.setDef(mActivity, "selected_font", "0");
            SharedPre.setDef(mActivity, "selected_font_size", "14");
            SharedPre.setDef(mActivity, "PAGE_ONE", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_TWO", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_THREE", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_FOUR", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_FIVE", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_SIX", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_SEVEN", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_EIG", "HIDE");
            SharedPre.setDef(mActivity, "PAGE_NINE", "HIDE");
            SharedPre.setDef(mActivity, "todo_id_view_count", "TODO_ALL");

            // Written last, after all defaults, with apply(), which saves asynchronously.
            getSharedPreferences("UPDATE_NEW_CALCULATION_CHNG", MODE_PRIVATE).edit().putBoolean("FIRST_TIME_ENTER_CHNG", false).apply();
        }
    }

    private void doCallIntent() {
        mPending = true;
        mHandler.postDelayed(mRunnable = new Runnable() {
            public void run() {
                // Cleared before navigating so that a later onResume does not re-post.
                mPending = false;
                SharedPre.setDef(mActivity, "key_not_exit", "CHECK");
                SharedPre.setDef(mActivity, "select_group_page", "");
                SharedPre.setDef(mActivity, "TAG_POPUP_UNDER_CONSTRACTION", "SHOW");
                SharedPre.setDef(mActivity, "user_unread_popup", "SHOW");
                SharedPre.setDef(mActivity, "share_opt", "");
                SharedPre.setDef(mActivity, "TAG_SHOW_POPUP", "Y");
                SharedPre.setDef(mActivity, "TAG_DB_EXAM_ID", "");

                // A language option counts as chosen only if it is non-null, not empty and not
                // "---"; otherwise the skip flag decides between home and login.
                if (SharedPre.getDef(mActivity, "select_lang_opt") != null && !SharedPre.getDef(mActivity, "select_lang_opt").equals("") && !SharedPre.getDef(mActivity, "select_lang_opt").equals("---")
                        && !SharedPre.getDef(mActivity, "select_lang_opt").isEmpty()) {
                    SharedPre.setDef(mActivity, "TAG_INTENT_PAGE", "SPLASH");
                    startActivity(new Intent(Splash.this, HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
                    SharedPre.setDef(mActivity, "select_lang_page", "HOME");
                    finish();
                } else if (SharedPre.getDef(mActivity, "login_skip_opt") != null && SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                    SharedPre.setDef(mActivity, "TAG_INTENT_PAGE", "SPLASH");
                    startActivity(new Intent(Splash.this, HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
                    SharedPre.setDef(mActivity, "select_lang_page", "HOME");
                    finish();
                } else {
                    SharedPre.setDef(mActivity, "select_lang_page", "SPLASH");
                    startActivity(new Intent(Splash.this, LoginAct.class));
                    finish();
                }

            }
        }, delayTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending navigation while mPending stays set, so onResume can restart the full
        // delay.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPending) {
            // Removing first avoids two queued copies of the runnable.
            mHandler.removeCallbacks(mRunnable);
            mHandler.postDelayed(mRunnable, delayTime);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onPermissionsResult(boolean allPermissionsGranted) {
        Log.e(TAG, "allPermissionsGranted===============" + allPermissionsGranted);
        if (allPermissionsGranted) {
            doCallIntent();
        } else {
            Toast.makeText(mActivity, "Permission Denied", Toast.LENGTH_SHORT).show();
            // On denial, the default back behaviour closes the splash without navigating.
            onBackPressed();
        }
    }
}
