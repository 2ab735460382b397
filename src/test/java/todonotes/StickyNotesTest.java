/*
 * Exercises the sticky-notes feature through its screens: the notes grid fragment with its label
 * drawer and search, and the editor activity for adding, viewing and editing. It also covers the
 * option sheet's copy, share, colour and export actions, read-aloud, and the label manager. note
 * seeds rows straight into DBHelper, while the screens are driven by clicks. Each started intent
 * is taken from the shadow activity and launched with Robolectric to follow the flow into the next
 * screen. Each step reads the database and preferences the step before it wrote, so the order of
 * clicks within a test matters.
 */
package todonotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.sticky.ExportImgAct;
import com.np.designlayout.sticky.StickyNotesDtsAct;
import com.np.designlayout.sticky.StickyNotesFrg;
import com.np.designlayout.sticky.mngLabels.ManageLabels;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import db.DBHelper;
import db.StickyLabels;
import db.StickyNotes;

/** The notes grid, the editor, copy/share/read aloud, export, local labels. */
public class StickyNotesTest extends TNBase {

    /**
     * Writes straight to the database with a fixed colour and skips the editor, so grid tests
     * start from known rows.
     */
    private static void note(String labels, String heading, String desc) {
        StickyNotes n = new StickyNotes();
        n.setStickyLabels(labels);
        n.setStickyHeading(heading);
        n.setStickyDesc(desc);
        n.setStickyColor("#e5f6a8");
        new DBHelper(ctx()).SAVESTICKYNOTES(n);
    }

    @Test
    public void gridSeedsLabelsFiltersByLabelAndSearches() {
        Fragment frg = notes();
        assertTrue(frg instanceof StickyNotesFrg);
        View v = frg.requireView();
        // first run: five labels, "Work" (id 5) selected, no notes yet
        assertEquals(5, new DBHelper(ctx()).getSTICKYLABELS().size());
        assertEquals("5", pref("update_labels_id"));
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_no_da_found).getVisibility());

        note(",5,", "Groceries", "milk");
        note(",5,", "Meeting", "agenda");
        note(",3,", "Poem", "roses");
        // the drawer's first row ("All", id 1) lists every note
        click(row(v.findViewById(R.id.rv_labels), 0), R.id.ll_list_dra);
        // The adapter count is the size of the filtered list. After All is selected, it counts all
        // three notes whatever their labels.
        RecyclerView grid = v.findViewById(R.id.rv_motivate);
        assertEquals(3, grid.getAdapter().getItemCount());

        ((EditText) v.findViewById(R.id.et_search)).setText("meet");
        // The search filters as the text changes. idle lets the posted filtering run before the
        // count is read, and "meet" is expected to match only Meeting.
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void addViewEditAndDeleteANote() {
        Fragment frg = notes();
        // Robolectric records the started intent instead of launching it, so the editor is built
        // by hand from that intent.
        frg.requireView().findViewById(R.id.rl_add).performClick();
        Intent add = shadowOf(frg.requireActivity()).getNextStartedActivity();
        assertEquals(StickyNotesDtsAct.class.getName(), add.getComponent().getClassName());
        StickyNotesDtsAct editor = Robolectric.buildActivity(StickyNotesDtsAct.class, add).setup().get();
        ((EditText) editor.findViewById(R.id.et_heading)).setText("Call bank");
        ((EditText) editor.findViewById(R.id.et_desc)).setText("before noon");
        // Saving a new note finishes the editor and files the note under the selected label, 5,
        // stored as ,5,.
        editor.findViewById(R.id.rl_add_update).performClick();
        assertTrue(editor.isFinishing());
        List<StickyNotes> notes = new DBHelper(ctx()).getSTICKYNOTES();
        assertEquals(1, notes.size());
        assertEquals(",5,", notes.get(0).getStickyLabels());

        // back on the grid (resume), a tap opens the note to view, the edit icon makes it editable
        frg.onResume();
        RecyclerView grid = frg.requireView().findViewById(R.id.rv_motivate);
        // A tap stores VIEW as the editor mode. In the viewer, the first tap on add/update makes
        // the note editable, and the second saves the new description.
        click(row(grid, 0), R.id.ll_sticky_content);
        assertEquals("VIEW", pref("sticky_select_add_update"));
        StickyNotesDtsAct view = Robolectric.buildActivity(StickyNotesDtsAct.class,
                shadowOf(frg.requireActivity()).getNextStartedActivity()).setup().get();
        assertEquals("Call bank", ((EditText) view.findViewById(R.id.et_heading)).getText().toString());
        view.findViewById(R.id.rl_add_update).performClick();
        ((EditText) view.findViewById(R.id.et_desc)).setText("before 11");
        view.findViewById(R.id.rl_add_update).performClick();
        assertEquals("before 11", new DBHelper(ctx()).getSTICKYNOTES().get(0).getStickyDesc());

        // delete through the card's menu and its confirmation
        click(row(grid, 0), R.id.tv_sticky_opt);
        // The card's menu is a popup window found through the application shadow. Its delete entry
        // opens a confirmation dialog, and okay removes the row.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay).performClick();
        assertTrue(new DBHelper(ctx()).getSTICKYNOTES().isEmpty());
    }

    @Test
    public void emptyHeadingIsNotSaved() {
        StickyNotesDtsAct editor = newNote();
        ((EditText) editor.findViewById(R.id.et_desc)).setText("no heading");
        // With no heading the save is refused: the editor stays open and nothing is written.
        editor.findViewById(R.id.rl_add_update).performClick();
        assertFalse(editor.isFinishing());
        assertTrue(new DBHelper(ctx()).getSTICKYNOTES().isEmpty());
    }

    @Test
    public void copyShareReadAloudAndExport() {
        StickyNotesDtsAct editor = newNote();
        pref("selected_color", "#f8e8aa");   // a colour picked earlier (export reads it unchecked)
        ((EditText) editor.findViewById(R.id.et_heading)).setText("Trip");
        ((EditText) editor.findViewById(R.id.et_desc)).setText("pack bags");

        editor.findViewById(R.id.rl_menu).performClick();
        // Copy joins heading and description with a blank line, "\n\n", between them.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_copy).performClick();
        ClipboardManager cb = (ClipboardManager) ctx().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Trip\n\npack bags", cb.getPrimaryClip().getItemAt(0).getText().toString());

        editor.findViewById(R.id.rl_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share wraps the text intent in a chooser, and the inner intent carries the same text as
        // the copy.
        assertEquals("Trip\n\npack bags", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // read aloud with the Arabic voice (ArabicTTS, the engine created last)
        editor.findViewById(R.id.rl_speck).performClick();
        org.robolectric.shadows.ShadowTextToSpeech voice = shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance());
        // onInit is delivered by hand to bring the engine up. It then speaks the heading and
        // description joined by a single space.
        voice.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);   // the engine comes up
        assertEquals("Trip pack bags", voice.getLastSpokenText());

        editor.findViewById(R.id.rl_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_export_img).performClick();
        Intent export = shadowOf(editor).getNextStartedActivity();
        assertEquals(ExportImgAct.class.getName(), export.getComponent().getClassName());
        ExportImgAct exp = Robolectric.buildActivity(ExportImgAct.class, export).setup().get();
        // The export screen joins heading and description with one newline, unlike the blank line
        // used by copy and share.
        assertEquals("Trip\npack bags", text(exp, R.id.tv_details));
        // the image goes out through FileProvider, whose roots stay those of the first test in the JVM to share a file: no other test here shares one
        exp.findViewById(R.id.tv_share_icon).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(exp).getNextStartedActivity().getAction());
        View note = exp.findViewById(R.id.ll_share);   // the captured view holds the note's card and text
        // A measured size above 1 pixel in each direction shows the captured view was laid out
        // with content.
        assertTrue(note.getMeasuredWidth() > 1 && note.getMeasuredHeight() > 1);
    }

    @Test
    public void colourPickerColoursTheNote() {
        StickyNotesDtsAct editor = newNote();
        editor.findViewById(R.id.rl_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_color_picker).performClick();
        RecyclerView swatches = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list_color);
        // Row 1 is the second swatch. Picking it stores its hex in selected_color and paints the
        // editor's card with the same colour.
        click(row(swatches, 1), R.id.iv_select_color);
        assertEquals("#b3ed89", pref("selected_color"));
        assertEquals(Color.parseColor("#b3ed89"),
                ((CardView) editor.findViewById(R.id.cv_bg)).getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void manageLabelsAddsRenamesAndDeletes() {
        Fragment frg = notes();
        click(frg.requireView(), R.id.ll_manage_label);
        // The manage-labels row starts an activity; awaitNext returns its intent and launch brings
        // it up.
        ManageLabels labels = launch(awaitNext(frg.requireActivity()));
        labels.findViewById(R.id.iv_add).performClick();
        android.app.Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_label_name)).setText("Travel");
        add.findViewById(R.id.tv_okay).performClick();
        List<StickyLabels> all = new DBHelper(ctx()).getSTICKYLABELS();
        // The new label is added after the five seeded ones, at index 5 of the database list.
        assertEquals(6, all.size());
        assertEquals("Travel", all.get(5).getStickyLabelName());

        // the list leaves out the first label (All): row 4 is Travel, row 0 Inspiration
        RecyclerView list = labels.findViewById(R.id.rv_motivate);
        click(row(list, 4), R.id.tv_edit_icon);
        android.app.Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_label_name)).setText("Trips");
        edit.findViewById(R.id.tv_okay).performClick();
        // Because of that offset, list row 0 is database index 1. Deleting it shifts every later
        // label up by one, so the label at index 2 moves to 1 and Trips lands at index 4.
        click(row(list, 0), R.id.tv_delete_icon);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_okay).performClick();
        all = new DBHelper(ctx()).getSTICKYLABELS();
        assertEquals(5, all.size());
        assertEquals("Personal/شخصي", all.get(1).getStickyLabelName());
        assertEquals("Trips", all.get(4).getStickyLabelName());
    }
}
