/*
 * uncaughtException logs the throwable, passes it to recordCrash unless it is an
 * IllegalStateException, flushes the Logger, then calls restartApp. The crash count is kept in
 * MmkvDataPref under "crash_time", so it persists across the process kills that restartApp
 * performs.
 */
package com.evtebex.main.image;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.log.Logger;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.backup.OssUploadManager;

/**
 * Restarts the app on uncaught errors, counting all but IllegalStateException as crashes, and uploads
 * logs on every fifth crash.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static Singleton<CrashHandler> instanceHolder = new Singleton<CrashHandler>() {
        @Override
        public CrashHandler instance() {
            return new CrashHandler();
        }
    };

    public static CrashHandler getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * With a context, starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP and kills
     * the current process; without one, it clears ActivityStack and kills the process with no
     * relaunch.
     */
    private void restartApp() {
        Context context = ContextToast.getInstance().getContext();
        if (context != null) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("tv.hinow.mobile.lite");
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        } else {
            ActivityStack.getInstance().removeAllActivity();
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Sets the handler only on the thread that calls install, not as the default for all threads.
     */
    public void install() {
        Thread.currentThread().setUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // IllegalStateException is logged without being counted as a crash, then the app restarts.
        if (e instanceof IllegalStateException) {
            LogFacade.error("CrashUtil", "Catch IllegalStateException -> " + e.getMessage());
            // flush runs before restartApp because restartApp may kill the process and end it
            // before any later step.
            Logger.getInstance().flush();
            restartApp();
        } else {
            LogFacade.error("CrashUtil", e.toString());
            // recordCrash receives e.toString(), the class name and message, without stack frames.
            recordCrash(e.toString());
            Logger.getInstance().flush();
            restartApp();
        }
    }

    private void recordCrash(String stack) {
        // E.g. a stored 4 becomes 5, which resets the count to 0, uploads logs and reports the
        // string with code "1004"; a stored 2 is just saved as 3.
        int crashTime = MmkvDataPref.getInstance().getInt("crash_time", 0);
        crashTime += 1;
        if (crashTime >= 5) {
            // 达到 5 次后重置计数并上传日志
            MmkvDataPref.getInstance().put("crash_time", 0);
            OssUploadManager.getInstance().uploadLogs(null, false, null);
            EventReporter.reportErrorLog("1004", stack);
        } else {
            MmkvDataPref.getInstance().put("crash_time", crashTime);
        }
    }
}
