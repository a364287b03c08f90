/*
 * Fetches the device's Google advertising ID in a background task and hands it to a callback.
 * getGaid checks that the Play Store package is installed, binds to the Play services advertising
 * ID service and waits on a GaidServiceConnection, whose queue receives the binder once the system
 * connects. AdvertisingIdProxy then sends one raw Binder transaction over that binder and reads
 * the ID from the reply. The callback gets the ID, null on any failure, or an empty string when
 * the bind is refused.
 */
package com.evtebex.base.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;

public class GaidUtil {

    public interface GaidCallback {
        void onGaidResult(String gaid);
    }

    /**
     * A null context is reported at once with a null result, and no background work is started.
     */
    public static void getGaid(final Context context, final GaidCallback callback){
        if(context == null){
            final String tag = "GaidUtil";
            LogFacade.error(tag, "getGaid failed -> context is null");
            if(callback != null){
                callback.onGaidResult(null);
            }
            return;
        }
        ThreadExecutor.getInstance().execute(new ThreadExecutor.Task<String>() {
            @Override
            protected String doInBackground() {
                try {
                    PackageManager pm = context.getPackageManager();
                    // getPackageInfo throws NameNotFoundException when the package is absent, and
                    // the catch below turns that into a null result.
                    pm.getPackageInfo("com.android.vending", 0);
                    GaidServiceConnection connection = new GaidServiceConnection();
                    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                    intent.setPackage("com.google.android.gms");
                    // takeBinder blocks until onServiceConnected delivers the binder, and
                    // ServiceConnection callbacks arrive on the main thread, so this wait has to
                    // stay inside the background task. The service is unbound in finally whether
                    // getId succeeds or throws.
                    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                        try {
                            AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(connection.takeBinder());
                            return advertisingIdProxy.getId();
                        } finally {
                            context.unbindService(connection);
                        }
                    }
                } catch (Exception e){
                    final String tag = "GaidUtil";
                    LogFacade.error(tag, "getGaid failed ->" + e.getMessage());
                    return null;
                }

                return "";
            }

            @Override
            protected void onPostExecute(String s) {
                if(callback != null){
                    callback.onGaidResult(s);
                }
            }
        });
    }

    private static final class AdvertisingIdProxy implements IInterface {
        private IBinder remote;

        public AdvertisingIdProxy(IBinder pRemote) {
            this.remote = pRemote;
        }

        public IBinder asBinder() {
            return this.remote;
        }

        /**
         * Writes the interface token, sends transaction code 1 synchronously and reads the reply.
         * readException rethrows any exception the service reported before the string is read.
         * Both parcels are recycled in finally.
         */
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain(); // 请求数据
            Parcel reply = Parcel.obtain(); // 返回数据
            String id;                      // 返回的结果
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                remote.transact(1, data, reply, 0);
                // 从reply中读取返回结果
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
            return id;
        }
    }

    /**
     * Hands the binder from the main-thread connection callback to the waiting background thread
     * through a queue that holds at most one binder.
     */
    private static final class GaidServiceConnection implements ServiceConnection {
        private boolean consumed;
        private final LinkedBlockingQueue<IBinder> binderQueue;

        private GaidServiceConnection() {
            this.consumed = false;
            binderQueue = new LinkedBlockingQueue(1);
        }

        /**
         * Can be called once per connection; a second call throws IllegalStateException instead of
         * blocking on an empty queue.
         */
        public IBinder takeBinder() throws InterruptedException {
            if(consumed){
                throw new IllegalStateException();
            }

            consumed = true;
            return binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    }
}
