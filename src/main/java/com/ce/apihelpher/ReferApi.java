package com.ce.apihelpher;

import android.app.Activity;

import com.ce.apihelpher.weltaTro.ApiClients;
import com.ce.apihelpher.weltaTro.ApiInterface;
import com.mm.uihelper.GlobalData;

/**
 * Builds this library's API: its own gateway for the dashboard, notification, exam and target
 * calls, and the portal gateway that the visit module posts to (as inImgUpload does). The system
 * property api.host (e.g. http://127.0.0.1:8089) replaces scheme, host and port.
 */
public class ReferApi implements GlobalData {
    private static final String BASE_URL = "https://bank.example/jsonapiv4/";
    private static final String BASE_URL_LOCAL = "https://portal.example/jsonapiv5/";

    public static ApiInterface returnApi(Activity activity) {
        return ApiClients.getClient(host(BASE_URL)).create(ApiInterface.class);
    }

    /** Keeps the raw reply for ApiClients.getResponseString(). */
    public static ApiInterface returnApiCommon(Activity activity) {
        return ApiClients.getClientCommon(host(BASE_URL)).create(ApiInterface.class);
    }

    public static ApiInterface returnApiLocalCommon(Activity activity) {
        return ApiClients.getClientCommon(host(BASE_URL_LOCAL)).create(ApiInterface.class);
    }

    private static String host(String baseUrl) {
        return baseUrl.replaceFirst("^\\w+://[^/]+", System.getProperty("api.host", "$0"));
    }
}
