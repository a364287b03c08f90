/*
 * Registers two separate fixed pools of six threads each with the ThreadExecutor singleton, under
 * the names "db" and "im_message"; work given to one pool cannot occupy the other's threads.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.main.HiNowApp;

import java.util.concurrent.Executors;

public class ExecutorInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        ThreadExecutor threadExecutor = ThreadExecutor.getInstance();
        threadExecutor.registerExecutor("db", Executors.newFixedThreadPool(6));
        threadExecutor.registerExecutor("im_message", Executors.newFixedThreadPool(6));
    }
}
