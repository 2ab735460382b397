/*
 * Builds one styled string from two parts. Each non-null part is appended and coloured over
 * exactly its own range, and the result is set on the view in a single call.
 */
package globalHelper;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Sets textView to first + second, each part in its own colour. A null part is left out.
 */
public class OnTwoClrSetText {

    public OnTwoClrSetText(Context mActivity, String first, int firstClr, String second, int secondClr, TextView textView) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        append(sb, first, ContextCompat.getColor(mActivity, firstClr));
        append(sb, second, ContextCompat.getColor(mActivity, secondClr));
        textView.setText(sb);
    }

    private void append(SpannableStringBuilder sb, String text, int color) {
        if (text == null) {
            return;
        }
        // The start is taken before appending, so the span covers only the new part. For example,
        // "Total: " (7 chars) followed by "42" colours 0–7 and then 7–9. With EXCLUSIVE_EXCLUSIVE,
        // text inserted later at either edge does not take the colour.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
