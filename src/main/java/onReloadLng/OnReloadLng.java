package onReloadLng;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/**
 * Applies the current language to a screen already on show: its resources switch to the locale
 * set by LocaleHelper and its layout turns right to left for Arabic (left to right otherwise).
 * The caller then sets its texts again.
 */
public class OnReloadLng {

    public OnReloadLng(Activity mActivity) {
        Locale locale = Locale.getDefault();
        Resources res = mActivity.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        mActivity.getWindow().getDecorView().setLayoutDirection(
                "ar".equals(locale.getLanguage()) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
