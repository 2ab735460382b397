package greetscanvisit;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;

import org.junit.Test;

import apistub.ApiStub;
import apptest.AppTest;

/** Greeting cards, create status, scan and fill, branch visits: each reached from the More tab as the user does. */
public class GreetScanVisitJobsTest extends AppTest {

    private static int rows(Fragment f, int list) {
        RecyclerView rv = f.requireView().findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void greetingCardsListTheGreetingCategories() {
        loggedIn("1");
        Fragment f = openMenu(home(), "GREETINGCARD");
        assertEquals("GreetingListFrg", f.getClass().getSimpleName());
        assertEquals(2, rows(f, R.id.rv_gretting_list));
    }

    @Test
    public void createStatusListsTheMarketingCategories() {
        loggedIn("1");
        Fragment f = openMenu(home(), "CREATESTATUS");
        assertEquals(1, rows(f, R.id.rv_gretting_list));
    }

    @Test
    public void scanAndFillOpensTheScanHome() {
        loggedIn("1");
        Fragment f = openMenu(home(), "SCAN");
        assertEquals("ScanFrg", f.getClass().getSimpleName());
    }

    @Test
    public void visitModuleShowsTodaysVisits() {
        com.google.gson.JsonObject v = new com.google.gson.JsonObject();
        v.addProperty("userid", "1");
        v.addProperty("branch_id", "1");
        v.addProperty("date", wellelia.CurrentDate.getDateView());
        v.addProperty("status", "YETTOSTART");
        ApiStub.store().insert("visits", "vsv_id", v);
        loggedIn("1");
        Fragment staff = openMenu(home(), "VISITMODULE");
        assertEquals("VisitFrg", staff.getClass().getSimpleName());
        assertEquals(1, rows(staff, R.id.rv_today_visit));
    }
}
