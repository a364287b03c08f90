/*
 * OkHttp gets one listener per call from FACTORY. Only callFailed is overridden, and it logs the
 * encoded path and the IOException.
 */
package com.evtebex.main.api;

import com.evtebex.base.log.LogFacade;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs every API call that fails before a reply arrives.
 */
public class ApiEventListener extends EventListener {

    public static final EventListener.Factory FACTORY = call -> new ApiEventListener();

    @Override
    public void callFailed(Call call, IOException ioe) {
        // Only the path is logged, not the host or the query.
        LogFacade.error("ApiEventListener", "callFailed " + call.request().url().encodedPath() + " -> " + ioe);
    }
}
