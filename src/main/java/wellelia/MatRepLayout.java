package wellelia;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout drawing the platform ripple over its content when it (or, with
 * duplicateParentState, its parent row) is pressed.
 */
public class MatRepLayout extends RelativeLayout {

    public MatRepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            setForeground(a.getDrawable(0));
            a.recycle();
        }
    }
}
