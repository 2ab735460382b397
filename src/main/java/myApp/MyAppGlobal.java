/*
 * Sets up the application: it wraps the base context through LocaleHelper with "en" before startup
 * and initialises Paper storage in onCreate. It also keeps a static language code, defaulting to
 * "EN", that any code can read or replace.
 */
package myApp;

import android.app.Application;
import android.content.Context;

import io.paperdb.Paper;

public class MyAppGlobal extends Application {

    public static String  lng="EN";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base, "en"));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Paper storage
        Paper.init(this);
    }

    public static String getLng() {
        return lng;
    }

    public static void setLng(String lng) {
        MyAppGlobal.lng = lng;
    }
}
