/*
 * Shows every non-null text through the set ParserConverter; without a converter, text is shown as
 * given.
 */
package com.ce.mension.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ce.mension.text.listener.ParserConverter;

/** TextView that shows its text through a {@link ParserConverter}. */
public class MentionTextView extends AppCompatTextView {
    private ParserConverter parserConverter;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Affects only later setText calls; text already on screen is not converted again.
     */
    public void setParserConverter(ParserConverter parserConverter) {
        this.parserConverter = parserConverter;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null converter or null text bypasses conversion; the BufferType is passed on
        // unchanged.
        super.setText(parserConverter == null || text == null ? text : parserConverter.convert(text), type);
    }
}
