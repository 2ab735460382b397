package todonotes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import apptest.AppTest;

/** The to-do and notes tests: the seed's user 1 (Staff, whose menu holds TODO and STICKYNOTES) logged in. */
public abstract class TNBase extends AppTest {

    @Before
    public void asUser1() {
        loggedIn("1");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
