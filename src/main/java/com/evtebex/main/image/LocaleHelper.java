/*
 * Applies a language tag to the whole process: it sets the JVM default Locale and rewrites the
 * application's resource configuration, including layout direction.
 */
package com.evtebex.main.image;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Switches the language the app's resources are read in.
 */
public class LocaleHelper {

    /**
     * @param language a language tag such as "en", "ar" or "zh-CN" ("zh_CN" is read the same way)
     */
    public static void setAppLanguage(Application application, String language) {
        // A null application or an empty tag leaves the current language untouched.
        if (application == null || TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = Locale.forLanguageTag(language.replace('_', '-'));
        Locale.setDefault(locale);

        Resources resources = application.getResources();
        // Copies the current configuration so that only locale and direction change.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Direction comes from the locale, so "ar" switches layouts to right-to-left and "en"
        // switches them back to left-to-right.
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
