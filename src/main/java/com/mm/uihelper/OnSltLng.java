/*
 * Reads stored preferences to decide language and login mode. Both Lng overloads treat only a
 * stored "AR" as Arabic and anything else, or a lookup failure, as English, then pass the result
 * to MyAppGlobal. Login reports "SKIP" only when that flag is stored.
 */
package com.mm.uihelper;

import android.app.Activity;

import myApp.MyAppGlobal;

public class OnSltLng implements GlobalData {

    private static String TAG = OnSltLng.class.getSimpleName();

    public OnSltLng() {
    }


    //FIRST CHECK
    public static String Lng(Activity mActivity) {
        String selLang = "EN";
        // Any exception from the preference lookup is swallowed, which leaves the English default.
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                selLang = "AR";
            }
        } catch (Exception ignored) {
        }

        MyAppGlobal.setLng(selLang.equals("AR") ? "AR" : "EN");
        return selLang;
    }

    //OTHER CHECK
    public static int Lng(Activity mActivity, int xyz) {
        // Numeric form: 1 for Arabic, 0 for English.
        int slctLang = 0;
        try {
            if (SharedPre.getDef(mActivity, "select_lang") != null &&
                    SharedPre.getDef(mActivity, "select_lang").equals("AR")) {
                slctLang = 1;
            }
        } catch (Exception ignored) {
        }

        MyAppGlobal myApp = new MyAppGlobal();
        myApp.setLng(slctLang == 1 ? "AR" : "EN");
        return slctLang;
    }


    //LOGIN
    public static String Login(Activity mActivity) {
        // Stays "LOGIN" when the flag is missing, different or unreadable.
        String loginOpt = "LOGIN";
        try {
            if (SharedPre.getDef(mActivity, "login_skip_opt") != null &&
                    SharedPre.getDef(mActivity, "login_skip_opt").equals("SKIP")) {
                loginOpt = "SKIP";
            }


        } catch (Exception ignored) {
        }

        return loginOpt;
    }


}
