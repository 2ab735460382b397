/*
 * Sets up process-wide state when the app starts: the locale, the package name, a main-thread
 * handler, the screen width used to size waveforms, and the shared injector, then migrates
 * preferences. It pauses the injector's audio player when an audio-becoming-noisy broadcast
 * arrives and when a call rings or goes off-hook, using a telephony callback on API 31+ and a
 * phone state listener below that. For the NPS and MM projects it also sets up push messaging and
 * sends each opened notification to a screen chosen by its type and id. The injector must exist
 * before any of these handlers fire, since each reaches the player through the static field.
 */
package audioRecord;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import audioRecord.data.Prefs;
import audioRecord.util.AndroidUtils;

import com.mm.uihelper.GlobalData;
import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.courses.CoursesDtsAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.exam.ExamGuideLinesAct;
import com.np.designlayout.leeds.LeedsListDtsAct;
import com.np.designlayout.rootDetection.RootDetection;
import com.np.designlayout.serveyForm.SurveyViewResultAct;
import com.onesignal.OSInAppMessage;
import com.onesignal.OSInAppMessageLifecycleHandler;
import com.onesignal.OSNotificationOpenedResult;
import com.onesignal.OneSignal;

import myApp.LocaleHelper;

import dalviLin.OnSltProj;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ARApplication extends Application implements GlobalData {

    /**
     * Set once in onCreate; the receiver and both call listeners read it statically, so it is null
     * until onCreate has run.
     */
    public static Injector injector;
    /**
     * Bound to the main looper in onCreate; volatile so a handler assigned on the main thread is
     * visible to other threads that read it.
     */
    public static volatile Handler applicationHandler;
    /**
     * Same action string as the platform's audio-becoming-noisy broadcast, sent when audio output
     * is about to switch to the loudspeaker, for example when headphones are unplugged.
     */
    static final String AUDIO_BECOMING_NOISY = "android.media.AUDIO_BECOMING_NOISY";
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    /**
     * Null until onCreate stores the package name from the application context.
     */
    private static String PACKAGE_NAME;
    /**
     * Screen width in dp, captured once in onCreate and left at 0 before that; the waveform sizing
     * helpers scale from it.
     */
    private static float screenWidthDp;
    private String TAG = "ARApplication";
    private AudioOutputChangeReceiver audioOutputChangeReceiver;
    @SuppressWarnings("deprecation")
    private PhoneStateListener mPhoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only ringing and off-hook trigger a pause; a return to idle is ignored, so playback
            // does not resume on its own after a call.
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Incoming call: Pause music
                injector.provideAudioPlayer().pause();
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };

    /**
     * Created only on API 31+ and null below that; onCreate registers it only on those versions,
     * and only when phone-state permission is granted.
     */
    private final CallStateListener callStateListener = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new CallStateListener() {
        @Override
        public void onCallStateChanged(int state) {
            if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Incoming call: Pause music
                injector.provideAudioPlayer().pause();
            }
        }
    } : null;

    public static Injector getInjector() {
        return injector;
    }

    public static String appPackage() {
        return PACKAGE_NAME;
    }

    /**
     * Returns how many dp one second of recording takes up. Clips over 20 seconds are spread
     * across 1.5 screen widths: with a 400 dp screen that is 600 dp, so a 30 s clip gets 20 dp/s.
     * Clips of 20 s or less use a fixed 25 dp/s. Before onCreate sets the width, any clip over 20
     * s gets 0.
     */
    public static float getDpPerSecond(float dur) {
        if (dur > 20) {
            float scrDpWth = 1.5f * screenWidthDp;
            return (scrDpWth / dur);
        } else
            return 25.0f;
    }

    /**
     * Sample count equal to 1.5 screen widths in dp, truncated to int: a 400 dp screen gives 600.
     * This matches the span that getDpPerSecond uses for long clips.
     */
    public static int getLongWaveformSampleCount() {
        return (int) (1.5f * screenWidthDp);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper with "en" as the default language before
        // anything else reads resources, so the whole application context carries that locale.
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The root check only decides which message is logged; startup continues the same way in
        // both cases.
        if (RootDetection.isDeviceRooted()) {
            Log.e(TAG, "==============Device is rooted!==============");
        } else {
            Log.e(TAG, "==============Device is not rooted.==============");
        }
        PACKAGE_NAME = getApplicationContext().getPackageName();
        applicationHandler = new Handler(getApplicationContext().getMainLooper());
        // The width is read in pixels and converted to dp, then cached for the static waveform
        // helpers.
        screenWidthDp = AndroidUtils.pxToDp(AndroidUtils.getScreenWidth(getApplicationContext()));
        // Built before prefs, the receiver and the call listeners, because each of them reaches
        // the injector; moving this line later would let an early broadcast or call hit a null
        // injector.
        injector = new Injector(getApplicationContext());

        Prefs prefs = injector.providePrefs();

        // Migration runs only while the prefs report it has not been done, so later launches skip
        // it.
        if (!prefs.isMigratedSettings()) {
            prefs.migrateSettings();
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AUDIO_BECOMING_NOISY);
        audioOutputChangeReceiver = new AudioOutputChangeReceiver();
        // The receiver stays registered for the life of the process and is unregistered in
        // onTerminate.
        registerReceiver(audioOutputChangeReceiver, intentFilter);
        // Any failure while registering call monitoring, such as a missing service or a security
        // error, is logged and skipped, so startup still finishes without call-based pausing.
        try {
            // Pause playback when a call starts
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            // API 31+ needs READ_PHONE_STATE granted at runtime before the telephony callback is
            // registered; without it the call check is skipped silently. Below 31 the listener is
            // registered with no permission check, so a denial shows up in the catch below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE)
                        == PackageManager.PERMISSION_GRANTED)
                    mTelephonyManager.registerTelephonyCallback(getMainExecutor(), callStateListener);
            } else mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        } catch (Exception e) {
            Timber.e(e);
        }

        // Push messaging and notification routing are set up only when the selected project is NPS
        // or MM; every other project skips straight to the lifecycle listener.
        if (OnSltProj.proj(getApplicationContext()).equals("NPS") ||
                OnSltProj.proj(getApplicationContext()).equals("MM")) {

            // Set up in-app messaging life cycle handler object
            // (In-App Message = in-app messaging, IAM)
            OSInAppMessageLifecycleHandler LifecycleHandler = new OSInAppMessageLifecycleHandler() {
                @Override
                public void onWillDisplayInAppMessage(@NonNull OSInAppMessage message) {
                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "MainApplication onWillDisplayInAppMessage");
                }

                @Override
                public void onDidDisplayInAppMessage(@NonNull OSInAppMessage message) {
                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "MainApplication onDidDisplayInAppMessage");
                }

                @Override
                public void onWillDismissInAppMessage(@NonNull OSInAppMessage message) {
                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "MainApplication onWillDismissInAppMessage");
                }

                @Override
                public void onDidDismissInAppMessage(@NonNull OSInAppMessage message) {
                    OneSignal.onesignalLog(OneSignal.LOG_LEVEL.VERBOSE, "MainApplication onDidDismissInAppMessage");
                }
            };

            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            OneSignal.setInAppMessageLifecycleHandler(LifecycleHandler);

            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

            String _PRIVATE_KEY = getString(R.string.onesignal_app_id);
            // The saved project selection picks the key name; any value other than MM or NPS keeps
            // the MM default set just above.
            String _String = SharedPre.onReturnText(getApplicationContext(), "select_proj");
            String onsignalKey = "MM_ONESIGNAL_APP_ID";
            switch (_String) {
                case "MM":
                    onsignalKey = "MM_ONESIGNAL_APP_ID";
                    break;
                case "NPS":
                    onsignalKey = "NPS_ONESIGNAL_APP_ID";
                    break;
            }

            // OneSignal Initialization
            _PRIVATE_KEY = onsignalKey;
            OneSignal.setAppId(_PRIVATE_KEY);
            OneSignal.initWithContext(this);
            try {
                // Stores the push user id under "one_signal_user_id"; a null id is stored as the
                // text "null" through string concatenation. Any exception while reading it is
                // ignored, so startup goes on without storing an id.
                String userId = OneSignal.getDeviceState().getUserId();
                SharedPre.setDef(this, "one_signal_user_id", "" + userId);
                Log.e(TAG, "userId====" + userId);
            } catch (Exception e) {
            }

            // Method for receiving notifications inside of the application
            OneSignal.setNotificationOpenedHandler(new OneSignal.OSNotificationOpenedHandler() {
                @Override
                public void notificationOpened(OSNotificationOpenedResult result) {
                    try {
                        // All five fields are read with getString or getJSONObject, so if any of
                        // notification, additionalData, chattype, commenttype, id, type or title
                        // is missing, a JSONException is thrown and caught below, and no screen
                        // opens.
                        JSONObject data = result.toJSONObject();
                        JSONObject notification = data.getJSONObject("notification");

                        JSONObject mOneSignalAdditionalData = notification.getJSONObject("additionalData");
                        String chatType = mOneSignalAdditionalData.getString("chattype");
                        String comment_type = mOneSignalAdditionalData.getString("commenttype");

                        String mID = mOneSignalAdditionalData.getString("id");
                        String mType = mOneSignalAdditionalData.getString("type");
                        String title = notification.getString("title");
                        Log.e(TAG, "type====" + mType + "========" + title);
                        Log.e(TAG, "id====" + mID);
                        Intent mIntent = null;
                        // Each content type follows the same pattern: a real id opens that type's
                        // detail screen and saves the id in shared prefs for it, while an empty id
                        // or "LIST" opens the home screen with PAGE_REF pointing at that section.
                        // For example, type COURSE with id 42 opens the course details and stores
                        // 42 as select_courses_id.
                        switch (mType) {
                            case "LEEDS":

                                if (!mID.equals("") && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), LeedsListDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "SELECTED_LEEDS_ID", mID);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "LEEDS");
                                }
                                mIntent.putExtra("id", mID);
                                mIntent.putExtra("backOption", 2);

                                // From Android P on, starting an activity from a non-Activity
                                // context without FLAG_ACTIVITY_NEW_TASK throws, so the flag is
                                // added there because this handler uses the application context.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "COURSE":
                                if (!mID.equals("") && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), CoursesDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "select_courses_id", mID);
                                    mIntent.putExtra("id", mID);
                                    mIntent.putExtra("backOption", 2);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "COURSE");
                                    mIntent.putExtra("id", mID);
                                    mIntent.putExtra("backOption", 2);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "ANNOUNCEMENT":
                                // Announcements, what's-new, program benefits and FAQ all open the
                                // same detail screen; the select_summary value written first tells
                                // it which kind of item the stored id belongs to.
                                SharedPre.setDef(getApplicationContext(), "select_summary", "ANNOUNCE");
                                if (!mID.equals("") && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "select_announ_list_id", mID);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "ANNOUNCEMENT");
                                }
                                mIntent.putExtra("id", mID);
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "WHATSNEW":
                                SharedPre.setDef(getApplicationContext(), "select_summary", "WHATS_NEW");
                                if (!mID.equals("") && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "select_announ_list_id", mID);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "WHATS_NEW");
                                }
                                mIntent.putExtra("id", mID);
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "PROGRAMBENIFITS":

                                SharedPre.setDef(getApplicationContext(), "select_summary", "PRGM_BENEFITS");
                                if (!mID.equals("") && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "select_announ_list_id", mID);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "PRGM_BENEFITS");
                                }
                                mIntent.putExtra("id", mID);
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "FAQ":
                                SharedPre.setDef(getApplicationContext(), "select_summary", "FAQ");
                                // Uses isEmpty instead of equals(""); the two give the same result
                                // here.
                                if (!mID.isEmpty() && !mID.equals("LIST")) {
                                    mIntent = new Intent(getApplicationContext(), AnnouncementDtsAct.class);
                                    SharedPre.setDef(getApplicationContext(), "select_announ_list_id", mID);
                                } else {
                                    mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                    mIntent.putExtra("PAGE_REF", "FAQ");
                                }
                                mIntent.putExtra("id", mID);
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "SURVEYFORM":
                                // Survey notifications always open the survey result screen,
                                // whatever the id, with the id passed as SF_ID and the status
                                // marked UNREAD.
                                mIntent = new Intent(getApplicationContext(), SurveyViewResultAct.class);
                                mIntent.putExtra("SF_ID", mID);
                                mIntent.putExtra("SF_STATUS", "UNREAD");
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "NOTIFICATION":
                                // The id is always "LIST" here, so the incoming id is not used and
                                // the home screen opens on the notification list.
                                mIntent = new Intent(getApplicationContext(), HomeNewAct.class);
                                mIntent.putExtra("PAGE_REF", "NOTIFICATION");
                                mIntent.putExtra("id", "LIST");
                                mIntent.putExtra("backOption", 2);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }

                                startActivity(mIntent);
                                break;
                            case "DISCUSSIONFORUM":
                                // The comment type picks the mode passed to the comments screen:
                                // post, comment and LEEDS map to FORUM_COMMENT, while reply and
                                // reply-comment map to FORUMREPLY. Any other value throws, which
                                // is caught below, so nothing opens.
                                switch (comment_type) {
                                    case "FORUMPOST":
                                        mIntent = new Intent(getApplicationContext(), CommentsAct.class);
                                        mIntent.putExtra("FORUM_COMMENT", "FORUM_COMMENT");
                                        break;
                                    case "FORUMREPLY":
                                        mIntent = new Intent(getApplicationContext(), CommentsAct.class);
                                        mIntent.putExtra("FORUM_COMMENT", "FORUMREPLY");
                                        break;
                                    case "FORUMCOMMENT":
                                        mIntent = new Intent(getApplicationContext(), CommentsAct.class);
                                        mIntent.putExtra("FORUM_COMMENT", "FORUM_COMMENT");
                                        break;
                                    case "FORUMREPLYCOMMENT":
                                        mIntent = new Intent(getApplicationContext(), CommentsAct.class);
                                        mIntent.putExtra("FORUM_COMMENT", "FORUMREPLY");
                                        break;
                                    case "LEEDS":
                                        mIntent = new Intent(getApplicationContext(), CommentsAct.class);
                                        mIntent.putExtra("FORUM_COMMENT", "FORUM_COMMENT");
                                        break;
                                    default:
                                        throw new IllegalStateException("Unexpected value: " + comment_type);
                                }
                                // The forum group id goes into an intent extra rather than shared
                                // prefs, unlike the content types above.
                                mIntent.putExtra("select_dfgid", mID);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                break;
                            case "EXAM":
                                // The exam screen reads its title and id from shared prefs, not
                                // from intent extras, so the writes below must happen before
                                // startActivity.
                                mIntent = new Intent(getApplicationContext(), ExamGuideLinesAct.class);
                                SharedPre.setDef(getApplicationContext(), "TAG_EXAM_EXAM_TITLE", title);
                                SharedPre.setDef(getApplicationContext(), "TAG_EXAM_EXAM_ID", mID);
                                SharedPre.setDef(getApplicationContext(), "TAG_EXAM_DATE", mID);
                                SharedPre.setDef(getApplicationContext(), "TAG_EXAM_MAIN_ID", "");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                startActivity(mIntent);
                                // additionalData has no guaranteed title key; if it is missing,
                                // this throws JSONException after the exam screen has already
                                // started, and only the log line is lost.
                                Log.e(TAG, "mIntent=====" + mOneSignalAdditionalData.getString("title"));
                                Log.e(TAG, "mIntent==id===" + mID);
                                break;
                            // Unknown notification types are ignored, and no screen is started.
                            default:
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e(TAG, "JSONException====" + e.getMessage());
                    } catch (IllegalStateException e) {
                        Log.e(TAG, "IllegalStateException====" + e.getMessage());
                    }
                }
            });

            // Stops the device's push subscription while notifications are disabled, keeps in-app
            // messages from showing, and stops sharing location with the push service.
            OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
            OneSignal.pauseInAppMessages(true);
            OneSignal.setLocationShared(false);

        }

        // Runs for every project, including those that skipped push setup.
        setupActivityListener();
    }

    /**
     * Registers callbacks for every activity in the process; each callback body is empty, so they
     * run without changing any state.
     */
    private void setupActivityListener() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Tears down in this order: the main presenter is released, then the injector's tasks are
     * closed, then the noisy-audio receiver is unregistered.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        injector.releaseMainPresenter();
        injector.closeTasks();
        unregisterReceiver(audioOutputChangeReceiver);
    }

    /**
     * Static nested class, so it holds no reference to the application and reaches the player
     * through the static injector instead.
     */
    private static class AudioOutputChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts with a null action are skipped, and only the noisy-audio action pauses
            // playback.
            if (action != null) {
                if (action.equals(AUDIO_BECOMING_NOISY)) {
                    // handle disconnection
                    injector.provideAudioPlayer().pause();
                }
            }
        }
    }

    /**
     * Combines the TelephonyCallback base class with its CallStateListener interface, because
     * registerTelephonyCallback needs a TelephonyCallback subclass that implements the listener
     * interface for the events it wants.
     */
    @RequiresApi(api = Build.VERSION_CODES.S)
    private abstract static class CallStateListener extends TelephonyCallback implements TelephonyCallback.CallStateListener {
        /**
         * Redeclared as abstract so the anonymous instance in this class must supply the
         * call-state handling.
         */
        public abstract void onCallStateChanged(int state);
    }
}
