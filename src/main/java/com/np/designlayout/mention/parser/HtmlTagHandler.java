package com.np.designlayout.mention.parser;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.np.designlayout.mention.utils.HtmlParserUtil;

import org.xml.sax.XMLReader;

import java.util.Map;

/**
 * Renders the user tags of a mention text as coloured "@name" and gathers, in order, the ids and
 * types of the mentioned users into sbId and sbType (comma-separated; intValue counts them).
 */
public class HtmlTagHandler implements Html.TagHandler {
    public static int intValue = 0;
    public static StringBuilder sbId = new StringBuilder();
    public static StringBuilder sbType = new StringBuilder();

    private int start;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!"user".equalsIgnoreCase(tag)) return;
        if (opening) {
            Map<String, String> atts = HtmlParserUtil.parseStart(tag, output, xmlReader);
            if (intValue > 0) {
                sbId.append(",");
                sbType.append(",");
            }
            sbId.append(atts.get("id"));
            sbType.append(atts.get("type"));
            intValue++;
            start = output.length();
        } else {
            output.setSpan(new ForegroundColorSpan(0xFF1E88E5), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
