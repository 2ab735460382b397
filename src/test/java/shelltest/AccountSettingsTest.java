/*
 * Robolectric tests of the account screens, built on ShellBase helpers and an ApiStub whose store
 * is read back to see what the screens sent. Before each test every permission is granted and
 * session "1" is signed in. A test types into EditTexts, clicks, waits with settle or await, and
 * then checks visible text, the next started activity, saved preferences or stored user rows.
 * Validation messages are checked first with bad input, then the same screen is used again with
 * valid input.
 */
package shelltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.np.designlayout.R;
import com.np.designlayout.act.ChngPwdAct;
import com.np.designlayout.act.ContactUs;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.LoginAct;
import com.np.designlayout.act.ProfileAct;
import com.np.designlayout.act.ResetAct;
import com.np.designlayout.act.SelectLangAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import apistub.ApiStub;
import apistub.Store;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/** Change password, forced reset, edit profile, choose language, contact us; logout and the guest prompt. */
public class AccountSettingsTest extends ShellBase {

    /**
     * Runs before every test. A test may call loggedIn again to switch to a different user, as the
     * forced reset test does.
     */
    @Before
    public void session() {
        grantAll();
        loggedIn("1");
    }

    /**
     * Sets the text directly with no key events; the screen reads the field when the form is
     * submitted.
     */
    private static void type(android.app.Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Reads one field of the users row whose uniqueid matches, from the stub's store. This is how
     * the tests see what the server received; session "1" maps to row "1001".
     */
    private static String stored(String uniqueId, String field) {
        return Store.str(ApiStub.store().find("users", "uniqueid", uniqueId), field);
    }

    /** A tap on a dialog button's text: the row around it that takes the tap. */
    private static void tap(Dialog d, int textId) {
        // The id names the button's text view, but the click listener may sit on an enclosing row.
        // The loop climbs parents until it finds a view with a listener. For example, for tv_yes
        // inside a clickable row, the first step moves from the text to the row, and the row is
        // clicked.
        View v = d.findViewById(textId);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void logoutYesSendsTheFixAndOpensTheLogin() {
        HomeNewAct home = home();
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);   // the screen's own, with the device's last fix
        // Only the latitude is set; it is later compared as the string "12.97" in row 1001.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.97);
        // The provider is enabled and given a last known fix, so the screen's location lookup
        // returns this fix.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        click(home, R.id.civ_profile);
        settle();
        // Logout is a row inside the profile fragment shown in fl_content, which the avatar tap
        // opened.
        click(shown(home, R.id.fl_content).requireView(), R.id.ll_logout);
        assertEquals("Are you sure you want to logout?", dialogText(R.id.tv_dts));
        tap(dialog(), R.id.tv_yes);
        // awaitNext waits for the login screen, because it opens only after the logout request has
        // gone through the stub.
        assertEquals(LoginAct.class.getName(), awaitNext(home).getComponent().getClassName());
        assertEquals("12.97", stored("1001", "latitude"));
    }

    @Test
    public void guestPromptLoginOpensTheLoginScreen() {
        // SKIP marks a guest, so the More tab shows a sign-in prompt rather than the menu; its Yes
        // opens the login screen.
        pref("login_skip_opt", "SKIP");
        HomeNewAct home = home();
        click(home, R.id.ll_btm_more);
        tap(dialog(), R.id.tv_yes);
        assertEquals(LoginAct.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheRulesThenSavesTheNewOne() {
        ChngPwdAct act = launch(ChngPwdAct.class);
        type(act, R.id.et_old_pwd, "pass1234");
        // With only the old password filled in, the screen complains about the missing new
        // password first.
        click(act, R.id.lb_login);
        settle();
        assertTrue(shows(act, "Enter New Password"));

        type(act, R.id.et_new_pwd, "abc1");                    // no capital, no symbol
        click(act, R.id.lb_login);
        settle();
        assertTrue(shows(act, "Enter Valid Password"));

        // "Abc1!" has a capital, a lowercase letter, a digit and a symbol, and five characters are
        // enough here. The reset screen rejects the seven-character "Short1!".
        type(act, R.id.et_new_pwd, "Abc1!");
        type(act, R.id.et_c_pwd, "Abc1!");
        click(act, R.id.lb_login);
        // The save goes through the stub asynchronously, so the test waits for the success message
        // before reading the stored password.
        await(() -> shows(act, "Password changed successfully"));
        assertEquals("Abc1!", stored("1001", "password"));
    }

    @Test
    public void forcedResetSavesThePasswordAndReturnsHome() {
        // This replaces the @Before session with user row 1003.
        loggedIn("3");
        ResetAct act = launch(ResetAct.class);
        type(act, R.id.et_new_pwd, "Short1!");                 // the reset screen wants 8 or more
        click(act, R.id.tv_login);
        settle();
        assertTrue(shows(act, "Enter Valid Password"));

        // Ten characters with a capital, a digit and a symbol pass the reset screen's rules.
        type(act, R.id.et_new_pwd, "Longer1!pw");
        type(act, R.id.et_c_pwd, "Longer1!pw");
        click(act, R.id.tv_login);
        Intent home = awaitNext(act);
        assertEquals(HomeNewAct.class.getName(), home.getComponent().getClassName());
        assertEquals("RESERT", home.getStringExtra("PAGE_REF"));
        // A successful reset clears the user's resetpassword flag to "N".
        assertEquals("N", stored("1003", "resetpassword"));
    }

    @Test
    public void editProfileSendsTheFormAndKeepsTheReply() {
        ProfileAct act = launch(ProfileAct.class);
        type(act, R.id.et_name, "Asha K");
        type(act, R.id.et_mobile_no, "9000000077");
        type(act, R.id.et_mail_id, "asha.k.bank.example");            // no @
        click(act, R.id.lb_login);
        settle();
        assertTrue(shows(act, "Enter Valid Email ID"));

        type(act, R.id.et_mail_id, "asha.k@bank.example");
        click(act, R.id.lb_login);
        // The test waits until the mobile number reaches the stored row, then checks that the name
        // was sent in the same request.
        await(() -> "9000000077".equals(stored("1001", "cardmobileno")));
        assertEquals("Asha K", stored("1001", "cardnameenglish"));
    }

    @Test
    public void selectLanguageSavesOnlyOnOk() {
        pref("select_lang", "EN");
        SelectLangAct act = launch(SelectLangAct.class);
        // Tapping Arabic only marks the choice; the preference stays "EN" until OK is pressed.
        click(act, R.id.tv_arabic_lang);
        assertEquals("EN", pref("select_lang"));
        click(act, R.id.tv_okay);
        assertEquals("AR", pref("select_lang"));
        assertTrue(act.isFinishing());
    }

    @Test
    public void contactUsNeedsASubjectAndSendsTheMessage() {
        pref("select_lang", "EN");
        pref("eng_name", "Asha Kumar");
        ContactUs act = launch(ContactUs.class);
        // Sending with an empty subject must stop at the subject check.
        click(act, R.id.tv_send);
        settle();
        assertTrue(shows(act, "Enter Subject"));

        type(act, R.id.et_sub, "Card printer");
        type(act, R.id.et_desc, "The printer at my branch is out of ink.");
        click(act, R.id.tv_send);
        // A cleared subject field is the sign the message was sent, and the screen stays open
        // afterwards.
        await(() -> ((EditText) act.findViewById(R.id.et_sub)).getText().length() == 0);
        assertFalse(act.isFinishing());
    }

    @Test
    public void aGalleryPhotoIsUploadedAsTheUsersImage() throws Exception {
        HomeNewAct home = home();
        click(home, R.id.civ_profile);
        settle();
        // The camera icon opens a picker inside fl_content; its gallery entry starts a GET_CONTENT
        // request for a result.
        click(shown(home, R.id.fl_content).requireView(), R.id.ll_cam_icon);
        settle();
        click(shown(home, R.id.fl_content).requireView(), R.id.tv_picker_gallery);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The stream is registered before the result is delivered, so when the screen reads the
        // picked uri it gets exactly these bytes.
        shadowOf(home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("gallery photo".getBytes()));
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        await(() -> !stored("1001", "userImage").isEmpty());
        String url = stored("1001", "userImage");
        // The last path segment of the stored URL names the uploaded file in the stub's uploads
        // folder. For ".../x.jpg" it reads "x.jpg" and compares its bytes with what was
        // registered.
        assertEquals("gallery photo", new String(Files.readAllBytes(ApiStub.store().uploads.resolve(url.substring(url.lastIndexOf('/') + 1)))));
    }

    @Test
    public void aPhotoTakenWhileTheScreenTurnsIsUploadedAsTheUsersImage() throws Exception {
        grantStorage();
        // A controller is kept so the activity can be recreated while the camera request is
        // pending.
        ActivityController<HomeNewAct> screen = Robolectric.buildActivity(HomeNewAct.class,
                new Intent(ctx(), HomeNewAct.class).putExtra("PAGE_REF", "SPLASH")).setup();
        settle();
        click(screen.get(), R.id.civ_profile);
        settle();
        click(shown(screen.get(), R.id.fl_content).requireView(), R.id.ll_cam_icon);
        settle();
        click(shown(screen.get(), R.id.fl_content).requireView(), R.id.tv_picker_camera);
        // The camera intent is captured before recreation; its EXTRA_OUTPUT uri is where the photo
        // must be written.
        ShadowActivity.IntentForResult camera = shadowOf(screen.get()).getNextStartedActivityForResult();
        screen.recreate();   // the phone turned while the camera was open: the chooser is made anew
        settle();
        try (OutputStream out = ctx().getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
            // A 40×30 PNG is written to the output uri, standing in for the camera's photo. The
            // result then carries no data, because the image is already at that uri.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes to the recreated instance, which must still know the pending output uri
        // in order to upload it.
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> !stored("1001", "userImage").isEmpty());
    }
}
