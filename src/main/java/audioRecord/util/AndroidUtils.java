/*
 * Static helpers for converting pixels to density-independent units, reading the screen width, and
 * posting work to the main thread through one shared Handler.
 */
package audioRecord.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

public class AndroidUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static float pxToDp(int px) {
        // Uses the system display density: 300 px at density 3.0 gives 100 dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void runOnUIThread(Runnable runnable) {
        // Always posts, even when called on the main thread, so the runnable runs on a later pass
        // of the loop rather than at once.
        MAIN.post(runnable);
    }
}
