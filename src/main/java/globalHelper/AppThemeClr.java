package globalHelper;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.np.designlayout.R;

/**
 * Colours the system bars of a screen: the app colour for inner screens, and a white status bar
 * with dark icons for the entry screens (login, register, language, forgot password).
 */
public class AppThemeClr {

    public AppThemeClr(Activity mActivity) {
        Window window = mActivity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
        window.setNavigationBarColor(ContextCompat.getColor(mActivity, R.color.colorPrimaryDark));
    }

    public AppThemeClr(Activity mActivity, String entry) {
        Window window = mActivity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
