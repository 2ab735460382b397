/*
 * Stand-in for com.onesignal.OSDeviceState (OneSignal SDK, not served by Maven Central): the
 * subscription state of this device; without a push service there is no user id.
 */
package com.onesignal;

public class OSDeviceState {

    private final String userId;

    OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
