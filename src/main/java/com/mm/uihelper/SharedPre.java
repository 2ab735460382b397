package com.mm.uihelper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The app's key/value store over one SharedPreferences file. Every value is kept as a String:
 * getDef returns null for a key never set, onReturnText returns "" instead, and an int stored
 * through setDef(Context,String,int) reads back as its decimal text (0 reads as "0").
 */
public class SharedPre {

    private static final String PREF_NAME = "SharedPre";

    /**
     * Fills textView with the stored value of key, "" when none is stored.
     */
    public SharedPre(Activity mActivity, String key, TextView textView) {
        textView.setText(onReturnText(mActivity, key));
    }

    /**
     * Loads the image whose address is stored under key into imageView.
     */
    public SharedPre(Activity mActivity, String key, ImageView imageView) {
        Glide.with(mActivity).load(onReturnText(mActivity, key)).into(imageView);
    }

    private static SharedPreferences pref(Context context) {
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getDef(Context context, String key) {
        return pref(context).getString(key, null);
    }

    public static void setDef(Context context, String key, String value) {
        pref(context).edit().putString(key, value).apply();
    }

    public static void setDef(Context context, String key, int value) {
        setDef(context, key, String.valueOf(value));
    }

    public static String onReturnText(Context context, String key) {
        String value = getDef(context, key);
        return value == null ? "" : value;
    }

    /**
     * The stored value as a number; 0 when nothing (or no number) is stored.
     */
    public static int onReturnInt(Context context, String key) {
        try {
            return Integer.parseInt(onReturnText(context, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
