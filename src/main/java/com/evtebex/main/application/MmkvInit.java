/*
 * Initialises MMKV, logs the root directory it uses, then turns MMKV logging off. On API 19 the
 * directory is built by hand from the files directory, or the cache directory if that is null,
 * plus "/mmkv", and the native library is loaded through ReLinker. Other versions take MMKV's
 * default directory from the return value of initialize.
 */
package com.evtebex.main.application;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.getkeepsafe.relinker.ReLinker;
import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import java.io.File;

public class MmkvInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        String rootDir;
        if (Build.VERSION.SDK_INT == 19) {
            File dir = context.getFilesDir();
            if (dir == null) {
                dir = context.getCacheDir();
            }
            rootDir = dir.getAbsolutePath() + "/mmkv";
            MMKV.initialize(rootDir, libName -> ReLinker.loadLibrary(context, libName));
        } else {
            rootDir = MMKV.initialize(context);
        }
        LogFacade.info("MMKVInit", "rootDir -> " + rootDir);
        MMKV.setLogLevel(MMKVLogLevel.LevelNone);
    }
}
