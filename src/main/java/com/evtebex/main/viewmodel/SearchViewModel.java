/*
 * Loads search recommendations and runs paged user searches. Each makes one API call whose
 * subscriber writes to one LiveData field. Recommendations go to recommend, search pages to
 * searchResult, and search failures to errorState. A failed recommendation load gets only the base
 * toast handling, so observers of recommend see no change.
 */
package com.evtebex.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.search.SearchRecommend;
import com.evtebex.main.bean.search.SearchResult;

public class SearchViewModel extends BaseViewModel {

    private MutableLiveData<SearchRecommend> recommend = new MutableLiveData<>();
    private MutableLiveData<SearchResult> searchResult = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    public void loadSearchRecommend() {
        ApiClient.apiService.querySearchRecommend()
                .compose(ResultTransformer.<SearchRecommend>transformResult())
                .compose(RxSchedulers.<SearchRecommend>ioToMain())
                .subscribe(new ProgressSubscriber<SearchRecommend>() {

                    @Override
                    protected void onSuccess(SearchRecommend data) {
                        // Each successful load replaces the previous recommendation object
                        // outright.
                        recommend.setValue(data);
                    }
                });
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<SearchRecommend> getRecommend() {
        return recommend;
    }

    public MutableLiveData<SearchResult> getSearchResult() {
        return searchResult;
    }

    /**
     * pageNumber and pageSize are forwarded unchanged. Each call replaces searchResult with only
     * the requested page, so a caller showing several pages must append them itself.
     */
    public void searchUser(String keyword, String sortOptions, int pageNumber, int pageSize) {
        ApiClient.apiService.searchUser(keyword, sortOptions, pageNumber, pageSize)
                .compose(ResultTransformer.<SearchResult>transformResult())
                .compose(RxSchedulers.<SearchResult>ioToMain())
                .subscribe(new ProgressSubscriber<SearchResult>() {

                    @Override
                    protected void onSuccess(SearchResult data) {
                        searchResult.setValue(data);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        // toErrorState is inherited from BaseViewModel and converts the exception
                        // into the state observers read. The base toast still runs first.
                        errorState.setValue(toErrorState(e));
                    }
                });
    }
}
