package bannerSlider;

import android.content.Context;
import android.view.View;

/**
 * A page dot of a banner; setState(true) marks the dot of the page on show.
 */
public abstract class BaseIndicator extends View {

    public BaseIndicator(Context context) {
        super(context);
    }

    public abstract void setState(boolean selected);
}
