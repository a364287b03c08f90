/*
 * Asks DeviceUtil for the advertising ID and only logs it once the callback delivers it; the value
 * is not stored here.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.image.DeviceUtil;

public class GaidInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        DeviceUtil.getGaid(gaid -> {
            LogFacade.info("GaidInit", "gaid(" + gaid + ")");
        });
    }
}
