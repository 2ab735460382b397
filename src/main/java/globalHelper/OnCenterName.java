package globalHelper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.mm.uihelper.SharedPre;

/**
 * Centres a toolbar title: the title is centred in its own space and the back icon and the end
 * item are given the same width, so the title sits in the middle of the bar. In Arabic the bar
 * is laid out right to left.
 */
public class OnCenterName {

    public OnCenterName(Activity mActivity, View icon, TextView name, View end) {
        center(mActivity, name, icon, end);
    }

    public OnCenterName(Activity mActivity, View icon, TextView name, View end, String page) {
        center(mActivity, name, icon, end);
    }

    /**
     * Home-style bars: the start side holds the icon, the end side the profile, logo, options and
     * list/grid switch; page is the title shown on the bar.
     */
    public OnCenterName(Activity mActivity, TextView name, View icon, View civProfile, View logo,
                        View rlOpt, TextView page, View listGrid) {
        center(mActivity, page, icon, rlOpt);
        if (name != null && name != page) {
            name.setGravity(Gravity.CENTER);
        }
    }

    private void center(Activity mActivity, TextView name, View start, View end) {
        if (name == null) {
            return;
        }
        name.setGravity(Gravity.CENTER);
        View bar = (View) name.getParent();
        if (bar != null) {
            bar.setLayoutDirection("AR".equals(SharedPre.getDef(mActivity, "select_lang"))
                    ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
        if (start == null || end == null) {
            return;
        }
        name.post(() -> {
            int width = Math.max(start.getWidth(), end.getWidth());
            if (start.getVisibility() != View.GONE) {
                start.setMinimumWidth(width);
            }
            if (end.getVisibility() != View.GONE) {
                end.setMinimumWidth(width);
            }
        });
    }
}
