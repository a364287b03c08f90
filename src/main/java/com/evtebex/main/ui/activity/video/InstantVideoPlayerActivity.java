/*
 * Plays a burn-after-reading chat video full screen, taking the URL, server message id and user id
 * from the launching intent, and marks the message read once the stream is prepared. onCreate sets
 * up the window, close button, view model and a gesture-less EmptyControlVideoPlayerBlack in that
 * order. The player callback hides the spinner, reports the read and closes the screen when
 * playback ends. Pause, resume and release pass the activity lifecycle on to the player, which is
 * nulled after release.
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
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.databinding.ActivityInstantVideoPlayerBinding;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.viewmodel.MessageViewModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import tv.hinow.mobile.lite.R;

/**
 * 阅后即焚视频播放
 */
public class InstantVideoPlayerActivity extends PermissionActivity {

    private ActivityInstantVideoPlayerBinding binding;
    private MessageViewModel viewModel;

    private String videoUrl;
    private String serverMessageId;
    private StandardGSYVideoPlayer videoPlayer;
    private String uid;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_instant_video_player;
    }

    @NonNull
    @Override
    public String tag() {
        return "InstantVideoPlayerActivity";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Both window calls come before super.onCreate because requestWindowFeature must run
        // before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        disableScreenRecord();
        videoUrl = getIntent().getStringExtra("video_url");
        serverMessageId = getIntent().getStringExtra("server_message_id");
        uid = getIntent().getStringExtra("uid");
        if (TextUtils.isEmpty(videoUrl) && null != savedInstanceState) {
            videoUrl = getIntent().getStringExtra("video_url");
            serverMessageId = savedInstanceState.getString("server_message_id");
            uid = savedInstanceState.getString("uid");
        }

        StatusBarCompat.translucentStatusBar(this);
        // Slide-back is attached only when the preference is on, true by default, and the layout
        // is left-to-right.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }

        binding = (ActivityInstantVideoPlayerBinding) getViewDataBinding();
        setupCloseButton();
        initViewModel();
        initVideoPlayer();
    }

    private void setupCloseButton() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.closeIv.getLayoutParams();
        // In RTL the 20dp side margin moves to the right edge; the 16dp top margin is the same
        // either way.
        if (ViewUtil.isRtl()) {
            layoutParams.setMargins(0, DensityUtil.dpToPx(this, 16.0F), DensityUtil.dpToPx(this, 20.0F), 0);
        } else {
            layoutParams.setMargins(DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 16.0F), 0, 0);
        }
        binding.closeIv.setLayoutParams(layoutParams);

        binding.closeIv.setOnClickListener(v -> finish());
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    private void initVideoPlayer() {
        logInfo("videoUrl( " + videoUrl + ")");

        binding.loadingProgressBar.show();

        // The gesture-less player means drags cannot seek or change volume or brightness during
        // the viewing.
        videoPlayer = new EmptyControlVideoPlayerBlack(this);
        videoPlayer.setVideoAllCallBack(new EmptyVideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // Callbacks can arrive while the activity is closing, so nothing runs unless
                // isAvailable() returns true.
                if (isAvailable()) {
                    if (null != binding.loadingProgressBar) {
                        binding.loadingProgressBar.setVisibility(View.GONE);
                    }
                    // The read is recorded when the video is prepared, through both the view model
                    // and the repository with the burn-after-reading text, so it counts as read
                    // even if the user closes before the end.
                    viewModel.readInstantMessage(serverMessageId);
                    MessageRepository.getInstance().markInstantMessageRead(uid, serverMessageId, getString(R.string.text_chat_burn_after_reading));
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                if (isAvailable()) {
                    // Finishing on completion means the video plays through only once on this
                    // screen.
                    finish();
                }
            }
        });
        // Passes false as the cache flag and gives no cache directory, unlike the normal player.
        videoPlayer.setUp(videoUrl, false, "");
        binding.videoContainer.addView(videoPlayer);
        // A start failure shows a generic toast and a log entry; the spinner stays visible because
        // only onPrepared hides it.
        try {
            videoPlayer.startPlayLogic();
        } catch (Exception e) {
            toast(R.string.common_unknown_exception);
            logError("play video failed -> " + e.getMessage());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // videoPlayer is null after release(), so lifecycle calls made after that skip it.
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
        // State is saved only when a URL is known, keeping the three keys together.
        if (!TextUtils.isEmpty(videoUrl)) {
            outState.putString("video_url", videoUrl);
            outState.putString("server_message_id", serverMessageId);
            outState.putString("uid", uid);
        }
    }

    /**
     * Releases the base resources first, then the player; a release error is logged, not thrown,
     * and the field is cleared either way.
     */
    @Override
    public void release() {
        super.release();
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
