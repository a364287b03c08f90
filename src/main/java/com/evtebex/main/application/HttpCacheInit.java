/*
 * Installs a platform HttpResponseCache in the "http" folder of the app cache directory, capped at
 * 128 * 1024 * 1024 = 134217728 bytes; an IOException is only logged, so startup continues without
 * the cache.
 */
package com.evtebex.main.application;

import android.content.Context;
import android.net.http.HttpResponseCache;

import androidx.annotation.NonNull;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;

import java.io.File;
import java.io.IOException;

public class HttpCacheInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        try {
            HttpResponseCache.install(new File(context.getCacheDir(), "http"), 128 * 1024 * 1024);
        } catch (IOException e) {
            LogFacade.error("HttpCacheInit", e.getMessage());
        }
    }
}
