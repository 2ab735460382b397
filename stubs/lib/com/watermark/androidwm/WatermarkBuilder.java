/*
 * Stand-in for com.watermark.androidwm.WatermarkBuilder (androidwm, not served by Maven Central):
 * collects a background drawable and a watermark text, and hands them to a Watermark that draws
 * the text onto the background's bitmap.
 */
package com.watermark.androidwm;

import android.content.Context;

import com.watermark.androidwm.bean.WatermarkText;

public class WatermarkBuilder {

    private final Context context;
    private final int backgroundRes;
    private WatermarkText watermarkText;
    private boolean tileMode;

    private WatermarkBuilder(Context context, int backgroundRes) {
        this.context = context;
        this.backgroundRes = backgroundRes;
    }

    public static WatermarkBuilder create(Context context, int backgroundRes) {
        return new WatermarkBuilder(context, backgroundRes);
    }

    public WatermarkBuilder loadWatermarkText(WatermarkText watermarkText) {
        this.watermarkText = watermarkText;
        return this;
    }

    public WatermarkBuilder setTileMode(boolean tileMode) {
        this.tileMode = tileMode;
        return this;
    }

    public Watermark getWatermark() {
        return new Watermark(context, backgroundRes, watermarkText, tileMode);
    }
}
