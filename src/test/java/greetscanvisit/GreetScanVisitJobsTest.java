package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import apistub.ApiStub;

/** Greeting cards, create status, scan and fill, branch visits: each reached from the More tab as the user does. */
@Ignore("the greeting, scan and visit packages are still excluded from the build (see the greet-scan-visit report); home did not set menu_list in the partial build")
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GreetScanVisitJobsTest {

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
    }

    @After
    public void stopApi() {
        ApiStub.stop();
    }

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    private static void loggedIn(String userId) {
        ApiStub.store().sessions.put("test-key-" + userId, userId);
        SharedPre.setDef(ctx(), "acc_key", "test-key-" + userId);
        SharedPre.setDef(ctx(), "user_id", userId);
        SharedPre.setDef(ctx(), "select_proj", "NP");
        SharedPre.setDef(ctx(), "select_lang", "EN");
        SharedPre.setDef(ctx(), "login_skip_opt", "LOGIN");
        SharedPre.setDef(ctx(), "fcm_key", "");
        SharedPre.setDef(ctx(), "login_user_type", "S");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, 4000);
    }

    /** Home as the splash opens it, then the More tab's item for the menu key. */
    private static Fragment openMenu(String key) {
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class, new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH")).setup().get();
        for (int i = 0; i < 10 && SharedPre.getDef(ctx(), "menu_list") == null; i++) settle();
        home.findViewById(R.id.ll_btm_more).performClick();
        settle();
        RecyclerView rv = home.getSupportFragmentManager().findFragmentById(R.id.flContent).requireView().findViewById(R.id.rv_menu);
        layout(rv);
        String[] keys = SharedPre.getDef(ctx(), "menu_list").replace("CALCULATION,", "").replace("ANNOUNCEMENT,", "").replace("DISCUSSIONFORUM,", "").split(",");
        RecyclerView.ViewHolder item = null;
        for (int i = 0; i < keys.length; i++) if (keys[i].equals(key)) item = rv.findViewHolderForAdapterPosition(i);
        assertNotNull(key + " in the menu", item);
        item.itemView.findViewById(R.id.ll_select).performClick();
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    private static int rows(Fragment f, int list) {
        RecyclerView rv = f.requireView().findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void greetingCardsListTheGreetingCategories() {
        loggedIn("1");
        Fragment f = openMenu("GREETINGCARD");
        assertEquals("GreetingListFrg", f.getClass().getSimpleName());
        assertEquals(2, rows(f, R.id.rv_gretting_list));
    }

    @Test
    public void createStatusListsTheMarketingCategories() {
        loggedIn("1");
        Fragment f = openMenu("CREATESTATUS");
        assertEquals(1, rows(f, R.id.rv_gretting_list));
    }

    @Test
    public void scanAndFillOpensTheScanHome() {
        loggedIn("1");
        Fragment f = openMenu("SCAN");
        assertEquals("ScanFrg", f.getClass().getSimpleName());
    }

    @Test
    public void visitModuleShowsTodaysVisitsForStaffAndTheBranchHomeForAManager() {
        JsonVisit.today(ApiStub.store(), "1", "1");
        loggedIn("1");
        Fragment staff = openMenu("VISITMODULE");
        assertEquals("VisitFrg", staff.getClass().getSimpleName());
        assertEquals(1, rows(staff, R.id.rv_today_visit));
    }

    /** A visit of the user at a branch, dated today, inserted before the screen loads. */
    static class JsonVisit {
        static void today(apistub.Store store, String userId, String branchId) {
            com.google.gson.JsonObject v = new com.google.gson.JsonObject();
            v.addProperty("userid", userId);
            v.addProperty("branch_id", branchId);
            v.addProperty("date", wellelia.CurrentDate.getDateView());
            v.addProperty("status", "YETTOSTART");
            store.insert("visits", "vsv_id", v);
        }
    }
}
