/*
 * Drives the launch screen, login, registration and forgot-password screens under Robolectric
 * against the ApiStub store. Each test checks which activity a flow starts next and what it writes
 * to shared preferences or to the store. The @Before step grants permissions with a GPS fix, so
 * each test starts from the state the splash would leave. Flows that reach the server are followed
 * by awaitNext, await or settle before any assertion. The store's users table then shows what the
 * app sent, such as the latitude that came with the login.
 */
package shelltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.mm.nextpeak.Splash;
import com.np.designlayout.R;
import com.np.designlayout.act.FrgPwdAct;
import com.np.designlayout.act.HomeNewAct;
import com.np.designlayout.act.LoginAct;
import com.np.designlayout.act.RegAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import apistub.ApiStub;
import apistub.Store;
import weltaTro.ReturnApi;

/** Launch and route, log in, skip, switch language, register, forgot password. */
public class StartAndAccountTest extends ShellBase {

    @Before
    public void permissions() {
        grantAll();
        pref("fcm_key", ""); // as Splash leaves it with no Firebase configuration (the account screens are reached from it)
    }

    @Test
    public void firstLaunchWritesDefaultsAndOpensLogin() {
        // On a first launch, with no language stored, the splash writes the default language
        // marker, project and page name, then routes to login.
        Splash splash = launch(Splash.class);
        Intent next = awaitNext(splash);
        assertEquals(LoginAct.class.getName(), next.getComponent().getClassName());
        assertEquals("---", pref("select_lang_opt"));
        assertEquals("NP", pref("select_proj"));
        assertEquals("SPLASH", pref("select_lang_page"));
    }

    @Test
    public void leavingDuringTheSplashOpensNothingUntilTheUserComesBack() {
        ActivityController<Splash> splash = Robolectric.buildActivity(Splash.class).setup();
        // The main looper is idled for three seconds after the splash goes to the background, so
        // any posted timer has run. Even so, no activity may start while the splash is stopped.
        splash.pause().stop();                                   // the user leaves the app during the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        // Restarting and resuming the splash runs the routing again, which then opens login.
        splash.restart().resume();                               // ... and comes back to it
        assertEquals(LoginAct.class.getName(), awaitNext(splash.get()).getComponent().getClassName());
    }

    @Test
    public void storedLanguageOrSkipGoesStraightHome() {
        pref("select_lang_opt", "EN");
        launch(Splash.class);                       // first run marks the defaults once ...
        pref("select_lang_opt", "EN");              // ... then a login has stored a language
        Intent home = awaitNext(launch(Splash.class));
        assertEquals(HomeNewAct.class.getName(), home.getComponent().getClassName());
        assertEquals("SPLASH", home.getStringExtra("PAGE_REF"));

        // With no language stored, the SKIP choice alone is enough for the splash to route home.
        pref("select_lang_opt", "---");
        pref("login_skip_opt", "SKIP");
        assertEquals(HomeNewAct.class.getName(), awaitNext(launch(Splash.class)).getComponent().getClassName());
    }

    @Test
    public void loginStoresProfileAndMenuAndOpensHome() {
        pref("select_lang", "EN");
        LoginAct login = launch(new Intent(ctx(), LoginAct.class));
        ((EditText) login.findViewById(R.id.et_unique_id)).setText("1001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("pass1234");
        // awaitNext waits for the login reply and returns the intent it starts. The asserts that
        // follow read what the reply handler stored, including the menu list.
        click(login, R.id.lb_login);
        Intent home = awaitNext(login);

        assertEquals(HomeNewAct.class.getName(), home.getComponent().getClassName());
        assertEquals("1", pref("user_id"));
        assertEquals("LOGIN", pref("login_skip_opt"));
        assertEquals("EN", pref("select_lang_opt"));
        assertTrue(pref("menu_list").endsWith(",GENERAL_INFO"));
        // the location fields reached the server with the login
        assertEquals("12.97", Store.str(ApiStub.store().find("users", "uniqueid", "1001"), "latitude"));
    }

    @Test
    public void loginCallWithTheExtraArgumentReadsTheLoginReply() throws Exception {
        // Registers test-key as a session in the store, so a request carrying it in the Accesskey
        // header is accepted.
        ApiStub.store().sessions.put("test-key", "");
        Map<String, String> header = new HashMap<>();
        header.put("Accesskey", "test-key");
        Map<String, String> fields = new HashMap<>();
        fields.put("uniqueid", "1001");
        fields.put("password", "pass1234");
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // execute runs the call synchronously on this thread. With the extra LOGIN argument, the
        // reply body is expected to parse as a login reply with its success message.
        assertEquals("Login successfully", ReturnApi.baseUrl(a).doLogin(header, fields, "LOGIN").execute().body().getMessage());
    }

    @Test
    public void loginChecksTheFieldsAndShowsTheServersRefusal() {
        pref("select_lang", "EN");
        LoginAct login = launch(new Intent(ctx(), LoginAct.class));
        // With both fields empty, the screen is expected to prompt for the unique id first. settle
        // lets the UI update before shows searches for the text.
        click(login, R.id.lb_login);
        settle();
        assertTrue(shows(login, "Enter Unique ID"));

        ((EditText) login.findViewById(R.id.et_unique_id)).setText("1001");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong");
        // A wrong password brings back the server's refusal text. await polls until it appears,
        // and no next screen has been started.
        click(login, R.id.lb_login);
        await(() -> shows(login, "Invalid password"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void skipOpensHomeAsGuestWithRestrictedTabs() {
        LoginAct login = launch(new Intent(ctx(), LoginAct.class));
        // Skip both stores SKIP and passes it as PAGE_REF, so launching that intent starts home as
        // a guest.
        click(login, R.id.tv_skip);
        Intent next = awaitNext(login);
        assertEquals("SKIP", next.getStringExtra("PAGE_REF"));
        assertEquals("SKIP", pref("login_skip_opt"));

        HomeNewAct home = launch(next);
        settle();
        // As a guest, the More tab is expected to show a dialog and leave the home fragment in
        // place rather than open another page.
        click(home, R.id.ll_btm_more);
        settle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("HomeNewFrg", home.getSupportFragmentManager().findFragmentById(R.id.flContent).getClass().getSimpleName());
    }

    @Test
    public void languageButtonSwitchesTheLoginScreen() {
        pref("select_lang", "EN");
        LoginAct login = launch(new Intent(ctx(), LoginAct.class));
        assertEquals("Skip Login", ((TextView) login.findViewById(R.id.tv_skip)).getText().toString());
        // The language button switches the stored language from EN to AR and relabels the open
        // screen at once, without a relaunch.
        click(login, R.id.iv_language);
        assertEquals("AR", pref("select_lang"));
        assertEquals("تخطى", ((TextView) login.findViewById(R.id.tv_skip)).getText().toString());
    }

    @Test
    public void registerCreatesTheUserAndOpensHome() {
        pref("select_lang", "EN");
        RegAct reg = launch(new Intent(ctx(), RegAct.class));
        ((EditText) reg.findViewById(R.id.et_unique_id)).setText("2001");
        ((EditText) reg.findViewById(R.id.et_name)).setText("Nora Das");
        ((EditText) reg.findViewById(R.id.et_mail_id)).setText("nora@bank.example");
        ((EditText) reg.findViewById(R.id.et_mobile_no)).setText("9000000099");
        ((EditText) reg.findViewById(R.id.et_pwd)).setText("Nora@123");
        ((EditText) reg.findViewById(R.id.et_c_pwd)).setText("Nora@123");
        // The password and its confirmation match. After the reply, the store holds a users row
        // keyed by the unique id, with the entered name as its English card name.
        click(reg, R.id.lb_login);
        Intent home = awaitNext(reg);
        assertEquals(HomeNewAct.class.getName(), home.getComponent().getClassName());
        assertEquals("Nora Das", Store.str(ApiStub.store().find("users", "uniqueid", "2001"), "cardnameenglish"));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        pref("select_lang", "EN");
        FrgPwdAct frg = launch(new Intent(ctx(), FrgPwdAct.class));
        ((EditText) frg.findViewById(R.id.et_unique_id)).setText("1001");
        // With only the unique id filled in, the screen asks for the mobile number before any
        // request.
        click(frg, R.id.lb_login);
        settle();
        assertTrue(shows(frg, "Enter Mobile Number"));

        ((EditText) frg.findViewById(R.id.et_mobile_no)).setText("9000000001");
        click(frg, R.id.lb_login);
        // After a valid request, the store marks the user's reset flag Y, and the screen stays
        // open to show the answer instead of finishing.
        await(() -> shows(frg, "A temporary password has been sent to your mobile number"));
        assertEquals("Y", Store.str(ApiStub.store().find("users", "uniqueid", "1001"), "resetpassword"));
        assertFalse(frg.isFinishing());
    }
}
