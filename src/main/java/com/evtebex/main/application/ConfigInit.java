/*
 * Installs the CrashHandler singleton when the app starts; nothing else is configured here.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.main.HiNowApp;
import com.evtebex.main.image.CrashHandler;

public class ConfigInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        CrashHandler.getInstance().install();
    }

}
