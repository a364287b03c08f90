/*
 * Starts MonitorEngine with the given context during app initialisation.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import app.monitor.engine.MonitorEngine;

import com.evtebex.main.HiNowApp;

public class MonitorInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        MonitorEngine.start(context);
    }
}
