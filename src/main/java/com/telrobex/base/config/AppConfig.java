/*
 * Holds the application context and the debug flag that init sets, and reads the language in
 * effect through LocaleHelper on that context. init must run before getLanguage or getLanguageTag,
 * since both pass the stored context on. hideSoftInput works from any context that wraps an
 * activity.
 */
package com.telrobex.base.config;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telrobex.base.util.locale.LocaleHelper;

/**
 * App-wide settings: the debug flag, the language in effect (read from LocaleHelper's store) and
 * hiding the soft keyboard.
 */
public class AppConfig {

    /**
     * True in debuggable builds.
     */
    public static boolean debug;

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
        // FLAG_DEBUGGABLE mirrors the manifest's debuggable attribute.
        debug = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The language code in effect: "zh", "en" or "ms".
     */
    public static String getLanguage() {
        return LocaleHelper.getCurrentLanguage(context).getType();
    }

    /**
     * The BCP 47 tag of the locale in effect, e.g. "zh-CN" or "en".
     */
    public static String getLanguageTag() {
        return LocaleHelper.getLocale(context).toLanguageTag();
    }

    /**
     * Hides the soft keyboard of the activity behind the context, if there is one.
     */
    public static void hideSoftInput(Context context) {
        // Unwraps wrappers such as ContextThemeWrapper until it reaches an Activity or a context
        // that is not a wrapper. A view's themed context thus leads back to its activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view still supplies the window token, so the
            // keyboard can be hidden anyway.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
