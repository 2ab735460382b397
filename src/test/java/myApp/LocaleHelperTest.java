package myApp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import onReloadLng.OnReloadLng;

/**
 * The language toggle of the login screen: LocaleHelper.setLocale then OnReloadLng; the choice is
 * kept, so every screen attached later (HomeNewAct.attachBaseContext) comes up in it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocaleHelperTest {

    @Test
    public void chosenLanguageIsKeptAndAppliedToLaterScreens() {
        Context app = RuntimeEnvironment.getApplication();
        // first start: nothing chosen, the application's default "en" applies (MyAppGlobal)
        assertEquals("en", LocaleHelper.onAttach(app, "en").getResources().getConfiguration().getLocales().get(0).getLanguage());

        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        LocaleHelper.setLocale(login, "ar");
        new OnReloadLng(login);
        assertEquals(View.LAYOUT_DIRECTION_RTL, login.getResources().getConfiguration().getLayoutDirection());

        // a screen opened afterwards, and the next start of the app, get Arabic, right to left
        Context next = LocaleHelper.onAttach(app);
        assertEquals("ar", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, next.getResources().getConfiguration().getLayoutDirection());
        assertEquals("ar", LocaleHelper.onAttach(app, "en").getResources().getConfiguration().getLocales().get(0).getLanguage());

        // switching back
        LocaleHelper.setLocale(login, "en");
        new OnReloadLng(login);
        assertEquals(View.LAYOUT_DIRECTION_LTR, login.getResources().getConfiguration().getLayoutDirection());
        assertEquals("en", LocaleHelper.onAttach(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
