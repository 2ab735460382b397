package com.np.designlayout.greeting.edit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/** Bitmap helpers for saving the card. */
class BitmapUtil {

    /** The bitmap drawn over white, so transparent parts of the card come out white. */
    static Bitmap removeTransparency(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(source, 0, 0, null);
        return result;
    }
}
