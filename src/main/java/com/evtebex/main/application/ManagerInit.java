/*
 * Registers the NetworkMonitor singleton's network callback with the given context at app start.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.main.HiNowApp;
import com.evtebex.main.backup.NetworkMonitor;

/**
 * ManagerInit， 负责服务管理类初始化
 *
 */

public class ManagerInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        NetworkMonitor.getInstance().registerNetworkCallback(context);
    }
}
