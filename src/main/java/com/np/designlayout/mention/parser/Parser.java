/*
 * Turns HTML markup into styled text with Html.fromHtml, using HtmlTagHandler for tags and no
 * image getter. Null or empty input gives an empty SpannableString.
 */
package com.np.designlayout.mention.parser;

import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;

import com.ce.mension.text.listener.ParserConverter;

public class Parser implements ParserConverter {

  @Override public CharSequence convert(CharSequence source) {
    if (TextUtils.isEmpty(source)) return new SpannableString("");
    return Html.fromHtml(source.toString(), null, new HtmlTagHandler());
  }
}
