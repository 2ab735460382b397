package todonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.todo.GroupTodoAct;
import com.np.designlayout.todo.PlayerAct;
import com.np.designlayout.todo.TodoDts;
import com.np.designlayout.todo.TodoFrg;
import com.np.designlayout.todo.TodoInfo;
import com.np.designlayout.todo.addEdit.TodoAddEditAct;
import com.np.designlayout.todo.summary.TodoSummaryInfoAct;
import com.np.designlayout.todo.summary.TodoSummaryListAct;
import com.google.firebase.messaging.RemoteMessage;
import com.pandian.richtexteditor.fragments.KRichEditorFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apistub.ApiStub;
import apistub.Store;
import firebase.MyFirebaseMsgService;

/** The to-do calendar from the menu key TODO and the screens it opens. */
public class TodoTest extends TNBase {

    /**
     * Returns the list only once an adapter is set and it has at least one row, so callers can
     * read row 0 straight away; a list that never fills never gets past the wait.
     */
    private static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /** The to-do screen from the menu, on a tab. */
    private static TodoFrg tab(int tab) {
        // A tab value of 0 keeps whichever tab the fragment opens on; any other value is treated
        // as a view id and clicked, such as R.id.ll_rec_todo or R.id.ll_group_todo.
        TodoFrg frg = (TodoFrg) openMenu(home(), "TODO");
        if (tab != 0) click(frg.requireView(), tab);
        settle();
        return frg;
    }

    /**
     * A pop-up's content may be the ListView itself or a container whose first child is the list;
     * both shapes are handled so a menu row can be chosen by position.
     */
    private static ListView popupList() {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        return content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
    }

    @Test
    public void weekShowsTheDaysToDosWithCountsAndMovesByWeek() {
        // Has no recipients, so it is user 1's own to-do and is due on the day the week view opens
        // on.
        todo("1", "Call the auditor", "CNC");
        View v = tab(0).requireView();
        RecyclerView msgs = list(v, R.id.rv_msg);
        assertEquals(1, msgs.getAdapter().getItemCount());
        assertEquals("Call the auditor", text(row(msgs, 0), R.id.tv_title));
        RecyclerView cal = v.findViewById(R.id.rv_cal);
        // Gives the calendar strip a size so its day cells are bound before their text is
        // searched.
        layout(cal);
        // Seven cells, one for each day of the shown week.
        assertEquals(7, cal.getAdapter().getItemCount());
        assertTrue(shows(cal, "1 ToDo"));

        // After moving on a week, no seeded to-do falls in range, so the list empties and the
        // empty-state image shows.
        click(v, R.id.tv_next);
        await(() -> msgs.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_no_todo).getVisibility());
    }

    @Test
    public void aNewToDoIsSentAndListedOnItsDay() {
        TodoFrg frg = tab(0);
        // The create button opens the editor as a new activity, which the test then launches
        // itself.
        click(frg.requireView(), R.id.iv_create_todo);
        TodoAddEditAct add = launch(awaitNext(frg.requireActivity()));
        enter(add.getWindow().getDecorView(), R.id.et_task, "Order cash");
        ((KRichEditorFragment) add.getSupportFragmentManager().findFragmentByTag("EDITOR")).getEditor().setText("For Monday");
        // Saving first asks which kind of to-do this is; idle lets that dialog appear before it is
        // read.
        click(add, R.id.iv_upload);
        idle();
        dialog().findViewById(R.id.tv_note).performClick();   // Complete / Not Complete
        await(() -> ApiStub.store().find("todos", "title", "Order cash") != null);
        JsonObject t = ApiStub.store().find("todos", "title", "Order cash");
        // Choosing tv_note stores the status method CNC, with the logged-in user as sender.
        assertEquals("CNC", Store.str(t, "statusmethod"));
        assertEquals("1", Store.str(t, "userid"));

        // The fragment is never paused here, so onResume is called by hand to make it reload the
        // day's list.
        frg.onResume();
        RecyclerView msgs = list(frg.requireView(), R.id.rv_msg);
        assertEquals("Order cash", text(row(msgs, 0), R.id.tv_title));
    }

    @Test
    public void anothersToDoOpensAndIsAcceptedWithAReason() {
        // Sent by user 2 to user 1 with status method AR, which gives the receiver the accept and
        // reject menu.
        String id = todo("2", "Sign the ledger", "AR", "1");
        ApiStub.store().find("todos", "id", id).addProperty("reply", "Y");   // as the app sends it
        // The received tab lists to-dos from others, and their cards use cv_other_todo.
        TodoFrg frg = tab(R.id.ll_rec_todo);
        RecyclerView msgs = list(frg.requireView(), R.id.rv_msg);
        click(row(msgs, 0), R.id.cv_other_todo);
        TodoDts dts = launch(awaitNext(frg.requireActivity()));
        await(() -> text(dts, R.id.tv_task_name).equals("Sign the ledger"));
        // Opening the detail records that user 1 has seen it.
        assertEquals("Y", Store.str(state(id, "1"), "viewed"));

        click(dts, R.id.tv_menu_icon);
        popupList().performItemClick(null, 0, 0);   // Accept
        // Accepting asks for a reason in a dialog before anything is sent.
        enter(dialog().getWindow().getDecorView(), R.id.et_comments, "On it");
        dialog().findViewById(R.id.tv_okay).performClick();
        await(() -> Store.str(state(id, "1"), "todostatus").equals("C"));
        assertEquals("On it", Store.str(state(id, "1"), "reason"));
        // The result dialog appears only after the request returns, so it is waited for rather
        // than read at once.
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_res_msg) != null);
        assertEquals("Mission Accepted", dialogText(R.id.tv_res_msg));
    }

    @Test
    public void aGroupsToDosOpenWithTheMemberNames() {
        TodoFrg frg = tab(R.id.ll_group_todo);
        RecyclerView groups = list(frg.requireView(), R.id.rv_msg);
        // The group comes from the seeded data, not from this test.
        assertEquals("Main branch team", text(row(groups, 0), R.id.tv_group_name));
        click(row(groups, 0), R.id.cv_group_todo);
        GroupTodoAct grp = launch(awaitNext(frg.requireActivity()));
        RecyclerView todos = list(grp.getWindow().getDecorView(), R.id.rv_group);
        assertTrue(shows(todos, "Submit the branch audit"));
        // The subtitle is filled with the members' names once they load, so it is waited for.
        await(() -> text(grp, R.id.tv_sub_name).contains("Ravi Menon"));

        click(grp, R.id.tv_sub_name);   // the member list
        RecyclerView members = list(dialog().getWindow().getDecorView(), R.id.rv_contact_dlg);
        // The seeded group has three members, and each one gets a row.
        assertEquals(3, members.getAdapter().getItemCount());
    }

    @Test
    public void recipientsStatusOpensFromTheCountChip() {
        // Two recipients, so the status screen has one row for each.
        todo("1", "Close the tills", "CNC", "2", "3");
        TodoFrg frg = tab(0);
        RecyclerView msgs = list(frg.requireView(), R.id.rv_msg);
        click(row(msgs, 0), R.id.ll_todo_all);
        TodoInfo info = launch(awaitNext(frg.requireActivity()));
        RecyclerView people = list(info.getWindow().getDecorView(), R.id.rv_contact_dlg);
        assertEquals(2, people.getAdapter().getItemCount());
        assertEquals("Sara Ali", text(row(people, 1), R.id.tv_cont_name));

        click(row(people, 1), R.id.tv_notify);   // remind one who has not seen it
        dialog().findViewById(R.id.tv_okay).performClick();
        // Confirming sends the reminder, and the screen reports how many people were reminded.
        await(() -> shows(info, "Reminder sent to 1"));
    }

    @Test
    public void attachmentsOpenInTheirViewers() {
        String id = todo("1", "Watch the drill", "CNC");
        // The attachments are added before the detail opens; their order fixes the rows, so row 0
        // is the video and row 1 is the PDF.
        JsonObject video = new JsonObject(), pdf = new JsonObject();
        video.addProperty("file", "http://127.0.0.1/uploads/drill.mp4");
        video.addProperty("format", "mp4");
        video.addProperty("type", "Video");
        pdf.addProperty("file", "http://127.0.0.1/uploads/steps.pdf");
        pdf.addProperty("format", "pdf");
        pdf.addProperty("type", "pdf");
        ApiStub.store().find("todos", "id", id).getAsJsonArray("files").add(video);
        ApiStub.store().find("todos", "id", id).getAsJsonArray("files").add(pdf);
        TodoFrg frg = tab(0);
        click(row(list(frg.requireView(), R.id.rv_msg), 0), R.id.cv_my_todo);
        TodoDts dts = launch(awaitNext(frg.requireActivity()));
        RecyclerView files = list(dts.getWindow().getDecorView(), R.id.rv_list_photo);
        click(row(files, 0), R.id.ll_doc);
        // A file of type Video opens PlayerAct.
        Intent play = awaitNext(dts);
        assertEquals(PlayerAct.class.getName(), play.getComponent().getClassName());
        click(row(files, 1), R.id.ll_doc);
        // The PDF viewer's class is compared by short name, with everything up to the last dot
        // removed.
        assertEquals("DocAct", awaitNext(dts).getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // The PDF's address is passed through the view_pdf preference, not inside the intent.
        assertEquals("http://127.0.0.1/uploads/steps.pdf", pref("view_pdf"));
    }

    @Test
    public void aPushOpensTheToDosDetail() {
        // From user 2 to user 1, so the push is about a to-do user 1 received.
        String id = todo("2", "Read the circular", "CNC", "1");
        Map<String, String> data = new HashMap<>();
        data.put("title", "New to-do");
        data.put("message", "Read the circular");
        // Uses the date the to-do screen last stored, if any, or else a fixed fallback value.
        data.put("timestamp", pref("select_todo_date") == null ? "17-12-2026" : pref("select_todo_date"));
        data.put("type", "TODO");
        data.put("id", id);
        Robolectric.buildService(MyFirebaseMsgService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app@fcm").setData(data).build());
        // The newest notification is taken, and the intent saved in its content PendingIntent is
        // launched to prove it opens this to-do's detail.
        List<Notification> all = shadowOf((NotificationManager) ctx().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        TodoDts dts = launch(shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent());
        await(() -> text(dts, R.id.tv_task_name).equals("Read the circular"));
    }

    @Test
    public void myToDoIsSharedAsACopyToEditThenDeleted() {
        String id = todo("1", "Count coins", "CNC");
        TodoFrg frg = tab(0);
        click(row(list(frg.requireView(), R.id.rv_msg), 0), R.id.cv_my_todo);
        TodoDts dts = launch(awaitNext(frg.requireActivity()));
        await(() -> text(dts, R.id.tv_task_name).equals("Count coins"));

        // Sharing makes a new to-do record, a copy of this one, and opens the editor on it with
        // the copy's id stored in edit_todo_id.
        click(dts, R.id.tv_share_icon);
        Intent edit = awaitNext(dts);
        assertEquals(TodoAddEditAct.class.getName(), edit.getComponent().getClassName());
        assertNotNull(edit.getSerializableExtra("EDIT_TODO"));
        JsonObject copy = ApiStub.store().find("todos", "id", pref("edit_todo_id"));
        assertEquals("Count coins", Store.str(copy, "title"));
        // The copy has its own id, so editing it leaves the original untouched.
        assertFalse(id.equals(Store.str(copy, "id")));
        TodoAddEditAct add = launch(edit);   // the copy, edited (the detail left select_notes ME: no recipients asked)
        enter(add.getWindow().getDecorView(), R.id.et_task, "Count coins twice");
        click(add, R.id.ll_attach);
        idle();
        // The attachment choices must really be visible in the window, not just exist in the
        // dialog's view tree.
        assertTrue("the attachment choices show on screen", dialog().findViewById(R.id.ll_record_audio).getGlobalVisibleRect(new Rect()));
        // Closed before saving, so the next dialog is the save-kind choice.
        dialog().dismiss();
        click(add, R.id.iv_upload);
        idle();
        dialog().findViewById(R.id.tv_note).performClick();   // Complete / Not Complete
        // Saving the edit updates the copy in place, keeps its reminder time from the original,
        // and leaves the original's title as it was.
        await(() -> Store.str(copy, "title").equals("Count coins twice"));
        assertEquals("17:00:00", Store.str(copy, "remindertime"));
        assertEquals("Count coins", Store.str(ApiStub.store().find("todos", "id", id), "title"));

        // Back on the original's detail, delete removes that original record from the store.
        click(dts, R.id.tv_delete_icon);
        await(() -> ApiStub.store().find("todos", "id", id) == null);
    }

    @Test
    public void aCommentGoesToAChosenGroupAndIsListed() {
        TodoFrg frg = tab(R.id.ll_group_todo);   // user 1 runs "Main branch team": comments allowed
        click(row(list(frg.requireView(), R.id.rv_msg), 0), R.id.cv_group_todo);
        GroupTodoAct grp = launch(awaitNext(frg.requireActivity()));
        // Opens the group's first to-do, which is a seeded to-do from another user.
        click(row(list(grp.getWindow().getDecorView(), R.id.rv_group), 0), R.id.cv_other_todo);
        // The intent is kept so the same detail can be opened a second time after commenting.
        Intent open = awaitNext(grp);
        TodoDts dts = launch(open);
        await(() -> text(dts, R.id.tv_task_name).equals("Submit the branch audit"));

        click(dts, R.id.tv_create_command);
        enter(dialog().getWindow().getDecorView(), R.id.et_cmd, "Form is ready");
        // Submitting the comment then asks which group receives it.
        dialog().findViewById(R.id.lb_submit).performClick();
        RecyclerView groups = list(dialog().getWindow().getDecorView(), R.id.rv_contact_dlg);
        click(row(groups, 0), R.id.ll_contact);
        dialog().findViewById(R.id.iv_upload_dlg).performClick();
        // The seeded group to-do already has one comment, so the new one becomes the second entry.
        JsonObject t = ApiStub.store().find("todos", "id", "2");
        await(() -> t.getAsJsonArray("comments").size() == 2);
        assertEquals("Form is ready", Store.str(t.getAsJsonArray("comments").get(1).getAsJsonObject(), "comment"));

        TodoDts again = launch(open);   // opened again, the count includes the new comment
        await(() -> text(again, R.id.tv_commands_count).contains("2"));
        // The count must be visible in the window, not just hold the right text.
        assertTrue("the count shows on screen", again.findViewById(R.id.tv_commands_count).getGlobalVisibleRect(new Rect()));
        click(again, R.id.tv_commands_count);
        await(() -> dialog() != null && dialog().findViewById(R.id.rv_cmd) != null);
        RecyclerView comments = list(dialog().getWindow().getDecorView(), R.id.rv_cmd);
        // Row 1 is the new comment, after the seeded one.
        assertEquals("Form is ready", text(row(comments, 1), R.id.tv_cmd));
    }

    @Test
    public void teamSummaryListsSentToDosAndTheirRecipients() {
        loggedIn("2");   // a branch manager: the team summary shows
        TodoFrg frg = tab(0);
        // The team-summary button's visibility depends on the user's role, which is known only
        // after loading, so the test waits for it.
        await(() -> frg.requireView().findViewById(R.id.iv_team_summary).getVisibility() == View.VISIBLE);
        click(frg.requireView(), R.id.iv_team_summary);
        TodoSummaryListAct sum = launch(awaitNext(frg.requireActivity()));
        RecyclerView sent = list(sum.getWindow().getDecorView(), R.id.rv_announ_summary);
        assertEquals("Submit the branch audit", text(row(sent, 0), R.id.tv_title));
        click(row(sent, 0), R.id.cv_todo_summary);
        TodoSummaryInfoAct info = launch(awaitNext(sum));
        RecyclerView people = list(info.getWindow().getDecorView(), R.id.rv_announ_summary);
        // The seeded sent to-do has two recipients.
        assertEquals(2, people.getAdapter().getItemCount());
    }

    @Test
    public void aSummaryOfMoreThanOnePageListsEveryone() {
        // Twelve new users are added, and each one's assigned userid is kept as a recipient.
        String[] to = new String[12];
        for (int i = 0; i < to.length; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("cardnameenglish", "Teller " + i);
            to[i] = Store.str(ApiStub.store().insert("users", "userid", u), "userid");
        }
        // The summary screen reads what to show from these preferences when it starts, so they are
        // set before it is built.
        pref("select_todo_summary_info", "TODO");
        pref("select_todo_summary_info_id", todo("1", "Count the vault", "CNC", to));
        pref("select_todo_summary_info_opt", "ALL");
        TodoSummaryInfoAct info = Robolectric.buildActivity(TodoSummaryInfoAct.class).setup().get();
        RecyclerView people = list(info.getWindow().getDecorView(), R.id.rv_announ_summary);
        layout(people);   // the first page's end is in view, so the next page loads
        // All twelve recipients appear only when the later page's rows are added after the first
        // page's rows.
        await(() -> people.getAdapter().getItemCount() == 12);
    }

    @Test
    public void anOthersToDoGoesToAChosenGroupForAcceptOrReject() {
        TodoFrg frg = tab(R.id.ll_rec_todo);
        click(frg.requireView(), R.id.iv_create_todo);
        TodoAddEditAct add = launch(awaitNext(frg.requireActivity()));
        await(() -> "Y".equals(pref("Groups_list_view")));   // user 1 runs a group
        enter(add.getWindow().getDecorView(), R.id.et_task, "Fill the audit form");
        ((KRichEditorFragment) add.getSupportFragmentManager().findFragmentByTag("EDITOR")).getEditor().setText("By Friday");
        click(add, R.id.iv_upload);
        idle();
        // Accept or reject is chosen first; idle lets the next dialog, which asks where to save,
        // appear.
        dialog().findViewById(R.id.tv_todo).performClick();   // Accept / Reject
        idle();
        dialog().findViewById(R.id.tv_note).performClick();   // Save As: Groups
        // The group picker opens only after the save choice, so the test waits until its list
        // exists.
        await(() -> dialog() != null && dialog().findViewById(R.id.rv_contact_dlg) != null);
        RecyclerView groups = list(dialog().getWindow().getDecorView(), R.id.rv_contact_dlg);
        click(row(groups, 0), R.id.ll_contact);   // Main branch team
        dialog().findViewById(R.id.iv_upload_dlg).performClick();
        await(() -> ApiStub.store().find("todos", "title", "Fill the audit form") != null);
        JsonObject t = ApiStub.store().find("todos", "title", "Fill the audit form");
        // Status method AR, and the recipients are the chosen group's members 2 and 3 in that
        // order, written out as a JSON array.
        assertEquals("AR", Store.str(t, "statusmethod"));
        assertEquals("[\"2\",\"3\"]", t.get("recipients").toString());
    }

    @Test
    public void aLabelIsCreatedFromTheEditorAndAnEmptyOneIsNot() {
        // The editor needs these two preferences at start-up to open as a new personal to-do.
        pref("select_todo", "MYTODO");
        pref("select_notes", "ME");
        TodoAddEditAct add = Robolectric.buildActivity(TodoAddEditAct.class).setup().get();
        click(add, R.id.tv_new_label);
        dialog().findViewById(R.id.tv_okay).performClick();   // no name: nothing is sent
        settle();
        // Still only the two seeded labels, so an empty name sends nothing.
        assertEquals(2, ApiStub.store().table("labels").size());
        // The dialog stays open after the empty attempt, so the name is typed into that same
        // dialog.
        enter(dialog().getWindow().getDecorView(), R.id.et_label_name, "Branch audit");
        dialog().findViewById(R.id.tv_okay).performClick();
        await(() -> ApiStub.store().find("labels", "title", "Branch audit") != null);
        // The new label belongs to the logged-in user.
        assertEquals("1", Store.str(ApiStub.store().find("labels", "title", "Branch audit"), "userid"));
    }

    @Test
    public void thePriorityFilterNarrowsTheDay() {
        todo("1", "Urgent one", "CNC");
        String later = todo("1", "Someday one", "CNC");
        ApiStub.store().find("todos", "id", later).addProperty("priority", "NOTIMPORTANTNOTURGENT");
        TodoFrg frg = tab(0);
        RecyclerView msgs = list(frg.requireView(), R.id.rv_msg);
        assertEquals(2, msgs.getAdapter().getItemCount());
        click(frg.requireView(), R.id.iv_filter);
        // Picks the not-important, not-urgent filter; tv_done then applies it to the day's list.
        dialog().findViewById(R.id.tv_n_ipm_n_u).performClick();
        dialog().findViewById(R.id.tv_done).performClick();
        await(() -> msgs.getAdapter().getItemCount() == 1);
        assertEquals("Someday one", text(row(msgs, 0), R.id.tv_title));
    }

    @Test
    public void theEditorOutlivesARotation() {
        pref("select_todo", "MYTODO");
        pref("select_notes", "ME");
        ActivityController<TodoAddEditAct> add = Robolectric.buildActivity(TodoAddEditAct.class).setup();
        // recreate runs the activity through a configuration change, and the editor must still be
        // found by its tag afterwards.
        add.recreate();
        assertNotNull(add.get().getSupportFragmentManager().findFragmentByTag("EDITOR"));
    }

    @Test
    public void aToDoWithoutTitleIsNotSent() {
        pref("select_todo", "MYTODO");
        pref("select_notes", "ME");
        TodoAddEditAct add = Robolectric.buildActivity(TodoAddEditAct.class).setup().get();
        // With no task name, saving shows a message instead of opening the save-kind dialog, and
        // the editor stays open.
        add.findViewById(R.id.iv_upload).performClick();
        idle();
        assertNull(dialog());
        assertTrue(shows(add, "Enter Task Name"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void anEditedToDoWithSubTasksTakesANewOne() {
        String id = todo("1", "Count coins", "CNC");
        JsonObject sub = new JsonObject();
        // One pending subtask is seeded before the detail opens.
        sub.addProperty("id", "1");
        sub.addProperty("ressubtask", "Cash");
        sub.addProperty("subtaskstatus", "N");
        ApiStub.store().find("todos", "id", id).getAsJsonArray("subtasks").add(sub);
        TodoFrg frg = tab(0);
        click(row(list(frg.requireView(), R.id.rv_msg), 0), R.id.cv_my_todo);
        TodoDts dts = launch(awaitNext(frg.requireActivity()));
        await(() -> text(dts, R.id.tv_task_name).equals("Count coins"));

        click(dts, R.id.fab_edit);
        TodoAddEditAct edit = launch(awaitNext(dts));
        RecyclerView subs = edit.findViewById(R.id.rv_add_sub_task);
        layout(subs);
        assertEquals(2, subs.getAdapter().getItemCount());   // "Cash", then the row to type a new one in
        // The new subtask is typed into the empty last row.
        enter(row(subs, 1), R.id.et_add_task, "Coins");
        click(edit, R.id.iv_upload);
        idle();
        dialog().findViewById(R.id.tv_note).performClick();   // Complete / Not Complete
        JsonObject t = ApiStub.store().find("todos", "id", id);
        // Saving the edit appends the new subtask after the existing one.
        await(() -> t.getAsJsonArray("subtasks").size() == 2);
        assertEquals("Coins", Store.str(t.getAsJsonArray("subtasks").get(1).getAsJsonObject(), "ressubtask"));
    }

    @Test
    public void myToDosCompletedFilterListsTheCompletedOnes() {
        String done = todo("1", "Done one", "CNC");
        todo("1", "Open one", "CNC");
        // The status map is keyed by user id, so only "Done one" is completed for user 1.
        JsonObject mine = new JsonObject(), status = new JsonObject();
        mine.addProperty("todostatus", "C");
        mine.addProperty("reason", "");
        mine.addProperty("viewed", "Y");
        status.add("1", mine);
        ApiStub.store().find("todos", "id", done).add("status", status);
        TodoFrg frg = tab(0);
        RecyclerView msgs = list(frg.requireView(), R.id.rv_msg);
        assertEquals(2, msgs.getAdapter().getItemCount());
        click(frg.requireView(), R.id.iv_filter);
        View f = dialog().getWindow().getDecorView();
        // The filter option with id tv_not_comp is labelled "Completed", and choosing it keeps
        // only the completed to-do.
        assertEquals("Completed", text(f, R.id.tv_not_comp));
        click(f, R.id.tv_not_comp);
        dialog().findViewById(R.id.tv_done).performClick();
        await(() -> msgs.getAdapter().getItemCount() == 1);
        assertEquals("Done one", text(row(msgs, 0), R.id.tv_title));
    }
}
