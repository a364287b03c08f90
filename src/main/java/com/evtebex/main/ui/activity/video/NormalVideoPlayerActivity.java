/*
 * Plays a chat video full screen with the stock GSY player, caching it under the app's video
 * directory, and closes itself when that message is recalled. onCreate sets up the window, close
 * button and player. An EventBus subscription, turned on through requireEventBus, delivers recall
 * events on the main thread. Pause, resume and release pass the activity lifecycle on to the
 * player.
 */
package com.evtebex.main.ui.activity.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.backup.StorageUtil;
import com.evtebex.main.databinding.ActivityNormalVideoPlayerBinding;
import com.evtebex.main.event.RecallMessageEvent;
import com.evtebex.main.image.ViewUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * 视频详情播放
 */
public class NormalVideoPlayerActivity extends PermissionActivity {

    private ActivityNormalVideoPlayerBinding binding;

    private String videoUrl;
    private String serverMessageId;
    private StandardGSYVideoPlayer videoPlayer;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_normal_video_player;
    }

    /**
     * Returning true asks the base activity to register with EventBus, which
     * receiveRecallMessageEvent needs.
     */
    @Override
    public boolean requireEventBus() {
        return true;
    }

    @NonNull
    @Override
    public String tag() {
        return "NormalVideoPlayerActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Must come before super.onCreate, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        disableScreenRecord();
        videoUrl = getIntent().getStringExtra("video_url");
        serverMessageId = getIntent().getStringExtra("server_message_id");
        if (TextUtils.isEmpty(videoUrl) && null != savedInstanceState) {
            videoUrl = getIntent().getStringExtra("video_url");
            serverMessageId = getIntent().getStringExtra("server_message_id");
        }

        StatusBarCompat.translucentStatusBar(this);
        // Slide-back only when the preference allows it, defaulting to on, and the layout is
        // left-to-right.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }

        binding = (ActivityNormalVideoPlayerBinding) getViewDataBinding();
        setupCloseButton();
        setupPlayer();
    }

    private void setupCloseButton() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.closeIv.getLayoutParams();
        // Mirrors the 20dp side margin for RTL; the 16dp top margin is the same in both
        // directions.
        if (ViewUtil.isRtl()) {
            layoutParams.setMargins(0, DensityUtil.dpToPx(this, 16.0F), DensityUtil.dpToPx(this, 20.0F), 0);
        } else {
            layoutParams.setMargins(DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 16.0F), 0, 0);
        }
        binding.closeIv.setLayoutParams(layoutParams);

        binding.closeIv.setOnClickListener(v -> finish());
    }

    private void setupPlayer() {
        logInfo("videoUrl -> " + videoUrl);
        // Unlike the instant player, this keeps the standard player's gesture controls.
        videoPlayer = new StandardGSYVideoPlayer(this);
        File cacheFile = new File(StorageUtil.getVideoDir());
        // true turns on caching during playback, using the directory built above as the cache
        // location.
        videoPlayer.setUp(videoUrl, true, cacheFile, "");
        // Its back button is hidden because closeIv already finishes the screen.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        binding.videoContainer.addView(videoPlayer);
        try {
            // A start failure is reported by a generic toast and a log entry; the screen stays
            // open.
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            toast(R.string.common_unknown_exception);
            logError("play video failed -> " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoPlayer) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != videoPlayer) {
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(videoUrl)) {
            outState.putString("video_url", videoUrl);
            outState.putString("server_message_id", serverMessageId);
        }
    }

    /**
     * Runs on the main thread, so finish() is called from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRecallMessageEvent(RecallMessageEvent event) {
        logInfo("receiveRecallMessageEvent -> " + event.toString());
        // Closes only when the recalled message is the one on screen; equals is called on the
        // event's id, so a null serverMessageId simply never matches.
        if (event.getServerMessageId().equals(serverMessageId)) {
            finish();
        }
    }

    @Override
    public void release() {
        super.release();
        // Null checks in onPause and onResume rely on the field being cleared here; a release
        // error is only logged.
        if (null != videoPlayer) {
            try {
                videoPlayer.release();
            } catch (Exception e) {
                logError("release -> " + e.getMessage());
            }
            videoPlayer = null;
        }
    }
}
