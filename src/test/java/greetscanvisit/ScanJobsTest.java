package greetscanvisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.np.designlayout.R;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.scanModule.ScanAct;
import com.np.designlayout.scanModule.ViewAllScan;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import apptest.AppTest;
import db.DBHelper;

/** Scan and fill: a form imported from the gallery, the list of all forms, filling a page and sharing the form as a PDF. */
public class ScanJobsTest extends AppTest {

    /** Scan home from the menu; the gallery source hands back one picture, which becomes a new form. */
    private static ScanAct importPicture(HomeNewAct home) throws Exception {
        grantStorage();
        Fragment scan = openMenu(home, "SCAN");
        click(scan.requireView(), R.id.ll_select_source);
        click(dialog().findViewById(R.id.tv_select_image), R.id.tv_select_image);
        File picture = new File(ctx().getCacheDir(), "form.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        return launch(awaitNext(home));
    }

    @Test
    public void aPictureFromTheGalleryBecomesANewFormOfOnePage() throws Exception {
        loggedIn("1");
        ScanAct form = importPicture(home());
        settle();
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
        click(scan.requireView(), R.id.tv_view_all);
        ViewAllScan all = launch(awaitNext(scan.requireActivity()));
        settle();
        RecyclerView rv = all.findViewById(R.id.rv_all_form);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(shows(row(rv, 0), "Untitled"));
    }

    @Test
    public void aTextTypedOnThePageIsKeptAndTheFormIsSharedAsAPdf() throws Exception {
        loggedIn("1");
        ScanAct form = importPicture(home());
        settle();
        ((EditText) form.findViewById(R.id.et_drag1)).setText("A. Kumar");
        DBHelper db = new DBHelper(form);
        assertEquals("A. Kumar", db.getPDFEditView(db.getPDFView().get(0).getPdfId()).get(0).getAddTxtOne());
        click(form, R.id.iv_share);
        Intent chooser = awaitNext(form);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = awaitNext(form);
        Uri pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertTrue(pdf.getPath().endsWith(".pdf"));
    }
}
