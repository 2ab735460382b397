package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Before;
import org.robolectric.shadows.ShadowListPopupWindow;

/** Reaches a calculator as the user does: the bottom bar's calculation tab (HomeNewAct → calcul.CalculationFrg), then its grid. */
public abstract class CalculatorBase extends CalcTargetBase {
    /** Calculator keys in the order the grid lists them outside project MM. */
    static final String[] NP = {"EMKAN", "SPECIFIC_LOAN", "POS", "AUTO_LEASE", "FLEET", "BUYOUT", "WATANI", "REAL_ESTATE"};

    HomeNewAct home;

    @Before
    public void session() {
        grantStart();
        grantStorage();
        loggedIn("1", "A");
    }

    /** The calculation tab of the bottom bar, on the calculator picked in its grid. */
    View calculator(String name) {
        home = home();
        home.findViewById(R.id.ll_btm_calcul).performClick();
        settle();
        Fragment f = shown(home, R.id.flContent);
        assertEquals("com.np.designlayout.calcul.CalculationFrg", f.getClass().getName());
        View v = f.requireView();
        RecyclerView grid = v.findViewById(R.id.rv_calculation);
        String[] names = "MM".equals(pref("select_proj")) ? new String[]{"LIFE_STYLE_CC", "PERSONAL_LOAN", "HOME_LOAN"} : NP;
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) row(grid, i).findViewById(R.id.rb_calculation).performClick();
        }
        settle();
        return v;
    }

    /** A Watani-form calculator (WATANI, BUYOUT) with salary 10000, obligations 1000, DBR 33 %, 5 years at 4 %. */
    View wataniForm(String name) {
        View v = calculator(name);
        enter(v, R.id.et_watani_salary, "10000");
        enter(v, R.id.et_watani_other_obligation, "1000");
        enter(v, R.id.et_watani_dbr, "33");
        enter(v, R.id.et_watani_total_yrs, "5");
        enter(v, R.id.et_watani_flat_rate, "4");
        return v;
    }

    /** Steps the looper half a second at a time past the long snackbars the typing queued (about 3 s each) to this one. */
    void snackbarSays(String text) {
        for (int i = 0; i < 80; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            if (shows(home, text)) return;
        }
        org.junit.Assert.fail("no snackbar " + text);
    }

    static void pickFromPopup(int position) {
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        assertNotNull("a list popup is open", popup);
        popup.performItemClick(position);
        settle();
    }

    static boolean dialogShows(String text) {
        Dialog d = dialog();
        assertNotNull("a result dialog is showing", d);
        return shows(d.getWindow().getDecorView(), text);
    }
}
