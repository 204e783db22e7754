/*
 * Resolves which LanguageType is in effect, maps it to a Locale, and pushes that Locale into a
 * context's resources. getCurrentLanguage feeds getLocale, which feeds applyLocale. changeLanguage
 * writes the choice before applying it, so every later read sees the new language.
 */
package com.telrobex.base.util.locale;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.telrobex.base.bean.LanguageType;

import java.util.Locale;

/**
 * The app's one language store: the language chosen in the app is kept under one preference key,
 * and every read (AppConfig.getLanguage/getLanguageTag, getLanguage here) and every applied
 * locale come from it. Until a language is chosen, the system locale decides.
 */
public class LocaleHelper {

    private static final String KEY_LANGUAGE = "language";

    private static SharedPreferences getPreferences(Context context) {
        // packageName + "_preferences" is the file name that default shared preferences use, so
        // the choice lives in that same file.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * The language chosen in the app, or null while none was chosen.
     */
    public static LanguageType getLanguage(Context context) {
        String type = getPreferences(context).getString(KEY_LANGUAGE, null);
        return type == null ? null : LanguageType.getLanguageType(type);
    }

    /**
     * The language in effect: the chosen one, else the system's (Chinese or Malay when the system
     * uses them, English otherwise).
     */
    @SuppressWarnings("deprecation")
    public static LanguageType getCurrentLanguage(Context context) {
        LanguageType type = getLanguage(context);
        if (type != null) {
            return type;
        }
        // Only the language part of the system locale is compared. Both zh-TW and zh-CN would
        // match a type whose code is "zh".
        String system = Resources.getSystem().getConfiguration().locale.getLanguage();
        for (LanguageType candidate : LanguageType.values()) {
            if (candidate.getType().equals(system)) {
                return candidate;
            }
        }
        // A French system ("fr"), for example, matches no type and ends up here.
        return LanguageType.ENGLISH;
    }

    public static Locale getLocale(Context context) {
        switch (getCurrentLanguage(context)) {
            case CHINESE:
                // SIMPLIFIED_CHINESE is zh_CN, so its language tag is "zh-CN".
                return Locale.SIMPLIFIED_CHINESE;
            case MALAY:
                return new Locale("ms");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * Stores the language and applies it to the given context and to the application.
     */
    public static void changeLanguage(Context context, LanguageType type) {
        // commit writes to disk before returning, so the stored choice survives even if the
        // process ends right after.
        getPreferences(context).edit().putString(KEY_LANGUAGE, type.getType()).commit();
        applyLocale(context);
        Context application = context.getApplicationContext();
        // The application context is updated separately because its resources can be a different
        // object. The inequality check skips the repeat when the caller passed the application
        // itself.
        if (application != null && application != context) {
            applyLocale(application);
        }
    }

    /**
     * Sets the language in effect on the context's resources and returns a context configured
     * with it (for attachBaseContext).
     */
    @SuppressWarnings("deprecation")
    public static Context applyLocale(Context context) {
        Resources resources = context.getResources();
        // Edits a copy, so the configuration object the resources currently hold is not changed
        // before updateConfiguration applies the new one.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(getLocale(context));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // updateConfiguration has already changed this context's resources in place. The returned
        // context carries the same configuration for callers that need a new base context.
        return context.createConfigurationContext(config);
    }

    public static void applyActivityLocale(Activity activity) {
        // The returned context is dropped, so only the in-place update of the activity's resources
        // takes effect.
        applyLocale(activity);
    }
}
