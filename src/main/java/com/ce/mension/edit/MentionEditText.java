/*
 * Keeps each mention as an InsertData item inside a MentionSpan laid over its shown text, so one
 * buffer serves both display and output. Formatting works on a copy and swaps each span's range
 * for that item's formatData.
 */
package com.ce.mension.edit;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ce.mension.edit.listener.InsertData;

import java.util.Arrays;

/**
 * EditText holding mentions as spans. insert(item, "ADD_MENTION") puts an {@link InsertData} at the
 * cursor; insert(text, "ADD_TEXT") puts plain text. getFormatCharSequence() gives the text with every
 * mention replaced by its markup.
 */
public class MentionEditText extends AppCompatEditText {

    public MentionEditText(Context context) {
        super(context);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Span marking one inserted mention. */
    static class MentionSpan extends ForegroundColorSpan {
        final InsertData data;

        MentionSpan(InsertData data) {
            super(data.color());
            this.data = data;
        }
    }

    public void insert(Object item, String mode) {
        Editable editable = getText();
        if (editable == null) return;
        // With no selection the start is negative; it is clamped to 0, so the insert then goes at
        // the beginning.
        int start = Math.max(getSelectionStart(), 0);
        if ("ADD_MENTION".equals(mode) && item instanceof InsertData) {
            InsertData data = (InsertData) item;
            CharSequence shown = data.charSequence();
            editable.insert(start, shown);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span, so it
            // never becomes part of the mention's output.
            editable.setSpan(new MentionSpan(data), start, start + shown.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSelection(start + shown.length());
        } else {
            CharSequence text = String.valueOf(item);
            editable.insert(start, text);
            setSelection(start + text.length());
        }
    }

    public CharSequence getFormatCharSequence() {
        Editable editable = getText();
        if (editable == null) return "";
        // Works on a copy, so the editor's own text and spans stay as they are.
        SpannableStringBuilder out = new SpannableStringBuilder(editable);
        MentionSpan[] spans = out.getSpans(0, out.length(), MentionSpan.class);
        // replace from the end so that earlier offsets stay valid
        Arrays.sort(spans, (a, b) -> out.getSpanStart(b) - out.getSpanStart(a));
        for (MentionSpan span : spans) {
            int s = out.getSpanStart(span);
            int e = out.getSpanEnd(span);
            // Removed before its range is replaced, so the result keeps no MentionSpan; other
            // spans copied from the editor remain.
            out.removeSpan(span);
            out.replace(s, e, span.data.formatData());
        }
        return out;
    }
}
