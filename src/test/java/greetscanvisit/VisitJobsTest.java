package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import apistub.ApiStub;
import apistub.Store;
import apptest.AppTest;

/** Branch visits: today's visits and their reschedule, the list by tab, the branch manager's home. */
public class VisitJobsTest extends AppTest {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private static JsonObject visitToday(String userId, String branchId) {
        JsonObject v = new JsonObject();
        v.addProperty("userid", userId);
        v.addProperty("branch_id", branchId);
        v.addProperty("date", LocalDate.now().format(DAY));
        v.addProperty("status", "YETTOSTART");
        return ApiStub.store().insert("visits", "vsv_id", v);
    }

    private static int rows(Fragment f, int list) {
        RecyclerView rv = f.requireView().findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void todaysVisitIsRescheduledToAnotherDay() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        Fragment visits = openMenu(home(), "VISITMODULE");
        assertEquals("VisitFrg", visits.getClass().getSimpleName());
        await(() -> rows(visits, R.id.rv_today_visit) == 1);
        // the picker's calendar reads the looper clock, the app's minimum date the wall clock: bring them together
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - SystemClock.currentTimeMillis() + 60_000));
        row(visits.requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.iv_visit_reschedule).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shows(visits.requireView(), "Visit rescheduled"));
        assertEquals(tomorrow.format(DAY), Store.str(visit, "date"));
        assertEquals(0, rows(visits, R.id.rv_today_visit));
    }

    @Test
    public void theVisitListShowsEachTabsVisits() {
        loggedIn("1");
        HomeNewAct home = home();
        Fragment visits = openMenu(home, "VISITMODULE");
        click(visits.requireView(), R.id.tv_vt_view_all);
        settle();
        Fragment list = shown(home, R.id.fl_content);
        assertEquals("VisitListFrg", list.getClass().getSimpleName());
        RecyclerView rv = list.requireView().findViewById(R.id.rv_today_visit);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(rv, 0), "Main Branch"));
        row(list.requireView().findViewById(R.id.rv_visit_reports), 2).findViewById(R.id.ll_header).performClick();
        await(() -> rv.getAdapter().getItemCount() == 1 && shows(row(rv, 0), "North Branch"));
    }

    @Test
    public void aBranchManagerSeesTheBranchsEarlierVisits() {
        loggedIn("2");
        Fragment bm = openMenu(home(), "VISITMODULE");
        assertEquals("BranchManagerFrg", bm.getClass().getSimpleName());
        await(() -> rows(bm, R.id.rv_delegation_visits) == 1);
    }
}
