package todonotes;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.sticky.StickyNotesDtsAct;

import org.junit.Before;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import apistub.ApiStub;
import apistub.Store;
import apptest.AppTest;

/** The to-do and notes tests: the seed's user 1 (Staff, whose menu holds TODO and STICKYNOTES) logged in. */
public abstract class TNBase extends AppTest {

    @Before
    public void asUser1() {
        loggedIn("1");
        grantStart();   // granted at an earlier start, so the home screen asks for none
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notes grid as the menu's STICKYNOTES opens it, once the home screen's start-up dashboard has landed
     *  (a later reply would show its pop-up over the notes and set the share option the note's share reads). */
    static Fragment notes() {
        HomeNewAct home = home();
        await(() -> pref("TAG_SHARE_OPTION") != null);
        return openMenu(home, "STICKYNOTES");
    }

    /** The note editor as the grid's add button opens it. */
    static StickyNotesDtsAct newNote() {
        Fragment frg = notes();
        click(frg.requireView(), R.id.rl_add);
        return launch(awaitNext(frg.requireActivity()));
    }

    /** A to-do in the stand-in, created and due today, from a user to recipients (none: the sender's own); returns its id. */
    static String todo(String from, String title, String statusmethod, String... to) {
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        JsonObject t = new JsonObject();
        t.addProperty("userid", from);
        t.addProperty("title", title);
        t.addProperty("description", "<p>" + title + "</p>");
        t.addProperty("priority", "IMPORTANTURGENT");
        t.addProperty("color", "FFCDD2");
        t.addProperty("remindertype", "OT");
        t.addProperty("reminderdate", today);
        t.addProperty("remindertime", "17:00:00");
        t.addProperty("notetype", "TODO");
        t.addProperty("statusmethod", statusmethod);
        t.addProperty("created", today);
        JsonArray rec = new JsonArray();
        for (String u : to) rec.add(u);
        t.add("recipients", rec);
        for (String f : new String[]{"subtasks", "groups", "files", "comments"}) t.add(f, new JsonArray());
        return Store.str(ApiStub.store().insert("todos", "id", t), "id");
    }

    /** The stand-in's to-do state of one participant (todostatus, reason, viewed). */
    static JsonObject state(String todoId, String userid) {
        JsonObject t = ApiStub.store().find("todos", "id", todoId);
        return t.has("status") && t.getAsJsonObject("status").has(userid) ? t.getAsJsonObject("status").getAsJsonObject(userid) : null;
    }
}
