/*
 * Robolectric tests for the branch visit screens, run against ApiStub's in-memory store. The tests
 * seed rows in that store and read them back to see what the app sent. Each test logs a user in,
 * opens the VISITMODULE menu and drives the fragments shown in fl_content through rows, clicks and
 * waits. Helper methods chain the longer paths: report and startedReport lead through a visit's
 * report to its preview, comments leads to a reported item's comment thread, and branches and
 * branchMap lead to the branch picker and its map. No Play services run here, so playServices
 * builds proxies that record markers and circles into the shared drawn list, which mapReady clears
 * before each map.
 */
package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.location.LocationManager;
import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import apistub.ApiStub;
import apistub.Store;
import apptest.AppTest;
import geofencing.GeofenceBroadcastReceiver;

/** Branch visits: today's visits and their reschedule, the list by tab, the branch manager's home. */
public class VisitJobsTest extends AppTest {

    /**
     * Visit dates are kept and compared as dd-MM-yyyy strings, and every date written to or
     * checked in the store uses this pattern.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /**
     * Seeds one visit for today that has not started, for the given user and branch.
     */
    private static JsonObject visitToday(String userId, String branchId) {
        JsonObject v = new JsonObject();
        v.addProperty("userid", userId);
        v.addProperty("branch_id", branchId);
        v.addProperty("date", LocalDate.now().format(DAY));
        v.addProperty("status", "YETTOSTART");
        // The returned object is the stored row itself, and the tests later read the stub's
        // changes from it.
        return ApiStub.store().insert("visits", "vsv_id", v);
    }

    private static int rows(Fragment f, int list) {
        RecyclerView rv = f.requireView().findViewById(list);
        // A list with no adapter yet counts as empty, so await can poll before the first load
        // lands.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void todaysVisitIsRescheduledToAnotherDay() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        Fragment visits = openMenu(home(), "VISITMODULE");
        // User 1 gets the plain visit screen; user 2 gets the branch manager's screen in a later
        // test.
        assertEquals("VisitFrg", visits.getClass().getSimpleName());
        // await polls until the server's answer fills today's list with the one seeded visit.
        await(() -> rows(visits, R.id.rv_today_visit) == 1);
        LocalDate tomorrow = rescheduleFirstVisit(visits);
        await(() -> shows(visits.requireActivity(), "Visit rescheduled"));
        // The seeded row itself now holds tomorrow's date, which shows the stub received the move.
        assertEquals(tomorrow.format(DAY), Store.str(visit, "date"));
        // Once moved off today, the visit drops out of today's list.
        assertEquals(0, rows(visits, R.id.rv_today_visit));
    }

    /** Today's first visit moved to tomorrow through its reschedule icon and the date picker; returns tomorrow. */
    private static LocalDate rescheduleFirstVisit(Fragment visits) {
        // the picker's calendar reads the looper clock, the app's minimum date the wall clock: bring them together
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis() + 60_000));
        // The reschedule icon on today's first row opens the date picker dialog.
        row(visits.requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.iv_visit_reschedule).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from 0, so a month value of 1 is passed as 0.
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        // The positive button sends the reschedule, and the returned date lets the caller check
        // the stored row.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return tomorrow;
    }

    @Test
    public void aRescheduleTheServerRefusesKeepsTheVisitInTodaysList() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        Fragment visits = openMenu(home(), "VISITMODULE");
        await(() -> rows(visits, R.id.rv_today_visit) == 1);
        ApiStub.store().table("visits").remove(visit);   // withdrawn meanwhile: the server refuses to move it
        rescheduleFirstVisit(visits);
        await(() -> shows(visits.requireActivity(), "Visit not found"));
        // A refused move leaves the visit in today's list.
        assertEquals(1, rows(visits, R.id.rv_today_visit));
    }

    @Test
    public void theVisitListShowsEachTabsVisits() {
        loggedIn("1");
        HomeNewAct home = home();
        Fragment visits = openMenu(home, "VISITMODULE");
        // View all replaces the visits screen in fl_content with the tabbed list.
        click(visits.requireView(), R.id.tv_vt_view_all);
        settle();
        Fragment list = shown(home, R.id.fl_content);
        assertEquals("VisitListFrg", list.getClass().getSimpleName());
        RecyclerView rv = list.requireView().findViewById(R.id.rv_today_visit);
        // The first tab's answer lands as a single row, for Main Branch.
        await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(rv, 0), "Main Branch"));
        // The tab at index 2, the reported tab as comments() also uses it, reloads the same list,
        // which then holds one row for North Branch.
        row(list.requireView().findViewById(R.id.rv_visit_reports), 2).findViewById(R.id.ll_header).performClick();
        await(() -> rv.getAdapter().getItemCount() == 1 && shows(row(rv, 0), "North Branch"));
    }

    @Test
    public void aTabTappedTwiceListsItsVisitsOnce() throws Exception {
        loggedIn("1");
        HomeNewAct home = home();
        click(openMenu(home, "VISITMODULE").requireView(), R.id.tv_vt_view_all);
        settle();
        Fragment list = shown(home, R.id.fl_content);
        await(() -> rows(list, R.id.rv_today_visit) == 1);
        RecyclerView tabs = list.requireView().findViewById(R.id.rv_visit_reports);
        // The same tab is tapped twice in a row, so two requests are sent and both answers arrive
        // in one list.
        row(tabs, 2).findViewById(R.id.ll_header).performClick();
        row(tabs, 2).findViewById(R.id.ll_header).performClick();
        Thread.sleep(1000);   // both tabs' answers wait on the main looper
        // After the first answer shows, settle lets the second answer land as well before the rows
        // are counted.
        await(() -> rows(list, R.id.rv_today_visit) > 0);
        settle();
        // Two answers must still leave one row, not the same visit twice.
        assertEquals(1, rows(list, R.id.rv_today_visit));
    }

    @Test
    public void aBranchManagerSeesTheBranchsEarlierVisitsAndAllSummaries() {
        // User 2 is shown the branch manager's screen in place of the visit screen.
        loggedIn("2");
        HomeNewAct home = home();
        Fragment bm = openMenu(home, "VISITMODULE");
        assertEquals("BranchManagerFrg", bm.getClass().getSimpleName());
        await(() -> rows(bm, R.id.rv_delegation_visits) == 1);
        // The manager labels end with the names after a colon prefix.
        assertTrue(text(bm.requireView(), R.id.tv_area_manager_bm).endsWith(": Area Manager Two"));
        assertTrue(text(bm.requireView(), R.id.tv_operation_area_manager_bm).endsWith(": Operations Manager Two"));
        assertTrue(bm.requireView().findViewById(R.id.tv_vt_view_all_bm).isShown());
        click(bm.requireView(), R.id.tv_dv_view_all);
        // The delegation list's view all opens the summaries screen; waiting on the class name
        // shows it has replaced the previous screen.
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("SummaryVisitsFrg"));
        Fragment summaries = shown(home, R.id.fl_content);
        await(() -> rows(summaries, R.id.rv_other_visits) == 1);
        // Summaries are split into the user's own visits and other visits, and this user has none
        // of their own.
        assertEquals(0, rows(summaries, R.id.rv_my_visits));
        click(bm.requireView(), R.id.tv_vt_view_all_bm);   // the branch's info and map
        // The map is handed over and its drawing recorded before the screen is checked.
        mapReady(home);
        assertEquals("ScheduleVisitFrg", shown(home, R.id.fl_content).getClass().getSimpleName());
        // The first marker drawn sits at the branch's coordinates.
        assertEquals(new LatLng(26.4207, 50.0888), ((MarkerOptions) drawn.stream().filter(o -> o instanceof MarkerOptions).findFirst().get()).getPosition());
    }

    /** Today's visit opened from its row and its report started; returns the report screen once its sections are shown. */
    private static Fragment report(HomeNewAct home) {
        Fragment visits = openMenu(home, "VISITMODULE");
        await(() -> rows(visits, R.id.rv_today_visit) == 1);
        // Clicking the row body opens the visit's detail, whose start button leads on to the
        // report.
        row(visits.requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.ll_hole).performClick();
        settle();
        click(shown(home, R.id.fl_content).requireView(), R.id.lb_start_report);
        // The wait ends once the report screen has replaced the detail and listed its one section.
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("ReportFrg"));
        Fragment report = shown(home, R.id.fl_content);
        await(() -> rows(report, R.id.rv_report) == 1);
        return report;
    }

    /** The report started, its question answered and the report previewed; returns the preview screen. */
    private static Fragment startedReport(HomeNewAct home, String answer) {
        Fragment report = report(home);
        View section = row(report.requireView().findViewById(R.id.rv_report), 0);
        // A null answer leaves the question unanswered, for the test that expects sending to be
        // refused.
        if (answer != null) {
            // The dropdown icon opens a popup, and the popup's list holds the answers.
            row(section.findViewById(R.id.rv_report_question), 0).findViewById(R.id.ll_drop_down_icon).performClick();
            ListView options = listIn(shadowOf((android.app.Application) ctx()).getLatestPopupWindow().getContentView());
            // Yes is position 0 and any other answer is position 1, so "No" picks the second
            // option.
            options.performItemClick(options, answer.equals("Yes") ? 0 : 1, 0);
        }
        // A summary is always entered, so only the question decides whether sending goes through.
        enter(report.requireView(), R.id.et_summary, "Counters clean");
        // On the report screen, the same button id moves on to the preview.
        click(report.requireView(), R.id.lb_start_report);
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("PreviewReportFrg"));
        return shown(home, R.id.fl_content);
    }

    private static ListView listIn(View v) {
        // Depth-first search: a ListView returns itself, a view group searches its children in
        // order, and anything else gives null.
        if (v instanceof ListView) return (ListView) v;
        // The instanceof test in the loop condition stops views that are not groups before the
        // cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void aVisitsReportIsStartedAnsweredPreviewedAndSent() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        grantStart();
        HomeNewAct home = home();
        Fragment preview = startedReport(home, "Yes");
        click(preview.requireView(), R.id.lb_start_report);
        // Sending from the preview sets the seeded row to REPORTED; await polls until the stub has
        // stored it.
        await(() -> Store.str(visit, "status").equals("REPORTED"));
        assertEquals("Counters clean", Store.str(visit, "summary"));
        // The answer sits in the report's first section and first question, as the stub stored the
        // app's JSON.
        assertEquals("Yes", visit.getAsJsonObject("report").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("subarr").get(0).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void aReportTheServerRefusesStaysOnThePreviewToBeSentAgain() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        grantStart();
        HomeNewAct home = home();
        Fragment preview = startedReport(home, "Yes");
        ApiStub.store().table("visits").remove(visit);   // withdrawn meanwhile: the server refuses the report
        click(preview.requireView(), R.id.lb_start_report);
        await(() -> shows(home, "Visit not found"));
        settle();
        // The refused report keeps the very same preview fragment in fl_content, ready to be sent
        // again.
        assertEquals(preview, shown(home, R.id.fl_content));
    }

    /** The home screen as home() opens it, kept in its controller so that a test can recreate it as a rotation does. */
    private static ActivityController<HomeNewAct> recreatableHome() {
        grantStart();
        // Built with the same PAGE_REF extra as home(), but the controller is kept so that
        // recreate() can be called on it.
        ActivityController<HomeNewAct> screen = Robolectric.buildActivity(HomeNewAct.class,
                new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH")).setup();
        settle();
        return screen;
    }

    @Test
    public void aReportBeingPreviewedComesBackWhenTheScreenIsRecreated() {
        visitToday("1", "1");
        loggedIn("1");
        ActivityController<HomeNewAct> screen = recreatableHome();
        startedReport(screen.get(), "Yes");
        screen.recreate();   // a rotation: the fragment manager makes the report screens anew
        settle();
        Fragment preview = shown(screen.get(), R.id.fl_content);
        assertEquals("PreviewReportFrg", preview.getClass().getSimpleName());
        // The recreated preview loads its section again.
        await(() -> rows(preview, R.id.rv_report) == 1);
    }

    @Test
    public void aReportWithAnUnansweredQuestionIsNotSent() {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        grantStart();
        HomeNewAct home = home();
        Fragment preview = startedReport(home, null);
        click(preview.requireView(), R.id.lb_start_report);
        // The unanswered question's text is shown as the prompt.
        await(() -> shows(preview.requireActivity(), "Entrance clean?"));
        // The row stays ATTENDED, the status it reached when the report was started, so nothing
        // was sent.
        assertEquals("ATTENDED", Store.str(visit, "status"));
    }

    @Test
    public void aPhotoTakenForAReportSectionIsUploadedAndDeleted() throws Exception {
        JsonObject visit = visitToday("1", "1");
        loggedIn("1");
        grantStorage();
        HomeNewAct home = home();
        View section = row(report(home).requireView().findViewById(R.id.rv_report), 0);
        // The camera icon starts a capture for result, and settle lets it reach the activity.
        section.findViewById(R.id.iv_camera).performClick();
        settle();
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        // The photo is written to the URI the app put in EXTRA_OUTPUT, as a camera would.
        try (OutputStream out = ctx().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result data is null, because the app reads the photo from the output URI.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
        RecyclerView photos = section.findViewById(R.id.rv_images);
        await(() -> photos.getAdapter().getItemCount() == 1);
        // Exactly one image row is stored, and it is tied to the seeded visit by vsv_id.
        List<JsonObject> stored = ApiStub.store().rows("visitimages", o -> true);
        assertEquals(1, stored.size());
        assertEquals(Store.str(visit, "vsv_id"), Store.str(stored.get(0), "vsv_id"));
        row(photos, 0).findViewById(R.id.iv_close).performClick();
        // Closing the photo takes it off the list at once, while the stub's row goes away only
        // after the delete request is answered.
        assertEquals(0, photos.getAdapter().getItemCount());
        await(() -> ApiStub.store().rows("visitimages", o -> true).isEmpty());
    }

    /** The reported visit's report, opened from the visit list's "reported" tab, and its item's comments. */
    private static Fragment comments(HomeNewAct home) {
        click(openMenu(home, "VISITMODULE").requireView(), R.id.tv_vt_view_all);
        settle();
        Fragment list = shown(home, R.id.fl_content);
        // the scheduled tab loads at start: a reply landing after the tab switch would join the reported list
        await(() -> rows(list, R.id.rv_today_visit) == 1);
        row(list.requireView().findViewById(R.id.rv_visit_reports), 2).findViewById(R.id.ll_header).performClick();
        // Both conditions together make sure the list now shows the reported tab's North Branch
        // row and nothing left over from the first tab.
        await(() -> rows(list, R.id.rv_today_visit) == 1 && shows(row(list.requireView().findViewById(R.id.rv_today_visit), 0), "North Branch"));
        row(list.requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.ll_hole).performClick();
        // Opening a reported visit leads to the view-report screen.
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("ViewReportFrg"));
        Fragment report = shown(home, R.id.fl_content);
        await(() -> rows(report, R.id.rv_report) == 1);
        // The first section's comment action opens the comment thread.
        row(report.requireView().findViewById(R.id.rv_report), 0).findViewById(R.id.ll_command).performClick();
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("CommandVisitFrg"));
        return loaded(shown(home, R.id.fl_content));
    }

    /** A comment or reply screen once its start-up list has landed (it shows the input row then). */
    private static Fragment loaded(Fragment chat) {
        await(() -> chat.requireView().findViewById(R.id.ll_chat).getVisibility() == View.VISIBLE);
        return chat;
    }

    @Test
    public void aReportItemGetsACommentAndTheCommentAReply() {
        loggedIn("1");
        HomeNewAct home = home();
        Fragment comments = comments(home);
        enter(comments.requireView(), R.id.et_chat, "Queue was long");
        // Pressing tv_mike_icon with text in the box sends the comment, and the thread then lists
        // one comment.
        click(comments.requireView(), R.id.tv_mike_icon);
        await(() -> rows(comments, R.id.rv_commands_reply) == 1);
        // The stub's visitcomments table holds the text that was typed.
        assertEquals("Queue was long", Store.str(ApiStub.store().rows("visitcomments", o -> true).get(0), "comment"));
        // A comment's reply action opens the reply screen for it.
        row(comments.requireView().findViewById(R.id.rv_commands_reply), 0).findViewById(R.id.ll_reply).performClick();
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("ReplyVisitFrg"));
        Fragment replies = loaded(shown(home, R.id.fl_content));
        enter(replies.requireView(), R.id.et_chat, "Added a counter");
        click(replies.requireView(), R.id.tv_mike_icon);
        await(() -> ApiStub.store().rows("visitreplies", o -> true).size() == 1);
        assertEquals("Added a counter", Store.str(ApiStub.store().rows("visitreplies", o -> true).get(0), "reply"));
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        loggedIn("1");
        Fragment comments = comments(home());
        // Sending with the box empty shows the Enter Comments prompt and stores nothing.
        click(comments.requireView(), R.id.tv_mike_icon);
        settle();
        assertTrue(shows(comments.requireActivity(), "Enter Comments"));
        assertEquals(0, ApiStub.store().rows("visitcomments", o -> true).size());
    }

    /** The branch picker from today's visits, once its first region's branches are shown. */
    private static Fragment branches(HomeNewAct home) {
        // cv_list_branches opens the branch picker into fl_content.
        click(openMenu(home, "VISITMODULE").requireView(), R.id.cv_list_branches);
        settle();
        Fragment branches = shown(home, R.id.fl_content);
        RecyclerView rv = branches.requireView().findViewById(R.id.rv_today_visit);
        // The picker opens on its first region, whose first branch is Main Branch.
        await(() -> rv.getAdapter() != null && shows(row(rv, 0), "Main Branch"));
        return branches;
    }

    @Test
    public void aBranchIsPickedByRegionAndAVisitScheduledThere() {
        loggedIn("1");
        grantStart();
        HomeNewAct home = home();
        Fragment branches = branches(home);
        RecyclerView rv = branches.requireView().findViewById(R.id.rv_today_visit);
        // The second region, at index 1, lists North Branch first.
        row(branches.requireView().findViewById(R.id.rv_category), 1).findViewById(R.id.tv_menu_list_name).performClick();
        await(() -> shows(row(rv, 0), "North Branch"));
        row(rv, 0).findViewById(R.id.ll_hole).performClick();
        await(() -> shown(home, R.id.fl_content).getClass().getSimpleName().equals("ScheduleVisitFrg"));
        settle();
        // The same clock alignment as in rescheduleFirstVisit, so the picker accepts a day two
        // days ahead.
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis() + 60_000));
        // iv_list_grid on the schedule screen opens the date picker for a new visit.
        click(shown(home, R.id.fl_content).requireView(), R.id.iv_list_grid);
        LocalDate day = LocalDate.now().plusDays(2);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stub must gain a visit for branch_id 2 on the picked day.
        await(() -> !ApiStub.store().rows("visits", o -> Store.str(o, "branch_id").equals("2") && Store.str(o, "date").equals(day.format(DAY))).isEmpty());
    }

    /** Play services' side of a map (not on this machine): each marker and circle asked for is kept; other calls answer empty. */
    private static final List<Object> drawn = new ArrayList<>();

    /**
     * Builds a dynamic proxy for any Play services interface, and the answer depends only on the
     * method's return type. A method returning an interface gets another proxy, an int gets 0, and
     * a class type gets null.
     */
    private static <T> T playServices(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, m, args) -> {
            // equals and hashCode use identity, so a proxy equals only itself and has a stable
            // hash.
            if (m.getName().equals("equals")) return self == args[0];
            if (m.getName().equals("hashCode")) return System.identityHashCode(self);
            // Every MarkerOptions or CircleOptions argument is recorded, in call order, into the
            // shared drawn list.
            for (Object a : args == null ? new Object[0] : args) if (a instanceof MarkerOptions || a instanceof CircleOptions) drawn.add(a);
            Class<?> r = m.getReturnType();
            // Returning a proxy for interface results lets calls chained on the returned objects
            // keep working.
            if (r.isInterface()) return playServices(r);
            // Primitive results get their zero value, because a proxy returning null for a
            // primitive return type throws.
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == double.class) return 0d;
            if (r == long.class) return 0L;
            return null;
        }));
    }

    /** The branch's detail opened from the picker, and the map handed to it as Play services hands it (getMapAsync). */
    private static void branchMap(HomeNewAct home) {
        // Opens the detail of the first branch in the first region.
        row(branches(home).requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.ll_hole).performClick();
        mapReady(home);
    }

    /** The map handed to the branch screen just opened, as Play services hands it. */
    private static void mapReady(HomeNewAct home) {
        // drawn is static and shared between tests, so it is cleared before each map.
        drawn.clear();
        // Both the screen and its map fragment must be in place before the map can be handed over.
        await(() -> shown(home, R.id.fl_content) instanceof OnMapReadyCallback && shown(home, R.id.map_fragment) instanceof SupportMapFragment);
        // The two static factories are given proxies before onMapReady runs.
        CameraUpdateFactory.zza(playServices(ICameraUpdateFactoryDelegate.class));
        BitmapDescriptorFactory.zza(playServices(com.google.android.gms.internal.maps.zze.class));
        ((OnMapReadyCallback) shown(home, R.id.fl_content)).onMapReady(new GoogleMap(playServices(IGoogleMapDelegate.class)));
    }

    @Test
    public void aBranchsMapShowsTheBranchAndItsCheckInArea() {
        loggedIn("1");
        grantStart();
        branchMap(home());
        LatLng branch = new LatLng(24.7136, 46.6753);
        // The last marker drawn is taken, while the check-in area is the first circle.
        MarkerOptions marker = (MarkerOptions) drawn.stream().filter(o -> o instanceof MarkerOptions).reduce((a, b) -> b).get();
        CircleOptions area = (CircleOptions) drawn.stream().filter(o -> o instanceof CircleOptions).findFirst().get();
        assertEquals(branch, marker.getPosition());
        assertEquals("Main Branch", marker.getTitle());
        assertEquals(branch, area.getCenter());
        // The check-in circle's radius must be exactly 1000 metres, with no tolerance.
        assertEquals(1000.0, area.getRadius(), 0);
    }

    @Test
    public void aBranchPickedToScheduleAVisitComesBackWhenTheScreenIsRecreated() {
        loggedIn("1");
        ActivityController<HomeNewAct> screen = recreatableHome();
        row(branches(screen.get()).requireView().findViewById(R.id.rv_today_visit), 0).findViewById(R.id.ll_hole).performClick();
        await(() -> shown(screen.get(), R.id.fl_content).getClass().getSimpleName().equals("ScheduleVisitFrg"));
        // Recreates the screen as a rotation does, and the schedule screen must come back.
        screen.recreate();
        settle();
        Fragment branch = shown(screen.get(), R.id.fl_content);
        assertEquals("ScheduleVisitFrg", branch.getClass().getSimpleName());
        assertTrue(branch.requireView().findViewById(R.id.iv_list_grid).isShown());   // its "add a visit" date still offered
    }

    @Test
    public void backgroundLocationGrantedFromTheBranchsMapIsConfirmed() {
        loggedIn("1");
        HomeNewAct home = home();
        branchMap(home);
        ((GoogleMap.OnMapLongClickListener) shown(home, R.id.fl_content)).onMapLongClick(new LatLng(24.7136, 46.6753));
        // The long press on the map asks for background location.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, asked.requestedPermissions[0]);
        shadowOf((Application) ctx()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The permission is granted in the shadow first, then the activity's result callback is
        // called by hand with GRANTED.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        assertEquals("You can add geofences...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enteringTheBranchsCheckInAreaReachesTheApp() throws Exception {
        loggedIn("1");
        grantStart();
        branchMap(home());
        // the geofence's broadcast, as the screen registered it with Play services
        PendingIntent fence = PendingIntent.getBroadcast(ctx(), 2607, new Intent(ctx(), GeofenceBroadcastReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // FLAG_NO_CREATE gives null unless this broadcast already exists, so a non-null result
        // shows the screen registered it.
        assertNotNull(fence);
        // Play services' event for a phone walking into the area: the transition, the fence it crossed, where the phone is
        Parcel p = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId("SOME_GEOFENCE_ID").setCircularRegion(24.7136, 46.6753, 1000)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).setExpirationDuration(Geofence.NEVER_EXPIRE).build()).writeToParcel(p, 0);
        // Each crossed geofence is passed as its parcel bytes, inside a list.
        ArrayList<byte[]> crossed = new ArrayList<>();
        crossed.add(p.marshall());
        // The phone is placed close to the fence's centre, well inside its 1000 m radius.
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(24.714);
        phone.setLongitude(46.676);
        // Sending with an intent fills its extras into the blank broadcast intent, so the receiver
        // gets the transition, the fence list and the location.
        fence.send(ctx(), 0, new Intent().putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", crossed)
                .putExtra("com.google.android.location.intent.extra.triggering_location", phone));
        settle();
        // The receiver logs the fence id and the transition number, and GEOFENCE_TRANSITION_ENTER
        // is 1.
        assertTrue(ShadowLog.getLogsForTag("GeofenceBroadcastReceiver").stream().anyMatch(l -> l.msg.contains("SOME_GEOFENCE_ID transition 1")));
    }
}
