/*
 * Gives the Logger singleton a config that turns off logcat printing, and only then starts it with
 * the context.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.log.LoggerConfig;
import com.evtebex.base.log.Logger;
import com.evtebex.main.HiNowApp;

public class LoggerInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        Logger logger = Logger.getInstance();
        LoggerConfig config = new LoggerConfig();
        config.setPrintInLogcat(false);
        logger.setConfig(config);
        logger.start(context);
    }
}
