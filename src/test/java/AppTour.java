import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.nextpeak.Splash;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import shelltest.ShellBase;

/**
 * Starts the program under Robolectric from its launcher activity (Splash) against the API
 * stand-in and walks one user's way through it: login (after switching its language), home dashboard, the bottom bar's tabs, each
 * module of the "More" menu, the profile and the notification inbox. Each screen is printed as
 * text (activity, fragments, visible labels, a dialog over it) and saved as a PNG under target/tour
 * (or -Dtour.out).
 * Run: mvn -o test -Dtest=AppTour [-Dtour.user=1001 -Dtour.password=pass1234]
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour extends ShellBase {
    private int shot = 0;
    private HomeNewAct home;
    private final File out = new File(System.getProperty("tour.out", "target/tour"));

    @Test
    public void tour() throws Exception {
        grantAll();
        grantStorage();
        out.mkdirs();
        for (File old : out.listFiles()) old.delete();

        Activity splash = Robolectric.buildActivity(Splash.class, new Intent(ctx(), Splash.class)).setup().get();
        show(splash, "Splash");
        Activity login = follow(splash);
        show(login, "Login");
        step("tap the language button");
        login.findViewById(R.id.iv_language).performClick();
        show(login, "Login");

        ((EditText) login.findViewById(R.id.et_unique_id)).setText(System.getProperty("tour.user", "1001"));
        ((EditText) login.findViewById(R.id.et_pwd)).setText(System.getProperty("tour.password", "pass1234"));
        step("tap Login");
        login.findViewById(R.id.lb_login).performClick();
        home = (HomeNewAct) follow(login);
        settle();
        show(home, "Home");
        closeDialog();

        visit("Discussion", () -> home.findViewById(R.id.ll_btm_df).performClick());
        visit("Circulars", () -> home.findViewById(R.id.ll_btm_announc).performClick());
        visit("Calculation", () -> home.findViewById(R.id.ll_btm_calcul).performClick());
        visit("More", () -> home.findViewById(R.id.ll_btm_more).performClick());
        String[] keys = pref("menu_list").replace("CALCULATION,", "").replace("ANNOUNCEMENT,", "").replace("DISCUSSIONFORUM,", "").split(",");
        for (String key : keys) {
            visit("More > " + key, () -> openMenu(home, key));
        }
        visit("Home", () -> home.findViewById(R.id.ll_btm_home).performClick());
        visit("Profile", () -> shown(home, R.id.flContent).requireView().findViewById(R.id.civ_profile).performClick());
        visit("Notifications", () -> {
            home.onBackPressed();
            shown(home, R.id.flContent).requireView().findViewById(R.id.rl_opt).performClick(); // the bell
        });
    }

    /**
     * Opens a screen as the user does and shows it: a started activity, else the home screen's fragment.
     * A screen that fails is reported (with the app's line) and the app is started again at home.
     */
    private void visit(String name, Runnable open) {
        step(name);
        try {
            open.run();
            settle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("    (asks the system: " + next.getAction() + ")");
                show(home, name);
            } else if (next != null) {
                Activity a = launch(next);
                settle();
                show(a, name);
                a.finish();
            } else {
                show(home, name);
            }
        } catch (Throwable t) {
            String at = "";
            for (StackTraceElement e : t.getStackTrace()) {
                if (!e.getClassName().matches("(java|javax|jdk|sun|android|androidx|com\\.android|org\\.robolectric|org\\.junit|apptest)\\..*")) {
                    at = " at " + e;
                    break;
                }
            }
            System.out.println("    (" + name + " did not open: " + t + at + ")");
            home.finish();
            home = home();
        }
        closeDialog();
    }

    private static void step(String what) {
        System.out.println("  > " + what);
    }

    /** Waits until the activity starts the next screen, then launches it with that intent. */
    private Activity follow(Activity from) {
        return launch(awaitNext(from));
    }

    /** A dialog over the screen (a dashboard pop-up, a guest's login prompt) is closed as a user would. */
    private static void closeDialog() {
        Dialog d = dialog();
        if (d != null) {
            d.dismiss();
            settle();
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
        Dialog d = dialog();
        if (d != null) {
            List<String> dl = new ArrayList<>();
            texts(d.getWindow().getDecorView(), dl);
            System.out.println("    dialog: " + dl);
        }
        save(root, String.format("%02d-%s.png", shot, title.toLowerCase().replace(' ', '_')));
    }

    private static void texts(View v, List<String> lines) {
        if (!v.isShown()) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            lines.add("[" + (e.getText().length() > 0 ? e.getText() : e.getHint() != null ? e.getHint() : "") + "]");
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
