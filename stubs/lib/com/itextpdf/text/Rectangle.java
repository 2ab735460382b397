/*
 * Stand-in for iText 5 (com.itextpdf.text, AGPL, not used here): only the members the scan screens call. The PDF is
 * written with pdfbox-android (com.tom-roush:pdfbox-android, Apache 2.0).
 */
package com.itextpdf.text;

/** A page size in points (1/72 inch). */
public class Rectangle {
    private final float width;
    private final float height;

    public Rectangle(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The same page turned a quarter: width and height swapped. */
    public Rectangle rotate() {
        return new Rectangle(height, width);
    }
}
