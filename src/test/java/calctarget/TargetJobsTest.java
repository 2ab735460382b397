/*
 * Covers the target screens reached from the TARGET menu key as user 2 of type BM, with one test
 * switching the user type to RM. Most tests go through targetRow, which opens the menu, taps one
 * of its three rows, checks which activity the resulting Intent names and launches it. Row 0 leads
 * to the incentive screen, row 1 to the score card and row 2 to the objection list. The score card
 * opens the edit screen, and the objection list opens the reason and status screens. Results are
 * read from the screens and from the ApiStub store's target_plans and target_objections tables.
 */
package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.target.TargetIncentiveAct;
import com.np.designlayout.target.TargetObjectionAct;
import com.np.designlayout.target.TargetObjectionReasonAct;
import com.np.designlayout.target.TargetObjectionStatusAct;
import com.np.designlayout.target.TargetSCAct;
import com.np.designlayout.target.TargetViewEditAct;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import apistub.ApiStub;
import apistub.Store;

/** Targets: the TARGET menu key (MenuFrg → TargetModuleFrg) and the screens it leads to, against the API stand-in. */
public class TargetJobsTest extends CalcTargetBase {
    /**
     * Set in session(); the activity that starts the screens reached straight from the menu.
     */
    HomeNewAct home;

    @Before
    public void session() {
        grantStart();
        loggedIn("2", "BM");
        home = home();
    }

    /** The target menu's row at a position, tapped; returns the screen it starts, launched with that intent. */
    <T extends android.app.Activity> T targetRow(int position, Class<T> expected) {
        Fragment menu = openMenu(home, "TARGET");
        assertEquals("TargetModuleFrg", menu.getClass().getSimpleName());
        RecyclerView rv = menu.requireView().findViewById(R.id.rv_menu);
        // Exactly three menu rows are required, with positions 0 to 2 mapping to the incentive,
        // score card and objection screens.
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, position).findViewById(R.id.ll_list_transfer).performClick();
        Intent next = awaitNext(home);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T screen = launch(next);
        // settle() runs after launch so the returned screen has finished its start-up work before
        // the caller reads it.
        settle();
        return screen;
    }

    @Test
    public void monthlyIncentiveShowsTotalsAndCategoryRows() {
        TargetIncentiveAct a = targetRow(0, TargetIncentiveAct.class);
        await(() -> text(a, R.id.tv_target).equals("1500200"));
        assertEquals("950150", text(a, R.id.tv_total_sales));
        // The percentage matches 950150 / 1500200 ≈ 0.633, shown as the whole number 63 followed
        // by " %".
        assertEquals("63 %", text(a, R.id.tv_achieved_sales_per));
        RecyclerView rows = a.findViewById(R.id.rv_target_sc);
        await(() -> rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void scoreCardShowsWeightsGradesAndTheUser() {
        TargetSCAct a = targetRow(1, TargetSCAct.class);
        await(() -> text(a, R.id.tv_weight_amt).startsWith("100"));
        assertTrue(text(a, R.id.tv_grade_amt).startsWith("11"));
        assertTrue(text(a, R.id.tv_final_amt).startsWith("3.5"));
        assertTrue(text(a, R.id.tv_user_name_dts).startsWith("Ravi Menon (Branch Manager)"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_target_sc)).getAdapter().getItemCount());
    }

    @Test
    public void editTargetsFromTheScoreCardSavesThemWithTheirTotalSales() {
        TargetSCAct sc = targetRow(1, TargetSCAct.class);
        click(sc, R.id.iv_edit);
        // The edit Intent is started by the score card activity rather than by home, so the wait
        // is on sc.
        Intent next = awaitNext(sc);
        assertEquals(TargetViewEditAct.class.getName(), next.getComponent().getClassName());
        TargetViewEditAct edit = launch(next);
        RecyclerView rows = edit.findViewById(R.id.rv_target_add_edit);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6); // 2 products + 4 summary rows
        // Row 0 is the first product; its target changes to 1200000 while the second product keeps
        // its seeded 40.
        enter(row(rows, 0), R.id.et_target, "1200000");
        click(edit, R.id.iv_done);
        await(edit::isFinishing);
        JsonObject plan = ApiStub.store().find("target_plans", "targetid", "1");
        // totalsales is the sum of the product targets, 1200000 + 40 = 1200040, saved on the plan
        // with targetid 1, whose details[0] holds the edited target.
        assertEquals("1200040", Store.str(plan, "totalsales"));
        assertEquals("1200000", Store.str(plan.getAsJsonArray("details").get(0).getAsJsonObject(), "producttarget"));
    }

    @Test
    public void anObjectionRaisedFromTheListIsStoredAndItsStatusOpens() {
        TargetObjectionAct list = targetRow(2, TargetObjectionAct.class);
        RecyclerView rv = list.findViewById(R.id.rv_target_sc);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        // Each category row holds its own nested RecyclerView of products; position 1 of the first
        // category's list is the product the objection is raised for.
        RecyclerView subs = row(rv, 0).findViewById(R.id.rv_sub_sc);
        row(subs, 1).findViewById(R.id.iv_product).performClick();
        Intent next = awaitNext(list);
        assertEquals(TargetObjectionReasonAct.class.getName(), next.getComponent().getClassName());

        TargetObjectionReasonAct reason = launch(next);
        // The sales radio button makes the stored reason SALES, and the stored tarrid of 2 ties
        // the objection to the product that was pressed.
        click(reason, R.id.rb_sales);
        ((android.widget.EditText) reason.findViewById(R.id.et_msg)).setText("Deposits booked on the 30th are missing");
        click(reason, R.id.lb_send_msg);
        await(reason::isFinishing);
        List<JsonObject> stored = ApiStub.store().rows("target_objections", o -> true);
        assertEquals(1, stored.size());
        assertEquals("2", Store.str(stored.get(0), "tarrid"));
        assertEquals("SALES", Store.str(stored.get(0), "reason"));

        // the list row now carries the objection and its pending status chip
        layout(rv);
        View chip = row((RecyclerView) row(rv, 0).findViewById(R.id.rv_sub_sc), 1).findViewById(R.id.tv_objection_status);
        chip.performClick();
        Intent status = awaitNext(list);
        assertEquals(TargetObjectionStatusAct.class.getName(), status.getComponent().getClassName());
        TargetObjectionStatusAct s = launch(status);
        // A new objection reads Pending on its status screen, and the message typed on the reason
        // screen is shown back.
        await(() -> text(s, R.id.tv_slt_reason_header).equals("Pending"));
        assertEquals("Deposits booked on the 30th are missing", text(s, R.id.et_msg));
    }

    @Test
    public void teamSummaryListsTheBranchUsersAndOpensAUsersScoreCard() {
        Fragment menu = openMenu(home, "TARGET");
        assertEquals(View.VISIBLE, menu.requireView().findViewById(R.id.ll_team_summary).getVisibility());
        menu.requireView().findViewById(R.id.ll_team_summary).performClick();
        settle();
        // The team summary swaps the fragment in flContent instead of starting an activity, so
        // shown() reads the new fragment rather than waiting for an Intent.
        Fragment team = shown(home, R.id.flContent);
        assertEquals("TargetModuleAMRMFrg", team.getClass().getSimpleName());
        RecyclerView branches = team.requireView().findViewById(R.id.rv_menu);
        await(() -> branches.getAdapter() != null && branches.getAdapter().getItemCount() == 1);
        RecyclerView users = row(branches, 0).findViewById(R.id.rv_branch);
        // The nested user list is laid out by hand so that its first row exists to be read.
        layout(users);
        View lina = row(users, 0);
        assertEquals("a branch manager's user list is open", View.VISIBLE, row(branches, 0).findViewById(R.id.exp_branch).getVisibility());
        assertEquals("Lina Saleh", text(lina, R.id.tv_user_name));
        lina.findViewById(R.id.iv_add_edit).performClick();
        Intent next = awaitNext(home);
        assertEquals(TargetSCAct.class.getName(), next.getComponent().getClassName());
        // Before the score card starts, the chosen user's id 5 is saved as target_view_id, and the
        // score card then shows that user instead of the logged-in one.
        assertEquals("5", pref("target_view_id"));
        TargetSCAct sc = launch(next);
        await(() -> text(sc, R.id.tv_user_name_dts).startsWith("Lina Saleh"));
        assertEquals("100", text(sc, R.id.tv_weight_amt));
    }

    @Test
    public void scrollingTheEditListKeepsEachRowsTarget() {
        TargetSCAct sc = targetRow(1, TargetSCAct.class);
        click(sc, R.id.iv_edit);
        TargetViewEditAct edit = launch(awaitNext(sc));
        RecyclerView rows = edit.findViewById(R.id.rv_target_add_edit);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // a list one row high, scrolled row by row to its end: row holders are rebound to other rows
        for (int p = 1; p <= 5; p++) {
            rows.scrollToPosition(p);
            // scrollToPosition only requests a layout, so each pass measures and lays out the list
            // itself at an exact 1080 by 150 size before the next scroll.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 150);
        }
        click(edit, R.id.iv_done);
        await(edit::isFinishing);
        // the seeded targets, 1000000 and 40, are saved unchanged
        assertEquals("1000040", Store.str(ApiStub.store().find("target_plans", "targetid", "1"), "totalsales"));
    }

    @Test
    public void anObjectionWithoutAReasonIsNotSent() {
        // The reason screen is launched directly rather than from the objection list, so this
        // preference is set before launch.
        pref("TAG_TARGET_SLT_ID", "1");
        TargetObjectionReasonAct reason = launch(new Intent(ctx(), TargetObjectionReasonAct.class));
        ((android.widget.EditText) reason.findViewById(R.id.et_msg)).setText("Target too high");
        click(reason, R.id.lb_send_msg);
        settle();
        // A message with no reason chosen shows Select Reason and leaves target_objections empty.
        assertTrue(shows(reason, "Select Reason"));
        assertEquals(0, ApiStub.store().rows("target_objections", o -> true).size());
    }

    @Test
    public void regionalManagersAreaChipFiltersTheBranchesAndStaysPicked() {
        // The user type preference is overwritten after login and before the menu opens, so the
        // team summary is built for an RM.
        pref("login_user_type", "RM");
        Fragment menu = openMenu(home, "TARGET");
        menu.requireView().findViewById(R.id.ll_team_summary).performClick();
        settle();
        Fragment team = shown(home, R.id.flContent);
        RecyclerView areas = team.requireView().findViewById(R.id.rv_area_list);
        RecyclerView branches = team.requireView().findViewById(R.id.rv_menu);
        // The RM view seeds four area chips and three branches, and both lists must be filled
        // before a chip is picked.
        await(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 4);
        await(() -> branches.getAdapter() != null && branches.getAdapter().getItemCount() == 3);
        areas.scrollToPosition(2); // the chip row is swiped to North
        row(areas, 2).findViewById(R.id.tv_menu_list_name).performClick();
        layout(areas);
        settle();
        // The chosen area is kept in target_nested_id, and the branch list narrows from three rows
        // to one.
        assertEquals("North", pref("target_nested_id"));
        await(() -> branches.getAdapter().getItemCount() == 1);
        assertEquals("North Branch", text(row(branches, 0), R.id.tv_branch_name));
    }
}
