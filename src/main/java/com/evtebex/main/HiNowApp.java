/*
 * The Application first decides whether it is running in the main process. Only there does it run
 * a fixed list of AppInitializer steps in order, with the application as context. The process name
 * comes from Application.getProcessName on API 28 and up, and from the running process list before
 * that. If no name is found, the process is treated as main. The steps share nothing here except
 * their order, which the list encodes.
 */
package com.evtebex.main;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.NonNull;

import com.evtebex.main.application.AppLifecycleInit;
import com.evtebex.main.application.BranchInit;
import com.evtebex.main.application.ConfigInit;
import com.evtebex.main.application.DbInit;
import com.evtebex.main.application.ExecutorInit;
import com.evtebex.main.application.FrescoInit;
import com.evtebex.main.application.GaidInit;
import com.evtebex.main.application.HttpCacheInit;
import com.evtebex.main.application.KeepAliveInit;
import com.evtebex.main.application.LanguageInit;
import com.evtebex.main.application.LoggerInit;
import com.evtebex.main.application.ManagerInit;
import com.evtebex.main.application.MmkvInit;
import com.evtebex.main.application.MonitorInit;
import com.evtebex.main.application.ToastInit;
import com.evtebex.main.application.TwitterInit;
import com.evtebex.main.application.UmengInit;
import com.evtebex.main.application.VideoPlayerInit;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.Arrays;
import java.util.List;

/**
 * Runs the app's initializers once, in the main process only: libraries such as the download
 * service run in their own process, where the database, the keep-alive service and the
 * foreground reporting must not start a second time.
 */
public class HiNowApp extends Application {

    /**
     * One startup step. A method reference of this shape, such as FileDownloader::setup, fits as
     * well as a class.
     */
    public interface AppInitializer {
        void initialize(@NonNull Context context);
    }

    @Override
    public void onCreate() {
        // super.onCreate runs in every process, before the main-process check.
        super.onCreate();
        if (!isMainProcess()) {
            // Returning here leaves every other process without any of the initializers.
            return;
        }
        for (AppInitializer initializer : createInitializers()) {
            // Steps run one after another on the calling thread. An exception from one stops the
            // rest and propagates out of onCreate.
            initializer.initialize(this);
        }
    }

    /**
     * Each one may rely on those before it: the toast context first (storage paths and crash
     * handling read it), the logger before anything logs, MMKV before any preference is read, the
     * executors before the database work that runs on them, the network monitor before the
     * restored account may start the IM login, the database (which restores the signed-in
     * account) before what asks whether a user is logged in.
     */
    private static List<AppInitializer> createInitializers() {
        // Arrays.asList keeps the order given, which is the run order.
        return Arrays.asList(
                new ToastInit(),
                new ConfigInit(),
                new LoggerInit(),
                new MmkvInit(),
                new LanguageInit(),
                new ExecutorInit(),
                new HttpCacheInit(),
                new FrescoInit(),
                new ManagerInit(),
                new DbInit(),
                new KeepAliveInit(),
                new UmengInit(),
                new AppLifecycleInit(),
                new GaidInit(),
                new BranchInit(),
                new TwitterInit(),
                new VideoPlayerInit(),
                FileDownloader::setup,
                new MonitorInit());
    }

    private boolean isMainProcess() {
        String processName = currentProcessName();
        // A null name counts as main, so an unknown process runs the initializers rather than
        // skipping them.
        return processName == null || processName.equals(getPackageName());
    }

    private String currentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Either the service or its process list may be missing, and the name then stays unknown.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        int pid = Process.myPid();
        // Entries are matched by pid; the main process's name equals the package name.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
