package calctarget;

import android.app.Dialog;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import apptest.AppTest;

/** Reaches the calculator, target, transfer and leads screens the way the app does. */
public abstract class CalcTargetBase extends AppTest {

    /** A logged-in session as LoginAct leaves it, with the user's type (the target and transfer screens branch on it). */
    static void loggedIn(String userId, String userType) {
        loggedIn(userId);
        pref("login_user_type", userType);
    }

    /** The home screen as the splash screen opens it, with the dashboard's notice pop-up closed by its close icon as the user does. */
    protected static HomeNewAct home() {
        HomeNewAct home = AppTest.home();
        Dialog d = dialog();
        if (d != null && d.findViewById(R.id.iv_close) != null) {
            d.findViewById(R.id.iv_close).performClick();
            settle();
        }
        return home;
    }
}
