/*
 * Stand-in for com.onesignal.OSInAppMessageLifecycleHandler (OneSignal SDK, not served by Maven
 * Central): callbacks around showing an in-app message; each does nothing unless overridden.
 */
package com.onesignal;

public abstract class OSInAppMessageLifecycleHandler {

    public void onWillDisplayInAppMessage(OSInAppMessage message) {
    }

    public void onDidDisplayInAppMessage(OSInAppMessage message) {
    }

    public void onWillDismissInAppMessage(OSInAppMessage message) {
    }

    public void onDidDismissInAppMessage(OSInAppMessage message) {
    }
}
