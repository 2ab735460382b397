package wellelia.pinEntry;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The code field of the registration screen; the same boxes as PinEntryText, filled in with the
 * code the server returns.
 */
public class PinEntryView extends PinEntryText {

    public PinEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
