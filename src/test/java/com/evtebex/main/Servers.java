/*
 * Holds the replacement API and IM servers in static fields, so one pair serves every test in the
 * same class loader, and supplies the steps that stand in for a device: pointing the app at the
 * servers, reporting a network, resetting shared instances as a restart would, and waiting on the
 * main looper. start() has to run first, as api and im stay null until it does.
 */
package com.evtebex.main;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.im.IMClient;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import replacement.ApiServer;
import replacement.ImServer;

import static org.robolectric.Shadows.shadowOf;

/** The replacement servers on this machine, and the settings that point the app at them. */
public final class Servers {
    /**
     * The IM server is built with this key and the app is given the same key through
     * IMClient.PROPERTY_KEY, so the two always match.
     */
    public static final String IM_KEY = "test-im-key";

    public static ApiServer api;
    public static ImServer im;

    private Servers() {
    }

    /** Starts both servers (once per class loader) and points the app at them. */
    public static void start() throws Exception {
        // The servers are built only once, but the rest runs on every call: each test gets a new
        // application, so the download service binding is registered again each time.
        if (api == null) {
            api = new ApiServer().start(0);
            im = new ImServer(IM_KEY).start();
            // the backend pushes what it is sent (messages, notices) through its IM server
            api.imServer(im);
        }
        // Android runs the download service the app binds to; Robolectric is given it
        Intent service = new Intent(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class);
        // bindService for this component is answered with the binder of a service instance
        // Robolectric builds and creates here.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        System.setProperty("hinow.api.urls", api.url());
        System.setProperty(IMClient.PROPERTY_URIS, im.getUri());
        System.setProperty(IMClient.PROPERTY_KEY, IM_KEY);
    }

    /** The device reports a network, as a phone does soon after start. */
    public static void networkUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only callbacks registered by now are told; each gets the current active network, and the
        // looper is then idled so what they post runs before returning.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * What a process restart does to the given classes' shared instances: the next getInstance()
     * builds a new one (the database closes and reopens from its file).
     */
    public static void forgetInstances(Class<?>... classes) throws Exception {
        for (Class<?> type : classes) {
            for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                // Every declared field whose type is a Singleton is treated as a static holder,
                // since field.get(null) reads it; fields of other types are left alone.
                if (com.evtebex.base.util.Singleton.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    Object holder = field.get(null);
                    java.lang.reflect.Field instance = com.evtebex.base.util.Singleton.class.getDeclaredField("mInstance");
                    instance.setAccessible(true);
                    Object old = instance.get(holder);
                    // The old database is closed before the reference is dropped, so the next
                    // instance opens the file anew.
                    if (old instanceof HiNowDbManager && ((HiNowDbManager) old).getDatabase() != null) {
                        ((HiNowDbManager) old).getDatabase().close();
                    }
                    instance.set(holder, null);
                }
            }
        }
    }

    /** Runs the main looper until the condition holds or ten seconds pass. */
    public static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms sleep give about ten seconds; each round idles the main looper
        // before testing, so callbacks posted to it can make the condition true, and one last test
        // follows the final sleep.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }
}
