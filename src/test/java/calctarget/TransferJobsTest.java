/*
 * Drives the transfer screens reached from the TRANSFER menu key in two roles. A BM user with id 2
 * asks to relieve or move an employee, and an AM user with id 4 accepts, reassigns or rejects a
 * pending request. There is no @Before step: each test logs in through transfers() with its own
 * user. The same iv_transfer button then leads to TransferStatusAct for the BM and to
 * TransferReqListAct for the AM. Requests are sent through a confirm dialog's rl_login button and
 * checked in the ApiStub store's transfer_requests table, with the users table checked after an
 * accept.
 */
package calctarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.transfer.TransferReqListAct;
import com.np.designlayout.transfer.TransferStatusAct;

import org.junit.Test;

import apistub.ApiStub;
import apistub.Store;

/** Transfers: the TRANSFER menu key (MenuFrg → TransferModuleFrg), requests and an area manager's decisions. */
public class TransferJobsTest extends CalcTargetBase {
    /**
     * Set by transfers(); the activity whose next started Intent the tests read.
     */
    HomeNewAct home;

    /**
     * Grants, logs in, opens home and then the TRANSFER menu in that order, and checks the
     * fragment type so that a wrong screen fails here.
     */
    Fragment transfers(String userId, String userType) {
        grantStart();
        loggedIn(userId, userType);
        home = home();
        Fragment f = openMenu(home, "TRANSFER");
        assertEquals("TransferModuleFrg", f.getClass().getSimpleName());
        return f;
    }

    /** The employees of the first listed branch. */
    static RecyclerView employees(Fragment f) {
        RecyclerView branches = f.requireView().findViewById(R.id.rv_menu);
        await(() -> branches.getAdapter() != null && branches.getAdapter().getItemCount() > 0);
        // Clicking the branch row expands it, and settle() and layout() then give its nested
        // employee list bound rows before it is returned.
        row(branches, 0).findViewById(R.id.ll_branch).performClick();
        settle();
        RecyclerView users = row(branches, 0).findViewById(R.id.rv_branch);
        layout(users);
        return users;
    }

    /**
     * Returns the first transfer_requests row for a user and a type, or null when there is none
     * yet, so callers can wait for it to become non-null.
     */
    static JsonObject request(String userId, String type) {
        return ApiStub.store().rows("transfer_requests", o -> Store.str(o, "userid").equals(userId) && Store.str(o, "type").equals(type))
                .stream().findFirst().orElse(null);
    }

    @Test
    public void branchManagerAsksToRelieveAnEmployee() {
        Fragment f = transfers("2", "BM");
        View lina = row(employees(f), 0);
        assertEquals("Lina Saleh", text(lina, R.id.tv_user_name));
        lina.findViewById(R.id.iv_add_edit).performClick();
        settle();
        assertEquals("the button that relieves reads the confirm label", "Confirm", text(dialog().findViewById(R.id.rl_login), R.id.tv_no));
        dialog().findViewById(R.id.rl_login).performClick();
        // The new row for user 5 with type R carries status P and the requesting BM's id 2.
        await(() -> request("5", "R") != null);
        assertEquals("P", Store.str(request("5", "R"), "status"));
        assertEquals("2", Store.str(request("5", "R"), "requestedby"));
    }

    @Test
    public void branchManagerPicksABranchAndSeesTheTransferAmongTheirRequests() {
        Fragment f = transfers("2", "BM");
        row(employees(f), 0).findViewById(R.id.iv_view).performClick();
        settle();
        Dialog sheet = dialog();
        assertEquals("Lina Saleh", text(sheet.getWindow().getDecorView(), R.id.tv_emp_name));
        // ll_branch on the sheet opens a second dialog with a branch search; dialog() then returns
        // that one, while sheet still refers to the first.
        sheet.findViewById(R.id.ll_branch).performClick();
        await(() -> dialog() != null && dialog().findViewById(R.id.rv_search) != null); // the branch search, after its loader
        RecyclerView branches = dialog().findViewById(R.id.rv_search);
        await(() -> branches.getAdapter() != null && branches.getAdapter().getItemCount() == 2);
        View harbour = row(branches, 1);
        assertEquals("Harbour Branch", text(harbour, R.id.tv_user_name));
        harbour.findViewById(R.id.ll_chat).performClick();
        settle();
        // Picking the second search row writes its branch id, 3, back onto the sheet, and the same
        // id is saved as tobranchid.
        assertEquals("3", text(sheet.getWindow().getDecorView(), R.id.tv_transfer_branch_id));
        sheet.findViewById(R.id.lb_request).performClick();
        settle();
        dialog().findViewById(R.id.rl_login).performClick();
        await(() -> request("5", "T") != null);
        assertEquals("3", Store.str(request("5", "T"), "tobranchid"));

        // For a BM the transfer button opens TransferStatusAct, which lists the request just made.
        f.requireView().findViewById(R.id.iv_transfer).performClick();
        Intent next = awaitNext(home);
        assertEquals(TransferStatusAct.class.getName(), next.getComponent().getClassName());
        TransferStatusAct status = launch(next);
        RecyclerView rv = status.findViewById(R.id.rv_transfer);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("Lina Saleh", text(row(rv, 0), R.id.tv_user_name));
    }

    /**
     * Logs in as user 4 of type AM; for this type the same transfer button opens
     * TransferReqListAct, which is launched and returned.
     */
    TransferReqListAct areaManagerRequests() {
        Fragment f = transfers("4", "AM");
        f.requireView().findViewById(R.id.iv_transfer).performClick();
        Intent next = awaitNext(home);
        assertEquals(TransferReqListAct.class.getName(), next.getComponent().getClassName());
        return launch(next);
    }

    @Test
    public void areaManagerAcceptsAPendingTransfer() {
        TransferReqListAct a = areaManagerRequests();
        RecyclerView rv = a.findViewById(R.id.rv_transfer);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        settle();   // the next-page request the first layout asks for lands before a row is pressed
        View asha = row(rv, 0);
        assertEquals("Asha Kumar", text(asha, R.id.tv_user_name));
        // Accepting goes through a confirm dialog; once the request with trrid 1 has status C,
        // user 1's branchid has become 3.
        asha.findViewById(R.id.tv_accept).performClick();
        settle();
        dialog().findViewById(R.id.rl_login).performClick();
        await(() -> "C".equals(Store.str(ApiStub.store().find("transfer_requests", "trrid", "1"), "status")));
        assertEquals("3", Store.str(ApiStub.store().find("users", "userid", "1"), "branchid"));

        // The confirmed tab then lists that request with Harbour as its destination.
        click(a, R.id.tv_confirmed);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1 && text(row(rv, 0), R.id.tv_to_branch).contains("Harbour"));
    }

    @Test
    public void switchingTabsWhileTheListLoadsListsEachRequestOnce() {
        TransferReqListAct a = areaManagerRequests();
        // The first settle lets the pending list load; the two tab clicks then go out with no
        // settle between them.
        settle();
        click(a, R.id.tv_confirmed);
        click(a, R.id.tv_pending);   // back to pending before the confirmed list has come back
        RecyclerView rv = a.findViewById(R.id.rv_transfer);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // The count is read only after a final settle so that any late response has landed; one
        // row means the pending request was listed once, not twice.
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void areaManagerChangesAPendingTransfersTargetBranch() {
        TransferReqListAct a = areaManagerRequests();
        RecyclerView rv = a.findViewById(R.id.rv_transfer);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.tv_modify).performClick();
        settle();
        Dialog sheet = dialog();
        sheet.findViewById(R.id.ll_branch).performClick();
        await(() -> dialog() != null && dialog().findViewById(R.id.rv_search) != null);
        View north = row(dialog().findViewById(R.id.rv_search), 0);
        assertEquals("North Branch", text(north, R.id.tv_user_name));
        // Picking the first search row sets the sheet's branch; after the confirm, the request's
        // tobranchid becomes 2 and its status stays P.
        north.findViewById(R.id.ll_chat).performClick();
        settle();
        sheet.findViewById(R.id.lb_request).performClick();
        settle();
        dialog().findViewById(R.id.rl_login).performClick();
        await(() -> "2".equals(Store.str(ApiStub.store().find("transfer_requests", "trrid", "1"), "tobranchid")));
        assertEquals("P", Store.str(ApiStub.store().find("transfer_requests", "trrid", "1"), "status"));
    }

    @Test
    public void areaManagerRejectsAndTheRejectedTabFromAPushListsIt() {
        TransferReqListAct a = areaManagerRequests();
        RecyclerView rv = a.findViewById(R.id.rv_transfer);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.tv_reject).performClick();
        settle();
        Dialog confirm = dialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.rl_login).performClick();
        await(() -> "R".equals(Store.str(ApiStub.store().find("transfer_requests", "trrid", "1"), "status")));
        settle();
        // Once the status is stored as R and work is settled, no dialog is left showing.
        assertNull("the reject's loader is dismissed", dialog());

        // a push opens the list on its rejected tab
        pref("transfer_relieve", "TR");
        TransferReqListAct rejected = launch(new Intent(ctx(), TransferReqListAct.class));
        RecyclerView list = rejected.findViewById(R.id.rv_transfer);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("Asha Kumar", text(row(list, 0), R.id.tv_user_name));
    }
}
