package com.ce.mension.edit.listener;

/** An item that {@link com.ce.mension.edit.MentionEditText} inserts as one mention span. */
public interface InsertData {
    /** The text shown in the editor, e.g. "@name". */
    CharSequence charSequence();

    /** The markup that replaces the span in getFormatCharSequence(). */
    CharSequence formatData();

    int color();
}
