package wellelia;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout drawing the platform ripple over its content when it (or, with
 * duplicateParentState, its parent row) is pressed.
 */
public class MatRepLayout extends RelativeLayout {

    public MatRepLayout(Context context) {
        this(context, null);
    }

    public MatRepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        setForeground(a.getDrawable(0));
        a.recycle();
    }
}
