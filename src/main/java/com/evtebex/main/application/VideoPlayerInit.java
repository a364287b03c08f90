/*
 * Registers SystemPlayerManager as GSYVideoPlayer's PlayerFactory manager class, so players
 * created afterwards use that manager.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.main.HiNowApp;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;

public class VideoPlayerInit implements HiNowApp.AppInitializer {
    @Override
    public void initialize(@NonNull Context context) {
        // 通过默认的播放器
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
    }
}
