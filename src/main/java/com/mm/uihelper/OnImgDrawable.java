package com.mm.uihelper;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class OnImgDrawable {
    //==================ONLY ONE COLOR ICON=========================
    // EX. new OnImgDrawable(mActivity, R.drawable.comments_icon, Color.RED);
    public OnImgDrawable(Activity mActivity, int resource, int color) {
        // color here is a color value such as Color.RED, not a resource id.
        Drawable drawable = AppCompatResources.getDrawable(mActivity, resource);
        Drawable wrap = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(wrap, color);
    }


    //==================ONLY ONE COLOR IAMGE VIEW=========================
    //ex. new OnImgDrawable(mActivity, ((ImageView) findViewById(R.id.img_pro_settings)), R.color.white_color);
    public OnImgDrawable(Activity mActivity, ImageView imgView, int colorId) {
        Drawable drawable = imgView.getDrawable();
        // mutate() keeps the tint from reaching other views that share this drawable's state;
        // colorId is a color resource id resolved below.
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(drawable, ContextCompat.getColor(mActivity, colorId));
    }


    //==================ICON IMAGE BACKGROUND COLOR=========================
    //ex. OnImgDrawable onImgDrawable = new OnImgDrawable(mActivity, ((ImageView) findViewById(R.id.colorViewHash)), R.color.white_span1_color, 0);
    public OnImgDrawable(Activity mActivity, View view, int colorId, int ij) {
        // ij only selects this overload. The view must have a background; SRC_IN keeps its shape
        // and alpha and fills it with the color.
        view.getBackground().setColorFilter(ContextCompat.getColor(mActivity, colorId), PorterDuff.Mode.SRC_IN);
    }

}
