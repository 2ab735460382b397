/*
 * Stand-in for com.onesignal.OSNotificationOpenedResult (OneSignal SDK, not served by Maven
 * Central): an opened notification as the JSON the SDK reports ({"notification": {...}}).
 */
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationOpenedResult {

    private final JSONObject json;

    public OSNotificationOpenedResult(JSONObject json) {
        this.json = json;
    }

    public JSONObject toJSONObject() {
        return json;
    }
}
