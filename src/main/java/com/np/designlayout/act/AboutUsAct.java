/*
 * Shows an About Us screen with two justified text blocks, a contact name and email, and a logo
 * chosen per project, plus a play and pause control that streams an audio clip. onCreate builds
 * the views once. onResume drops any player and resets the controls to the idle state. onClick
 * either builds, prepares and starts a fresh player or pauses the current one. The single mPlayer
 * field is shared by these callbacks and the lifecycle methods, which pause it in onPause and
 * onStop and release it in onDestroy.
 */
package com.np.designlayout.act;

import android.app.Activity;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.uihelper.GlobalData;
import com.mm.uihelper.OnSltLng;
import com.np.designlayout.R;

import globalHelper.AppThemeClr;
import globalHelper.OnCenterName;

import java.io.IOException;

import juestify.JustifiedTextView;

import dalviLin.OnSltProj;

import bradaNex.OnWatermark;

public class AboutUsAct extends HelpAct implements GlobalData, View.OnClickListener {
    private String TAG = "AboutUsAct";
    Activity mActivity;
    TextView tv_header, tv_about_username, tv_about_mail,tv_menu_name;
    JustifiedTextView tv_ara, tv_eng;
    MediaPlayer mPlayer;
    ImageView iv_play, iv_pause, iv_app_logo;
    /**
     * Language code from OnSltLng; only the value 1 picks the Arabic menu title, and any other
     * value picks the English one.
     */
    int selectLang = 1;

    ProgressBar pb_play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        new AppThemeClr(mActivity);
        setContentView(R.layout.act_about_us);
        new OnWatermark(mActivity, "ABOUT_US", (ImageView) findViewById(R.id.iv_wm));
        mActivity = this;
        tv_header = findViewById(R.id.tv_header);
        iv_play = findViewById(R.id.iv_play);
        iv_pause = findViewById(R.id.iv_pause);
        pb_play = findViewById(R.id.pb_play);
        tv_ara = findViewById(R.id.tv_ara);
        tv_eng = findViewById(R.id.tv_eng);
        tv_about_username = findViewById(R.id.tv_about_username);
        tv_about_mail = findViewById(R.id.tv_about_mail);
        iv_app_logo = findViewById(R.id.iv_app_logo);
        tv_menu_name = findViewById(R.id.tv_menu_name);
        new OnCenterName(mActivity, findViewById(R.id.tv_menu_icon), tv_menu_name, findViewById(R.id.iv_share_all_doc), "ACTIVITY");
        // Both text blocks get the same 14sp size, spacing and left alignment, so the Arabic block
        // is also laid out from the left.
        tv_ara.setText(getResources().getString(R.string.about_us_cont_ara));
        tv_ara.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tv_ara.setLineSpacing(15);
        tv_ara.setAlignment(Paint.Align.LEFT);
        tv_eng.setText(getResources().getString(R.string.about_us_cont_eng));
        tv_eng.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        tv_eng.setLineSpacing(15);
        tv_eng.setAlignment(Paint.Align.LEFT);

        iv_play.setOnClickListener(this);
        iv_pause.setOnClickListener(this);
        // onResume runs after onCreate and releases this instance at once, so the player that is
        // actually used comes from onResume or from a play tap.
        mPlayer = new MediaPlayer();

        selectLang = OnSltLng.Lng(mActivity, 0);
        String mProjName = OnSltProj.proj(mActivity);
        // The project name picks the contact strings and the logo. "NPS" and "MM" share the same
        // contact strings and differ only in the logo, and any other name falls to the default
        // set.
        switch (mProjName) {
            case "NPS":
                tv_about_username.setText(R.string.name_clint_np);
                tv_about_mail.setText(R.string.email_id_clint_np);
                Glide.with(mActivity)
                        .load(R.drawable.nps_logo)
                        .into(iv_app_logo);
                break;
            case "MM":
                tv_about_username.setText(R.string.name_clint_np);
                tv_about_mail.setText(R.string.email_id_clint_np);
                Glide.with(mActivity)
                        .load(R.drawable.mm_logo)
                        .into(iv_app_logo);
                break;
            default:
                tv_about_username.setText(R.string.name_clint);
                tv_about_mail.setText(R.string.email_id_clint);
                Glide.with(mActivity)
                        .load(R.drawable.logo)
                        .into(iv_app_logo);
                break;
        }
        // Uses the same rule as selectLang: 1 gives the Arabic title and anything else gives
        // "About Us".
        tv_menu_name.setText(selectLang == 1 ? "معلومات عنا" : "About Us");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Releasing before replacing frees the old player's resources. Coming back to the screen
        // always shows the idle controls with play visible, and no playback position is kept.
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = new MediaPlayer();
        iv_play.setVisibility(View.VISIBLE);
        iv_pause.setVisibility(View.GONE);
        pb_play.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_play) {
            pb_play.setVisibility(View.VISIBLE);
            // The Handler is created on the UI thread, so the runnable runs on that thread 100 ms
            // later. The bar shown just before can be drawn before the blocking prepare() call
            // runs.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Each play tap builds a new player, so playback always starts from the
                        // beginning instead of resuming after a pause.
                        if (mPlayer != null)
                            mPlayer.release();
                        mPlayer = new MediaPlayer();
                        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mPlayer.setDataSource("https://storage.example/uploads%2Faboutus.mp3");
                        // prepare() returns only once the stream is ready. The icons swap after
                        // start(), so the pause icon appears only when playback has begun.
                        mPlayer.prepare();
                        mPlayer.start();
                        iv_play.setVisibility(View.GONE);
                        iv_pause.setVisibility(View.VISIBLE);
                        pb_play.setVisibility(View.GONE);
                        // When the clip ends the controls go back to idle, and the finished player
                        // is kept until the next play tap or a lifecycle release.
                        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                iv_play.setVisibility(View.VISIBLE);
                                iv_pause.setVisibility(View.GONE);
                                pb_play.setVisibility(View.GONE);
                            }
                        });
                    } catch (IOException | IllegalStateException e) {
                        e.printStackTrace();
                        Log.e(TAG, "IOException " + e.getMessage());
                        iv_play.setVisibility(View.VISIBLE);
                        iv_pause.setVisibility(View.GONE);
                        pb_play.setVisibility(View.GONE);
                    }

                }
            }, 100);


        } else if (id == R.id.iv_pause) {
            iv_play.setVisibility(View.VISIBLE);
            iv_pause.setVisibility(View.GONE);
            pb_play.setVisibility(View.GONE);
            // Pausing keeps the position in this player, but the next play tap throws it away and
            // starts over.
            if (mPlayer != null)
                mPlayer.pause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause and onStop only pause, and release is left to onResume and onDestroy. A player
        // whose prepare() never finished can throw IllegalStateException here.
        if (mPlayer != null)
            mPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPlayer != null)
            mPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayer != null) {
            // Setting the field to null after release makes the null checks in the other callbacks
            // skip the released player.
            mPlayer.release();
            mPlayer = null;
        }
    }

}
