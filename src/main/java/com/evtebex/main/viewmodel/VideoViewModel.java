/*
 * Fetches the current video status and updates the video URL. After a URL update succeeds it
 * reloads the status, so videoStatus is where observers see the result of both calls. Load
 * failures go to errorState, while a failed URL update changes no LiveData and gets only the base
 * toast handling.
 */
package com.evtebex.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.video.VideoStatus;

/**
 * 视频语音ViewModel
 */
public class VideoViewModel extends BaseViewModel {

    private MutableLiveData<VideoStatus> videoStatus = new MutableLiveData<>();

    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    public void loadVideoStatus() {
        ApiClient.apiService.queryVideoStatus()
                .compose(ResultTransformer.<VideoStatus>transformResult())
                .compose(RxSchedulers.<VideoStatus>ioToMain())
                .subscribe(new ProgressSubscriber<VideoStatus>() {

                    @Override
                    protected void onSuccess(VideoStatus data) {
                        videoStatus.setValue(data);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        // The base toast runs first; then the inherited toErrorState converts the
                        // exception for observers of errorState.
                        errorState.setValue(toErrorState(e));
                    }
                });
    }


    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<VideoStatus> getVideoStatus() {
        return videoStatus;
    }

    public void updateVideoUrl(String url) {
        ApiClient.apiService.updateVideoUrl(url)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Reloading, instead of publishing the URL locally, makes videoStatus
                        // reflect what the server stored. If this reload fails, errorState is set
                        // and the previous status stays in place.
                        loadVideoStatus();
                    }
                });
    }
}
