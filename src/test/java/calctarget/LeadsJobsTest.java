/*
 * Drives the leads screens as user 2 of type BM, starting each test from the leads list that the
 * @Before step opens from the home menu and waits to fill with three rows. Tests press rows and
 * buttons the way a user would. They then wait for the next Intent from the home activity or the
 * open screen, launch it, and check both what the screen shows and what the ApiStub store holds.
 * The store is the shared state: the app's writes, such as a lead's new status, a history row or a
 * reminder notification, are read back from its tables.
 */
package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.leeds.BucketLeedsListAct;
import com.np.designlayout.leeds.LeadsTSummaryAct;
import com.np.designlayout.leeds.LeedsListDtsAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.List;

import apistub.ApiStub;
import apistub.Store;

/** Leads: the LEEDS menu key (MenuFrg → LeedsFrg) and the screens it leads to, against the API stand-in. */
public class LeadsJobsTest extends CalcTargetBase {
    /**
     * Set by session() before every test: home is the activity whose started Intents are
     * collected, leads is the fragment the LEEDS key opens, and list is its leads RecyclerView.
     */
    HomeNewAct home;
    Fragment leads;
    RecyclerView list;

    @Before
    public void session() {
        // Login comes before home() and openMenu(), so every screen built after it runs as user 2
        // of type BM.
        grantStart();
        loggedIn("2", "BM");
        home = home();
        leads = openMenu(home, "LEEDS");
        assertEquals("LeedsFrg", leads.getClass().getSimpleName());
        list = leads.requireView().findViewById(R.id.rv_leeds);
        // Tests index rows 0 and 1 directly, so the three seeded rows must be bound first; the
        // wait checks that the adapter exists and that the count is exactly three.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void listShowsTheUsersLeadsNewestFirstSortsAndCalls() {
        assertEquals(2, ((RecyclerView) leads.requireView().findViewById(R.id.rv_category)).getAdapter().getItemCount());
        assertEquals("Saad Fahim", text(row(list, 0), R.id.tv_name));
        assertEquals("1", text(leads.requireView(), R.id.tv_count));
        // getGlobalVisibleRect reports true only for views that are laid out and on screen, so
        // pending work is settled first.
        settle();
        assertTrue("the title and the list show on screen", list.getGlobalVisibleRect(new Rect())
                && leads.requireView().findViewById(R.id.tv_page_name).getGlobalVisibleRect(new Rect()));

        RecyclerView filter = leads.requireView().findViewById(R.id.rv_filter);
        row(filter, 3).findViewById(R.id.ll_list_dra).performClick(); // Not Completed
        // Tapping a filter row alone leaves the list as it is; the apply button filters it, after
        // which the list drops from three rows to two with a different first row.
        click(leads.requireView(), R.id.tv_apply);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Mona Aziz", text(row(list, 0), R.id.tv_name));

        row(list, 0).findViewById(R.id.ll_call).performClick();
        Intent call = awaitNext(home);
        assertEquals("tel:0500001002", call.getData().toString());
    }

    @Test
    public void feedbackWithAStatusIsAddedToTheLeadsHistory() {
        // Row 1 is the lead whose store id is 2; the status and history checks below look it up by
        // that id.
        row(list, 1).findViewById(R.id.cv_leeds).performClick();
        Intent next = awaitNext(home);
        assertEquals(LeedsListDtsAct.class.getName(), next.getComponent().getClassName());
        LeedsListDtsAct dts = launch(next);
        await(() -> text(dts, R.id.tv_name).equals("Mona Aziz"));
        RecyclerView history = dts.findViewById(R.id.rv_leeds);
        // The lead starts with one history entry, so a count of two after saving shows exactly one
        // row was added.
        await(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);

        click(dts, R.id.iv_add_feedback);
        settle();
        Dialog fb = dialog();
        fb.findViewById(R.id.ll_select_status).performClick();
        // The status picker is a ListPopupWindow rather than a dialog, so Robolectric's shadow
        // returns the one shown last.
        ListPopupWindow statuses = ShadowListPopupWindow.getLatestListPopupWindow();
        assertNotNull(statuses);
        statuses.performItemClick(2); // Completed
        settle();
        ((android.widget.EditText) fb.findViewById(R.id.et_feedback)).setText("Card issued");
        fb.findViewById(R.id.tv_okay).performClick();
        // Choosing popup item 2 stores statusid "3" on the lead; waiting for that write means the
        // request has landed before the history table is counted.
        await(() -> "3".equals(Store.str(ApiStub.store().find("leeds", "id", "2"), "statusid")));
        List<JsonObject> rows = ApiStub.store().rows("leeds_history", h -> Store.str(h, "lid").equals("2"));
        assertEquals(2, rows.size());
        await(() -> history.getAdapter().getItemCount() == 2);
    }

    @Test
    public void feedbackWithoutAStatusIsNotSent() {
        row(list, 1).findViewById(R.id.cv_leeds).performClick();
        LeedsListDtsAct dts = launch(awaitNext(home));
        await(() -> dts.findViewById(R.id.iv_add_feedback).getVisibility() == View.VISIBLE);
        click(dts, R.id.iv_add_feedback);
        settle();
        Dialog fb = dialog();
        ((android.widget.EditText) fb.findViewById(R.id.et_feedback)).setText("Card issued");
        fb.findViewById(R.id.tv_okay).performClick();
        settle();
        // With no status chosen, the dialog stays open and a Select Status message shows in it or
        // on the screen behind it, while the history keeps its one seeded row.
        assertTrue(fb.isShowing());
        assertTrue(shows(fb.getWindow().getDecorView(), "Select Status") || shows(dts, "Select Status"));
        assertEquals(1, ApiStub.store().rows("leeds_history", h -> Store.str(h, "lid").equals("2")).size());
    }

    @Test
    public void bucketListsTheBranchsUnassignedLeads() {
        // The buckets button opens a separate list of the branch's leads that have no owner, with
        // one such row seeded.
        click(leads.requireView(), R.id.iv_buckets);
        Intent next = awaitNext(home);
        assertEquals(BucketLeedsListAct.class.getName(), next.getComponent().getClassName());
        BucketLeedsListAct bucket = launch(next);
        RecyclerView rv = bucket.findViewById(R.id.rv_leeds);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("Huda Salem", text(row(rv, 0), R.id.tv_name));
    }

    @Test
    public void teamSummaryListsWhoTookALeadAndSendsAReminder() {
        View team = leads.requireView().findViewById(R.id.iv_team_summary);
        assertEquals(View.VISIBLE, team.getVisibility());
        team.performClick();
        Intent next = awaitNext(home);
        assertEquals(LeadsTSummaryAct.class.getName(), next.getComponent().getClassName());
        LeadsTSummaryAct summary = launch(next);
        RecyclerView rv = summary.findViewById(R.id.rv_announ_summary);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        View khalid = row(rv, 0);
        assertEquals("Khalid Omar", text(khalid, R.id.tv_name));
        assertEquals("Not Completed Notification", text(khalid, R.id.tv_unseen_noti));
        // Pressing the reminder text opens a confirmation dialog whose rl_login button sends it;
        // the wait holds until leeds_notifications has a row for user 5 with type NOTCOMPLETED.
        khalid.findViewById(R.id.tv_unseen_noti).performClick();
        settle();
        dialog().findViewById(R.id.rl_login).performClick();
        await(() -> !ApiStub.store().rows("leeds_notifications", o -> true).isEmpty());
        JsonObject n = ApiStub.store().rows("leeds_notifications", o -> true).get(0);
        assertEquals("5", Store.str(n, "touser"));
        assertEquals("NOTCOMPLETED", Store.str(n, "type"));
    }

    @Test
    public void feedbackDialogFillsTheScreen() {
        row(list, 1).findViewById(R.id.cv_leeds).performClick();
        LeedsListDtsAct dts = launch(awaitNext(home));
        await(() -> dts.findViewById(R.id.iv_add_feedback).getVisibility() == View.VISIBLE);
        click(dts, R.id.iv_add_feedback);
        settle();
        android.view.WindowManager.LayoutParams lp = dialog().getWindow().getAttributes();
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so a positive width and height
        // show the window was given explicit pixel sizes.
        assertTrue(lp.width + "x" + lp.height, lp.width > 0 && lp.height > 0);   // the display's size, not wrap-content
    }
}
