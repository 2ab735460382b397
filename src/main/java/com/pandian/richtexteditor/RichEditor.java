package com.pandian.richtexteditor;

import android.content.Context;
import android.text.Html;
import android.widget.EditText;

/** A styled-text field whose content goes in and out as HTML. */
public class RichEditor extends EditText {

    public interface OnHtmlReturned {
        void process(String html);
    }

    public RichEditor(Context context) {
        super(context);
    }

    /** Shows the HTML as styled text; focusing puts the cursor at its end. */
    public void setHtmlContent(String html, boolean focus) {
        setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
        if (focus) {
            requestFocus();
            setSelection(length());
        }
    }

    /** The content as HTML; empty text gives "". */
    public void getHtmlContent(OnHtmlReturned onHtmlReturned) {
        onHtmlReturned.process(length() == 0 ? "" : Html.toHtml(getText(), Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE).trim());
    }
}
