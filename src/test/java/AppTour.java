import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.mm.nextpeak.Splash;
import com.np.designlayout.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/**
 * Starts the program under Robolectric from its launcher activity (Splash) against the API
 * stand-in and walks one user's way through it: login, home dashboard, the bottom bar's
 * circulars and more tabs, and the notification inbox. Each screen is printed as text (activity,
 * fragments, visible labels) and saved as a PNG under target/tour (or -Dtour.out).
 * Run: mvn -o test -Dtest=AppTour [-Dtour.user=1001 -Dtour.password=pass1234]
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {
    private int shot = 0;
    private final File out = new File(System.getProperty("tour.out", "target/tour"));

    @Test
    public void tour() throws Exception {
        System.setProperty("api.host", ApiStub.start(0));
        try {
            Application app = ApplicationProvider.getApplicationContext();
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            out.mkdirs();

            Activity splash = Robolectric.buildActivity(Splash.class, new Intent(app, Splash.class)).setup().get();
            show(splash, "Splash");
            Activity login = follow(splash);
            show(login, "Login");

            ((EditText) login.findViewById(R.id.et_unique_id)).setText(System.getProperty("tour.user", "1001"));
            ((EditText) login.findViewById(R.id.et_pwd)).setText(System.getProperty("tour.password", "pass1234"));
            System.out.println("  > tap Login");
            login.findViewById(R.id.lb_login).performClick();
            Activity home = follow(login);
            settle();
            show(home, "Home");

            System.out.println("  > tap Circular");
            home.findViewById(R.id.ll_btm_announc).performClick();
            settle();
            show(home, "Circulars");

            System.out.println("  > tap More");
            home.findViewById(R.id.ll_btm_more).performClick();
            settle();
            show(home, "More");

            System.out.println("  > tap Home, then the bell");
            home.findViewById(R.id.ll_btm_home).performClick();
            settle();
            View bell = home.findViewById(R.id.iv_notification);
            if (bell != null && bell.isShown()) {
                bell.performClick();
                settle();
                show(home, "Notifications");
            }
        } finally {
            ApiStub.stop();
        }
    }

    /** Waits until the activity starts the next screen, then launches it with that intent. */
    private Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(cls, next[0]).setup().get();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("the next screen did not open");
    }

    /** Lets pending network replies and posted work land (about two seconds). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private void show(Activity a, String title) {
        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%n[%d] %s — %s", ++shot, title, a.getClass().getSimpleName()));
        if (a instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) names.add(f.getClass().getSimpleName());
            }
            if (!names.isEmpty()) sb.append(" ").append(names);
        }
        System.out.println(sb);
        View root = a.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        texts(root, lines);
        for (String line : lines) System.out.println("    " + line);
        save(root, String.format("%02d-%s.png", shot, title.toLowerCase()));
    }

    private static void texts(View v, List<String> lines) {
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            lines.add("[" + (e.getText().length() > 0 ? e.getText() : e.getHint()) + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) lines.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), lines);
        }
    }

    private void save(View root, String name) {
        try {
            int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            File file = new File(out, name);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("    (screenshot " + file.getPath() + ")");
        } catch (Throwable t) {
            System.out.println("    (no screenshot: " + t + ")");
        }
    }
}
