/*
 * Stand-in for com.watermark.androidwm.Watermark (androidwm, not served by Maven Central): draws
 * the watermark text onto a bitmap of the background drawable, once at its position or, in tile
 * mode, repeated over the whole bitmap, and shows the result in an ImageView.
 */
package com.watermark.androidwm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.watermark.androidwm.bean.WatermarkText;

public class Watermark {

    private final Context context;
    private final int backgroundRes;
    private final WatermarkText watermarkText;
    private final boolean tileMode;

    Watermark(Context context, int backgroundRes, WatermarkText watermarkText, boolean tileMode) {
        this.context = context;
        this.backgroundRes = backgroundRes;
        this.watermarkText = watermarkText;
        this.tileMode = tileMode;
    }

    public void setToImageView(ImageView target) {
        target.setImageBitmap(draw(target));
    }

    private Bitmap draw(ImageView target) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Drawable background = ContextCompat.getDrawable(context, backgroundRes);
        int width = target.getWidth() > 0 ? target.getWidth()
                : background != null && background.getIntrinsicWidth() > 0 ? background.getIntrinsicWidth()
                : metrics.widthPixels;
        int height = target.getHeight() > 0 ? target.getHeight()
                : background != null && background.getIntrinsicHeight() > 0 ? background.getIntrinsicHeight()
                : metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        }
        if (watermarkText == null) {
            return bitmap;
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(watermarkText.getTextColor());
        paint.setAlpha(watermarkText.getTextAlpha());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                (float) watermarkText.getTextSize(), metrics));
        String text = watermarkText.getText();
        float textWidth = paint.measureText(text);
        float textSize = paint.getTextSize();
        float rotation = (float) watermarkText.getRotation();

        if (tileMode) {
            // Rotate about the centre and cover the diagonal, so the rotated rows still fill
            // every corner.
            float cx = bitmap.getWidth() / 2f;
            float cy = bitmap.getHeight() / 2f;
            float reach = (float) Math.hypot(bitmap.getWidth(), bitmap.getHeight()) / 2f;
            float stepX = textWidth + textSize * 2;
            float stepY = textSize * 3;
            canvas.save();
            canvas.rotate(rotation, cx, cy);
            for (float y = cy - reach; y <= cy + reach; y += stepY) {
                for (float x = cx - reach; x <= cx + reach; x += stepX) {
                    canvas.drawText(text, x, y, paint);
                }
            }
            canvas.restore();
        } else {
            float x = (float) (watermarkText.getPositionX() * bitmap.getWidth());
            float y = (float) (watermarkText.getPositionY() * bitmap.getHeight());
            canvas.save();
            canvas.rotate(rotation, x, y);
            canvas.drawText(text, x, y, paint);
            canvas.restore();
        }
        return bitmap;
    }
}
