package com.np.designlayout.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.FavAct;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.announcement.AnnounSummaryAct;
import com.np.designlayout.announcement.AnnounceSeenUnSeenAct;
import com.np.designlayout.announcement.AnnouncementDtsAct;
import com.np.designlayout.announcement.AnnouncementFrg;
import com.np.designlayout.announcement.FavAnnounAct;
import com.np.designlayout.announcement.TeamSummaryAct;
import com.np.designlayout.announcement.empwise.AnnoncEmpWiseAct;
import com.np.designlayout.dscussionforumgroup.DisForumGroupDtsAct;
import com.np.designlayout.dscussionforumgroup.createPost.DFEditCreatePostAct;
import com.ce.mension.edit.MentionEditText;
import com.np.designlayout.todo.summary.TodoSummaryInfoAct;
import com.np.designlayout.announcement.search.AnnoncSearchAct;
import com.np.designlayout.bus_card.BusinessCardFrg;
import com.np.designlayout.doc.DocAct;
import com.np.designlayout.doc.DocFrg;
import com.np.designlayout.mot.MotivateFrg;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import apistub.ApiStub;
import apistub.Store;

/** Circulars, documents, motivation and the business card. */
public class CircularsDocsCardTest extends ContentTestBase {

    private HomeNewAct home;
    private View frg;

    private static JsonObject json(String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }

    /** The intent the activity hands to the share chooser. */
    private static Intent shared(Activity from) {
        Intent chooser = awaitNext(from);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** An image shared as a file the app wrote (through its FileProvider). */
    private static void sharesImage(Intent send) {
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(uri), uri != null && uri.toString().endsWith("screenshot.jpg"));
    }

    /** Bottom bar "circular" (HomeNewAct id=LIST): the list fills from the circulars stored for the user. */
    private RecyclerView circulars() {
        home = circularsTab();
        frg = page(home, AnnouncementFrg.class).getView();
        return filled(frg, R.id.rv_announcement);
    }

    /** One of the circulars screen's buttons: the screen it opens. */
    private <A extends Activity> A open(int button, Class<A> cls) {
        click(frg, button);
        return next(home, cls);
    }

    private static String title(RecyclerView rv, int pos) {
        View v = item(rv, pos);
        return v == null ? null : ((TextView) v.findViewById(R.id.tv_title)).getText().toString();
    }

    /** The details screen the activity opened, once it shows the item's title; answers its header (the mode). */
    private static String details(Activity from, String title) {
        AnnouncementDtsAct dts = next(from, AnnouncementDtsAct.class);
        await(() -> text(dts, R.id.tv_title).equals(title));
        return text(dts, R.id.tv_menu_name);
    }

    /** The category strip: tapping "Policies" leaves only its circular; tapping it again shows all. */
    @Test
    public void categoryChipFiltersTheCirculars() {
        RecyclerView rv = circulars();
        assertEquals(2, count(rv));
        chip(frg, 1);
        await(() -> count(rv) == 1);
        assertEquals("New KYC policy", title(rv, 0));
        chip(frg, 1);
        await(() -> count(rv) == 2);
    }

    /** Sort "Oldest" (DA) from the toolbar filter puts the oldest circular first. */
    @Test
    public void sortOldestFirst() {
        RecyclerView rv = circulars();
        assertEquals("New KYC policy", title(rv, 0));
        click(frg, R.id.iv_filter);
        row(frg.findViewById(R.id.rv_filter), 1).findViewById(R.id.ll_list_dra).performClick();
        click(frg, R.id.tv_apply);
        await(() -> "Branch hours from July".equals(title(rv, 0)));
    }

    /** The toolbar's history (HistoryAnnouncementFrg) lists the circulars already read, with Favourite and My Summary on screen. */
    @Test
    public void historyListsTheCircularsRead() {
        circulars();
        click(frg, R.id.rl_opt);
        settle();
        View history = page(home, com.np.designlayout.announcement.history.HistoryAnnouncementFrg.class).getView();
        RecyclerView rv = filled(history, R.id.rv_announcement);
        assertEquals(1, count(rv));
        assertEquals("Branch hours from July", title(rv, 0));
        assertTrue("Favourite shows", history.findViewById(R.id.ll_fav).isShown());
        assertTrue("My Summary shows", history.findViewById(R.id.ll_my_summary).isShown());
    }

    @Test
    public void circularListThenDetails() {
        RecyclerView rv = circulars();
        assertEquals("ANNOUNCE", pref("select_summary"));
        String title = title(rv, 0);

        row(rv, 0).findViewById(R.id.ll_announ).performClick();
        assertEquals("Circular", details(home, title));
    }

    /** A circular's files: a picture opens full screen (GalleryViewOpt), a PDF in the viewer (DocAct). */
    @Test
    public void circularFilesOpenPictureAndPdf() {
        JsonArray files = new JsonArray();
        files.add(json("title", "Branch photo", "filetype", "Image", "file", "branch.png"));
        files.add(json("title", "KYC form", "filetype", "Document", "file", "kyc_form.pdf"));
        ApiStub.store().find("items", "id", "2").add("files", files);   // attached to "New KYC policy"
        RecyclerView rv = circulars();
        row(rv, 0).findViewById(R.id.ll_announ).performClick();
        AnnouncementDtsAct dts = next(home, AnnouncementDtsAct.class);
        RecyclerView list = filled(dts, R.id.rv_file);
        assertEquals(2, count(list));

        item(list, 0).findViewById(R.id.cv_announ).performClick();
        ViewPager pager = dialog().findViewById(R.id.vp_img);
        assertEquals(1, pager.getAdapter().getCount());
        dialog().findViewById(R.id.iv_close).performClick();

        item(list, 1).findViewById(R.id.ll_document).performClick();
        next(dts, DocAct.class);
        assertEquals("kyc_form.pdf", pref("view_pdf"));
        assertEquals("KYC form", pref("view_pdf_name"));
    }

    /** The dashboard's What's New banner opens its item in the details screen; the FAQ tab's banner opens an FAQ. */
    @Test
    public void dashboardBannerOpensWhatsNewAndFaq() {
        HomeNewAct home = home();
        View dash = shown(home, R.id.flContent).requireView();
        RecyclerView banner = (RecyclerView) ((ViewGroup) dash.findViewById(R.id.bl_banner)).getChildAt(0);
        await(() -> count(banner) == 2);
        row(banner, 0).findViewById(R.id.ll_announ).performClick();
        assertEquals("What's New", details(home, "Fixed deposit rates up"));
        assertTrue(Store.holds(ApiStub.store().user("1"), "seen", "6"));   // ATNWhatsnewdetail marks it read

        click(dash, R.id.tv_faq);
        await(() -> count(banner) == 1);
        row(banner, 0).findViewById(R.id.ll_announ).performClick();
        assertEquals("FAQ", details(home, "How do I reset my password?"));
    }

    /** A forum post sharing a program benefit (modtype P, as CreatePostProc sends it) opens it in Program Benefits mode. */
    @Test
    public void forumPostOpensTheSharedProgramBenefit() {
        JsonObject post = new JsonObject();   // a member shared benefit 15 into the Loan officers group
        for (String[] f : new String[][]{{"type", "df"}, {"groupid", ""}, {"formtype", "P"}, {"dfgid", "2"}, {"userid", "3"},
                {"content", "Have a look"}, {"date", Store.now()}, {"modtype", "P"}, {"annid", "15"}}) post.addProperty(f[0], f[1]);
        ApiStub.store().insert("items", "id", post);
        HomeNewAct home = home();
        click(home, R.id.ll_btm_df);
        settle();
        row(filled(shown(home, R.id.flContent).requireView(), R.id.rv_area_region), 0).findViewById(R.id.ll_group).performClick();
        DisForumGroupDtsAct feed = next(home, DisForumGroupDtsAct.class);
        RecyclerView posts = filled(feed, R.id.rv_dis_forum_group_post);
        assertEquals("Health cover", text(row(posts, 0), R.id.tv_annoc_title));
        row(posts, 0).findViewById(R.id.cv_announ).performClick();
        assertEquals("Program Benefits", details(feed, "Health cover"));
    }

    /** The dashboard's unseen count opens the circulars not read yet. */
    @Test
    public void dashboardUnseenOpensTheUnreadCirculars() {
        HomeNewAct home = home();
        click(home, R.id.ll_circular_unseen);
        RecyclerView rv = filled(next(home, AnnounceSeenUnSeenAct.class), R.id.rv_whats_new);
        assertEquals(1, count(rv));
        assertEquals("New KYC policy", title(rv, 0));
    }

    @Test
    public void searchCircularsByKeyword() {
        circulars();
        AnnoncSearchAct search = open(R.id.ll_search, AnnoncSearchAct.class);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        await(() -> rv.getAdapter() != null);             // the start-up recent searches land first
        RecyclerView.Adapter<?> recent = rv.getAdapter();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("KYC");                                  // typing asks for the recent searches again
        await(() -> rv.getAdapter() != recent);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> text(search, R.id.tv_result_found).equals("1 Result"));
        assertEquals("New KYC policy", title(rv, 0));      // laid out on a fresh install: no forum screen stored the time zone
        settle();
        assertTrue("the results show on screen", rv.getGlobalVisibleRect(new Rect()));
    }

    /** A category chip over the search results narrows them to that category. */
    @Test
    public void searchResultsFilteredByCategoryChip() {
        ApiStub.store().insert("items", "id", json("type", "announcement", "categoryid", "1", "groupid", "",
                "title", "KYC desk hours", "content", "The KYC desk opens at 9.", "date", "2026-06-28"));
        circulars();
        AnnoncSearchAct search = open(R.id.ll_search, AnnoncSearchAct.class);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        await(() -> rv.getAdapter() != null);
        RecyclerView.Adapter<?> recent = rv.getAdapter();
        EditText et = search.findViewById(R.id.et_search);
        et.setText("KYC");
        await(() -> rv.getAdapter() != recent);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> text(search, R.id.tv_result_found).equals("2 Results"));
        chip(search.getWindow().getDecorView(), 1);         // Policies
        await(() -> text(search, R.id.tv_result_found).equals("1 Result"));
        assertEquals("New KYC policy", title(rv, 0));
    }

    /** "Clear" empties the stored recent searches and the list reloads empty. */
    @Test
    public void clearRecentSearches() {
        ApiStub.store().insert("searches", "id", json("userid", "1", "kind", "Announcement", "value", "KYC"));
        circulars();
        AnnoncSearchAct search = open(R.id.ll_search, AnnoncSearchAct.class);
        RecyclerView rv = search.findViewById(R.id.rv_search);
        await(() -> count(rv) == 1);                        // the start-up recent searches
        click(search, R.id.tv_clear_recent);
        await(() -> count(rv) == 0);
        assertEquals(View.GONE, search.findViewById(R.id.tv_clear_recent).getVisibility());
        assertTrue(ApiStub.store().rows("searches", r -> Store.str(r, "userid").equals("1")).isEmpty());
    }

    @Test
    public void bookmarkShowsInFavourites() {
        RecyclerView rv = circulars();
        String title = title(rv, 1);
        row(rv, 1).findViewById(R.id.tv_add_remove_fav).performClick();
        settle();

        RecyclerView list = filled(open(R.id.ll_fav, FavAnnounAct.class), R.id.rv_whats_new);
        assertEquals(1, count(list));
        assertEquals(title, title(list, 0));
    }

    /** Saved items opened from the profile before any circulars screen: removing a saved circular takes it off. */
    @Test
    public void savedCircularRemovedFromTheProfilesSavedItems() {
        ApiStub.store().insert("favourites", "favid", json("userid", "1", "itemid", "2"));
        HomeNewAct home = home();
        click(home, R.id.civ_profile);
        settle();
        shown(home, R.id.fl_content).requireView().findViewById(R.id.ll_fav_saved).performClick();
        RecyclerView rv = filled(next(home, FavAct.class), R.id.rv_notification);
        row(rv, 0).findViewById(R.id.tv_add_remove_fav).performClick();
        await(() -> count(rv) == 0);
        assertTrue(ApiStub.store().rows("favourites", r -> Store.str(r, "userid").equals("1")).isEmpty());
    }

    @Test
    public void mySummaryCounts() {
        circulars();
        AnnounSummaryAct mine = open(R.id.ll_my_summary, AnnounSummaryAct.class);
        TextView all = mine.findViewById(R.id.tv_all);
        await(() -> all.getText().length() > 0);
        // two circulars for the staff group, one of them read
        assertEquals("2", all.getText().toString());
        assertEquals("1", text(mine, R.id.tv_like));
        assertEquals("1", text(mine, R.id.tv_dis_like));
    }

    /** A branch manager's team summary (shown: teampermission Y), its rows loaded. */
    private TeamSummaryAct teamSummary() {
        loggedIn("2");
        circulars();
        assertEquals(View.VISIBLE, frg.findViewById(R.id.ll_team_summary).getVisibility());
        TeamSummaryAct team = open(R.id.ll_team_summary, TeamSummaryAct.class);
        filled(team, R.id.rv_announ_summary);
        return team;
    }

    /** The team summary's employee-wise view, its branches loaded. */
    private AnnoncEmpWiseAct employeeWise(TeamSummaryAct team) {
        click(team, R.id.ll_team_summary);
        AnnoncEmpWiseAct emp = next(team, AnnoncEmpWiseAct.class);
        filled(emp, R.id.rv_announ_summary);
        return emp;
    }

    /** A button of the employee-wise view, confirmed in its RelieveDlg prompt. */
    private AnnoncEmpWiseAct confirmed(int button, String prompt) {
        AnnoncEmpWiseAct emp = employeeWise(teamSummary());
        click(emp, button);
        assertEquals(prompt, dialogText(R.id.tv_dts));
        dialog().findViewById(R.id.rl_login).performClick();
        return emp;
    }

    /** A circular's row in the team summary lists who may read it; the employee-wise view lists branches. */
    @Test
    public void teamSummaryRowAndEmployeeWise() {
        TeamSummaryAct team = teamSummary();
        row(team.findViewById(R.id.rv_announ_summary), 0).findViewById(R.id.ll_all).performClick();
        filled(next(team, TodoSummaryInfoAct.class), R.id.rv_announ_summary);
        assertEquals(3, count(employeeWise(team).findViewById(R.id.rv_announ_summary)));
    }

    /** Employee-wise "send notification": the reminder (the dialog's default) goes to everyone with a circular unread. */
    @Test
    public void employeeWiseSendsAReminder() {
        AnnoncEmpWiseAct emp = confirmed(R.id.ll_send_noti, "Please confirm to Send Notification?");
        await(() -> shows(emp, "Notification sent to"));
        List<JsonObject> sent = ApiStub.store().rows("reminders", r -> true);
        assertTrue(shows(emp, "Notification sent to " + sent.size() + " users"));
        // user 1 has not read circular 2
        assertTrue(sent.stream().anyMatch(r -> Store.str(r, "userid").equals("1") && Store.str(r, "type").equals("UNSEEN")));
    }

    /** The What's New team summary's employee-wise "send notification": the reminder goes to everyone with an item unread. */
    @Test
    public void whatsNewEmployeeWiseSendsAReminder() {
        loggedIn("2");
        circulars();
        pref("select_summary", "WHATS_NEW");                // as the What's New screens store it
        TeamSummaryAct team = open(R.id.ll_team_summary, TeamSummaryAct.class);
        filled(team, R.id.rv_announ_summary);
        AnnoncEmpWiseAct emp = employeeWise(team);
        click(emp, R.id.ll_send_noti);
        dialog().findViewById(R.id.rl_login).performClick();
        await(() -> shows(emp, "Notification sent to"));
        // nobody has read the seeded What's New items
        assertTrue(ApiStub.store().rows("reminders", r -> true).stream()
                .anyMatch(r -> Store.str(r, "userid").equals("1") && Store.str(r, "type").equals("NOTCOMPLETED")));
    }

    /** Employee-wise "report": the stand-in builds it from the stored reads; VIEW opens it in the document viewer. */
    @Test
    public void employeeWiseReportOpensInTheViewer() {
        AnnoncEmpWiseAct emp = confirmed(R.id.ll_download, "Please confirm to Generate Report?");
        await(() -> dialog() != null && dialog().findViewById(R.id.tv_yes) != null && dialogText(R.id.tv_yes).equals("VIEW"));
        dialog().findViewById(R.id.rl_cancel).performClick();
        next(emp, DocAct.class);
        assertTrue(pref("view_pdf"), pref("view_pdf").endsWith("Announcement_employees.csv"));
    }

    @Test
    public void shareCircularToDiscussionGroup() {
        RecyclerView rv = circulars();
        row(rv, 0).findViewById(R.id.ll_announ).performClick();
        AnnouncementDtsAct dts = next(home, AnnouncementDtsAct.class);
        settle();
        dts.findViewById(R.id.iv_share_doc).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && count(ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact_dlg)) > 0);
        Dialog dlg = ShadowDialog.getLatestDialog();
        row(dlg.findViewById(R.id.rv_contact_dlg), 0).findViewById(R.id.ll_group).performClick();
        assertEquals("ANNOUNC_SHARE", pref("TAG_REFER_PAGE"));
        DFEditCreatePostAct create = next(dts, DFEditCreatePostAct.class);
        create.<MentionEditText>findViewById(R.id.met_chat).insert("Please note", "ADD_TEXT");
        click(create, R.id.tv_create_post);
        await(create::isFinishing);                         // a fresh install: the forum never opened
        assertEquals("A", Store.str(ApiStub.store().find("items", "annid", pref("select_announ_list_id")), "modtype"));
    }

    @Test
    public void documentsListOpensViewer() {
        HomeNewAct home = home();
        openMenu(home, "DOCUMENT");
        RecyclerView rv = filled(page(home, DocFrg.class).getView(), R.id.rv_motivate);
        assertFalse(shows(home, "There Is No Share Document List"));
        row(rv, 0).findViewById(R.id.ll_pdf_share).performClick();
        DocAct doc = next(home, DocAct.class);
        assertFalse(doc.isFinishing());
        assertEquals("account_form.pdf", pref("view_pdf"));
    }

    /** A long press starts the selection, a tap adds to it; "share all" sends both documents' links. */
    @Test
    public void documentsMultiSelectShareLinks() {
        ApiStub.store().insert("items", "id", json("type", "document", "categoryid", "9", "groupid", "", "title", "Loan form",
                "file", "loan_form.pdf", "sharetext", "Loan form", "date", "2026-05-02"));
        HomeNewAct home = home();
        openMenu(home, "DOCUMENT");
        View v = page(home, DocFrg.class).getView();
        RecyclerView rv = filled(v, R.id.rv_motivate);
        await(() -> count(rv) == 2);
        settle();                                           // the start-up loads are done
        row(rv, 0).findViewById(R.id.ll_pdf_share).performLongClick();
        row(rv, 1).findViewById(R.id.ll_pdf_share).performClick();
        click(v, R.id.iv_share_all_doc);
        String text = shared(home).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("account_form.pdf") && text.contains("loan_form.pdf"));
    }

    @Test
    public void motivationGalleryAndProducts() {
        grantStorage();
        HomeNewAct home = home();
        openMenu(home, "MOTIVATION");
        View frg = page(home, MotivateFrg.class).getView();
        filled(frg, R.id.rv_motivate_cat);
        filled(frg, R.id.rv_motivate);
    }

    /** "Share your product": the products list; a product full screen shares its picture. */
    @Test
    public void productsListAndFullScreenShare() {
        grantStorage();
        HomeNewAct home = home();
        openMenu(home, "PRODUCT");
        View frg = page(home, MotivateFrg.class).getView();
        assertEquals("Share Your Product", text(frg, R.id.tv_header));
        RecyclerView rv = filled(frg, R.id.rv_motivate);
        assertEquals("Savings Plus", text(row(rv, 0), R.id.tv_mot_name));

        row(rv, 0).findViewById(R.id.rl_mot).performClick();
        settle();                                           // the gallery's page is laid out
        ViewPager pager = dialog().findViewById(R.id.vp_img);
        pager.getChildAt(0).findViewById(R.id.iv_share_).performClick();
        sharesImage(shared(home));
        View shot = pager.getChildAt(0).findViewById(R.id.rl_screen_shot);   // the capture holds the picture and the card on it
        assertTrue(shot.findViewById(R.id.image) != null && shot.findViewById(R.id.tv_eng_name) != null && shot.getWidth() > 1 && shot.getHeight() > 1);
    }

    /** A motivation picture's share icon downloads the picture (DownloadmgTask) and shares it. */
    @Test
    public void motivationPictureDownloadedAndShared() throws Exception {
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, png);
        ApiStub.store().find("items", "id", "18").addProperty("image",
                ApiStub.store().saveUpload("motivation1.png", new ByteArrayInputStream(png.toByteArray()), System.getProperty("api.host")));
        grantStorage();
        HomeNewAct home = home();
        openMenu(home, "MOTIVATION");
        RecyclerView rv = filled(page(home, MotivateFrg.class).getView(), R.id.rv_motivate);
        settle();                                           // the start-up loads are done
        row(rv, 0).findViewById(R.id.iv_share).performClick();
        sharesImage(shared(home));
    }

    /** Business card from the menu: a missing English name stops the share; a filled card is saved to the profile. */
    @Test
    public void businessCardValidatesThenSaves() {
        HomeNewAct home = home();
        await(() -> pref("select_card_id") != null);   // the dashboard stores the chosen card
        openMenu(home, "BUSINESSCARD");
        View v = page(home, BusinessCardFrg.class).getView();
        filled(v, R.id.rv_list_card);

        EditText name = v.findViewById(R.id.et_name_en);
        name.setText("");
        v.findViewById(R.id.lb_share).performClick();
        settle();
        assertEquals("Asha Kumar", Store.str(ApiStub.store().user("1"), "cardnameenglish"));

        name.setText("Asha K");
        ((EditText) v.findViewById(R.id.et_mobile_no)).setText("9000000009");
        ((EditText) v.findViewById(R.id.et_mail_id)).setText("asha.k@bank.example");
        assertEquals("Asha K", ((TextView) v.findViewById(R.id.tv_eng_name)).getText().toString());
        v.findViewById(R.id.lb_share).performClick();
        await(() -> "Asha K".equals(Store.str(ApiStub.store().user("1"), "cardnameenglish")));
        assertEquals("9000000009", Store.str(ApiStub.store().user("1"), "cardmobileno"));
    }

    /** The card's share icon shares a picture of the card. */
    @Test
    public void businessCardSharesItsImage() {
        grantStorage();
        HomeNewAct home = home();
        await(() -> pref("select_card_id") != null);
        openMenu(home, "BUSINESSCARD");
        View v = page(home, BusinessCardFrg.class).getView();
        filled(v, R.id.rv_list_card);
        click(v, R.id.iv_share);
        sharesImage(shared(home));
        View card = v.findViewById(R.id.rl_share_card);     // the captured card holds what it shows
        assertTrue(card.getMeasuredWidth() > 1 && card.getMeasuredHeight() > 1);
    }

    /** Sharing limited to mail apps (the server's share setting "N") on a phone with none: the chooser offers every app. */
    @Test
    public void mailOnlySharingWithNoMailAppStillShares() {
        ApiStub.store().config().addProperty("sharecontent", "N");
        grantStorage();
        HomeNewAct home = home();
        await(() -> "N".equals(pref("TAG_SHARE_OPTION")) && pref("select_card_id") != null);
        openMenu(home, "BUSINESSCARD");
        View v = page(home, BusinessCardFrg.class).getView();
        filled(v, R.id.rv_list_card);
        click(v, R.id.iv_share);
        sharesImage(shared(home));
    }
}
