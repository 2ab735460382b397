package com.np.designlayout.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** Starts the API stand-in and leaves the preferences a logged-in staff user has. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class ContentTestBase {
    protected Context ctx;

    @Before
    public void startApi() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
        ApiStub.store().sessions.put("content-key", "1");
        ctx = RuntimeEnvironment.getApplication();
        SharedPre.setDef(ctx, "acc_key", "content-key");
        SharedPre.setDef(ctx, "user_id", "1");
        SharedPre.setDef(ctx, "select_lang", "EN");
        SharedPre.setDef(ctx, "login_skip_opt", "LOGIN");
        SharedPre.setDef(ctx, "fcm_key", "");
        SharedPre.setDef(ctx, "TAG_DB_EXAM_ID", "");   // as Splash leaves it
    }

    @After
    public void stopApi() {
        ApiStub.stop();
    }

    /** Lets Retrofit's calls finish and their callbacks run, until done holds (or 5 s pass). */
    protected static void await(BooleanSupplier done) {
        await(done, 5000);
    }

    /** Runs pending calls and callbacks for a short while, for taps whose answer shows no change to wait on. */
    protected static void settle() {
        await(() -> false, 700);
    }

    private static void await(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** HomeNewAct as Splash and the push handlers start it; extras as name, value pairs. */
    protected HomeNewAct home(String... extras) {
        Intent i = new Intent(ctx, HomeNewAct.class);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        HomeNewAct a = Robolectric.buildActivity(HomeNewAct.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    protected static <T extends Fragment> T page(FragmentActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row view at pos, laid out so that it can be tapped. */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** The screen the last tap started, built from the same intent. */
    protected static <A extends Activity> A next(Activity from, Class<A> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        A a = Robolectric.buildActivity(cls, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Adds a module page the way HomeDynamicAdpt.OnViewFrg does. */
    protected static void openFromMenu(FragmentActivity home, Fragment frg) {
        home.getSupportFragmentManager().beginTransaction().add(R.id.flContent, frg).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
