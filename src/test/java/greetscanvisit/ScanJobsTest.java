/*
 * Robolectric tests for the scan-and-fill screens, driven through the home screen's SCAN menu and
 * checked against the DBHelper tables and the shared content. Most tests import a picture through
 * importPicture, which answers the gallery request with a small PNG and returns the intent that
 * comes next. The test then launches that ScanAct and settles it before reading its views or the
 * stored form. Sharing is followed through sharedPdf to the chooser's stream URI. Tests whose
 * share or camera step writes through the media store first register MediaStoreStandIn under its
 * authority.
 */
package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.MotionEvent;
import android.view.View;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.scanModule.ScanAct;
import com.np.designlayout.scanModule.ViewAllScan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import apptest.AppTest;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import db.DBHelper;
import db.res.PdfEditRes;

/** Scan and fill: a form imported from the gallery, the list of all forms, filling a page and sharing the form as a PDF. */
public class ScanJobsTest extends AppTest {

    /** Scan home from the menu; the gallery source hands back one picture, which becomes a new form. */
    private static Intent importPicture(HomeNewAct home) throws Exception {
        grantStorage();
        Fragment scan = openMenu(home, "SCAN");
        click(scan.requireView(), R.id.ll_select_source);
        // The option sits inside the source dialog, so click is given that option view with its
        // own id and the search starts there.
        click(dialog().findViewById(R.id.tv_select_image), R.id.tv_select_image);
        File picture = new File(ctx().getCacheDir(), "form.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 60 x 80 PNG is enough, because the tests check the number of pages and not
            // what is on them.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery request has to be taken first, because receiveResult answers that exact
        // intent with the picture's file URI.
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The result starts the form screen; its intent is returned for the caller to launch.
        return awaitNext(home);
    }

    @Test
    public void aPictureFromTheGalleryBecomesANewFormOfOnePage() throws Exception {
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        // One imported picture gives one stored form, and the counter shows page 1 of 1.
        assertEquals(1, new DBHelper(form).getPDFView().size());
        assertEquals("1/1", text(form, R.id.tv_count_display));
    }

    @Test
    public void allFormsListsEachFormAndOpensIt() throws Exception {
        loggedIn("1");
        HomeNewAct home = home();
        importPicture(home);
        Fragment scan = openMenu(home(), "SCAN");
        settle();
        // View all starts ViewAllScan from the fragment's activity; the test launches that intent
        // itself on the next line.
        click(scan.requireView(), R.id.tv_view_all);
        ViewAllScan all = launch(awaitNext(scan.requireActivity()));
        settle();
        RecyclerView rv = all.findViewById(R.id.rv_all_form);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A newly imported form is listed as Untitled until it is renamed.
        assertTrue(shows(row(rv, 0), "Untitled"));
    }

    @Test
    public void aTextTypedOnThePageIsKeptAndTheFormIsSharedAsAPdf() throws Exception {
        // MediaStoreStandIn serves the media store authority, so anything the share writes there
        // ends up in the cache folder.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        ((EditText) form.findViewById(R.id.et_drag1)).setText("A. Kumar");
        // Typing alone stores the text; no save button is pressed before the database is read.
        DBHelper db = new DBHelper(form);
        // The first form's first page record holds what was typed into the first drag field.
        assertEquals("A. Kumar", db.getPDFEditView(db.getPDFView().get(0).getPdfId()).get(0).getAddTxtOne());
        Uri pdf = sharedPdf(form, form.findViewById(R.id.iv_share));
        // Only four bytes are read, enough to compare against the %PDF header that every PDF file
        // opens with.
        byte[] head = new byte[4];
        try (InputStream in = form.getContentResolver().openInputStream(pdf)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
    }

    /**
     * Runs with the pdfbox-backed shadows so that the picked PDF's pages can be opened and drawn
     * under Robolectric.
     */
    @Test
    @Config(shadows = {PdfRendererShadow.class, PdfRendererShadow.PageShadow.class})
    public void aPdfOfTwoPagesBecomesANewFormOfTwoPages() throws Exception {
        loggedIn("1");
        grantStorage();
        File pdf = new File(ctx().getCacheDir(), "lease.pdf");
        // Two 60 x 80 point pages are written with pdfbox, giving the import a real two-page file
        // to render.
        try (PDDocument doc = new PDDocument()) {
            doc.addPage(new PDPage(new PDRectangle(60, 80)));
            doc.addPage(new PDPage(new PDRectangle(60, 80)));
            doc.save(pdf);
        }
        HomeNewAct home = home();
        Fragment scan = openMenu(home, "SCAN");
        click(scan.requireView(), R.id.ll_select_source);
        click(dialog().findViewById(R.id.tv_select_pdf), R.id.tv_select_pdf);
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Intent next = awaitNext(home);
        while (next.getComponent() == null) next = awaitNext(home); // the picker's chooser comes first
        ScanAct form = launch(next);
        settle();
        // The page count is stored as a string, hence "2", and the screen opens on the first of
        // the two pages.
        assertEquals("2", new DBHelper(form).getPDFView().get(0).getPdfNoPage());
        assertEquals("1/2", text(form, R.id.tv_count_display));
    }

    @Test
    public void aFormSelectedOnScanHomeIsSharedAsAPdf() throws Exception {
        // as on a device, the public folders (Documents) lie in the external storage the file provider shares
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        loggedIn("1");
        HomeNewAct home = home();
        importPicture(home);
        Fragment scan = openMenu(home, "SCAN");
        // A long click on the first card selects it, which brings up the selection's share icon.
        scan.requireView().findViewById(R.id.iv_rec_one).performLongClick();
        assertTrue(scan.requireView().findViewById(R.id.iv_share).isShown());
        // Share is pressed on the home screen, so the chooser is awaited from home and not from a
        // form activity.
        Uri pdf = sharedPdf(home, scan.requireView().findViewById(R.id.iv_share));
        // Loading the shared stream with pdfbox shows that it parses as a PDF, and that PDF has
        // one page.
        try (InputStream in = home.getContentResolver().openInputStream(pdf); PDDocument doc = PDDocument.load(in)) {
            assertEquals(1, doc.getNumberOfPages());
        }
    }

    /** The tooltip over the text typed into a field of the first page. */
    private static View tooltipOver(ScanAct form, int field) {
        ((EditText) form.findViewById(field)).setText("A. Kumar");
        // Typing opens a popup window, and its content view holds the tooltip's buttons.
        return shadowOf((Application) ctx()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aTextDeletedFromItsTooltipIsClearedInTheStoredForm() throws Exception {
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        click(tooltipOver(form, R.id.et_drag3), R.id.iv_delete);
        DBHelper db = new DBHelper(form);
        PdfEditRes page = db.getPDFEditView(db.getPDFView().get(0).getPdfId()).get(0);
        // Deleting empties the stored text but keeps its size at 14.
        assertEquals("", page.getAddTxtThree());
        assertEquals("14", page.getAddTxtThreeSIZE());
    }

    @Test
    public void aTextMadeLargerFromItsTooltipIsStoredAtTheSizeShown() throws Exception {
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        click(tooltipOver(form, R.id.et_drag1), R.id.tv_increase);
        DBHelper db = new DBHelper(form);
        // One press of increase stores 16 as the first field's size.
        assertEquals("16", db.getPDFEditView(db.getPDFView().get(0).getPdfId()).get(0).getAddTxtOneSIZE());
    }

    @Test
    public void eachKeystrokeLeavesOnlyOneTooltipOpen() throws Exception {
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        EditText field = form.findViewById(R.id.et_drag1);
        field.setText("A.");
        // The first popup is kept so that, after the next keystroke, the test can check it is
        // closed while the newest one is showing.
        PopupWindow first = shadowOf((Application) ctx()).getLatestPopupWindow();
        field.append(" K");
        assertTrue(shadowOf((Application) ctx()).getLatestPopupWindow().isShowing());
        assertFalse(first.isShowing());
    }

    /** Presses share and returns the PDF that the share sheet hands on. */
    private static Uri sharedPdf(Activity from, View share) throws Exception {
        share.performClick();
        // Activities started before the chooser are skipped by the following loop until an
        // ACTION_CHOOSER intent comes.
        Intent chooser = awaitNext(from);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = awaitNext(from);
        // The chooser wraps the real share intent in EXTRA_INTENT, and the PDF's URI is that inner
        // intent's EXTRA_STREAM.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
    }

    /** A page drawn as a PNG into the stream (a 60 x 80 white sheet). */
    private static void page(OutputStream out) {
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        // The sheet is filled opaque white; a new ARGB_8888 bitmap would otherwise be fully
        // transparent.
        b.eraseColor(0xFFFFFFFF);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    @Test
    public void aPageFromTheCameraBecomesANewFormSharedAsAPdf() throws Exception {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        loggedIn("1");
        grantStorage();
        // A resolvable camera activity is registered so that the capture intent can be started.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(ctx().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        HomeNewAct home = home();
        Fragment scan = openMenu(home, "SCAN");
        click(scan.requireView(), R.id.ll_select_source);
        click(dialog().findViewById(R.id.tv_take_photo), R.id.tv_take_photo);
        ShadowActivity.IntentForResult shot = shadowOf(home).getNextStartedActivityForResult();
        // The app names the capture's output URI in EXTRA_OUTPUT, and the test writes the page
        // there as a camera would.
        try (OutputStream out = ctx().getContentResolver().openOutputStream(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            page(out);
        }
        // The camera's result carries no data, because the image is already at the output URI.
        shadowOf(home).receiveResult(shot.intent, Activity.RESULT_OK, null);
        scan.requireView().requestLayout(); // the screen lays out again when the camera hands back
        settle();
        click(dialog().findViewById(R.id.tv_cancel), R.id.tv_cancel); // "NO": no other page
        ScanAct form = launch(awaitNext(home));
        settle();
        assertEquals(1, new DBHelper(form).getPDFView().size());
        assertEquals("1/1", text(form, R.id.tv_count_display));
        // The form made from the camera page is shared as a one-page PDF.
        try (InputStream in = form.getContentResolver().openInputStream(sharedPdf(form, form.findViewById(R.id.iv_share))); PDDocument doc = PDDocument.load(in)) {
            assertEquals(1, doc.getNumberOfPages());
        }
    }

    @Test
    public void aSignatureDrawnOnThePadIsPlacedOnThePage() throws Exception {
        loggedIn("1");
        ScanAct form = launch(importPicture(home()));
        settle();
        click(form, R.id.iv_sign);
        View popup = shadowOf((Application) ctx()).getLatestPopupWindow().getContentView();
        // Create sign opens the signature pad in a dialog, which is then settled so the pad can be
        // found.
        click(popup, R.id.tv_create_sign);
        Dialog pad = dialog();
        settle();
        SignaturePad sign = pad.findViewById(R.id.signaturePad);
        sign.layout(0, 0, 300, 200); // the pad's size as the dialog's window gives it
        // Four points make one stroke, measured in the pad's own pixel coordinates.
        float[][] stroke = {{10, 10}, {40, 30}, {70, 60}, {100, 40}};
        for (int i = 0; i < stroke.length; i++) {
            // The first point goes down and the last goes up. For i = 0 the action is DOWN, for i
            // = 3 it is UP, and for 1 and 2 it is MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == stroke.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Event times step 20 ms apart, so the pad sees a stroke drawn over 60 ms.
            sign.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, stroke[i][0], stroke[i][1], 0));
        }
        click(pad.findViewById(R.id.tv_okay), R.id.tv_okay);
        // Okay saves the drawing to a file, and the preference create_sign holds that file's URI.
        String signature = pref("create_sign");
        // The URI is passed as the failure message, so a missing file shows its path.
        assertTrue(signature, new File(Uri.parse(signature).getPath()).exists());
        // Picking the saved signature from the same popup places it on the form's first page.
        click(popup, R.id.ll_create_sign);
        DBHelper db = new DBHelper(form);
        // The page record stores the signature's URI as its first image.
        assertEquals(signature, db.getPDFEditView(db.getPDFView().get(0).getPdfId()).get(0).getAddImgOne());
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_drag1).getVisibility()); // the page is drawn again with it
    }

    /** Stands in for the device's media store: an inserted file is kept in the cache folder, its path in _data. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Files in insertion order; a URI's id is the file's 1-based position in this list.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The display name given in the values becomes the file's name in the cache folder.
            files.add(new File(getContext().getCacheDir(), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            // The first insert returns id 1 and the second returns id 2, matching files.size()
            // after each add.
            return ContentUris.withAppendedId(uri, files.size());
        }

        private File file(Uri uri) {
            // Subtracting 1 turns the 1-based id back into a list index, so id 2 reads
            // files.get(1).
            return files.get((int) ContentUris.parseId(uri) - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode string is parsed into descriptor flags, so the app can write and later read
            // the same file through its URI.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the _data column is offered, whatever projection is asked for, and its single
            // row is the file's path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            c.addRow(new Object[]{file(uri).getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported, and delete and update change nothing and report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aFormIsRenamedButNotToAnEmptyName() throws Exception {
        loggedIn("1");
        HomeNewAct home = home();
        importPicture(home);
        Fragment scan = openMenu(home, "SCAN");
        scan.requireView().findViewById(R.id.iv_rec_one).performLongClick();
        click(scan.requireView(), R.id.iv_rename);
        // Okay with the name box left empty must not rename the form; instead a prompt appears.
        click(dialog().findViewById(R.id.tv_okay), R.id.tv_okay);
        settle();
        // The prompt may show in the dialog's window or on the activity, so either one passes.
        assertTrue(shows(dialog().getWindow().getDecorView(), "Enter Change Name") || shows(home, "Enter Change Name"));
        ((EditText) dialog().findViewById(R.id.et_change_name)).setText("Lease form");
        click(dialog().findViewById(R.id.tv_okay), R.id.tv_okay);
        // With a name entered, the first form's stored name changes.
        assertEquals("Lease form", new DBHelper(home).getPDFView().get(0).getPdfName());
    }

    @Test
    public void theSelectedFormsAreDeletedAndTheOthersKept() throws Exception {
        loggedIn("1");
        HomeNewAct home = home();
        // Three imports give three stored forms, in import order.
        for (int i = 0; i < 3; i++) importPicture(home);
        Fragment scan = openMenu(home, "SCAN");
        DBHelper db = new DBHelper(home);
        // The second form's id is read before the delete, because with the first and third
        // selected it is the only one that should remain.
        String middle = db.getPDFView().get(1).getPdfId();
        scan.requireView().findViewById(R.id.iv_rec_one).performLongClick();
        scan.requireView().findViewById(R.id.iv_rec_three).performLongClick();
        click(scan.requireView(), R.id.iv_delete);
        assertEquals(1, db.getPDFView().size());
        assertEquals(middle, db.getPDFView().get(0).getPdfId());
    }

    /** After a delete, the next delete removes only the form selected since. */
    @Test
    public void aSecondDeleteRemovesOnlyTheFormSelectedSinceTheFirst() throws Exception {
        loggedIn("1");
        HomeNewAct home = home();
        for (int i = 0; i < 3; i++) importPicture(home);
        // The same scan view is used for both deletes, so the selection carried between them
        // belongs to one fragment.
        View scan = openMenu(home, "SCAN").requireView();
        scan.findViewById(R.id.iv_rec_one).performLongClick();
        click(scan, R.id.iv_delete);
        DBHelper db = new DBHelper(home);
        // After the first delete two forms remain, and the first of them is the one the second
        // delete must keep.
        String first = db.getPDFView().get(0).getPdfId();
        // Only the second card is selected now, so of the two forms left the first must remain.
        scan.findViewById(R.id.iv_rec_two).performLongClick();
        click(scan, R.id.iv_delete);
        assertEquals(1, db.getPDFView().size());
        assertEquals(first, db.getPDFView().get(0).getPdfId());
    }
}
