package todonotes;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** API stand-in per test, a logged-in seed user, and the way in: HomeNewAct, the More tab's menu, a menu key. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class TNBase {

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
        String key = "test-key-1";
        ApiStub.store().sessions.put(key, "1");
        pref("acc_key", key);
        pref("user_id", "1");
        pref("select_proj", "NP");
        pref("select_lang", "EN");
        pref("login_skip_opt", "LOGIN");
        pref("fcm_key", ""); // as Splash leaves it with no Firebase configuration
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

    /** Idles the main looper until the condition holds (replies arrive on it). */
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

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the home screen, then the More tab's menu entry for key; returns the fragment it shows. */
    static Fragment openMenu(String key) {
        HomeNewAct home = Robolectric.buildActivity(HomeNewAct.class,
                new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH")).setup().get();
        await(() -> pref("menu_list") != null && pref("menu_list").contains(key));
        home.findViewById(R.id.ll_btm_more).performClick();
        idle();
        Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.flContent);
        RecyclerView rv = menu.requireView().findViewById(R.id.rv_menu);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 6000);
        String[] keys = pref("menu_list").replace("CALCULATION,", "").replace("ANNOUNCEMENT,", "")
                .replace("DISCUSSIONFORUM,", "").split(",");
        RecyclerView.ViewHolder row = null;
        for (int i = 0; i < keys.length; i++) if (keys[i].equals(key)) row = rv.findViewHolderForAdapterPosition(i);
        assertNotNull(key, row);
        row.itemView.findViewById(R.id.ll_select).performClick();
        idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
