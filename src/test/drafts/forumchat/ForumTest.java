// Draft job tests (issues 8 and 9), kept out of the test build until the forum and chat packages compile on main:
// move to src/test/java/forumchat once they do. Not yet passing: see the forum-chat report.
package forumchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ce.mension.edit.MentionEditText;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.dscussionforumgroup.DisForumGroupDtsAct;
import com.np.designlayout.dscussionforumgroup.commants.CommentsAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.np.designlayout.dscussionforumgroup.mention.DFMentionAct;
import com.np.designlayout.dscussionforumgroup.search.DFSearchAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 8: the discussion forum, from the bottom bar's forum tab, against the API stand-in. */
public class ForumTest extends ForumChatBase {

    @Before
    public void session() {
        loggedIn("1");
    }

    /** The forum tab, its group lists and a group's feed opened from a row, as a user reaches them. */
    private DisForumGroupDtsAct openFirstGroup() {
        HomeNewAct home = launch(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.ll_btm_df);
        settle();
        View forum = home.getSupportFragmentManager().findFragmentById(R.id.flContent).requireView();
        RecyclerView groups = forum.findViewById(R.id.rv_cus_group);
        await(() -> count(groups) > 0);
        row(groups, 0).findViewById(R.id.ll_group).performClick();
        return launch(awaitNext(home));
    }

    private DFEditCreatePostAct post(DisForumGroupDtsAct feed, CharSequence... parts) {
        click(feed, R.id.tv_create_post);
        DFEditCreatePostAct create = launch(awaitNext(feed));
        MentionEditText text = create.findViewById(R.id.met_chat);
        for (CharSequence part : parts) text.insert(part, "ADD_TEXT");
        return create;
    }

    @Test
    public void groupsByKindAndTheFilterBox() {
        HomeNewAct home = launch(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.ll_btm_df);
        settle();
        assertEquals("DisForumGroupFrg", fragmentIn(home, R.id.flContent));
        View forum = home.getSupportFragmentManager().findFragmentById(R.id.flContent).requireView();
        RecyclerView custom = forum.findViewById(R.id.rv_area_region);
        RecyclerView defaults = forum.findViewById(R.id.rv_cus_group);
        await(() -> count(defaults) > 1);
        String title = text(row(defaults, 1), R.id.tv_user_name);

        ((EditText) forum.findViewById(R.id.et_search_df)).setText(title);
        await(() -> count(defaults) == 1);
        assertEquals(title, text(row(defaults, 0), R.id.tv_user_name));
        ((EditText) forum.findViewById(R.id.et_search_df)).setText("");
        await(() -> count(defaults) > 1);
    }

    @Test
    public void aNewPostShowsInTheGroupFeed_anEmptyOneIsRefused() {
        DisForumGroupDtsAct feed = openFirstGroup();
        RecyclerView posts = feed.findViewById(R.id.rv_dis_forum_group_post);
        settle();
        int before = count(posts);

        DFEditCreatePostAct empty = post(feed);
        click(empty, R.id.tv_create_post);
        settle();
        assertTrue(ForumChatBase.shows(empty, "Please write a message"));

        DFEditCreatePostAct create = post(feed, "Quarterly targets\nsee the branch list");
        click(create, R.id.tv_create_post);
        await(create::isFinishing);
        assertEquals("YES", pref("PAGE_refresh"));

        DisForumGroupDtsAct again = launch(new Intent(ctx(), DisForumGroupDtsAct.class).putExtra("select_dfgid", pref("select_dfgid")));
        RecyclerView list = again.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(list) == before + 1);
        assertTrue(text(row(list, 0), R.id.tv_title).startsWith("Quarterly targets"));
    }

    @Test
    public void typingAtOffersMembers_theMentionedUserSeesThePostInMentions() {
        DisForumGroupDtsAct feed = openFirstGroup();
        DFEditCreatePostAct create = post(feed, "Please review ");
        MentionEditText text = create.findViewById(R.id.met_chat);
        text.getText().append("@");
        RecyclerView members = create.findViewById(R.id.rv_search_mention);
        await(() -> members.getVisibility() == View.VISIBLE && count(members) > 0);
        String name = text(row(members, 0), R.id.tv_cont_name);
        tap(members, 0);
        settle();
        assertTrue(text.getText().toString(), text.getText().toString().contains("@" + name));
        click(create, R.id.tv_create_post);
        await(create::isFinishing);
        String mentioned = pref("TAG_USER_MENTION");
        assertTrue(mentioned.length() > 0);

        loggedIn(mentioned.split(",")[0]);
        DFMentionAct mentions = launch(new Intent(ctx(), DFMentionAct.class));
        RecyclerView list = mentions.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(list) > 0);
        assertTrue(text(row(list, 0), R.id.tv_title).startsWith("Please review"));
    }

    @Test
    public void likingAPostCountsOnce_andTheCountSurvivesAReload() {
        DisForumGroupDtsAct feed = openFirstGroup();
        click(post(feed, "Like me"), R.id.tv_create_post);
        settle();
        DisForumGroupDtsAct again = launch(new Intent(ctx(), DisForumGroupDtsAct.class).putExtra("select_dfgid", pref("select_dfgid")));
        RecyclerView list = again.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(list) > 0 && text(row(list, 0), R.id.tv_title).startsWith("Like me"));
        row(list, 0).findViewById(R.id.ll_like).performClick();
        settle();
        DisForumGroupDtsAct reloaded = launch(new Intent(ctx(), DisForumGroupDtsAct.class).putExtra("select_dfgid", pref("select_dfgid")));
        RecyclerView after = reloaded.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(after) > 0 && text(row(after, 0), R.id.tv_title).startsWith("Like me"));
        assertEquals("1", text(row(after, 0), R.id.tv_like_count));
    }

    @Test
    public void aCommentAndAReplyToIt() {
        DisForumGroupDtsAct feed = openFirstGroup();
        click(post(feed, "Discuss"), R.id.tv_create_post);
        settle();
        DisForumGroupDtsAct again = launch(new Intent(ctx(), DisForumGroupDtsAct.class).putExtra("select_dfgid", pref("select_dfgid")));
        RecyclerView list = again.findViewById(R.id.rv_dis_forum_group_post);
        await(() -> count(list) > 0);
        row(list, 0).findViewById(R.id.ll_comments).performClick();
        CommentsAct comments = launch(awaitNext(again));
        RecyclerView rows = comments.findViewById(R.id.rv_commands);
        settle();
        ((MentionEditText) comments.findViewById(R.id.met_chat)).insert("First comment", "ADD_TEXT");
        click(comments, R.id.tv_mike_icon);
        await(() -> count(rows) == 1);
        assertEquals("First comment", text(row(rows, 0), R.id.tv_title));

        row(rows, 0).findViewById(R.id.tv_reply).performClick();
        Dialog replies = ShadowDialog.getLatestDialog();
        ((MentionEditText) replies.findViewById(R.id.met_reply_chat)).insert("A reply", "ADD_TEXT");
        replies.findViewById(R.id.tv_mike_icon).performClick();
        RecyclerView replyRows = replies.findViewById(R.id.rv_commands);
        await(() -> count(replyRows) == 1);
        assertEquals("A reply", text(row(replyRows, 0), R.id.tv_title));
    }

    @Test
    public void searchFindsAPost_andKeepsTheRecentSearch() {
        DisForumGroupDtsAct feed = openFirstGroup();
        click(post(feed, "Mortgage rates update"), R.id.tv_create_post);
        settle();
        DFSearchAct search = launch(new Intent(ctx(), DFSearchAct.class));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("mortgage");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.rv_search);
        await(() -> count(results) == 1);
        DFSearchAct later = launch(new Intent(ctx(), DFSearchAct.class));
        await(() -> ForumChatBase.shows(later, "mortgage"));
    }

    @Test
    public void membersDialog_andANotificationSettingIsSaved() {
        DisForumGroupDtsAct feed = openFirstGroup();
        click(feed, R.id.tv_group_name);
        Dialog members = ShadowDialog.getLatestDialog();
        RecyclerView list = members.findViewById(R.id.rv_contact_dlg);
        await(() -> count(list) > 0);
        members.findViewById(R.id.iv_settings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        SwitchCompat postMember = settings.findViewById(R.id.sw_post_member);
        boolean was = postMember.isChecked();
        postMember.performClick();
        settle();
        click(feed, R.id.tv_group_name);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_settings).performClick();
        SwitchCompat reread = ShadowDialog.getLatestDialog().findViewById(R.id.sw_post_member);
        await(() -> reread.isChecked() != was);
    }
}
