/*
 * The class keeps no state of its own. The schedule lives in AlarmManager and is identified by the
 * PendingIntent built from REQUEST_CODE and the service intent.
 */
package com.evtebex.base.alive;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.evtebex.base.log.LogFacade;

/**
 * Keeps a service running: after {@link #init} the given service is started again every wake-up
 * interval by an inexact repeating alarm, so a service the system has stopped comes back. Starting
 * a service that still runs only delivers another start command to it.
 */
public class KeepAliveManager {

    private static final String TAG = "KeepAliveManager";

    /**
     * Used when init gets no interval: 6 minutes.
     */
    private static final int DEFAULT_WAKE_UP_INTERVAL = 6 * 60 * 1000;

    /**
     * A fixed request code makes every init call build the same PendingIntent identity, so all
     * calls address one alarm.
     */
    private static final int REQUEST_CODE = 0x4b41;

    /**
     * @param wakeUpInterval milliseconds between restarts; null for {@link #DEFAULT_WAKE_UP_INTERVAL}
     */
    public static void init(Context context, Class<? extends Service> serviceClass, Integer wakeUpInterval) {
        // The application context outlives the caller, so the alarm's PendingIntent holds no
        // activity; a context that has no application context is used as is.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Null, 0 or a negative value falls back to the default, so 0 gives 360000 ms. The first
        // fire comes one interval from now.
        long interval = wakeUpInterval != null && wakeUpInterval > 0 ? wakeUpInterval : DEFAULT_WAKE_UP_INTERVAL;

        // From Android 8 the started service must call startForeground shortly after each start,
        // as the platform requires for foreground-service starts.
        Intent intent = new Intent(appContext, serviceClass);
        // FLAG_UPDATE_CURRENT keeps an existing matching PendingIntent and replaces its extras
        // with this intent's.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android 12 and later require every PendingIntent to declare FLAG_IMMUTABLE or
            // FLAG_MUTABLE.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // From Android 8 an app in the background may only start a service as a foreground one.
        PendingIntent operation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? PendingIntent.getForegroundService(appContext, REQUEST_CODE, intent, flags)
                : PendingIntent.getService(appContext, REQUEST_CODE, intent, flags);

        // If the service lookup returns null, no alarm is set and init only logs.
        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            LogFacade.error(TAG, "init failed -> no AlarmManager");
            return;
        }
        // The same request code and intent replace an alarm set by an earlier init.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + interval, interval, operation);
        LogFacade.info(TAG, "init " + serviceClass.getName() + " wakeUpInterval(" + interval + "ms)");
    }
}
