/*
 * Implements HiNowApp.AppInitializer: reads the saved language key from MMKV preferences and hands
 * it to LocaleHelper.
 */
package com.evtebex.main.application;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.image.LocaleHelper;

/**
 * Applies the language chosen in Settings › General ("app_language"); with none saved the device
 * language stays.
 */
public class LanguageInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        // Precondition: context must be the Application, because it is cast to it. An unset key
        // yields the empty string.
        LocaleHelper.setAppLanguage((Application) context, MmkvDataPref.getInstance().getString("app_language", ""));
    }
}
