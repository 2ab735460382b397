/*
 * Drives the greeting card and "create status" screens from start to finish through the inherited
 * AppTest helpers, and checks what they show, what they store in DBHelper and what they hand to
 * the alarm manager and content resolver. Private helpers build the usual path in stages. cards
 * opens a menu's first category, editor opens that category's first card, and editorWithText or
 * editorWithSticker add one element, so each test starts from the state it needs. Editor elements
 * are read back as getMP rows and saved cards through the GREETINGS saved list, while server data
 * is seeded through ApiStub's store. The touch helper sends multi-finger MotionEvents through the
 * activity window for drags, pinches, pulls and slider taps.
 */
package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mm.uihelper.GlobalData;
import com.np.designlayout.R;
import com.np.designlayout.greeting.GreetingDtsAct;
import com.np.designlayout.greeting.SaveGreetingAct;
import com.np.designlayout.greeting.greetingOpt.GreetingPageAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Calendar;

import apistub.ApiStub;
import apptest.AppTest;
import cameraImage.ImgSelectAct;
import db.DBHelper;
import db.MPRes;
import wellelia.FontStyle;

/** Greeting cards and "create status": categories, a category's cards, the editor and the saved cards. */
public class GreetingJobsTest extends AppTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rv_gretting_list);
    }

    /** The menu item's categories, then the first category's cards as its row opens them. */
    private static GreetingDtsAct cards(String menuKey) {
        // The first category row's card view is clicked and the intent it starts is launched as
        // the next screen; the screen is only returned once its list has shown at least one card.
        Fragment f = openMenu(home(), menuKey);
        RecyclerView rv = f.requireView().findViewById(R.id.rv_gretting_list);
        row(rv, 0).findViewById(R.id.cv_greeting_adpt).performClick();
        GreetingDtsAct cards = launch(awaitNext(f.requireActivity()));
        await(() -> list(cards).getAdapter().getItemCount() > 0);
        return cards;
    }

    /** The first card of the first greeting category opened in the editor. */
    private static GreetingPageAct editor() {
        GreetingDtsAct cards = cards("GREETINGCARD");
        // On the card screen the click target is the card row's cv_card_adpt, not the category
        // row's cv_greeting_adpt.
        row(list(cards), 0).findViewById(R.id.cv_card_adpt).performClick();
        GreetingPageAct editor = launch(awaitNext(cards));
        settle();
        return editor;
    }

    /** The editor with a text typed and confirmed. */
    private static GreetingPageAct editorWithText(String text) {
        GreetingPageAct editor = editor();
        // The typed text is only added once iv_add_ok confirms it; an empty text confirmed this
        // way stores no row (see the last test).
        click(editor, R.id.ll_add_text);
        ((EditText) editor.findViewById(R.id.et_add_edit_text)).setText(text);
        click(editor, R.id.iv_add_ok);
        settle();
        return editor;
    }

    /** The editor with a gallery picture added as a sticker: the picker's result handed back as ImgSelectAct returns it. */
    private static GreetingPageAct editorWithSticker() throws Exception {
        GreetingPageAct editor = editor();
        click(editor, R.id.ll_add_img);
        dialog().findViewById(R.id.ll_gallery).performClick();
        // Picking from the gallery starts ImgSelectAct for a result, and this check ties the faked
        // result below to that request.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ImgSelectAct.class.getName(), pick.intent.getComponent().getClassName());
        // Instead of running the picker, a 40x40 JPEG is written to the file
        // ImgSelectAct.newImageFile names, and its path is returned under result_file_path.
        File picked = ImgSelectAct.newImageFile(editor);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("result_file_path", picked.getAbsolutePath()));
        // The sticker counts as added once it is the editor's only element row.
        await(() -> new DBHelper(editor).getMP().size() == 1);
        return editor;
    }

    /** The sticker's view on the card (the item PhotoEditor added around the picture). */
    private static View sticker(GreetingPageAct editor) {
        // The drag and pinch checks read position, scale and rotation from this view, two levels
        // above the picture's ImageView.
        return (View) editor.findViewById(R.id.imgPhotoEditorImage).getParent().getParent();
    }

    /** A touch event at window coordinates (x0,y0 and, for two fingers, x1,y1), sent through the window as the screen does. */
    private static void touch(Activity screen, int action, float... xy) {
        // Arguments come in x,y pairs, one pair per finger, so n is half their count and pointer
        // ids follow the pair order, 0 then 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Down time and event time are both now; the trailing arguments give no meta or button
        // state, precision 1 on both axes, device 0, no edge flags, source 0 and flags 0.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Sending through the activity lets the window route the event to whatever view lies under
        // the coordinates, as a real touch would.
        screen.dispatchTouchEvent(e);
        // MotionEvent.obtain takes the event from a pool, so it is recycled once it has been sent.
        e.recycle();
        // Idling the main looper runs whatever the touch posted before the next event or
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int saved(Activity a) {
        // Counts saved cards in the GREETINGS list, the list the editor's tick saves into.
        return new DBHelper(a).getSAVEDLISTMP("GREETINGS").size();
    }

    @Test
    public void greetingCardsListTheCategoriesAndACategorysCards() {
        loggedIn("1");
        GreetingDtsAct cards = cards("GREETINGCARD");
        // Opening the first category stores its name, Eid, in preferences, and the stub gives that
        // category two cards.
        assertEquals("Eid", pref("select_greeting_name"));
        assertEquals(2, list(cards).getAdapter().getItemCount());
    }

    @Test
    public void createStatusListsTheMarketingCategoriesAndTheProductsWithTheirCount() {
        loggedIn("1");
        // Under CREATESTATUS the marketing marker is stored instead of a greeting name, and the
        // one product row shows its count view.
        GreetingDtsAct products = cards("CREATESTATUS");
        assertEquals("MARKETING", pref("select_greeting_marketing"));
        assertEquals(1, list(products).getAdapter().getItemCount());
        assertTrue(row(list(products), 0).findViewById(R.id.tv_count).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theEditorAddsATextAndSavesTheCard() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        // Confirming the text already stores it as the editor's first element row, before anything
        // is saved.
        assertEquals("Happy Eid", new DBHelper(editor).getMP().get(0).getClmMpText());
        // The tick copies the element rows into a saved card, whose rows are then looked up by the
        // id in the saved list.
        click(editor, R.id.iv_tick);
        await(() -> saved(editor) == 1);
        DBHelper db = new DBHelper(editor);
        assertEquals("Happy Eid", db.getSAVEDMP(db.getSAVEDLISTMP("GREETINGS").get(0).getClmSavedMpId()).get(0).getClmMpText());
    }

    @Test
    public void theAddedTextTakesAColourAndAnAlignmentAndTheCardIsShared() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        click(editor, R.id.ll_color);
        // Picks the third palette colour (index 2); it is stored as the string form of the int
        // Color.parseColor gives for GlobalData.viewColorCode[2].
        row(editor.findViewById(R.id.rv_text_style_color), 2).findViewById(R.id.iv_choose_color).performClick();
        click(editor, R.id.ll_align);
        click(editor, R.id.tv_right_icon);
        MPRes text = new DBHelper(editor).getMP().get(0);
        assertEquals(String.valueOf(Color.parseColor(GlobalData.viewColorCode[2])), text.getClmMpTextColor());
        // Right alignment is stored as "3".
        assertEquals("3", text.getClmMpTextAlign());
        click(editor, R.id.tv_share_icon);
        // For sharing, the test only checks that an AlertDialog appears.
        await(() -> dialog() != null && dialog() instanceof AlertDialog);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pullingTheCategoriesDownShowsACategoryAddedSince() {
        loggedIn("1");
        // the spinner's animation ends, and the list reloads, only when the window really draws
        ShadowView.setUseRealDrawTraversals(true);
        ShadowView.setUseRealViewAnimations(true);
        try {
            Fragment f = openMenu(home(), "GREETINGCARD");
            RecyclerView rv = f.requireView().findViewById(R.id.rv_gretting_list);
            await(() -> rv.getAdapter().getItemCount() == 2);
            // The third category is added to the stub server only after the first two are shown,
            // so only a refresh can bring it in.
            JsonObject added = new JsonObject();
            added.addProperty("kind", "GREETINGS");
            added.addProperty("title", "New Year");
            added.addProperty("image", "");
            ApiStub.store().insert("greetingcategories", "id", added);
            // a finger pulls the list straight down 400 px, in steps
            int[] at = new int[2];
            rv.getLocationInWindow(at);
            // x is the list's horizontal centre and y lies 10 px below its top edge, both in
            // window coordinates, so the pull starts inside the list.
            float x = at[0] + rv.getWidth() / 2f, y = at[1] + 10;
            touch(f.requireActivity(), MotionEvent.ACTION_DOWN, x, y);
            // Ten moves of 40 px each (dy = 40, 80, … 400) end at y + 400, the same spot as the up
            // event.
            for (int dy = 40; dy <= 400; dy += 40) touch(f.requireActivity(), MotionEvent.ACTION_MOVE, x, y + dy);
            touch(f.requireActivity(), MotionEvent.ACTION_UP, x, y + 400);
            // The new category comes in as the third row, index 2.
            await(() -> rv.getAdapter().getItemCount() == 3);
            assertTrue(shows(row(rv, 2), "New Year"));
        } finally {
            // Both flags affect every view in the process, so they are switched back even when an
            // assertion fails.
            ShadowView.setUseRealDrawTraversals(false);
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void aCategorysCardsShowOnceWhenTheScreenComesBackWhileLoading() {
        loggedIn("1");
        // Forty more cards are added under catid 1, the category whose row is opened below.
        for (int i = 1; i <= 40; i++) {
            JsonObject card = new JsonObject();
            card.addProperty("catid", "1");
            card.addProperty("title", "Eid card " + i);
            card.addProperty("titlearabic", "");
            card.addProperty("image", "");
            card.addProperty("count", "0");
            ApiStub.store().insert("greetings", "id", card);
        }
        Fragment f = openMenu(home(), "GREETINGCARD");
        RecyclerView rv = f.requireView().findViewById(R.id.rv_gretting_list);
        row(rv, 0).findViewById(R.id.cv_greeting_adpt).performClick();
        // The activity is built with a controller rather than launched, so the test can drive its
        // lifecycle directly.
        ActivityController<GreetingDtsAct> screen = Robolectric.buildActivity(GreetingDtsAct.class, awaitNext(f.requireActivity())).setup();
        GreetingDtsAct cards = screen.get();
        await(() -> list(cards).getAdapter().getItemCount() > 0);
        settle();
        // The count after the first load settles is the baseline for the final check.
        int shown = list(cards).getAdapter().getItemCount();
        // back from a card's editor: the list loads again from its first page; left and
        // come back to again before that page has arrived
        screen.pause().stop().restart().start().resume();
        screen.pause().stop().restart().start().resume();
        await(() -> list(cards).getAdapter().getItemCount() > 0);
        settle();
        // After the two return trips the list must show exactly the baseline count again, with no
        // rows repeated.
        assertEquals(shown, list(cards).getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoTakenTurnedComesToTheCardUpright() throws Exception {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editor();
        click(editor, R.id.ll_add_img);
        dialog().findViewById(R.id.ll_gallery).performClick();
        // Only the picker's intent is kept, and ImgSelectAct is then built directly from it.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // a 40x20 photo whose orientation tag says the camera was held a quarter turn round
        File photo = new File(editor.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The photo is served from a gallery content URI, so the picker reads it through the
        // content resolver as it would a real pick.
        Uri inGallery = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7");
        shadowOf(editor.getContentResolver()).registerInputStream(inGallery, new FileInputStream(photo));
        // The picker starts its own pick for a result, and answering that pick with the gallery
        // URI makes it handle the photo and finish with RESULT_OK.
        ImgSelectAct picker = Robolectric.buildActivity(ImgSelectAct.class, pick).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(inGallery));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Bitmap kept = BitmapFactory.decodeFile(shadowOf(picker).getResultIntent().getStringExtra("result_file_path"));
        // A rotate-90 tag swaps width and height, so the 40x20 source must come back 20 wide and
        // 40 high, which shows the tag was applied to the pixels.
        assertEquals(20, kept.getWidth());
        assertEquals(40, kept.getHeight());
    }

    @Test
    public void theAddedTextTakesASizeAndAFontAndTheSavedCardKeepsThem() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        TextView shown = editor.findViewById(R.id.tvPhotoEditorText);
        // the size slider, tapped at its right end (40)
        click(editor, R.id.ll_size);
        settle();
        View slider = editor.findViewById(R.id.slider_text_size);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        // One pixel inside the right edge keeps the tap on the slider while still reaching its
        // highest value; y is the slider's vertical middle.
        touch(editor, MotionEvent.ACTION_DOWN, at[0] + slider.getWidth() - 1, at[1] + slider.getHeight() / 2f);
        touch(editor, MotionEvent.ACTION_UP, at[0] + slider.getWidth() - 1, at[1] + slider.getHeight() / 2f);
        // getTextSize is in pixels, so 40 sp is converted through the display metrics and compared
        // within half a pixel.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, editor.getResources().getDisplayMetrics()), shown.getTextSize(), 0.5f);
        // the second font of the style list
        click(editor, R.id.ll_style);
        RecyclerView styles = editor.findViewById(R.id.rv_text_style_color);
        row(styles, 1).findViewById(R.id.rb_font_style_ano).performClick();
        row(styles, 1); // the list shows the choice again: the checked row applies and stores its font
        // A spare TextView gets fontStyle01 applied, and the shown text must hold the very same
        // Typeface instance.
        TextView font = new TextView(editor);
        FontStyle.fontStyle01.apply(editor, font);
        assertSame(font.getTypeface(), shown.getTypeface());
        click(editor, R.id.iv_tick);
        await(() -> saved(editor) == 1);
        DBHelper db = new DBHelper(editor);
        MPRes kept = db.getSAVEDMP(db.getSAVEDLISTMP("GREETINGS").get(0).getClmSavedMpId()).get(0);
        // The saved card keeps the size as "40" and the second row's style as "1".
        assertEquals("40", kept.getClmMpTextSize());
        assertEquals("1", kept.getClmMpTextStyle());
    }

    @Test
    public void savedCardsReopenInTheEditorAndAreDeletedAfterConfirming() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        click(editor, R.id.iv_tick);
        await(() -> saved(editor) == 1);
        Fragment f = openMenu(home(), "GREETINGCARD");
        // The saved cards screen opens from the category fragment's tv_saved_regards link.
        click(f.requireView(), R.id.tv_saved_regards);
        SaveGreetingAct savedAct = launch(awaitNext(f.requireActivity()));
        settle();
        row(list(savedAct), 0).findViewById(R.id.cv_card_adpt).performClick();
        GreetingPageAct reopened = launch(awaitNext(savedAct));
        // The reopened card must load its one element back into the editor rows before the
        // preference is checked.
        await(() -> new DBHelper(reopened).getMP().size() == 1);
        assertEquals("UPDATE_GREETING_PRODUCT", pref("select_greeting_product"));
        // In the delete dialog, clicking rl_cancel completes the delete, leaving no saved cards.
        row(list(savedAct), 0).findViewById(R.id.iv_delete).performClick();
        dialog().findViewById(R.id.rl_cancel).performClick();
        settle();
        assertEquals(0, saved(savedAct));
    }

    @Test
    public void aPictureFromTheGalleryIsAddedToTheCardAsASticker() throws Exception {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithSticker();
        MPRes row = new DBHelper(editor).getMP().get(0);
        // The picture is stored with type "IMG" and a content URI as its path, not the file path
        // the picker handed back.
        assertEquals("IMG", row.getClmMpTextImg());
        assertTrue(row.getClmMpImgPath().startsWith("content://"));
        ImageView picture = editor.findViewById(R.id.imgPhotoEditorImage);
        // The picture must be decoded and actually visible on the card, not just present in the
        // layout.
        assertNotNull(picture.getDrawable());
        assertTrue(picture.isShown());
    }

    @Test
    public void theStickerIsDraggedThenPinchedToScaleAndRotate() throws Exception {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithSticker();
        View sticker = sticker(editor);
        int[] at = new int[2];
        sticker.getLocationInWindow(at);
        // Gestures start at the sticker's centre in window coordinates; left and top are its
        // position inside its parent, which the drag should shift by the same amounts.
        float x = at[0] + sticker.getWidth() / 2f, y = at[1] + sticker.getHeight() / 2f;
        float left = sticker.getX(), top = sticker.getY();
        // one finger drags it 60 right and 40 down, in two steps
        touch(editor, MotionEvent.ACTION_DOWN, x, y);
        touch(editor, MotionEvent.ACTION_MOVE, x + 30, y + 20);
        touch(editor, MotionEvent.ACTION_MOVE, x + 60, y + 40);
        touch(editor, MotionEvent.ACTION_UP, x + 60, y + 40);
        assertEquals(left + 60, sticker.getX(), 0.5f);
        assertEquals(top + 40, sticker.getY(), 0.5f);
        // two fingers 40 apart, level, spread to 80 apart and turned upright, in two steps
        x += 60;
        y += 40;
        touch(editor, MotionEvent.ACTION_DOWN, x - 20, y);
        // The second finger's down event carries pointer index 1 in the action's index bits.
        touch(editor, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 20, y, x + 20, y);
        // Halfway through, the fingers sit on a 45-degree diagonal about 60 apart (21.2 ≈ 30·cos
        // 45°), so the spread and the turn happen in two steps.
        touch(editor, MotionEvent.ACTION_MOVE, x - 21.2f, y - 21.2f, x + 21.2f, y + 21.2f);
        // The span grows from 40 to 80, giving scale 80/40 = 2, and the line between the fingers
        // turns from horizontal to vertical, 90 degrees.
        touch(editor, MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        // Pointer 1 is lifted first, then the first finger, the reverse of the order they went
        // down.
        touch(editor, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y - 40, x, y + 40);
        touch(editor, MotionEvent.ACTION_UP, x, y - 40);
        assertEquals(2f, sticker.getScaleX(), 0.05f);
        assertEquals(90f, sticker.getRotation(), 1f);
        // the view's matrix turns and doubles the picture: its local x axis now points down the screen, twice as long
        float[] axis = {1, 0};
        // mapVectors leaves out translation, so under a 90-degree turn at scale 2 the vector (1,0)
        // becomes (0,2).
        sticker.getMatrix().mapVectors(axis);
        assertEquals(0f, axis[0], 0.05f);
        assertEquals(2f, axis[1], 0.05f);
        // the row keeps what the saved card is rebuilt from
        MPRes row = new DBHelper(editor).getMP().get(0);
        // Position, scale and rotation are stored as strings and parsed back; the stored x equals
        // the dragged left.
        assertEquals(left + 60, Float.parseFloat(row.getClmMpImgPosX()), 0.5f);
        assertEquals(2f, Float.parseFloat(row.getSetClmMpImgScale()), 0.05f);
        assertEquals(90f, Float.parseFloat(row.getClmMpImgRotation()), 1f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCardIsDownloadedIntoTheGalleryWithItsText() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        // the gallery entry the download creates next, and the bytes written into it
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // Starting insert ids at 0 gives the download's new entry id 1, the URI whose output
        // stream is captured here.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), file);
        click(editor, R.id.iv_download);
        await(() -> dialog() != null && dialog().findViewById(R.id.title) != null);
        assertEquals("Downloaded Successfully.", dialogText(R.id.title));
        // The last insert recorded is the download's gallery entry.
        ContentValues entry = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
        assertTrue(entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("download"));
        assertEquals("DCIM/Nextpeak", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // the picture is the card as shown: its width, and its text drawn in its colour
        Bitmap saved = BitmapFactory.decodeByteArray(file.toByteArray(), 0, file.size());
        assertEquals(editor.findViewById(R.id.photoEditorView).getWidth(), saved.getWidth());
        // A pixel counts as ink when its summed red, green and blue distance from the text colour
        // is under 60; more than ten such pixels means the text was drawn into the picture.
        int ink = 0, c = ((TextView) editor.findViewById(R.id.tvPhotoEditorText)).getCurrentTextColor();
        for (int x = 0; x < saved.getWidth(); x++) {
            for (int y = 0; y < saved.getHeight(); y++) {
                int p = saved.getPixel(x, y);
                if (Math.abs(Color.red(p) - Color.red(c)) + Math.abs(Color.green(p) - Color.green(c)) + Math.abs(Color.blue(p) - Color.blue(c)) < 60) ink++;
            }
        }
        assertTrue(ink > 10);
    }

    @Test
    public void aReminderIsSetOnTheCardAtThePickedTime() {
        loggedIn("1");
        grantStorage();
        GreetingPageAct editor = editorWithText("Happy Eid");
        click(editor, R.id.tv_save);
        Dialog reminder = dialog();
        assertEquals("Set Reminder", dialogText(R.id.tv_title));
        reminder.findViewById(R.id.ll_clock).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets 23:59 and confirms it with the positive button, which passes the time back to the
        // reminder dialog.
        time.updateTime(23, 59);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reminder.findViewById(R.id.tv_okay).performClick();
        // The alarm is read from the shadow AlarmManager without firing it.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) editor.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The alarm must fall today at 23:59 by the local calendar.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, at.get(Calendar.MINUTE));
        // the card's picture is kept with the reminder
        assertEquals("SAVED IMAGES", new DBHelper(editor).getGreeting().get(0).getGreetingHeader());
    }

    @Test
    public void anEmptyTextIsNotAddedAndNoSavedCardIsSaid() {
        loggedIn("1");
        GreetingPageAct editor = editorWithText("");
        // An empty text leaves the "Add Text" prompt showing and stores no element row.
        assertTrue(shows(editor, "Add Text"));
        assertEquals(0, new DBHelper(editor).getMP().size());
        Fragment f = openMenu(home(), "GREETINGCARD");
        click(f.requireView(), R.id.tv_saved_regards);
        settle();
        // With nothing saved, the saved screen shows its empty message.
        assertTrue(shows(f.requireActivity(), "No Greeting Found"));
    }
}
