/*
 * Drives community chat end to end: each test opens home, reaches the Community fragment through
 * the menu and waits for the chat token, then works the broadcast, chat or group tab or opens a
 * ChatDtsAct from the first chat row. Other users act through postAs, which calls the REST
 * endpoints directly under an access key it registers in the apistub store's sessions. Results are
 * checked both on screen, through list counts where row 0 is the newest message, and in the stored
 * rows of the apistub store. The Microphone shadow and the Contacts provider supply a recording
 * file and device contacts to the tests that install them. A test must log in before it builds
 * home, and the manager tests visit Community twice before the composer is live.
 */
package forumchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.community.ChatDtsAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import audioRecord.app.main.MainActivity;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Community chat from the menu's Community item, live over the stand-in's chat server. */
public class ChatTest extends ForumChatBase {

    @Before
    public void session() {
        // Every test starts as user 1; the manager and other-user tests make their own loggedIn
        // call after this, before opening home.
        loggedIn("1");
    }

    /** Home, the More tab, then the Community item of the menu: the chat token arrives. */
    private Fragment community(HomeNewAct home) {
        // The fragment is checked by simple class name only.
        Fragment community = openMenu(home, "COMMUNITY");
        assertEquals("CommunityFrg", community.getClass().getSimpleName());
        // Both a missing and an empty token count as not yet arrived.
        await(() -> pref("user_chat_token") != null && !pref("user_chat_token").isEmpty());
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        await(() -> list.getAdapter() != null);   // the broadcasts the screen loads at start land before a tab is picked
        return community;
    }

    /** Another user sends through the REST endpoint, as their own app would. */
    private static void sendAs(String userId, String to, String text) throws Exception {
        // An empty replyid sends a plain message, not a reply; postAs adds the session and the
        // common fields.
        postAs(userId, "ATNSendmessage", new FormBody.Builder().add("to", to).add("text", text).add("replyid", ""));
    }

    private static void postAs(String userId, String endpoint, FormBody.Builder form) throws Exception {
        // A per-user access key entered in the store's session map, so the server takes the
        // request as coming from that user.
        String key = "test-key-" + userId;
        apistub.ApiStub.store().sessions.put(key, userId);
        // The language, timezone and device-type fields follow the caller's own fields in every
        // request.
        FormBody body = form.add("language", "EN").add("timezone", "UTC").add("devicetype", "A").build();
        // execute() is synchronous, so the message is stored before this returns; the response is
        // closed unread and its status is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.host") + "/jsonapiv5/" + endpoint)
                .header("Accesskey", key).post(body).build()).execute().close();
    }

    private ChatDtsAct openChatRow(HomeNewAct home, Fragment community) {
        // Switches the fragment to its chats tab.
        community.requireView().findViewById(R.id.ll_chat).performClick();
        RecyclerView chats = community.requireView().findViewById(R.id.rv_chat);
        // the tab's list first holds the broadcasts it showed before; wait for the chat rows
        await(() -> count(chats) > 0 && row(chats, 0).findViewById(R.id.ll_chat) != null);
        row(chats, 0).findViewById(R.id.ll_chat).performClick();
        // The chat screen is built from the intent home started, without checking its class as
        // next() would.
        return launch(awaitNext(home));
    }

    @Test
    public void broadcastTabShowsTheOrganisationsBroadcasts_chatsTabTheConversations() {
        HomeNewAct home = home();
        Fragment community = community(home);
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        // The broadcast tab is the one shown first.
        await(() -> count(list) > 0);                                   // the organisation's broadcasts
        assertNotNull(row(list, 0).findViewById(R.id.tv_rev_text));      // shown as message bubbles
        assertEquals(View.GONE, community.requireView().findViewById(R.id.ll_send_msg).getVisibility());   // staff: no composer
        community.requireView().findViewById(R.id.ll_chat).performClick();
        // Rows carrying tv_name are conversation rows rather than message bubbles, which tells the
        // tab has switched.
        await(() -> count(list) > 0 && row(list, 0).findViewById(R.id.tv_name) != null);   // conversation rows
    }

    @Test
    public void aConversationSendsText_andAMessageFromTheOtherUserArrivesLive() throws Exception {
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        settle();
        // The seeded history count, taken after the screen settles so a late load cannot be
        // counted as a new message.
        int before = count(messages);

        ((EditText) chat.findViewById(R.id.et_chat)).setText("Hello there");
        // With text in the box this sends; with an empty box the same icon starts the recorder
        // instead.
        click(chat, R.id.tv_mike_icon);
        // sent, and back over the chat server; the echo may come before the send reply that clears the box
        await(() -> count(messages) == before + 1 && text(chat, R.id.et_chat).isEmpty());
        // Row 0 is the newest message, so the one just sent sits at the top.
        assertEquals("Hello there", text(row(messages, 0), R.id.tv_send_text));
        assertEquals("", text(chat, R.id.et_chat));

        // The partner of the open chat, read from user_chat_id, sends to the logged-in user, so
        // the message belongs to this conversation.
        sendAs(pref("user_chat_id"), pref("user_id"), "Reply from the other side");
        await(() -> count(messages) == before + 2);                                  // live
        assertEquals("Reply from the other side", text(row(messages, 0), R.id.tv_rev_text));

        // A fresh screen with no extras reloads the history, proving both messages were stored and
        // not only shown.
        ChatDtsAct reopened = launch(new Intent(ctx(), ChatDtsAct.class));
        RecyclerView history = reopened.findViewById(R.id.rv_chat);
        await(() -> count(history) == before + 2);
    }

    @Test
    public void aMessageFromAnotherChatStaysOutOfTheOpenConversation() throws Exception {
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // The seeded history holds two messages.
        await(() -> count(messages) == 2);
        // User 3 writes to user 1 in a different conversation.
        sendAs("3", pref("user_id"), "From someone else");
        sendAs(pref("user_chat_id"), pref("user_id"), "From this chat");
        // The posts go out in order, so once the later message is on top the earlier one has had
        // its chance to arrive; a count of 3 shows it was kept out.
        await(() -> count(messages) > 2 && text(row(messages, 0), R.id.tv_rev_text).equals("From this chat"));
        assertEquals(3, count(messages));
    }

    @Test
    public void aLongConversationLoadsItsOlderPageWhenScrolledUp() throws Exception {
        // 25 messages plus the 2 seeded make 27 in this conversation.
        for (int i = 1; i <= 25; i++) sendAs("2", "1", "Note " + i);
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // The first page holds the 20 newest.
        await(() -> count(messages) == 20);                                           // the first page: the newest
        assertEquals("Note 25", text(row(messages, 0), R.id.tv_rev_text));
        // A 600-pixel-high list shows only part of the page, so scrolling has somewhere to go and
        // can reach the load trigger.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 600);
        // A large upward scroll lands at the oldest message shown.
        messages.scrollBy(0, -100000);                                                // up, to the oldest shown
        // 20 + 5 older notes + 2 seeded = 27.
        await(() -> count(messages) == 27);                                           // the second page: the 5 notes and the 2 seeded
        // Scrolled to the last position so that row is bound before it is read; index 26 is the
        // oldest message of all.
        messages.scrollToPosition(26);
        assertEquals("Please send today's cash report.", text(row(messages, 26), R.id.tv_rev_text));
    }

    @Test
    public void aConversationSendsAPickedDocument() throws Exception {
        // Storage permission is granted before the document picker is opened.
        grantStorage();
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        await(() -> count(messages) == 2);                                            // the history first
        click(chat, R.id.tv_attach_icon);
        // The document option starts a picker intent for the chat screen.
        click(chat, R.id.ll_doc);
        java.io.File pdf = new java.io.File(ctx().getCacheDir(), "statement.pdf");
        // A small file with a PDF header stands as the picked document.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        // Hands the file's Uri back as the result of the exact intent the chat started, as the
        // picker would.
        shadowOf(chat).receiveResult(awaitNext(chat), android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        await(() -> count(messages) == 3);                                            // uploaded, and back over the chat server
        java.util.List<com.google.gson.JsonObject> sent = apistub.ApiStub.store().rows("messages", m -> true);
        // The newest stored message carries the upload, whose first file name ends in .pdf.
        assertTrue(apistub.Store.str(sent.get(sent.size() - 1).getAsJsonArray("files").get(0).getAsJsonObject(), "file").endsWith(".pdf"));
    }

    @Test
    public void aReplyCarriesTheAnsweredMessage() {
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        await(() -> count(messages) == 2);
        // Row 1 is the older seeded message, the one received from the other user.
        View received = row(messages, 1);
        assertEquals("Please send today's cash report.", text(received, R.id.tv_rev_text));
        // The forward icon on a received bubble starts a reply to it.
        received.findViewById(R.id.tv_rev_forward_icon).performClick();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rl_relpy).getVisibility());   // the reply bar quotes it
        assertEquals("Please send today's cash report.", text(chat, R.id.tv_reply_msg));
        enter(chat.getWindow().getDecorView(), R.id.et_chat, "Sending it now");
        click(chat, R.id.tv_mike_icon);
        await(() -> count(messages) == 3);
        assertEquals("Sending it now", text(row(messages, 0), R.id.tv_send_text));
        // The sent bubble repeats the quoted message under its own text.
        assertEquals("Please send today's cash report.", text(row(messages, 0), R.id.tv_send_reply_text));
    }

    @Test
    public void selectedMessagesAreDeleted_andStayGoneFromTheHistory() throws Exception {
        // Sent from user 1, so in user 1's view they show as sent bubbles with ll_send_msg.
        for (int i = 1; i <= 6; i++) sendAs("1", "2", "Draft " + i);                   // a screenful of bubbles
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // 6 drafts + 2 seeded = 8.
        await(() -> count(messages) == 8);
        // Row 0 is Draft 6.
        row(messages, 0).findViewById(R.id.ll_send_msg).performLongClick();             // selection starts
        // Row 1, Draft 5, is added while selection is on.
        row(messages, 1).findViewById(R.id.ll_send_msg).performClick();                 // and takes a second message
        // the list redraws on a screen that shows all eight bubbles: more rows than recycled holders, so new ones are made,
        // and the adapter counts the marks as it makes them
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 10000);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_opt_icon).getVisibility());
        // The option icon deletes the marked messages.
        click(chat, R.id.tv_opt_icon);
        await(() -> count(messages) == 6);
        // With Drafts 6 and 5 gone, Draft 4 is newest.
        assertEquals("Draft 4", text(row(messages, 0), R.id.tv_send_text));

        // Reopened from scratch, the deletion must hold in stored history too.
        ChatDtsAct reopened = launch(new Intent(ctx(), ChatDtsAct.class));
        RecyclerView history = reopened.findViewById(R.id.rv_chat);
        await(() -> count(history) == 6);
        assertEquals("Draft 4", text(row(history, 0), R.id.tv_send_text));
    }

    @Test
    public void aLongPressMarksAMessageAtOnce_andUnmarkingItEndsTheSelection() throws Exception {
        sendAs("1", "2", "Draft");
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        // One draft + 2 seeded = 3.
        await(() -> count(messages) == 3);
        row(messages, 0).findViewById(R.id.ll_send_msg).performLongClick();
        row(messages, 0);                                                                // the list redraws with its own holders
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_opt_icon).getVisibility());  // the delete icon
        row(messages, 0).findViewById(R.id.ll_send_msg).performClick();                 // unmarked: no selection left
        assertEquals(View.GONE, chat.findViewById(R.id.tv_opt_icon).getVisibility());
        // With selection over, a tap no longer marks anything.
        row(messages, 0).findViewById(R.id.ll_send_msg).performClick();                 // a plain tap marks nothing
        assertEquals(View.GONE, chat.findViewById(R.id.tv_opt_icon).getVisibility());
    }

    @Test
    public void theHeaderShowsWhenTheOtherUserWasLastSeen_orThatTheyAreOnline() throws Exception {
        // User 2, the other side of the first chat row, goes offline, so the header shows a
        // last-seen time.
        postAs("2", "ATNuseronline", new FormBody.Builder().add("status", "N"));
        HomeNewAct home = home();
        ChatDtsAct chat = openChatRow(home, community(home));
        await(() -> text(chat, R.id.tv_sub_name).startsWith("Last seen today "));
        // Back online; a fresh screen must read the new status.
        postAs("2", "ATNuseronline", new FormBody.Builder().add("status", "Y"));
        ChatDtsAct reopened = launch(new Intent(ctx(), ChatDtsAct.class));
        await(() -> text(reopened, R.id.tv_sub_name).equals("Online"));
    }

    /** The device's microphone: a stopped recording leaves some bytes in the output file. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try {
                // 256 zero bytes overwrite the output file; the IOException is rethrown unchecked
                // because stop() declares none.
                Files.write(Paths.get(getOutputPath()), new byte[256]);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    @Test
    @Config(shadows = Microphone.class)
    public void theRecorderHandsItsFileToTheChat_whichSendsIt() {
        HomeNewAct home = home();
        Fragment community = community(home);
        community.requireView().findViewById(R.id.ll_chat).performClick();
        RecyclerView chats = community.requireView().findViewById(R.id.rv_chat);
        // the tab's list first holds the broadcasts it showed before; wait for the chat rows
        await(() -> count(chats) > 0 && row(chats, 0).findViewById(R.id.ll_chat) != null);
        row(chats, 0).findViewById(R.id.ll_chat).performClick();
        // A controller, not launch(), so the test can pause, stop and restart this chat screen
        // around the recorder.
        org.robolectric.android.controller.ActivityController<ChatDtsAct> screen =
                Robolectric.buildActivity(ChatDtsAct.class, awaitNext(home)).setup();
        ChatDtsAct chat = screen.get();
        click(chat, R.id.tv_mike_icon);                      // empty text: record instead of send
        // The chat goes to the background as the recorder comes forward.
        screen.pause().stop();
        Intent next = awaitNext(chat);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity recorder = launch(next);
        click(recorder, R.id.btn_save);                      // nothing recorded yet: stays
        assertTrue(!recorder.isFinishing());
        // The first tap starts recording and the second stops it, which makes Microphone write the
        // file.
        click(recorder, R.id.btn_record);
        click(recorder, R.id.btn_record);
        // Saving finishes the recorder and leaves the file's path in the file_path preference.
        click(recorder, R.id.btn_save);
        assertTrue(recorder.isFinishing());
        assertTrue(pref("file_path").endsWith(".m4a"));

        RecyclerView messages = chat.findViewById(R.id.rv_chat);
        int before = count(messages);
        // Back in front, the chat picks up the saved recording and asks for confirmation.
        screen.restart().resume();
        dialogWith(R.id.rl_login).findViewById(R.id.rl_login).performClick();   // the send-recording confirmation
        await(() -> count(messages) == before + 1);          // uploaded, and back over the chat server
        // The newest stored message carries an .m4a upload.
        assertTrue(apistub.Store.str(apistub.ApiStub.store().rows("messages", m -> true).get(
                apistub.ApiStub.store().rows("messages", m -> true).size() - 1).getAsJsonArray("files").get(0).getAsJsonObject(), "file").endsWith(".m4a"));
    }

    /** A manager's second visit to Community (the first fetched the chat token): the broadcast composer, live. */
    private Fragment broadcaster(HomeNewAct home) {
        community(home);
        Fragment community = community(home);
        View composer = community.requireView().findViewById(R.id.ll_send_msg);
        // Live means the composer is showing and the chat server holds a subscription to the
        // channel named from the broadcast id preference.
        await(() -> composer.getVisibility() == View.VISIBLE && apistub.ChatArea.subscribed("broadcast." + pref("user_chat_broad_cast_id")));
        return community;
    }

    private static com.google.gson.JsonObject lastBroadcast() {
        // Throws IndexOutOfBoundsException if no broadcast is stored, as get(-1) fails.
        java.util.List<com.google.gson.JsonObject> rows = apistub.ApiStub.store().rows("broadcasts", b -> true);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void aManagerBroadcastsText_whichReachesTheListLive() {
        // User 2 is the manager, who gets the composer.
        loggedIn("2");
        Fragment community = broadcaster(home());
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        int before = count(list);
        enter(community.requireView(), R.id.et_chat, "Branches close at noon on Friday");
        click(community.requireView(), R.id.tv_mike_icon);
        await(() -> count(list) == before + 1);
        assertEquals("Branches close at noon on Friday", text(row(list, 0), R.id.tv_send_text));
        // The box is cleared after a send.
        assertEquals("", text(community.requireView(), R.id.et_chat));
    }

    @Test
    public void aManagersLongPressOnTheirBroadcastLeavesTheList() {
        loggedIn("2");
        Fragment community = broadcaster(home());
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        int before = count(list);
        enter(community.requireView(), R.id.et_chat, "Branches close at noon on Friday");
        click(community.requireView(), R.id.tv_mike_icon);
        await(() -> count(list) == before + 1);
        // A long press on the manager's own broadcast.
        row(list, 0).findViewById(R.id.ll_send_msg).performLongClick();
        settle();
        // The count and the top text are unchanged: the long press does not drop the broadcast.
        assertEquals(before + 1, count(list));
        assertEquals("Branches close at noon on Friday", text(row(list, 0), R.id.tv_send_text));
    }

    @Test
    public void aManagerBroadcastsAPickedDocument() throws Exception {
        loggedIn("2");
        HomeNewAct home = home();
        Fragment community = broadcaster(home);
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        int before = count(list);
        click(community.requireView(), R.id.tv_attach_icon);
        click(community.requireView(), R.id.ll_doc);
        java.io.File pdf = new java.io.File(ctx().getCacheDir(), "rates.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        // The fragment's picker is started from its host, so the result goes to home, not to a
        // chat screen.
        shadowOf(home).receiveResult(awaitNext(home), android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        await(() -> count(list) == before + 1);
        assertTrue(apistub.Store.str(lastBroadcast().getAsJsonArray("files").get(0).getAsJsonObject(), "file").endsWith(".pdf"));
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aManagerBroadcastsARecording() {
        loggedIn("2");
        // Home is built directly here, so the grant home() makes is needed first.
        grantStart();
        org.robolectric.android.controller.ActivityController<HomeNewAct> screen = Robolectric.buildActivity(HomeNewAct.class,
                new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH")).setup();
        settle();
        HomeNewAct home = screen.get();
        Fragment community = broadcaster(home);
        RecyclerView list = community.requireView().findViewById(R.id.rv_chat);
        int before = count(list);
        click(community.requireView(), R.id.tv_mike_icon);   // empty text: record instead
        screen.pause().stop();
        // The recorder is started by home, the fragment's host.
        MainActivity recorder = launch(awaitNext(home));
        click(recorder, R.id.btn_record);
        click(recorder, R.id.btn_record);
        click(recorder, R.id.btn_save);
        // Resuming home lets Community pick up the saved recording and show the confirmation.
        screen.restart().resume();
        dialogWith(R.id.rl_login).findViewById(R.id.rl_login).performClick();   // the send-recording confirmation
        await(() -> count(list) == before + 1);
        assertTrue(apistub.Store.str(lastBroadcast().getAsJsonArray("files").get(0).getAsJsonObject(), "file").endsWith(".m4a"));
    }

    /** Device contacts: two numbers, one of them an app user. */
    public static class Contacts extends ContentProvider {
        /**
         * Answers every query with the same two contacts and ignores all writes.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // User 2's stored card number, so this contact matches an app user.
            c.addRow(new Object[]{"Seed Colleague", apistub.Store.str(apistub.ApiStub.store().find("users", "userid", "2"), "cardmobileno")});
            // A number no user holds.
            c.addRow(new Object[]{"Outside Friend", "+10000000000"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void contactsWhoUseTheAppCanBeChatted_theOthersInvited() {
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        HomeNewAct home = home();
        Fragment community = community(home);
        community.requireView().findViewById(R.id.ll_chat).performClick();
        settle();
        community.requireView().findViewById(R.id.iv_contact).performClick();
        Dialog contacts = dialogWith(R.id.rv_contact_dlg);
        RecyclerView rows = contacts.findViewById(R.id.rv_contact_dlg);
        await(() -> count(rows) == 2);
        // Row order is not relied on; the rows are told apart by name.
        View outside = text(row(rows, 0), R.id.tv_cont_name).equals("Outside Friend") ? row(rows, 0) : row(rows, 1);
        // A contact who is not a user is offered an invite.
        assertEquals(View.VISIBLE, outside.findViewById(R.id.tv_invite).getVisibility());
        View colleague = outside == row(rows, 0) ? row(rows, 1) : row(rows, 0);
        // Tapping the matching user opens a chat with them.
        colleague.findViewById(R.id.ll_contact).performClick();
        assertEquals(ChatDtsAct.class.getName(), awaitNext(home).getComponent().getClassName());
    }

    @Test
    public void aGroupChatNamesItsMembers_andListsThemOnATap() {
        HomeNewAct home = home();
        Fragment community = community(home);
        community.requireView().findViewById(R.id.ll_group).performClick();
        RecyclerView groups = community.requireView().findViewById(R.id.rv_chat);
        await(() -> count(groups) > 0 && row(groups, 0).findViewById(R.id.tv_name) != null);
        String title = text(row(groups, 0), R.id.tv_name);
        row(groups, 0).findViewById(R.id.ll_chat).performClick();
        ChatDtsAct chat = launch(awaitNext(home));
        // The subtitle lists the members, comma separated.
        await(() -> !text(chat, R.id.tv_sub_name).isEmpty());             // the members' names under the title
        click(chat, R.id.tv_sub_name);
        Dialog members = dialogWith(R.id.rv_contact_dlg);
        RecyclerView list = members.findViewById(R.id.rv_contact_dlg);
        await(() -> count(list) > 0);
        assertEquals(title, text(members.getWindow().getDecorView(), R.id.tv_header_dlg));
        // The header counts the comma-separated names, e.g. "Ann, Bo, Cy" gives "3 Participants".
        assertEquals(text(chat, R.id.tv_sub_name).split(",").length + " Participants", text(members.getWindow().getDecorView(), R.id.tv_list_mem));
        assertEquals(text(chat, R.id.tv_sub_name).split(",").length, count(list));
    }

    @Test
    public void aMemberWithNoNameOnTheirCardLeavesNoLeadingCommaUnderTheGroupTitle() {
        apistub.ApiStub.store().find("users", "userid", "1").addProperty("cardnameenglish", "");   // each group's first member
        HomeNewAct home = home();
        Fragment community = community(home);
        community.requireView().findViewById(R.id.ll_group).performClick();
        RecyclerView groups = community.requireView().findViewById(R.id.rv_chat);
        await(() -> count(groups) > 0 && row(groups, 0).findViewById(R.id.tv_name) != null);
        row(groups, 0).findViewById(R.id.ll_chat).performClick();
        ChatDtsAct chat = launch(awaitNext(home));
        await(() -> !text(chat, R.id.tv_sub_name).isEmpty());
        // The subtitle itself is the failure message.
        assertTrue(text(chat, R.id.tv_sub_name), !text(chat, R.id.tv_sub_name).startsWith(","));
    }
}
