/*
 * Shows the account's profile video status and lets the user replace the video by picking or
 * recording one. Refresh is the only load path because paging is turned off. Refresh asks
 * VideoViewModel for the status, and the status or error LiveData then ends the refresh, either
 * binding the status to the layout or passing the failure to handleData. A new video is
 * size-checked and uploaded, and its returned path is handed to the view model.
 */
package com.evtebex.main.ui.fragment.me.profile;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.OnSingleClickListener;
import com.evtebex.main.bean.video.VideoStatus;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.databinding.FragmentVideoBinding;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.fragment.base.RefreshMediaFragment;
import com.evtebex.main.viewmodel.VideoViewModel;

import java.io.File;

import tv.hinow.mobile.lite.R;

public class VideoFragment extends RefreshMediaFragment<Object> {

    private FragmentVideoBinding binding;
    private VideoViewModel viewModel;
    /**
     * Holds the most recent status from the view model. It is null until the first load delivers
     * one and is read by the avatar click.
     */
    private VideoStatus status;

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    private void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);
        viewModel.getVideoStatus().observe(this, status -> {
            // The status is kept for the avatar click and bound to the layout. Both the refresh
            // indicator and the loading view are ended here.
            this.status = status;
            binding.setVideoStatus(status);
            finishRefreshing();
            hideLoading();
        });

        viewModel.getErrorState().observe(this, data -> {
            // A failure passes null data, a flag for whether the state equals 1, and the message
            // to the base handler.
            handleData(null, data.getState() == 1, data.getMsg());
        });
    }

    private void bindClickListeners() {
        binding.avatarImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Taps before any status has arrived are ignored.
                if (status == null) {
                    return;
                }
                Navigator.openNormalVideoPlayer(getContext(), status.getVideo().getVideoUrl());
            }
        });

        binding.actionLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showVideoPickDialog();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view model is set up before super.onViewCreated, so refresh can call loadVideoStatus
        // even if the base setup triggers it immediately.
        observeViewModel();
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentVideoBinding) getViewDataBinding();
        setMainTitle(R.string.edit_profile_video);

        bindClickListeners();
    }

    @Override
    public void refresh(int pageNumber, int pageSize) {
        super.refresh(pageNumber, pageSize);
        viewModel.loadVideoStatus();
    }

    @Override
    public void handleVideo(boolean takeVideo, Uri uri) {
        super.handleVideo(takeVideo, uri);
        String realPath = FileUtil.getRealPathFromUri(getContext(), uri);

        // 必须是非拍摄的，并且大于 10M
        if (!takeVideo && new File(realPath).length() > 10 * 1024 * 1024) {
            toast(getString(R.string.edit_profile_video_limit));
            return;
        }
        OssUploadManager.getInstance().uploadFile(getBaseActivity(), 30, 31,
                realPath, "", "", new OssUploadManager.DefaultCallback() {

                    @Override
                    public void onUploadError(String message) {
                        toast(message);
                    }

                    @Override
                    public void onUploadSuccess(String path) {
                        // The uploaded file's path is handed to the view model, and the result
                        // reaches the screen through the status observer.
                        viewModel.updateVideoUrl(path);
                    }
                });
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_video;
    }

    @NonNull
    @Override
    public String tag() {
        return "VideoFragment";
    }
}
