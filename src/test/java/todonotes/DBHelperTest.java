/*
 * Checks DBHelper's note and greeting storage in the Robolectric context: newest-first order,
 * filtering by label, note update and delete, and greeting-layer updates that write only one
 * column. Each test builds its own helper and reads ids back from queries before it passes them to
 * update or delete calls.
 */
package todonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

import db.DBHelper;
import db.MPRes;
import db.SaveGreetings;
import db.StickyNotes;

/** attention.db's rules as the parts use them. */
public class DBHelperTest extends TNBase {

    /**
     * Labels are comma-wrapped id lists, so the filter for 3 must match ,3, but not the 3 inside
     * ,13,, as the test below checks.
     */
    private static StickyNotes note(String labels, String heading) {
        StickyNotes n = new StickyNotes();
        n.setStickyLabels(labels);
        n.setStickyHeading(heading);
        return n;
    }

    @Test
    public void notesComeNewestFirstAndFilterByWholeLabelId() {
        DBHelper db = new DBHelper(ctx());
        db.SAVESTICKYNOTES(note(",3,", "a"));
        db.SAVESTICKYNOTES(note(",13,5,", "b"));
        db.SAVESTICKYNOTES(note(",5,", "c"));
        assertEquals("c", db.getSTICKYNOTES().get(0).getStickyHeading());
        assertEquals(3, db.getSTICKYNOTES("1").size());          // "1" is the All label
        List<StickyNotes> three = db.getSTICKYNOTES("3");        // ",13," does not match 3
        assertEquals(1, three.size());
        assertEquals("a", three.get(0).getStickyHeading());

        StickyNotes edit = note(",3,", "a2");
        // The update renames note a, found through filter 3. The delete removes the first match
        // for label 5, which is c, the newest, so a2 and b remain.
        db.UpdateSTICKYNOTES(edit, three.get(0).getStickyOrderId());
        db.deleteIDSTICYDTS(db.getSTICKYNOTES("5").get(0).getStickyOrderId());
        assertEquals(2, db.getSTICKYNOTES().size());
        assertEquals("a2", db.getSTICKYNOTES("3").get(0).getStickyHeading());
    }

    @Test
    public void greetingLayerUpdatesOnlyTheKeyedColumn() {
        DBHelper db = new DBHelper(ctx());
        MPRes layer = new MPRes();
        layer.setClmMpText("Eid Mubarak");
        layer.setClmMpTextColor("#000000");
        db.EditSave(layer);
        String id = db.getMP().get(0).getClmMpOrderId();
        MPRes change = new MPRes();
        change.setClmMpText("ignored");
        change.setClmMpTextColor("#ff0000");
        // The TXT_COLOR key limits the update to the colour column, so the changed text in the
        // same object is never written.
        db.UPDATEMP(change, id, "TXT_COLOR");
        assertEquals("#ff0000", db.getMP().get(0).getClmMpTextColor());
        assertEquals("Eid Mubarak", db.getMP().get(0).getClmMpText());

        SaveGreetings saved = new SaveGreetings();
        saved.setGreetingHeader("SAVED IMAGES");
        db.SAVEGREETING(saved);
        assertTrue(db.getGreeting().size() == 1);
    }
}
