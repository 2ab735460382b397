/*
 * Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): only the members the scan screens call. The PDF is
 * written with pdfbox-android (com.tom-roush:pdfbox-android, Apache 2.0).
 */
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.net.MalformedURLException;

/** An encoded image (PNG, JPEG, ...), its scaled size and its absolute place on the page (from the bottom left). */
public class Image implements Element {
    final Bitmap bitmap;
    private float scaledWidth;
    private float scaledHeight;
    float absoluteX;
    float absoluteY;

    private Image(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.scaledWidth = bitmap.getWidth();
        this.scaledHeight = bitmap.getHeight();
    }

    public static Image getInstance(byte[] data) throws BadElementException, MalformedURLException, IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("The byte array is not a recognized image format.");
        }
        return new Image(bitmap);
    }

    /** Scales to fit inside the rectangle, keeping the aspect ratio. */
    public void scaleToFit(Rectangle rectangle) {
        float ratio = Math.min(rectangle.getWidth() / bitmap.getWidth(), rectangle.getHeight() / bitmap.getHeight());
        scaledWidth = bitmap.getWidth() * ratio;
        scaledHeight = bitmap.getHeight() * ratio;
    }

    public void setAbsolutePosition(float absoluteX, float absoluteY) {
        this.absoluteX = absoluteX;
        this.absoluteY = absoluteY;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }
}
