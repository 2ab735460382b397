package apptest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** The base of the screen tests: starts the API stand-in for each test and reaches the screens the way the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class AppTest {

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
        // AsyncTask's serial executor is static: a task an earlier test left running would hold up this test's tasks
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
    }

    @After
    public void stopApi() throws Exception {
        ApiStub.stop();
        // FileProvider keeps each authority's folders in a static cache, while each test gets new app folders: a test after
        // one that shared a file would find no root for its own files
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // Snackbars take turns in a static manager: one a test left showing would hold back the next test's snackbars
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);
    }

    protected static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void pref(String key, String value) {
        SharedPre.setDef(ctx(), key, value);
    }

    protected static String pref(String key) {
        return SharedPre.getDef(ctx(), key);
    }

    /** A logged-in session as LoginAct leaves it: a key the stand-in knows for the user, and the prefs. */
    protected static void loggedIn(String userId) {
        String key = "test-key-" + userId;
        ApiStub.store().sessions.put(key, userId);
        pref("acc_key", key);
        pref("user_id", userId);
        pref("select_proj", "NP");
        pref("select_lang", "EN");
        pref("select_lang_opt", "EN");
        pref("login_skip_opt", "LOGIN");
        pref("fcm_key", ""); // as Splash leaves it with no Firebase configuration
        pref("TAG_DB_EXAM_ID", ""); // as Splash leaves it: no exam reminder shown yet
        // the menu as login (OTPProc) stores it: the group's menu from the stand-in, then GENERAL_INFO
        com.google.gson.JsonObject group = ApiStub.store().find("groups", "groupid",
                apistub.Store.str(ApiStub.store().find("users", "userid", userId), "groupid"));
        StringBuilder menu = new StringBuilder();
        for (com.google.gson.JsonElement e : group.getAsJsonArray("menu")) menu.append(e.getAsString()).append(',');
        pref("menu_list", menu.append("GENERAL_INFO").toString());
    }

    /** The storage permissions OnPermission checks before a result dialog (SDK 35: media and camera). */
    protected static void grantStorage() {
        shadowOf((Application) ctx()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA);
    }

    protected static void grantStart() {
        shadowOf((Application) ctx()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Idles the main looper until the condition holds (network replies arrive on it); up to 40 s on a busy machine. */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached");
    }

    /** Lets replies and posted work land for about a second of real and looper time. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The home screen as the splash screen opens it, for a user who granted its start-up permissions earlier. */
    protected static HomeNewAct home() {
        grantStart();
        HomeNewAct home = launch(new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH"));
        settle();
        return home;
    }

    protected static Fragment shown(FragmentActivity a, int container) {
        return a.getSupportFragmentManager().findFragmentById(container);
    }

    /** The "More" tab's menu item for a server menu key (MenuFrg leaves CALCULATION, ANNOUNCEMENT and DISCUSSIONFORUM out). */
    protected static Fragment openMenu(HomeNewAct home, String key) {
        home.findViewById(R.id.ll_btm_more).performClick();
        settle();
        Fragment menu = shown(home, R.id.flContent);
        RecyclerView rv = menu.requireView().findViewById(R.id.rv_menu);
        layout(rv);
        String[] keys = pref("menu_list").replace("CALCULATION,", "").replace("ANNOUNCEMENT,", "").replace("DISCUSSIONFORUM,", "").split(",");
        RecyclerView.ViewHolder item = null;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i].equals(key)) item = rv.findViewHolderForAdapterPosition(i);
        }
        assertNotNull(key + " in the menu", item);
        item.itemView.findViewById(R.id.ll_select).performClick();
        settle();
        return shown(home, R.id.flContent);
    }

    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 4000));
    }

    /** The row of a RecyclerView at a position, laid out. */
    protected static View row(RecyclerView rv, int position) {
        layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, h);
        return h.itemView;
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Types into a field as the user does: the field takes focus first (some watchers read only the focused field). */
    protected static void enter(View root, int id, String text) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.requestFocus();
        ((TextView) v).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    protected static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    /** The dialog shown last, if it is showing. */
    protected static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    protected static String dialogText(int id) {
        Dialog d = dialog();
        assertNotNull("a dialog is showing", d);
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView under the view (a snackbar included) holds the text. */
    protected static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }
}
