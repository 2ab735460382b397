/*
 * Wraps a bitmap as a MotionEntity whose size is the bitmap's own pixel size. The constructor
 * shrinks the layer so the picture starts within half the canvas.
 */
package com.np.designlayout.greeting.addTextImg.widget.entity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.np.designlayout.greeting.addTextImg.widget.viewmodel.Layer;

/** A picture on a MotionView, first scaled to fit half of the canvas. */
public class ImageEntity extends MotionEntity {
    private final Bitmap bitmap;

    public ImageEntity(Layer layer, Bitmap bitmap, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.bitmap = bitmap;
        // Example: a 2000x1000 bitmap on a 1080x1920 canvas gives min(540/2000, 960/1000) = 0.27.
        // Math.max(1, ...) keeps a zero-sized bitmap from dividing by zero.
        float fit = Math.min(canvasWidth / 2f / Math.max(1, bitmap.getWidth()), canvasHeight / 2f / Math.max(1, bitmap.getHeight()));
        // Only shrinks: a picture already within half the canvas keeps scale 1 rather than being
        // enlarged.
        if (fit > 0 && fit < 1f) {
            layer.postScale(fit);
        }
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
