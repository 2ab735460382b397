/*
 * Leaves text unparsed and only wraps the source in a SpannableString, so callers get spannable
 * output.
 */
package com.np.designlayout.mention.parser;

import android.text.SpannableString;

import com.ce.mension.text.listener.ParserConverter;

public class NoParserConverter implements ParserConverter {

  @Override
  public CharSequence convert(CharSequence source) {
    return new SpannableString(source);
  }
}
