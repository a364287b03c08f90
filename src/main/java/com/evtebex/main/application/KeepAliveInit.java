/*
 * Restarts KeepAliveService when the app starts: a running instance is stopped first,
 * KeepAliveManager is initialised with the service class, and then a fresh start is requested.
 * Android O and later need startForegroundService for this while older versions use startService,
 * and a failed start is only logged.
 */
package com.evtebex.main.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.evtebex.base.alive.KeepAliveManager;
import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.service.KeepAliveService;

import java.util.List;

public class KeepAliveInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        if (isServiceRunning(context, KeepAliveService.class.getName())) {
            context.stopService(new Intent(context, KeepAliveService.class));
        }

        KeepAliveManager.init(context, KeepAliveService.class, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                context.startForegroundService(new Intent(context, KeepAliveService.class));
            } catch (Exception e) {
                LogFacade.error("KeepAliveInit", "startForegroundService failed -> " + e.getMessage());
            }
        } else {
            try {
                context.startService(new Intent(context, KeepAliveService.class));
            } catch (Exception e) {
                LogFacade.error("KeepAliveInit", "startService failed -> " + e.getMessage());
            }
        }
    }

    /**
     * Scans at most 30 entries from ActivityManager's running-service list and returns true at the
     * first whose class name equals name; a matching service beyond those 30 is reported as not
     * running.
     */
    public static boolean isServiceRunning(Context context, String name) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices =
                (List<ActivityManager.RunningServiceInfo>) am.getRunningServices(30);
        for (int i = 0, count = runningServices.size(); i < count; i++) {
            if (runningServices.get(i).service.getClassName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
