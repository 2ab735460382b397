package com.np.designlayout.content;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.mm.uihelper.SharedPre;
import com.np.designlayout.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
        ctx = ApplicationProvider.getApplicationContext();
        SharedPre.setDef(ctx, "acc_key", "content-key");
        SharedPre.setDef(ctx, "user_id", "1");
        SharedPre.setDef(ctx, "select_lang", "EN");
        SharedPre.setDef(ctx, "login_skip_opt", "LOGIN");
    }

    @After
    public void stopApi() {
        ApiStub.stop();
    }

    /** Lets Retrofit's calls finish and their callbacks run, until done holds (or 5 s pass). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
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

    protected static void settle() {
        await(() -> false);
    }

    /** Adds a module page the way HomeDynamicAdpt.OnViewFrg does. */
    protected static void openFromMenu(FragmentActivity home, Fragment frg) {
        home.getSupportFragmentManager().beginTransaction().add(R.id.flContent, frg).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
