package wellelia;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Changes the colour of a view's shape background to a colour resource (keeping its corners and
 * outline); a view with another background, or none, gets a plain fill.
 */
public class DrableClrChg {

    public DrableClrChg(Activity mActivity, View view, int colorRes) {
        int color = ContextCompat.getColor(mActivity, colorRes);
        Drawable bg = view.getBackground();
        if (bg != null && bg.mutate() instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }
}
