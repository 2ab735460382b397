/*
 * Stores an optional text colour and applies it to a TextView; until withTextColor is called,
 * applyStyle leaves the view's colour unchanged.
 */
package com.pandian.addmultipleimg;

import android.widget.TextView;

/** The style PhotoEditorOld.addText gives a text item. */
public class TextStyleBuilder {
    private Integer textColor;

    public void withTextColor(int color) {
        textColor = color;
    }

    void applyStyle(TextView textView) {
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
    }
}
