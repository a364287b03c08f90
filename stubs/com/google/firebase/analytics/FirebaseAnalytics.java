/* Stand-in for Firebase Analytics (not served by the package registry, and its service is
 * remote): one instance per process that checks each event name as Firebase does (1 to 40
 * letters, digits and underscores, starting with a letter) and writes accepted events to the
 * Android log; nothing is sent anywhere. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * An event with an invalid name is dropped, as Firebase drops it.
     */
    public void logEvent(String name, Bundle params) {
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w(TAG, "invalid event name dropped -> " + name);
            return;
        }
        Log.i(TAG, "event " + name + (params == null ? "" : " " + params));
    }
}
