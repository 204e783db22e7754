/*
 * Checks that the language LocaleHelper.changeLanguage stores is what AppConfig's getters and
 * LocaleHelper.getLanguage read back. It also checks that applyLocale returns a context whose
 * configuration puts that locale first, both for Chinese and when switching back to English.
 */
package com.telrobex.base.util.locale;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.telrobex.base.bean.LanguageType;
import com.telrobex.base.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleHelperTest {

    @Test
    public void languageWrittenByLocaleHelperIsWhatEveryReaderSees() {
        Context app = RuntimeEnvironment.getApplication();
        // AppConfig is initialised with the application before any getter is read.
        AppConfig.init(app);
        // nothing chosen yet: the system locale (en-US here) decides
        assertEquals("en", AppConfig.getLanguage());

        LocaleHelper.changeLanguage(app, LanguageType.CHINESE);
        assertEquals("zh", AppConfig.getLanguage());
        assertEquals("zh-CN", AppConfig.getLanguageTag());
        assertEquals(LanguageType.CHINESE, LocaleHelper.getLanguage(app));
        // applyLocale wraps a configuration context, and the result's first locale must be zh-CN.
        Context wrapped = LocaleHelper.applyLocale(app.createConfigurationContext(app.getResources().getConfiguration()));
        assertEquals(Locale.SIMPLIFIED_CHINESE, wrapped.getResources().getConfiguration().getLocales().get(0));

        LocaleHelper.changeLanguage(app, LanguageType.ENGLISH);
        assertEquals("en", AppConfig.getLanguage());
        // After switching back, applying the locale to the application itself gives English.
        assertEquals(Locale.ENGLISH, LocaleHelper.applyLocale(app).getResources().getConfiguration().getLocales().get(0));
    }
}
