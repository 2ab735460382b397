/*
 * Stand-in for com.onesignal.OSInAppMessage (OneSignal SDK, not served by Maven Central): an
 * in-app message handed to the lifecycle handler.
 */
package com.onesignal;

public class OSInAppMessage {
}
