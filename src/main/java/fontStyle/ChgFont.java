package fontStyle;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * Sets a text view's typeface from the app font in assets (fonts/sans.ttf): "SANS_BOLD" and
 * "BOLD" give the bold face, "SANS_PLAN", "REGULAR" and "MEDIUM" the regular one. The font is
 * loaded once.
 */
public class ChgFont {

    private static Typeface regular;

    public ChgFont(Context mActivity, View view, String style) {
        if (!(view instanceof TextView)) {
            return;
        }
        if (regular == null) {
            regular = Typeface.createFromAsset(mActivity.getApplicationContext().getAssets(), "fonts/sans.ttf");
        }
        boolean bold = "SANS_BOLD".equals(style) || "BOLD".equals(style);
        ((TextView) view).setTypeface(regular, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
