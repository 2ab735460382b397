package myApp;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.mm.uihelper.SharedPre;

import java.util.Locale;

/**
 * Keeps the app's language: setLocale stores a language code ("en", "ar") and applies it, and
 * onAttach applies the stored one (or the given default) to a context being attached, so every
 * screen and the application use it.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "locale_helper_lang";

    public static Context onAttach(Context context) {
        return onAttach(context, Locale.getDefault().getLanguage());
    }

    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = SharedPre.getDef(context, SELECTED_LANGUAGE);
        return setLocale(context, lang == null ? defaultLanguage : lang);
    }

    public static Context setLocale(Context context, String language) {
        SharedPre.setDef(context, SELECTED_LANGUAGE, language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        // the context's own resources follow at once; the returned context carries it for attach
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
