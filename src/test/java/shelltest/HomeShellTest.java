/*
 * Robolectric tests of the home shell: the dashboard, bottom bar, back handling, menu,
 * notification inbox, profile hub and saved items, all under session "1". HomeNewAct is started
 * with a PAGE_REF extra, and most tests wait until the dashboard's announcement count is filled
 * before acting. Checks read which fragment is shown in flContent or fl_content, preference values
 * the screens write, adapter item counts, and the next started activity. The forced-reset test
 * switches to user row 1003 and skips the dashboard wait.
 */
package shelltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.FavAct;
import com.np.designlayout.act.GenInfoAct;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.ResetAct;

import org.junit.Before;
import org.junit.Test;

import apistub.ApiStub;
import com.google.gson.JsonParser;

/** Dashboard, bottom bar and back, menu, notification inbox, profile hub, settings. */
public class HomeShellTest extends ShellBase {

    @Before
    public void session() {
        grantAll();
        loggedIn("1");
    }

    private HomeNewAct home(Intent intent) {
        HomeNewAct home = launch(intent);
        // The count view may not exist until the dashboard fragment is attached, so the null check
        // comes before reading its text. Non-empty text means the dashboard data has arrived.
        await(() -> home.findViewById(R.id.tv_announc_total_count) != null
                && text(home, R.id.tv_announc_total_count).length() > 0);
        return home;
    }

    @Test
    public void dashboardShowsGreetingCountsAndCachesTheMenu() {
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        assertEquals("HomeNewFrg", shown(home, R.id.flContent).getClass().getSimpleName());
        await(() -> text(home, R.id.tv_user_name).contains("Asha Kumar"));
        // seed: announcements 1 and 2 are visible to the staff group, 1 is seen
        assertEquals("2", text(home, R.id.tv_announc_total_count));
        assertEquals("1", text(home, R.id.tv_announc_seen_count));
        // The dashboard caches the server's menu keys as a comma-separated preference, in server
        // order.
        assertTrue(pref("menu_list").startsWith("HOME,ANNOUNCEMENT"));
        // the forum section: the seeded posts, newest first
        RecyclerView posts = (RecyclerView) ((ViewGroup) home.findViewById(R.id.bl_discussion)).getChildAt(0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_df).getVisibility());
        // Two forum posts are listed, and the first row is the newest.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertEquals("Which home loan tenure do customers prefer?", text(row(posts, 0), R.id.tv_desc));
    }

    @Test
    public void bottomBarSwitchesTabsAndBackReturnsHomeThenAsksTwiceToExit() {
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.ll_btm_announc);
        settle();
        assertEquals("AnnouncementFrg", shown(home, R.id.flContent).getClass().getSimpleName());
        assertEquals("ANNOUNCE", pref("select_summary"));

        // The first back from another tab returns to the home fragment instead of leaving.
        home.onBackPressed();
        settle();
        assertEquals("HomeNewFrg", shown(home, R.id.flContent).getClass().getSimpleName());

        // Back on home shows a hint and keeps the activity. Only a second back right after it
        // finishes the activity.
        home.onBackPressed();
        settle();
        assertTrue(shows(home, "Press back again to close this app"));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void moreTabListsTheServerMenuAndOpensAModule() {
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.ll_btm_more);
        settle();
        Fragment menu = shown(home, R.id.flContent);
        assertEquals("MenuFrg", menu.getClass().getSimpleName());
        RecyclerView rv = menu.requireView().findViewById(R.id.rv_menu);
        // CALCULATION, ANNOUNCEMENT and DISCUSSIONFORUM are left out of the menu grid
        assertEquals(pref("menu_list").split(",").length - 3, rv.getAdapter().getItemCount());

        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. A 4000-pixel height leaves room for every
        // row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder fastConnect = null;
        // Rebuilds the grid's key order by removing the three hidden keys. For example,
        // "HOME,ANNOUNCEMENT,FASTCONNECT" becomes "HOME,FASTCONNECT", which puts FASTCONNECT at
        // adapter position 1.
        String[] keys = pref("menu_list").replace("CALCULATION,", "").replace("ANNOUNCEMENT,", "").replace("DISCUSSIONFORUM,", "").split(",");
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals("FASTCONNECT")) fastConnect = rv.findViewHolderForAdapterPosition(i);
        }
        assertNotNull(fastConnect);
        // The row's ll_select view takes the tap; the module then opens in flContent and records
        // its key in select_menu_opt.
        fastConnect.itemView.findViewById(R.id.ll_select).performClick();
        settle();
        assertEquals("FastConFrg", shown(home, R.id.flContent).getClass().getSimpleName());
        assertEquals("FASTCONNECT", pref("select_menu_opt"));
        // the module is added over home and the menu: its root hides them and takes the taps
        View top = shown(home, R.id.flContent).requireView();
        // An opaque, clickable root stops the fragments underneath from showing through or
        // receiving taps.
        assertTrue(top.isClickable() && top.getBackground() instanceof ColorDrawable && ((ColorDrawable) top.getBackground()).getAlpha() == 255);
    }

    @Test
    public void notificationListOpensFromItsPushAndListsTheUsersNotes() {
        // NOTIFICATION with id LIST opens the inbox directly instead of the dashboard's first tab.
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "NOTIFICATION").putExtra("id", "LIST"));
        Fragment inbox = shown(home, R.id.flContent);
        assertEquals("NotificationFrg", inbox.getClass().getSimpleName());
        RecyclerView rv = inbox.requireView().findViewById(R.id.rv_notification);
        await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void profileOpensFromTheToolbarAndLeadsToGeneralInfoAndSettings() {
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.civ_profile);
        settle();
        Fragment profile = shown(home, R.id.fl_content);
        assertEquals("ProfileFrg", profile.getClass().getSimpleName());

        profile.requireView().findViewById(R.id.ll_general_info).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(GenInfoAct.class.getName(), info.getComponent().getClassName());
        assertEquals("GENERAL_INFO", info.getStringExtra("PAGE"));
        // The started intent is launched as a separate activity; the general info page lists four
        // entries.
        GenInfoAct genInfo = launch(info);
        assertEquals(4, ((RecyclerView) genInfo.findViewById(R.id.rv_menu)).getAdapter().getItemCount());

        profile.requireView().findViewById(R.id.ll_settings).performClick();
        assertEquals("SETTING", shadowOf(home).getNextStartedActivity().getStringExtra("PAGE"));
    }

    @Test
    public void savedItemsOpenedFirstListsTheSavedCirculars() {
        // Saves item 2 as a favourite of user 1 before the screen loads, keyed on favid.
        ApiStub.store().insert("favourites", "favid", JsonParser.parseString("{userid: '1', itemid: '2'}").getAsJsonObject());
        HomeNewAct home = home(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        click(home, R.id.civ_profile);
        settle();
        shown(home, R.id.fl_content).requireView().findViewById(R.id.ll_fav_saved).performClick();
        FavAct saved = launch(shadowOf(home).getNextStartedActivity());   // before the circulars tab set select_summary
        RecyclerView rv = saved.findViewById(R.id.rv_notification);
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("New KYC policy", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void temporaryPasswordForcesTheResetScreen() {
        loggedIn("3");                                // seed user 1003 must reset
        // This launches without the dashboard wait, since the screen leaves for the reset page;
        // awaitNext catches that start.
        HomeNewAct home = launch(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        Intent reset = awaitNext(home);
        assertEquals(ResetAct.class.getName(), reset.getComponent().getClassName());
    }
}
