/*
 * Stand-in for com.watermark.androidwm.bean.WatermarkText (androidwm, not served by Maven Central):
 * the text of a watermark and how it is drawn. Positions are fractions of the background's width
 * and height; the size is in sp; the rotation in degrees.
 */
package com.watermark.androidwm.bean;

public class WatermarkText {

    private final String text;
    private double positionX;
    private double positionY;
    private int textColor = 0xFF000000;
    private int textAlpha = 255;
    private double rotation;
    private double textSize = 20;

    public WatermarkText(String text) {
        this.text = text;
    }

    public WatermarkText setPositionX(double positionX) {
        this.positionX = positionX;
        return this;
    }

    public WatermarkText setPositionY(double positionY) {
        this.positionY = positionY;
        return this;
    }

    public WatermarkText setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public WatermarkText setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    public WatermarkText setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }

    public WatermarkText setTextSize(double textSize) {
        this.textSize = textSize;
        return this;
    }

    public String getText() {
        return text;
    }

    public double getPositionX() {
        return positionX;
    }

    public double getPositionY() {
        return positionY;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextAlpha() {
        return textAlpha;
    }

    public double getRotation() {
        return rotation;
    }

    public double getTextSize() {
        return textSize;
    }
}
