package forumchat;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.uihelper.SharedPre;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** Starts the API stand-in (REST and chat server) for each test; launches screens as the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class ForumChatBase {

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
        shadowOf((Application) ctx()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stopApi() {
        ApiStub.stop();
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static void pref(String key, String value) {
        SharedPre.setDef(ctx(), key, value);
    }

    static String pref(String key) {
        return SharedPre.getDef(ctx(), key);
    }

    /** A session as login leaves it: a key the stand-in knows for the user, and the prefs. */
    static void loggedIn(String userId) {
        String key = "test-key-" + userId;
        ApiStub.store().sessions.put(key, userId);
        pref("acc_key", key);
        pref("user_id", userId);
        pref("select_proj", "NP");
        pref("select_lang", "EN");
        pref("select_lang_opt", "EN");
        pref("login_skip_opt", "LOGIN");
        pref("fcm_key", ""); // as Splash leaves it with no Firebase configuration
    }

    /** Idles the main looper until the condition holds (network replies and pushes arrive on it). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) return;
            sleep();
        }
        fail("condition not reached");
    }

    static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Lays the list out and returns the row at a position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** True when a shown TextView under the activity's window (a snackbar included) holds the text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A finger tap on a row, for lists that listen to touches (RVItemClickListener). */
    static void tap(RecyclerView rv, int position) {
        View child = row(rv, position);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    static String fragmentIn(FragmentActivity a, int container) {
        androidx.fragment.app.Fragment f = a.getSupportFragmentManager().findFragmentById(container);
        return f == null ? null : f.getClass().getSimpleName();
    }
}
