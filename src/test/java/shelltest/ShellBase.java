package shelltest;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mm.uihelper.SharedPre;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** Starts the API stand-in for each test and launches screens the way the app does. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class ShellBase {

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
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

    /** Idles the main looper until the condition holds (network replies arrive on it). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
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

    /** Waits for the activity to start another one and returns that intent. */
    static Intent awaitNext(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Launches the activity an intent names, with that intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(ctx(), cls));
    }

    /** Logs in through the stand-in's access and login endpoints as the seed user, the way LoginAct leaves the prefs. */
    static void loggedIn() {
        pref("select_proj", "NP");
        pref("select_lang", "EN");
        pref("select_lang_opt", "EN");
        pref("login_skip_opt", "LOGIN");
        pref("fcm_key", ""); // as Splash leaves it with no Firebase configuration
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
    }

    /** Lets replies and posted work land for about a second of real and looper time. */
    static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** True when a shown TextView under the activity's window (a snackbar included) holds the text. */
    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The user allows notifications and location, and the device has a GPS fix. */
    static void grantAll() {
        shadowOf((Application) ctx()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) ctx().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        fix.setLongitude(77.59);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** A logged-in session as LoginAct leaves it: a key the stand-in knows for the user, and the prefs. */
    static void loggedIn(String userId) {
        String key = "test-key-" + userId;
        ApiStub.store().sessions.put(key, userId);
        pref("acc_key", key);
        pref("user_id", userId);
        loggedIn();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
