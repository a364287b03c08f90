/*
 * Sends each named event to both Firebase Analytics and the Facebook app-events logger through one
 * shared instance. Both loggers are created lazily on the first logEvent, from the context held by
 * ContextToast, so that context must be set before any event is logged. logUserEvent adds the
 * current user's id when someone is logged in.
 */
package com.evtebex.main.backup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.session.AccountManager;

public class AnalyticsTracker {
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;

    private static Singleton<AnalyticsTracker> instanceHolder = new Singleton<AnalyticsTracker>() {
        @Override
        public AnalyticsTracker instance() {
            return new AnalyticsTracker();
        }
    };

    public static AnalyticsTracker getInstance() {
        return instanceHolder.getInstance();
    }

    public void logEvent(String eventName, Bundle params) {
        // Null or empty names are dropped without logging anything or creating the loggers.
        if (!TextUtils.isEmpty(eventName)) {
            LogFacade.info("EventManager", "eventName -> " + eventName);
            Context context = ContextToast.getInstance().getContext();
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
            if (facebookLogger == null) {
                facebookLogger = AppEventsLogger.newLogger(context);
            }
            firebaseAnalytics.logEvent(eventName, params);
            facebookLogger.logEvent(eventName, params);
        }
    }

    public void logUserEvent(String eventName) {
        if (AccountManager.getInstance().isLoggedIn()) {
            Bundle params = new Bundle();
            params.putString("uid", AccountManager.getInstance().getUserId());
            logEvent(eventName, params);
        } else {
            // Logged-out users send the event with null params rather than an empty Bundle.
            logEvent(eventName, null);
        }
    }
}
