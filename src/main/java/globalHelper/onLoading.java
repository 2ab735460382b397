package globalHelper;

import android.app.Activity;
import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * "SHOW" shows the shimmer placeholder and starts it; "DISMISS" stops and hides it.
 */
public class onLoading {

    public onLoading(Activity mActivity, ShimmerFrameLayout shimmer, String opt) {
        if (shimmer == null) {
            return;
        }
        if ("SHOW".equals(opt)) {
            shimmer.setVisibility(View.VISIBLE);
            shimmer.startShimmer();
        } else {
            shimmer.stopShimmer();
            shimmer.setVisibility(View.GONE);
        }
    }
}
