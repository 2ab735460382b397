/*
 * Reads a sticky's heading and description aloud with Android TextToSpeech, swapping a speaker
 * icon in a TextView while speech runs, and keeps a date-time TextView ticking once a second. The
 * engine is created in onCreate and configured in onInit for Arabic or English from the
 * "select_lang" preference; onSpeck relies on that engine, so it must run after onCreate. Pausing,
 * stopping or going back stops speech, and onDestroy interrupts the clock thread and shuts the
 * engine down.
 */
package com.np.designlayout.sticky.dts;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.widget.TextView;

import com.mm.uihelper.ImageIcon;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import wellelia.OnSnackBar;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SpeechSticky extends OnColorSticky implements TextToSpeech.OnInitListener {

    private String TAG = "SpeechSticky";

    Activity mActivity;
    TextToSpeech tts;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing this as the listener makes the engine call onInit later, once it is ready, where
        // the language is chosen.
        tts = new TextToSpeech(this, this);
        mActivity = this;
    }
    TextView tv_speck_icon;
    protected void onSpeck(TextView tv_speck_icon, String Heading, String Description){
        this.tv_speck_icon = tv_speck_icon;
        // Progress callbacks arrive off the UI thread, so each icon change is posted with
        // runOnUiThread.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Red mute icon while speaking; onDone restores the white speaker icon.
                        tv_speck_icon.setTextColor(getResources().getColor(R.color.medium_red));
                        tv_speck_icon.setText(getResources().getString(R.string.mute_icon));
                        ImageIcon.imageLogo.apply(mActivity, tv_speck_icon);
                    }
                });

            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_speck_icon.setTextColor(getResources().getColor(R.color.white));
                        tv_speck_icon.setText(getResources().getString(R.string.speck_icon));
                        ImageIcon.imageLogo.apply(mActivity, tv_speck_icon);
                    }
                });


            }

            @Override
            public void onError(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the icon glyph and shows a snackbar; the text colour stays as
                        // onStart set it.
                        tv_speck_icon.setText(getResources().getString(R.string.speck_icon));
                        ImageIcon.imageLogo.apply(mActivity, tv_speck_icon);
                        new OnSnackBar(tv_speck_icon, "Something Error");
                    }
                });


            }
        });
        Bundle bundle = new Bundle();
        bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // QUEUE_FLUSH drops any utterance still playing. Example: Heading "Shop" and
            // Description "Milk" are spoken as "Heading ShopDescription Milk". This four-argument
            // speak exists only from API 21, so on older devices nothing is spoken.
            tts.speak("Heading " + Heading + "Description " + Description, tts.QUEUE_FLUSH, bundle, "Dummy String");
        }
    }
    @Override
    public void onInit(int status) {

        try {

            if (SharedPre.getDef(mActivity, "select_lang") != null
                    && SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selectLng = 1;
            } else {
                selectLng = 0;
            }
        } catch (NullPointerException | NumberFormatException en) {
            selectLng = 0;
        } catch (Exception en) {
            selectLng = 0;
        }
        if (selectLng == 1) {

            if (status == TextToSpeech.SUCCESS) {
                // If Arabic voice data is missing or unsupported, only a snackbar on tv_speck_icon
                // reports it.
                int result = tts.setLanguage(new Locale("ar"));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    new OnSnackBar(tv_speck_icon,"Language not supported");
                }
            } else {
                new OnSnackBar(tv_speck_icon,"Init failed");
            }
        } else {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.ENGLISH);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    new OnSnackBar(tv_speck_icon,"Language not supported");
                }
            } else {
                new OnSnackBar(tv_speck_icon,"Init failed");
            }
        }
    }

    private Thread td;

    /**
     * Refreshes the view once a second from a background thread. The loop ends only on interrupt,
     * and the thread is interrupted in onDestroy.
     */
    protected void UpdateTime(TextView tv_day_time) {

        td = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        // Sleeping first means the first update arrives after one second; an
                        // interrupt during sleep throws and ends the loop.
                        Thread.sleep(1000);
                        SpeechSticky.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                long date = System.currentTimeMillis();

                                // hh is the 12-hour clock and the pattern has no AM/PM marker; the
                                // month is the default locale's short name.
                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss dd/MMM/yyyy", Locale.getDefault());
                                String dateString = sdf.format(date);

                                tv_day_time.setText(dateString);
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "InterruptExecption " + e.getMessage());
                }
            }
        };

        td.start();


    }

    @Override
    protected void onPause() {
        super.onPause();

        if (tts != null) {
            // stop() halts current speech only; the engine stays available for later onSpeck calls
            // until onDestroy.
            tts.stop();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (tts != null) {
            tts.stop();
        }

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (tts != null) {
            tts.stop();
        }

    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy so the clock loop stops posting updates and the engine's
        // resources are released.
        if (td != null) {
            td.interrupt();
        }
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
