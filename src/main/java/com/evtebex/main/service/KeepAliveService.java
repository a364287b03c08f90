/*
 * Runs an empty started service that asks the system to restart it. From Android 8 it puts itself
 * in the foreground, with a minimal-importance ongoing notification built on each start command.
 * Binding is refused, and onDestroy leaves the foreground and removes that notification.
 */
package com.evtebex.main.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;

import com.evtebex.base.log.LogFacade;

import tv.hinow.mobile.lite.R;

/**
 * Keeps the app's process alive in the background so the IM connection and incoming calls keep
 * working. KeepAliveInit starts it at launch and KeepAliveManager restarts it from an alarm; from
 * Android 8 it is started as a foreground service and so shows a quiet ongoing notification. It
 * does no work of its own and is restarted by the system after being killed.
 */
public class KeepAliveService extends Service {

    private static final String TAG = "KeepAliveService";

    private static final String CHANNEL_ID = "tv.hinow.mobile.lite_1";

    private static final int NOTIFICATION_ID = 1;

    @Override
    public IBinder onBind(Intent intent) {
        // Null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogFacade.info(TAG, "onStartCommand startId(" + startId + ")");
        // A service started with startForegroundService must enter the foreground at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(NOTIFICATION_ID, buildNotification());
        }
        // START_STICKY asks the system to recreate the service after killing it, then call
        // onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogFacade.info(TAG, "onDestroy");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // true also removes the notification.
            stopForeground(true);
        }
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed, so this can run on every start; an
        // existing channel keeps the importance it already has.
        if (manager != null) {
            // The lowest importance: no sound, no peeking, collapsed in the shade.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "KeepAlive",
                    NotificationManager.IMPORTANCE_MIN));
        }
        // The notification reuses the launcher icon and the app name, and is ongoing, so the user
        // cannot swipe it away.
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setOngoing(true)
                .build();
    }
}
