/*
 * Hands non-empty source text to OnRemove.html and returns its result. Null or empty input yields
 * an empty SpannableString and skips the call.
 */
package com.np.designlayout.mention.parser;

import android.text.SpannableString;
import android.text.TextUtils;

import com.ce.mension.OnRemove;
import com.ce.mension.text.listener.ParserConverter;

public class ParserRemove implements ParserConverter {

  @Override public CharSequence convert(CharSequence source) {
    if (TextUtils.isEmpty(source)) return new SpannableString("");
    return OnRemove.html(source.toString());
  }
}
