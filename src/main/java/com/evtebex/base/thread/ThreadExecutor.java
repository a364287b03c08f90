/*
 * doInBackground runs on a pool thread, and a Handler on the main looper delivers the result to
 * onPostExecute. Pool threads are never the main thread, so the two halves always run on different
 * threads. Every caller shares the instance from getInstance, and with it the default pool and the
 * name registry.
 */
package com.evtebex.base.thread;

import android.os.Handler;
import android.os.Looper;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs {@link Task}s off the main thread and hands each result to the task's
 * {@link Task#onPostExecute} on the main thread. Tasks go to a shared default pool, or to a pool
 * registered under a name (e.g. "db", "im_message"); a name that was never registered falls back
 * to the default pool.
 */
public class ThreadExecutor {

    private static final String TAG = "ThreadExecutor";

    /**
     * The anonymous subclass supplies instance(), which creates the executor that getInstance
     * returns.
     */
    private static final Singleton<ThreadExecutor> singleton = new Singleton<ThreadExecutor>() {
        @Override
        public ThreadExecutor instance() {
            return new ThreadExecutor();
        }
    };

    /**
     * A cached pool starts a new thread whenever no thread is idle, so the number of tasks running
     * at once has no cap.
     */
    private final ExecutorService defaultExecutor = Executors.newCachedThreadPool();

    /**
     * ConcurrentHashMap lets pools be registered and looked up from any thread, but it throws
     * NullPointerException for a null name.
     */
    private final Map<String, ExecutorService> executors = new ConcurrentHashMap<>();

    /**
     * The main looper is fetched explicitly, so the executor can be built on any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected ThreadExecutor() {
    }

    public static ThreadExecutor getInstance() {
        return singleton.getInstance();
    }

    /**
     * Registers a pool under a name; a later registration under the same name replaces it.
     */
    public void registerExecutor(String name, ExecutorService executor) {
        executors.put(name, executor);
    }

    public <T> void execute(Task<T> task) {
        submit(defaultExecutor, task);
    }

    public <T> void execute(String name, Task<T> task) {
        // A null name throws here, because the map rejects null keys.
        ExecutorService executor = executors.get(name);
        if (executor == null) {
            LogFacade.error(TAG, "executor(" + name + ") not registered, using the default pool");
            executor = defaultExecutor;
        }
        submit(executor, task);
    }

    private <T> void submit(ExecutorService executor, final Task<T> task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If doInBackground throws, nothing is posted and onPostExecute never runs for
                // this task.
                final T result = task.doInBackground();
                // The result may be null. It is queued behind work already posted to the main
                // looper.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    /**
     * Work for a pool thread; its result is delivered to {@link #onPostExecute} on the main
     * thread.
     */
    public abstract static class Task<T> {

        protected abstract T doInBackground();

        /**
         * Does nothing by default; override it to use the result on the main thread.
         */
        protected void onPostExecute(T result) {
        }
    }

    /**
     * A task with no result; {@link #doInBackground} returns null.
     */
    public abstract static class VoidTask extends Task<Void> {
    }
}
