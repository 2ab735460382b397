/*
 * Nothing is shown when view or msg is null. The Context constructor ignores its context and
 * delegates.
 */
package wellelia;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows msg in a snackbar anchored on view.
 */
public class OnSnackBar {

    public OnSnackBar(Context mActivity, View view, String msg) {
        this(view, msg);
    }

    public OnSnackBar(View view, String msg) {
        if (view == null || msg == null) {
            return;
        }
        // Snackbar looks upward from view for a parent to attach to.
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
}
