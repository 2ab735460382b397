package com.ce.mension;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Turns mention markup into the server's plain form: each mention becomes "@[id]". */
public class OnRemove {
    private static final Pattern MENTION = Pattern.compile("<user\\b[^>]*?\\bid=\"([^\"]*)\"[^>]*>.*?</user>", Pattern.DOTALL);

    public static CharSequence html(String source) {
        Matcher m = MENTION.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("@[" + m.group(1) + "]"));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
