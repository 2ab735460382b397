package com.np.designlayout.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnounSummaryAct;
import com.np.designlayout.announcement.AnnounceSeenUnSeenAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.announcement.AnnouncementFrg;
import com.np.designlayout.announcement.FavAnnounAct;
import com.np.designlayout.announcement.TeamSummaryAct;
import com.np.designlayout.announcement.empwise.AnnoncEmpWiseAct;
import com.np.designlayout.todo.summary.TodoSummaryInfoAct;
import com.np.designlayout.announcement.search.AnnoncSearchAct;
import com.np.designlayout.bus_card.BusinessCardFrg;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.doc.DocFrg;
import com.np.designlayout.mot.MotivateFrg;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: circulars, documents, motivation and the business card. */
public class CircularsDocsCardTest extends ContentTestBase {

    /** Bottom bar "circular" (HomeNewAct id=LIST): the list fills from the circulars stored for the user. */
    private RecyclerView circulars(HomeNewAct home) {
        AnnouncementFrg frg = page(home, AnnouncementFrg.class);
        RecyclerView rv = frg.getView().findViewById(R.id.rv_announcement);
        await(() -> count(rv) > 0);
        return rv;
    }

    private static String title(RecyclerView rv, int pos) {
        View v = item(rv, pos);
        return v == null ? null : ((TextView) v.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The category strip: tapping "Policies" leaves only its circular; tapping it again shows all. */
    @Test
    public void categoryChipFiltersTheCirculars() {
        HomeNewAct home = circularsTab();
        RecyclerView rv = circulars(home);
        RecyclerView cats = page(home, AnnouncementFrg.class).getView().findViewById(R.id.rv_category);
        await(() -> count(cats) == 2);
        assertEquals(2, count(rv));
        item(cats, 1).findViewById(R.id.tv_menu_list_name).performClick();
        await(() -> count(rv) == 1);
        assertEquals("New KYC policy", title(rv, 0));
        item(cats, 1).findViewById(R.id.tv_menu_list_name).performClick();
        await(() -> count(rv) == 2);
    }

    /** Sort "Oldest" (DA) from the toolbar filter puts the oldest circular first. */
    @Test
    public void sortOldestFirst() {
        HomeNewAct home = circularsTab();
        RecyclerView rv = circulars(home);
        View frg = page(home, AnnouncementFrg.class).getView();
        assertEquals("New KYC policy", title(rv, 0));
        click(frg, R.id.iv_filter);
        row(frg.findViewById(R.id.rv_filter), 1).findViewById(R.id.ll_list_dra).performClick();
        click(frg, R.id.tv_apply);
        await(() -> "Branch hours from July".equals(title(rv, 0)));
    }

    /** The toolbar's history (HistoryAnnouncementFrg) lists the circulars already read. */
    @Test
    public void historyListsTheCircularsRead() {
        HomeNewAct home = circularsTab();
        circulars(home);
        click(page(home, AnnouncementFrg.class).getView(), R.id.rl_opt);
        settle();
        RecyclerView rv = page(home, com.np.designlayout.announcement.history.HistoryAnnouncementFrg.class).getView().findViewById(R.id.rv_announcement);
        await(() -> count(rv) > 0);
        assertEquals(1, count(rv));
        assertEquals("Branch hours from July", title(rv, 0));
    }

    @Test
    public void circularListThenDetails() {
        HomeNewAct home = circularsTab();
        RecyclerView rv = circulars(home);
        assertEquals("ANNOUNCE", pref("select_summary"));
        assertTrue(count(rv) > 0);
        String title = ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getText().toString();

        row(rv, 0).findViewById(R.id.ll_announ).performClick();
        AnnouncementDtsAct dts = next(home, AnnouncementDtsAct.class);
        TextView tv = dts.findViewById(R.id.tv_title);
        await(() -> title.contentEquals(tv.getText()));
        assertEquals(title, tv.getText().toString());
    }

    /** The dashboard's unseen count opens the circulars not read yet. */
    @Test
    public void dashboardUnseenOpensTheUnreadCirculars() {
        HomeNewAct home = home();
        click(home, R.id.ll_circular_unseen);
        AnnounceSeenUnSeenAct unseen = next(home, AnnounceSeenUnSeenAct.class);
        RecyclerView rv = unseen.findViewById(R.id.rv_whats_new);
        await(() -> count(rv) > 0);
        assertEquals(1, count(rv));
        assertEquals("New KYC policy", title(rv, 0));
    }

    @Test
    public void searchCircularsByKeyword() {
        HomeNewAct home = circularsTab();
        AnnouncementFrg frg = page(home, AnnouncementFrg.class);
        circulars(home);
        frg.getView().findViewById(R.id.ll_search).performClick();
        AnnoncSearchAct search = next(home, AnnoncSearchAct.class);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        await(() -> rv.getAdapter() != null);             // the start-up recent searches land first
        RecyclerView.Adapter<?> recent = rv.getAdapter();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("KYC");                                  // typing asks for the recent searches again
        await(() -> rv.getAdapter() != recent);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> text(search, R.id.tv_result_found).equals("1 Result"));
        assertEquals(1, count(rv));
    }

    @Test
    public void bookmarkShowsInFavourites() {
        HomeNewAct home = circularsTab();
        RecyclerView rv = circulars(home);
        String title = ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString();
        row(rv, 1).findViewById(R.id.tv_add_remove_fav).performClick();
        settle();

        page(home, AnnouncementFrg.class).getView().findViewById(R.id.ll_fav).performClick();
        FavAnnounAct fav = next(home, FavAnnounAct.class);
        RecyclerView list = fav.findViewById(R.id.rv_whats_new);
        await(() -> count(list) > 0);
        assertEquals(1, count(list));
        assertEquals(title, ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void mySummaryCounts() {
        HomeNewAct home = circularsTab();
        AnnouncementFrg frg = page(home, AnnouncementFrg.class);
        circulars(home);
        frg.getView().findViewById(R.id.ll_my_summary).performClick();
        AnnounSummaryAct mine = next(home, AnnounSummaryAct.class);
        TextView all = mine.findViewById(R.id.tv_all);
        await(() -> all.getText().length() > 0);
        // two circulars for the staff group, one of them read
        assertEquals("2", all.getText().toString());
        assertEquals("1", text(mine, R.id.tv_like));
        assertEquals("1", text(mine, R.id.tv_dis_like));
    }

    /** A branch manager's team summary: a circular's row lists who may read it; the employee-wise view lists branches. */
    @Test
    public void teamSummaryRowAndEmployeeWise() {
        loggedIn("2");
        HomeNewAct home = circularsTab();
        circulars(home);
        View frg = page(home, AnnouncementFrg.class).getView();
        assertEquals(View.VISIBLE, frg.findViewById(R.id.ll_team_summary).getVisibility());
        click(frg, R.id.ll_team_summary);
        TeamSummaryAct team = next(home, TeamSummaryAct.class);
        RecyclerView rv = team.findViewById(R.id.rv_announ_summary);
        await(() -> count(rv) > 0);
        row(rv, 0).findViewById(R.id.ll_all).performClick();
        TodoSummaryInfoAct info = next(team, TodoSummaryInfoAct.class);
        RecyclerView users = info.findViewById(R.id.rv_announ_summary);
        await(() -> count(users) > 0);

        click(team, R.id.ll_team_summary);
        AnnoncEmpWiseAct emp = next(team, AnnoncEmpWiseAct.class);
        RecyclerView branches = emp.findViewById(R.id.rv_announ_summary);
        await(() -> count(branches) > 0);
    }

    @Test
    public void shareCircularToDiscussionGroup() {
        HomeNewAct home = circularsTab();
        RecyclerView rv = circulars(home);
        row(rv, 0).findViewById(R.id.ll_announ).performClick();
        AnnouncementDtsAct dts = next(home, AnnouncementDtsAct.class);
        settle();
        dts.findViewById(R.id.iv_share_doc).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && count(ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact_dlg)) > 0);
        Dialog dlg = ShadowDialog.getLatestDialog();
        row(dlg.findViewById(R.id.rv_contact_dlg), 0).findViewById(R.id.ll_group).performClick();
        assertEquals("ANNOUNC_SHARE", pref("TAG_REFER_PAGE"));
        assertEquals("com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct",
                org.robolectric.Shadows.shadowOf(dts).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void documentsListOpensViewer() {
        HomeNewAct home = home();
        openMenu(home, "DOCUMENT");
        RecyclerView rv = page(home, DocFrg.class).getView().findViewById(R.id.rv_motivate);
        await(() -> count(rv) > 0);
        row(rv, 0).findViewById(R.id.ll_pdf_share).performClick();
        DocAct doc = next(home, DocAct.class);
        assertFalse(doc.isFinishing());
        assertEquals("account_form.pdf", pref("view_pdf"));
    }

    @Test
    public void motivationGalleryAndProducts() {
        grantStorage();
        HomeNewAct home = home();
        openMenu(home, "MOTIVATION");
        RecyclerView cats = page(home, MotivateFrg.class).getView().findViewById(R.id.rv_motivate_cat);
        RecyclerView pics = page(home, MotivateFrg.class).getView().findViewById(R.id.rv_motivate);
        await(() -> count(cats) > 0 && count(pics) > 0);
        assertTrue(count(pics) > 0);
    }

    /** Business card from the menu: a missing English name stops the share; a filled card is saved to the profile. */
    @Test
    public void businessCardValidatesThenSaves() {
        HomeNewAct home = home();
        await(() -> pref("select_card_id") != null);   // the dashboard stores the chosen card
        openMenu(home, "BUSINESSCARD");
        View v = page(home, BusinessCardFrg.class).getView();
        RecyclerView cards = v.findViewById(R.id.rv_list_card);
        await(() -> count(cards) > 0);

        EditText name = v.findViewById(R.id.et_name_en);
        name.setText("");
        v.findViewById(R.id.lb_share).performClick();
        settle();
        assertEquals("Asha Kumar", apistub.ApiStub.store().find("users", "userid", "1").get("cardnameenglish").getAsString());

        name.setText("Asha K");
        ((EditText) v.findViewById(R.id.et_mobile_no)).setText("9000000009");
        ((EditText) v.findViewById(R.id.et_mail_id)).setText("asha.k@bank.example");
        assertEquals("Asha K", ((TextView) v.findViewById(R.id.tv_eng_name)).getText().toString());
        v.findViewById(R.id.lb_share).performClick();
        await(() -> "Asha K".equals(apistub.ApiStub.store().find("users", "userid", "1").get("cardnameenglish").getAsString()));
        assertEquals("9000000009", apistub.ApiStub.store().find("users", "userid", "1").get("cardmobileno").getAsString());
    }
}
