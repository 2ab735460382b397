/*
 * Drives the forum screens end to end under Robolectric: each test logs in, opens the forum tab
 * from home, and moves between screens by taking the intent the current activity started and
 * launching it. The helpers chain. forum() stores home and returns the tab's view, openGroup
 * builds a group feed from the intent its first row fires, compose opens the post editor over that
 * feed, and post saves and reloads. Results are read from list rows, and also from the shared
 * store and preferences to check what was kept. forum(), directly or through openGroup or search,
 * must run before any awaitNext(home), since it is what sets home.
 */
package forumchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.mension.edit.MentionEditText;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.dscussionforumgroup.DSPostAct;
import com.np.designlayout.dscussionforumgroup.DisForumGroupDtsAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.mention.DFMentionAct;
import com.np.designlayout.dscussionforumgroup.search.DFSearchAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;

/** The discussion forum, from the bottom bar's forum tab, against the API stand-in. */
public class ForumTest extends ForumChatBase {
    /**
     * Set on each forum() call and read by the helpers and tests that wait for the next activity
     * started from home.
     */
    private HomeNewAct home;

    @Before
    public void session() {
        // Every test starts as user "1"; tests that need another user call loggedIn again before
        // opening any screen.
        loggedIn("1");
    }

    /** Home, then the bottom bar's forum tab: the group lists. */
    private View forum() {
        home = home();
        // The bottom bar's forum tab; settle lets the tab's fragment attach before the class check
        // below.
        click(home, R.id.ll_btm_df);
        settle();
        // Checked by simple class name, so renaming the fragment class makes every forum test fail
        // here first.
        assertEquals("DisForumGroupFrg", shown(home, R.id.flContent).getClass().getSimpleName());
        return shown(home, R.id.flContent).requireView();
    }

    /** A group's feed, opened from the first row of one of the forum's lists (the seed has one group per kind). */
    private ActivityController<DisForumGroupDtsAct> openGroup(int list) {
        // Which group list to open is the caller's choice: rv_cus_group or rv_area_region, each
        // seeded with one group.
        RecyclerView groups = forum().findViewById(list);
        // A row must exist before it can be clicked, so this waits until the list has items.
        await(() -> count(groups) > 0);
        // The click goes to ll_group inside the row, not to the row view itself.
        row(groups, 0).findViewById(R.id.ll_group).performClick();
        // A controller is kept, not just the activity, so a test can pause, stop and restart the
        // feed around another screen.
        ActivityController<DisForumGroupDtsAct> feed = Robolectric.buildActivity(DisForumGroupDtsAct.class, awaitNext(home)).setup();
        RecyclerView posts = feed.get().findViewById(R.id.rv_dis_forum_group_post);
        // Callers read row 0 at once, so the feed's posts must have loaded before this returns.
        await(() -> count(posts) > 0);
        return feed;
    }

    /** "Write a post" from the feed, with the text typed as parts (plain text or a mention). */
    private DFEditCreatePostAct compose(DisForumGroupDtsAct feed, CharSequence... parts) {
        click(feed, R.id.tv_create_post);
        DFEditCreatePostAct create = launch(awaitNext(feed));
        MentionEditText text = create.findViewById(R.id.met_chat);
        // Parts are inserted in order, each tagged "ADD_TEXT"; with no parts the editor opens
        // empty, which one test uses to check the empty-post refusal.
        for (CharSequence part : parts) text.insert(part, "ADD_TEXT");
        return create;
    }

    @Test
    public void groupsByKindWithBadges_andTheFilterBox() {
        View forum = forum();
        RecyclerView custom = forum.findViewById(R.id.rv_area_region);
        RecyclerView defaults = forum.findViewById(R.id.rv_cus_group);
        // Each list must have exactly one row before the filter is tried, or the counts checked
        // below would mean nothing.
        await(() -> count(defaults) == 1 && count(custom) == 1);
        assertTrue(text(row(defaults, 0), R.id.tv_user_name).endsWith("Central region"));
        assertEquals("1", text(forum, R.id.tv_expert_count));

        ((EditText) forum.findViewById(R.id.et_search_df)).setText("central");
        await(() -> count(custom) == 0);
        assertEquals(1, count(defaults));
        ((EditText) forum.findViewById(R.id.et_search_df)).setText("");
        await(() -> count(custom) == 1);
    }

    @Test
    public void importantPostsOpenFromTheForumHeader() {
        // The header's important entry opens DSPostAct, which must list only the one seeded post,
        // "Welcome".
        forum().findViewById(R.id.ll_important).performClick();
        DSPostAct important = launch(awaitNext(home));
        RecyclerView posts = important.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(posts) == 1);
        assertEquals("Welcome", text(row(posts, 0), R.id.tv_title));
    }

    @Test
    public void aNewPostShowsInTheGroupFeed_anEmptyOneIsRefused() {
        ActivityController<DisForumGroupDtsAct> feed = openGroup(R.id.rv_cus_group);
        RecyclerView posts = feed.get().findViewById(R.id.rv_dis_forum_group_post);
        // The count before posting, so the check after saving needs only a single new row,
        // whatever the seed holds.
        int before = count(posts);
        settle();
        // Both must be visible on screen, not just present in the layout.
        assertTrue("the feed and its post prompt show on screen", posts.getGlobalVisibleRect(new Rect())
                && feed.get().findViewById(R.id.tv_create_post).getGlobalVisibleRect(new Rect()));

        DFEditCreatePostAct create = compose(feed.get());
        // Saving with no text must keep the editor open and show the refusal message.
        click(create, R.id.tv_create_post);
        settle();
        assertTrue(shows(create, "Please write a message"));

        create.<MentionEditText>findViewById(R.id.met_chat).insert("Quarterly targets\nsee the branch list", "ADD_TEXT");
        // The feed is paused and stopped while the post saves, as it would be behind the editor,
        // then restarted; the new row must therefore come through the feed's return to the front.
        feed.pause().stop();
        click(create, R.id.tv_create_post);
        await(create::isFinishing);
        feed.restart().resume();
        await(() -> count(posts) == before + 1);
        // The new post is first in the feed and keeps its line break in the title.
        assertEquals("Quarterly targets\nsee the branch list", text(row(posts, 0), R.id.tv_title));
    }

    @Test
    public void typingAtOffersMembers_theMentionedUserSeesThePostInMentions() {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        DFEditCreatePostAct create = compose(feed, "Please review ");
        MentionEditText text = create.findViewById(R.id.met_chat);
        // The "@" is appended straight to the editable, not inserted, as a typed key would be;
        // that is what must bring up the member suggestions.
        text.getText().append("@");
        RecyclerView members = create.findViewById(R.id.rv_search_mention);
        await(() -> members.getVisibility() == View.VISIBLE && count(members) > 0);
        String name = text(row(members, 0), R.id.tv_cont_name);
        // The suggestion list reacts to touches rather than clicks, so a tap is dispatched as a
        // down and up pair.
        tap(members, 0);
        settle();
        // The member's name follows "@" with no other text; trim drops any trailing space the
        // mention adds.
        assertEquals("Please review @" + name, text.getText().toString().trim());
        click(create, R.id.tv_create_post);
        await(create::isFinishing);
        // The saved mention ids are comma-separated; the first one is the user who logs in next.
        String mentioned = pref("TAG_USER_MENTION");

        // Logging in as the mentioned user then checks what that user sees, not what the author
        // sees.
        loggedIn(mentioned.split(",")[0]);
        forum().findViewById(R.id.ll_mention).performClick();
        DFMentionAct mentions = launch(awaitNext(home));
        RecyclerView list = mentions.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(list) > 0);
        assertEquals("Please review @" + name, text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void aLikeCountsAndSurvivesAReload() {
        ActivityController<DisForumGroupDtsAct> feed = openGroup(R.id.rv_area_region);
        RecyclerView posts = feed.get().findViewById(R.id.rv_dis_forum_group_post);
        // The seeded region post starts with no likes.
        assertEquals("0", text(row(posts, 0), R.id.tv_like_count));
        row(posts, 0).findViewById(R.id.ll_like).performClick();
        settle();
        feed.get().findViewById(R.id.tv_refresh).performClick();
        // The refresh reloads the list, so row 0 is read again on each check until it shows "1".
        await(() -> count(posts) > 0 && "1".equals(text(row(posts, 0), R.id.tv_like_count)));
    }

    @Test
    public void aCommentAndAReplyToIt() {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_area_region).get();
        RecyclerView posts = feed.findViewById(R.id.rv_dis_forum_group_post);
        row(posts, 0).findViewById(R.id.ll_comments).performClick();
        CommentsAct comments = launch(awaitNext(feed));
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        settle();
        ((MentionEditText) comments.findViewById(R.id.met_chat)).insert("First comment", "ADD_TEXT");
        // The tv_mike_icon view is the send button on the comment screen.
        click(comments, R.id.tv_mike_icon);
        await(() -> count(rows) == 1);
        assertEquals("First comment", text(row(rows, 0), R.id.tv_title));

        row(rows, 0).findViewById(R.id.tv_reply).performClick();
        // The reply box is a dialog; dialogWith takes the newest showing dialog that holds the
        // reply input, skipping any progress dialog over it.
        Dialog replies = dialogWith(R.id.met_reply_chat);
        settle();
        ((MentionEditText) replies.findViewById(R.id.met_reply_chat)).insert("A reply", "ADD_TEXT");
        replies.findViewById(R.id.tv_mike_icon).performClick();
        RecyclerView replyRows = replies.findViewById(R.id.rv_commands);
        await(() -> count(replyRows) == 1);
        assertEquals("A reply", text(row(replyRows, 0), R.id.tv_title));
    }

    /** Editing one's own reply changes it in place; it is not sent again as a new reply. */
    @Test
    public void anOwnReplyIsEditedInPlace() {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_area_region).get();
        row(feed.findViewById(R.id.rv_dis_forum_group_post), 0).findViewById(R.id.ll_comments).performClick();
        CommentsAct comments = launch(awaitNext(feed));
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        settle();
        ((MentionEditText) comments.findViewById(R.id.met_chat)).insert("First comment", "ADD_TEXT");
        click(comments, R.id.tv_mike_icon);
        await(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.tv_reply).performClick();
        Dialog replies = dialogWith(R.id.met_reply_chat);
        settle();
        MentionEditText box = replies.findViewById(R.id.met_reply_chat);
        box.insert("A reply", "ADD_TEXT");
        replies.findViewById(R.id.tv_mike_icon).performClick();
        RecyclerView replyRows = replies.findViewById(R.id.rv_commands);
        await(() -> count(replyRows) == 1);

        // A long press on the reply's text opens its menu, and Edit puts the reply's text back in
        // the same box.
        row(replyRows, 0).findViewById(R.id.tv_title).performLongClick();
        dialogWith(R.id.tv_edit).findViewById(R.id.tv_edit).performClick();
        assertEquals("A reply", box.getText().toString().trim());
        box.getText().append(" again");
        replies.findViewById(R.id.tv_mike_icon).performClick();
        // The wait also ends if a second row appears, so a reply sent again as new fails on the
        // count below instead of timing out.
        await(() -> count(replyRows) > 1 || "A reply again".equals(text(row(replyRows, 0), R.id.tv_title)));
        settle();
        assertEquals(1, count(replyRows));
        assertEquals("A reply again", text(row(replyRows, 0), R.id.tv_title));
    }

    /** The forum's search screen, the text searched once the start-up list (header and three groups) has landed. */
    private DFSearchAct search(String text) {
        forum().findViewById(R.id.ll_search).performClick();
        DFSearchAct search = launch(awaitNext(home));
        // Four rows are the header and three groups; the search must not be typed before this list
        // lands.
        await(() -> count(search.findViewById(R.id.rv_search)) == 4);
        EditText box = search.findViewById(R.id.et_search);
        box.setText(text);
        // Sends the keyboard's search action to the box, so the search runs as if the user pressed
        // the search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void searchFindsAPost_andKeepsTheRecentSearch() {
        DFSearchAct search = search("tenure");
        RecyclerView results = search.findViewById(R.id.rv_search);
        await(() -> count(results) == 1);
        assertEquals("1 Result", text(search, R.id.tv_result_found));

        // A fresh search screen, launched directly, must show the term just searched as the first
        // recent entry.
        DFSearchAct later = launch(new Intent(ctx(), DFSearchAct.class));
        RecyclerView recent = later.findViewById(R.id.rv_search);
        // The rows are the recent search, then the header and the user's three groups.
        await(() -> count(recent) == 5);                  // the recent search, then the header and the user's three groups
        assertEquals("tenure", text(row(recent, 0), R.id.tv_recent_search_name));
        assertEquals("Groups", text(row(recent, 1), R.id.tv_recent_search_name));
    }

    /** The sort toggle turns the results to oldest first; searching the term again keeps it once as a recent search. */
    @Test
    public void searchSortTogglesToOldest_andKeepsTheTermOnce() {
        // "me" matches both seeded posts, so there are exactly two results to reorder.
        DFSearchAct search = search("me");               // both posts: "Welcome ..." and "... home loan ..."
        RecyclerView results = search.findViewById(R.id.rv_search);
        await(() -> count(results) == 2);
        // The dates are recorded in the first order so the swap can be checked after the toggle.
        String newest = text(row(results, 0), R.id.tv_date), oldest = text(row(results, 1), R.id.tv_date);
        click(search, R.id.ll_sort_search);
        await(() -> count(results) == 2);
        assertEquals(oldest, text(row(results, 0), R.id.tv_date));
        assertEquals(newest, text(row(results, 1), R.id.tv_date));
        // After the search and the sort toggle, the store holds exactly one "searches" row for
        // "me".
        assertEquals(1, apistub.ApiStub.store().rows("searches", o -> apistub.Store.str(o, "value").equals("me")).size());
    }

    @Test
    public void membersDialog_andANotificationSettingIsSaved() {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        click(feed, R.id.tv_group_mem);
        // The members dialog lists the group's three members.
        Dialog members = dialogWith(R.id.rv_contact_dlg);
        RecyclerView list = members.findViewById(R.id.rv_contact_dlg);
        await(() -> count(list) == 3);
        members.findViewById(R.id.iv_settings).performClick();
        SwitchCompat postMember = dialogWith(R.id.sw_post_member).findViewById(R.id.sw_post_member);
        // The post-member switch starts on, so one click turns it off.
        await(postMember::isChecked);
        postMember.performClick();
        settle();
        // The members dialog and its settings are opened again, so the unchecked state must come
        // from what was saved, not from the old dialog.
        click(feed, R.id.tv_group_mem);
        dialogWith(R.id.rv_contact_dlg).findViewById(R.id.iv_settings).performClick();
        SwitchCompat reread = dialogWith(R.id.sw_post_member).findViewById(R.id.sw_post_member);
        settle();
        assertTrue(!reread.isChecked());
    }

    /** Saves the post and reloads the feed, which then shows it first. */
    private RecyclerView post(DisForumGroupDtsAct feed, DFEditCreatePostAct create, int before) {
        // Used for a new post and for an edit alike; the caller passes the count the feed should
        // reach.
        click(create, R.id.tv_create_post);
        await(create::isFinishing);
        RecyclerView posts = feed.findViewById(R.id.rv_dis_forum_group_post);
        feed.findViewById(R.id.tv_refresh).performClick();
        // The argument is the expected count after the save, not the count before it: before + 1
        // for a new post, and the same value again after an edit.
        await(() -> count(posts) == before);
        return posts;
    }

    /** A long press on the post's text opens its menu. */
    private static Dialog menu(RecyclerView posts) {
        row(posts, 0).findViewById(R.id.tv_title).performLongClick();
        // The menu is found by its Pin entry, which both tests use to reach the other entries.
        return dialogWith(R.id.tv_pin);
    }

    @Test
    public void ownPost_favouriteReminderAndDelete() {
        // User "2" is an expert of the region group, so the menu offers the reminder.
        loggedIn("2");                                      // an expert of the region group: the reminder is offered
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        int before = count(feed.findViewById(R.id.rv_dis_forum_group_post));
        RecyclerView posts = post(feed, compose(feed, "Branch audit on Monday"), before + 1);

        // Pinning shows the pin icon on the post's row once the feed is refreshed.
        menu(posts).findViewById(R.id.tv_pin).performClick();
        settle();
        feed.findViewById(R.id.tv_refresh).performClick();
        await(() -> count(posts) > 0 && row(posts, 0).findViewById(R.id.iv_pin).getVisibility() == View.VISIBLE);

        menu(posts).findViewById(R.id.tv_ren_noti).performClick();
        // The reminder is confirmed by the message shown on the feed.
        await(() -> shows(feed, "Reminder sent"));

        menu(posts).findViewById(R.id.tv_delete).performClick();
        // The row goes straight away, and the refresh after it checks that the delete was kept,
        // not just removed from the screen.
        await(() -> count(posts) == before);
        feed.findViewById(R.id.tv_refresh).performClick();
        settle();
        assertEquals(before, count(posts));
    }

    @Test
    public void editingAPostKeepsItsMention() {
        loggedIn("2");
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        int before = count(feed.findViewById(R.id.rv_dis_forum_group_post));
        DFEditCreatePostAct create = compose(feed, "Ask ");
        create.<MentionEditText>findViewById(R.id.met_chat).getText().append("@");
        RecyclerView members = create.findViewById(R.id.rv_search_mention);
        await(() -> members.getVisibility() == View.VISIBLE && count(members) > 0);
        String name = text(row(members, 0), R.id.tv_cont_name);
        tap(members, 0);
        settle();
        // The post, with its mention, is saved first so it can be edited from its own menu.
        RecyclerView posts = post(feed, create, before + 1);

        menu(posts).findViewById(R.id.tv_edit).performClick();
        DFEditCreatePostAct edit = launch(awaitNext(feed));
        MentionEditText text = edit.findViewById(R.id.met_chat);
        // The editor must reopen with the mention intact, name included.
        assertEquals("Ask @" + name, text.getText().toString().trim());
        text.insert(" today", "ADD_TEXT");
        // The count stays at before + 1, so the edit changes the post in place and adds none.
        post(feed, edit, before + 1);
        await(() -> ("Ask @" + name + " today").equals(text(row(posts, 0), R.id.tv_title)));
    }

    @Test
    public void ownCommentsEditedDeletedAndLiked() {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        row(feed.findViewById(R.id.rv_dis_forum_group_post), 0).findViewById(R.id.ll_comments).performClick();
        // The intent is kept so the same comments screen can be launched again later to check what
        // was saved.
        Intent opened = awaitNext(feed);
        CommentsAct comments = launch(opened);
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        await(() -> count(rows) == 1);
        MentionEditText box = comments.findViewById(R.id.met_chat);
        box.insert("Second thought", "ADD_TEXT");
        click(comments, R.id.tv_mike_icon);
        await(() -> count(rows) == 2);
        // The new comment may land first or last, so its row is found by its text: added is its
        // row and seeded the other row (0 or 1).
        int added = "Second thought".equals(text(row(rows, 1), R.id.tv_title)) ? 1 : 0, seeded = 1 - added;

        row(rows, seeded).findViewById(R.id.tv_like).performClick();
        row(rows, seeded).findViewById(R.id.tv_title).performLongClick();
        dialogWith(R.id.tv_edit).findViewById(R.id.tv_edit).performClick();
        // Edit puts the seeded comment's text back into the main box.
        assertEquals("Thanks, glad to be here.", box.getText().toString().trim());
        box.insert(" Again", "ADD_TEXT");
        click(comments, R.id.tv_mike_icon);
        await(() -> "Thanks, glad to be here. Again".equals(text(row(rows, seeded), R.id.tv_title)));

        row(rows, added).findViewById(R.id.tv_title).performLongClick();
        // Deleting the new comment leaves only the seeded one.
        dialogWith(R.id.tv_delete).findViewById(R.id.tv_delete).performClick();
        await(() -> count(rows) == 1);

        RecyclerView again = launch(opened).findViewById(R.id.rv_commands);
        await(() -> count(again) == 1);
        assertEquals("Thanks, glad to be here. Again", text(row(again, 0), R.id.tv_title));
        // One like from this user makes "2", so the seeded comment already had one like.
        assertEquals("2", text(row(again, 0), R.id.tv_like_count));
    }

    @Test
    public void aPollIsAnsweredOnce() {
        ActivityController<DisForumGroupDtsAct> feed = openGroup(R.id.rv_area_region);
        RecyclerView posts = feed.get().findViewById(R.id.rv_dis_forum_group_post);
        RecyclerView options = row(posts, 0).findViewById(R.id.rv_servery_form);
        // The seeded poll has two options.
        await(() -> count(options) == 2);
        row(options, 0).findViewById(R.id.ll_select_servay_form).performClick();
        settle();
        // The poll is taken after the first choice, so this second choice is ignored.
        row(options, 1).findViewById(R.id.ll_select_servay_form).performClick();   // taken: a second choice is ignored
        settle();
        feed.get().findViewById(R.id.tv_refresh).performClick();
        // The selection mark is a string resource, compared as text.
        String checked = ctx().getString(R.string.radio_check_icon);
        await(() -> count(posts) > 0 && count(row(posts, 0).<RecyclerView>findViewById(R.id.rv_servery_form)) == 2);
        // The refresh rebuilds the post's row, so the nested option list is looked up again rather
        // than reusing options.
        RecyclerView reloaded = row(posts, 0).findViewById(R.id.rv_servery_form);
        assertEquals(checked, text(row(reloaded, 0), R.id.tv_sf_select));
        assertTrue(!checked.equals(text(row(reloaded, 1), R.id.tv_sf_select)));
    }

    @Test
    public void aCircularSharedToTheForumOpensFromItsPost() {
        // Called so home is set and the forum tab has been through once before switching to the
        // circulars tab.
        forum();
        click(home, R.id.ll_btm_announc);
        settle();
        RecyclerView circulars = shown(home, R.id.flContent).requireView().findViewById(R.id.rv_announcement);
        await(() -> count(circulars) > 0);
        row(circulars, 0).findViewById(R.id.ll_announ).performClick();
        AnnouncementDtsAct circular = launch(awaitNext(home));
        settle();
        // The id of the circular that was opened, read back from preferences.
        String shared = pref("select_announ_list_id");
        circular.findViewById(R.id.iv_share_doc).performClick();
        // Sharing offers the forum groups in a dialog; the first group is picked.
        RecyclerView groups = dialogWith(R.id.rv_contact_dlg).findViewById(R.id.rv_contact_dlg);
        await(() -> count(groups) > 0);
        row(groups, 0).findViewById(R.id.ll_group).performClick();
        DFEditCreatePostAct create = launch(awaitNext(circular));
        create.<MentionEditText>findViewById(R.id.met_chat).insert("Please note", "ADD_TEXT");
        click(create, R.id.tv_create_post);
        await(create::isFinishing);

        // Cleared so the final check shows that opening the post set the id again.
        pref("select_announ_list_id", "");
        // The shared post lands in the first group offered, which is the rv_area_region one here.
        DisForumGroupDtsAct feed = openGroup(R.id.rv_area_region).get();   // the group picked: the first offered
        row(feed.findViewById(R.id.rv_dis_forum_group_post), 0).findViewById(R.id.cv_announ).performClick();
        assertEquals(AnnouncementDtsAct.class.getName(), awaitNext(feed).getComponent().getClassName());
        assertEquals(shared, pref("select_announ_list_id"));
    }

    /** The picker's answer: a PDF from the device (a name with a time in it, as meeting notes often have, cannot be sent). */
    private static Intent pdf(String name) throws Exception {
        java.io.File pdf = new java.io.File(ctx().getCacheDir(), name);
        // Only the PDF header bytes are written; the name chosen decides whether the file can be
        // sent.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        return new Intent().setData(Uri.fromFile(pdf));
    }

    /** The attach icon's Image / PDF choice, answered with PDF and the picked file. */
    private static void attach(android.app.Activity screen, View attach, String name) throws Exception {
        attach.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Answers the picker that the click started with RESULT_OK and the file's Uri.
        shadowOf(screen).receiveResult(awaitNext(screen), android.app.Activity.RESULT_OK, pdf(name));
    }

    /**
     * Opens the comments of the first post in the chosen group's feed.
     */
    private CommentsAct comments(int groupList) {
        DisForumGroupDtsAct feed = openGroup(groupList).get();
        row(feed.findViewById(R.id.rv_dis_forum_group_post), 0).findViewById(R.id.ll_comments).performClick();
        return launch(awaitNext(feed));
    }

    /** The seeded comment's reply box. */
    private Dialog replies(CommentsAct comments) {
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        // Waits for the group's single seeded comment before opening its replies.
        await(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.tv_reply).performClick();
        Dialog replies = dialogWith(R.id.met_reply_chat);
        settle();
        return replies;
    }

    private static void send(View root, int box, String text) {
        ((MentionEditText) root.findViewById(box)).insert(text, "ADD_TEXT");
        click(root, R.id.tv_mike_icon);
    }

    private static int filesOf(String comment) {
        // Takes the first stored comment with that exact text; get(0) throws if none was saved.
        return apistub.ApiStub.store().rows("dfcomments", c -> apistub.Store.str(c, "comment").equals(comment)).get(0).getAsJsonArray("files").size();
    }

    @Test
    public void aCommentWhoseFileCannotBeSentGivesTheSendRowBack() throws Exception {
        CommentsAct comments = comments(R.id.rv_area_region);
        settle();
        // A name with a time in it cannot be sent.
        attach(comments, comments.findViewById(R.id.tv_attach_icon), "Minutes 10:30.pdf");
        send(comments.getWindow().getDecorView(), R.id.met_chat, "The minutes");
        // The send row comes back once the send fails, so the user can try again.
        await(() -> comments.findViewById(R.id.ll_send_msg).getVisibility() == View.VISIBLE);
        // The attachment stays on screen to be changed or dropped.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.cv_upload_opt).getVisibility());   // the file, to change or drop
        // Closes the attachment that could not be sent.
        click(comments, R.id.iv_close);
    }

    @Test
    public void aCommentEditWhoseFileCannotBeSentSaysSo_andFreesTheScreen() throws Exception {
        CommentsAct comments = comments(R.id.rv_cus_group);
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        await(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.tv_title).performLongClick();
        dialogWith(R.id.tv_edit).findViewById(R.id.tv_edit).performClick();
        // The bad file is attached while editing the seeded comment, not while writing a new one.
        attach(comments, comments.findViewById(R.id.tv_attach_icon), "Minutes 10:30.pdf");
        click(comments, R.id.tv_mike_icon);
        await(() -> shows(comments, "Something Problem Please Try Again Later"));
        // The failure message shows and no progress dialog is left over the screen.
        assertEquals(null, dialog());                                                          // the progress dialog is gone
    }

    @Test
    public void theCommentAfterOneWithAFileGoesWithoutIt() throws Exception {
        CommentsAct comments = comments(R.id.rv_area_region);
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        settle();
        attach(comments, comments.findViewById(R.id.tv_attach_icon), "minutes.pdf");
        send(comments.getWindow().getDecorView(), R.id.met_chat, "The minutes");
        await(() -> count(rows) == 1);
        // Sent after the first send finished, with nothing attached.
        send(comments.getWindow().getDecorView(), R.id.met_chat, "Read them today");
        await(() -> count(rows) == 2);
        // Only the first comment carries the file, so the attachment is cleared after each send.
        assertEquals(1, filesOf("The minutes"));
        assertEquals(0, filesOf("Read them today"));
    }

    @Test
    public void aReplyWhoseFileCannotBeSentGivesTheSendRowBack() throws Exception {
        CommentsAct comments = comments(R.id.rv_cus_group);
        Dialog replies = replies(comments);
        // The attach icon in the reply dialog, answered through the comments screen that owns the
        // picker result.
        attach(comments, replies.findViewById(R.id.tv_attach_icon), "Minutes 10:30.pdf");
        send(replies.getWindow().getDecorView(), R.id.met_reply_chat, "The minutes");
        // The dialog's own send row must return after the failure.
        await(() -> replies.findViewById(R.id.ll_send_msg).getVisibility() == View.VISIBLE);
        replies.findViewById(R.id.iv_close).performClick();
    }

    @Test
    public void theReplyAfterOneWithAFileGoesWithoutIt() throws Exception {
        CommentsAct comments = comments(R.id.rv_cus_group);
        Dialog replies = replies(comments);
        RecyclerView rows = replies.findViewById(R.id.rv_commands);
        attach(comments, replies.findViewById(R.id.tv_attach_icon), "minutes.pdf");
        send(replies.getWindow().getDecorView(), R.id.met_reply_chat, "The minutes");
        await(() -> count(rows) == 1);
        send(replies.getWindow().getDecorView(), R.id.met_reply_chat, "Read them today");
        await(() -> count(rows) == 2);
        // As with comments, the file goes only with the first reply.
        assertEquals(1, filesOf("The minutes"));
        assertEquals(0, filesOf("Read them today"));
    }

    @Test
    public void aPostWhoseFileCannotBeSentSaysSo_andFreesTheScreen() throws Exception {
        DisForumGroupDtsAct feed = openGroup(R.id.rv_cus_group).get();
        DFEditCreatePostAct create = compose(feed, "The minutes");
        // The editor's PDF button starts the picker directly, with no Image / PDF choice first.
        click(create, R.id.tv_pdf);
        shadowOf(create).receiveResult(awaitNext(create), android.app.Activity.RESULT_OK, pdf("Minutes 10:30.pdf"));
        click(create, R.id.tv_create_post);
        await(() -> shows(create, "Something Problem Please Try Again Later"));
        // The post stays unsent with its message, and no progress dialog remains.
        assertEquals(null, dialog());                                                          // the progress dialog is gone
    }
}
