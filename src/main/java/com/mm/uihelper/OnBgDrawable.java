package com.mm.uihelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Recolours a view's background, keeping its shape: a shape background gets the colour as its
 * fill, any other background is tinted, and a view without one gets a plain fill.
 */
public class OnBgDrawable {

    public OnBgDrawable(Context mActivity, View view, int colorRes) {
        apply(view, ContextCompat.getColor(mActivity, colorRes));
    }

    /**
     * colorCode as sent by the server, with or without the leading '#'.
     */
    public OnBgDrawable(View view, String colorCode) {
        apply(view, Color.parseColor(colorCode.startsWith("#") ? colorCode : "#" + colorCode));
    }

    static void apply(View view, int color) {
        Drawable bg = view.getBackground();
        if (bg == null) {
            view.setBackgroundColor(color);
        } else if (bg.mutate() instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(color);
        } else {
            Drawable wrapped = DrawableCompat.wrap(bg);
            DrawableCompat.setTint(wrapped, color);
            view.setBackground(wrapped);
        }
    }
}
