package com.ce.mension.text.listener;

/** Turns a mention text's markup into what a {@link com.ce.mension.text.MentionTextView} shows. */
public interface ParserConverter {
    CharSequence convert(CharSequence source);
}
