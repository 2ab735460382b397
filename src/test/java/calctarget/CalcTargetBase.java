package calctarget;

import apptest.AppTest;

/** Reaches the calculator, target, transfer and leads screens the way the app does. */
public abstract class CalcTargetBase extends AppTest {

    /** A logged-in session as LoginAct leaves it, with the user's type (the target and transfer screens branch on it). */
    static void loggedIn(String userId, String userType) {
        loggedIn(userId);
        pref("login_user_type", userType);
    }
}
