/*
 * Stand-in for com.onesignal.OneSignal (OneSignal SDK, not served by Maven Central). There is no
 * push service behind it: it keeps the app id, settings and handlers it is given, logs at the
 * chosen level, and never receives a notification or an in-app message, so the device has no
 * subscription user id.
 */
package com.onesignal;

import android.content.Context;
import android.util.Log;

public class OneSignal {

    private static final String TAG = "OneSignal";

    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    private static LOG_LEVEL logLevel = LOG_LEVEL.WARN;
    private static String appId;
    private static Context appContext;
    private static OSInAppMessageLifecycleHandler inAppMessageLifecycleHandler;
    private static OSNotificationOpenedHandler notificationOpenedHandler;
    private static boolean unsubscribeWhenNotificationsAreDisabled;
    private static boolean inAppMessagesPaused;
    private static boolean locationShared = true;

    private OneSignal() {
    }

    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
        logLevel = logCatLevel;
    }

    public static void onesignalLog(LOG_LEVEL level, String message) {
        if (level != LOG_LEVEL.NONE && level.ordinal() <= logLevel.ordinal()) {
            Log.println(level.ordinal() >= LOG_LEVEL.DEBUG.ordinal() ? Log.DEBUG : Log.WARN, TAG, message);
        }
    }

    public static void setInAppMessageLifecycleHandler(OSInAppMessageLifecycleHandler handler) {
        inAppMessageLifecycleHandler = handler;
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
        onesignalLog(LOG_LEVEL.DEBUG, "initWithContext appId=" + appId);
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState(null);
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean set) {
        unsubscribeWhenNotificationsAreDisabled = set;
    }

    public static void pauseInAppMessages(boolean pause) {
        inAppMessagesPaused = pause;
    }

    public static void setLocationShared(boolean enable) {
        locationShared = enable;
    }
}
