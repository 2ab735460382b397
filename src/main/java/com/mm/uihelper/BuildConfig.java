package com.mm.uihelper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.mm.uihelper";
  public static final String BUILD_TYPE = "release";
  public static final String API_URL = "https://api-one.example/jsonapiv5/";
  public static final String API_NAME = "Service One";
  public static final String API_URL_MM = "https://api-two.example/jsonapiv1/";
  public static final String API_NAME_MM = "Service Two";
  public static final String API_URL_NPS = "https://api-three.example/jsonapiv4/";
  public static final String API_NAME_NPS = "Service Three";
  public static final String MM_ONE_SIGNAL = "YOUR_ONESIGNAL_APP_ID";
  public static final String T4M_ONE_SIGNAL = "YOUR_ONESIGNAL_APP_ID";
  public static final String WATHEQ_ONE_SIGNAL = "YOUR_OTHER_ONESIGNAL_APP_ID";
}
