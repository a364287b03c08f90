/*
 * Loads one page of a user's albums through the API and publishes that page's album entries to
 * albums, mapping failures into errorState. Deleting pictures sends the id list as one JSON
 * string. On success it publishes the same ids to deletedPictures.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.AlbumList;
import com.evtebex.main.bean.api.ApiErrorState;

import java.util.List;

public class AlbumViewModel extends BaseViewModel {
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<List<AlbumList.Album>> albums = new MutableLiveData<>();
    private MutableLiveData<List<String>> deletedPictures = new MutableLiveData<>();

    public MutableLiveData<List<AlbumList.Album>> getAlbums() {
        return albums;
    }

    public MutableLiveData<List<String>> getDeletedPictures() {
        return deletedPictures;
    }

    /**
     * pageNumber and pageSize are passed to queryAlbumList unchanged. Each call replaces the
     * previous value of albums with only that page's list.
     */
    public void loadAlbums(String userId, int pageNumber, int pageSize) {
        ApiClient.apiService.queryAlbumList(userId, pageNumber, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AlbumList>() {
                    @Override
                    protected void onSuccess(AlbumList albumList) {
                        // Only the page's inner list is published, not the rest of AlbumList.
                        albums.setValue(albumList.getAlbumPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // The base error handling runs first, then the error is mapped to an
                        // ApiErrorState for observers.
                        super.showErrorToast(e);
                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    public void deletePictures(Context context, List<String> ids) {
        // The ids go through the shared Gson instance, so a list of "a" and "b" is sent as the
        // JSON text ["a","b"].
        ApiClient.apiService.deletePicture(GsonUtil.getInstance().getGson().toJson(ids))
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        // The response body is ignored. The published list is the caller's ids
                        // argument, not a list confirmed by the server.
                        deletedPictures.setValue(ids);
                    }
                });
    }
}
