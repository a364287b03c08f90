/*
 * Displays a single burn-after-reading picture full screen and closes itself a few seconds after
 * the picture appears. onCreate restores the picture URL, server message id and uid from the
 * intent or the saved state. loadPicture then asks Fresco for a copy sized to the screen width.
 * Only when the final image is set is the message marked read through MessageViewModel and
 * MessageRepository. At that point a six-second countdown starts and shows the remaining seconds
 * in countTimeTv. release cancels that timer so it can't fire after the screen is torn down.
 */
package com.evtebex.main.ui.activity.photo;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.main.databinding.ActivityInstantPictureViewerBinding;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.viewmodel.MessageViewModel;

import tv.hinow.mobile.lite.R;

public class InstantPictureViewerActivity extends PermissionActivity {
    private String pictureUrl;
    private String serverMessageId;
    private String uid;
    private CountDownTimer countDownTimer;
    private ActivityInstantPictureViewerBinding binding;
    private MessageViewModel messageViewModel;

    private void initViewModel() {
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
    }

    private void loadPicture() {
        // Appends an image-processing query that requests the picture resized to the screen width.
        // For example, a.jpg on a 1080-pixel-wide screen becomes
        // a.jpg?x-oss-process=image/resize,w_1080.
        String url = pictureUrl + "?x-oss-process=image/resize,w_" + DeviceUtil.getScreenWidth(this);
        SimpleDraweeView simpleDraweeView = binding.pictureIv;
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(url);
        // FIT_CENTER shows the whole picture inside the view and keeps its aspect ratio.
        config.setScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        config.setControllerListener(new BaseControllerListener<Object>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                if (binding.loadingProgressBar != null) {
                    binding.loadingProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {
                // If the activity is no longer available when loading completes, nothing is marked
                // read and no timer is created.
                if (!isAvailable()) {
                    return;
                }
                // Marking read waits until the picture has actually been shown. It is done both
                // through the view model and in MessageRepository, which also receives the
                // burn-after-reading label text.
                messageViewModel.readInstantMessage(serverMessageId);
                MessageRepository.getInstance()
                        .markInstantMessageRead(uid, serverMessageId, getString(R.string.text_chat_burn_after_reading));
                if (binding.loadingProgressBar != null) {
                    binding.loadingProgressBar.setVisibility(View.GONE);
                }
                if (binding.countTimeTv != null) {
                    binding.countTimeTv.setVisibility(View.VISIBLE);
                }
                // The viewer closes itself once the countdown ends
                countDownTimer = new CountDownTimer(6000, 1000) {
                    // Six seconds in total, ticking once a second, so the label counts down
                    // roughly from 5 or 6 to 1.
                    @Override
                    public void onFinish() {
                        finish();
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates the remaining milliseconds, so 5400 ms left
                        // shows 5 and 900 ms left would show 0.
                        int time = (int) (millisUntilFinished / 1000);
                        if (binding.countTimeTv != null) {
                            binding.countTimeTv.setText(String.valueOf(time));
                        }
                    }
                };
                countDownTimer.start();
            }
        });
        FrescoUtil.loadImage(simpleDraweeView, config);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window feature and fullscreen flags must be applied before super.onCreate adds
        // content to the window.
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        disableScreenRecord();
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        pictureUrl = getIntent().getStringExtra("instant_picture_url");
        serverMessageId = getIntent().getStringExtra(("server_message_id"));
        uid = getIntent().getStringExtra("uid");
        // The saved bundle is used only when the intent had no URL, and then all three values come
        // from that bundle.
        if (TextUtils.isEmpty(pictureUrl) && savedInstanceState != null) {
            pictureUrl = savedInstanceState.getString("instant_picture_url");
            serverMessageId = savedInstanceState.getString("server_message_id");
            uid = savedInstanceState.getString("uid");
        }
        binding = (ActivityInstantPictureViewerBinding) getViewDataBinding();
        // The view model is created before loadPicture because the load callback calls it.
        initViewModel();
        loadPicture();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when there is no URL, so a later restore also finds nothing and falls
        // back to the empty intent values.
        if (!TextUtils.isEmpty(pictureUrl)) {
            outState.putString("instant_picture_url", pictureUrl);
            outState.putString("server_message_id", serverMessageId);
            outState.putString("uid", uid);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_instant_picture_viewer;
    }

    @Override
    public void release() {
        super.release();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @NonNull
    @Override
    public String tag() {
        return "InstantPictureViewerActivity";
    }
}
