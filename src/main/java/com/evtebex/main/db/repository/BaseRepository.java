/*
 * Gives repositories data-binding notifications from BaseObservable, plus two helpers that queue
 * work on the executor's "db" channel.
 */
package com.evtebex.main.db.repository;

import androidx.databinding.BaseObservable;

import com.evtebex.base.thread.ThreadExecutor;

public class BaseRepository extends BaseObservable {
    public void postRunnable(ThreadExecutor.Task task) {
        ThreadExecutor.getInstance().execute("db", task);
    }

    public void postTask(ThreadExecutor.VoidTask task) {
        ThreadExecutor.getInstance().execute("db", task);
    }
}
