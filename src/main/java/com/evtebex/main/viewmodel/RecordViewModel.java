/*
 * Loads three paged histories, diamond records, point records and call history, each into its own
 * LiveData. A single errorStateLiveData receives failures from any of them. Each load publishes
 * only the list from the requested page and replaces the previous value, so callers that page must
 * append the results themselves. An error is still shown by the subscriber's default toast and is
 * also converted with toErrorState.
 */
package com.evtebex.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.record.CallHistory;
import com.evtebex.main.bean.record.CallHistoryList;
import com.evtebex.main.bean.record.Record;
import com.evtebex.main.bean.record.RecordsList;

import java.util.List;

public class RecordViewModel extends BaseViewModel {
    private MutableLiveData<List<Record>> pointRecordsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<Record>> diamondRecordsLiveData = new MutableLiveData<>();
    private MutableLiveData<List<CallHistory>> callHistoriesLiveData = new MutableLiveData<>();

    /**
     * Shared by all three loads, so this field alone does not tell an observer which request
     * failed.
     */
    private MutableLiveData<ApiErrorState> errorStateLiveData = new MutableLiveData<>();


    public MutableLiveData<ApiErrorState> getErrorStateLiveData() {
        return errorStateLiveData;
    }

    public MutableLiveData<List<CallHistory>> getCallHistoriesLiveData() {
        return callHistoriesLiveData;
    }

    public MutableLiveData<List<Record>> getDiamondRecordsLiveData() {
        return diamondRecordsLiveData;
    }

    public MutableLiveData<List<Record>> getPointRecordsLiveData() {
        return pointRecordsLiveData;
    }

    /**
     * category is passed to the server unchanged. Only the inner list of the response's log page
     * is published, so any totals or paging details in the response are dropped.
     */
    public void loadDiamondRecords(int category, int page, int limit) {
        ApiClient.apiService
                .queryDiamondRecordsList(category, page, limit)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<RecordsList>() {
                    @Override
                    protected void onSuccess(RecordsList recordsList) {
                        diamondRecordsLiveData.setValue(recordsList.getLogList().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorStateLiveData.setValue(toErrorState(exception));
                    }
                });
    }

    /**
     * Works like loadDiamondRecords but without a category. Point and diamond records share the
     * Record type but go to separate LiveData fields.
     */
    public void loadPointRecords(int page, int limit) {
        ApiClient.apiService
                .queryPointRecordsList(page, limit)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<RecordsList>() {
                    @Override
                    protected void onSuccess(RecordsList recordsList) {
                        pointRecordsLiveData.setValue(recordsList.getLogList().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorStateLiveData.setValue(toErrorState(exception));
                    }
                });
    }

    /**
     * Publishes the list inside the response's history page, replacing whatever page was published
     * before.
     */
    public void loadCallHistory(int page, int limit) {
        ApiClient.apiService
                .queryCallHistoryList(page, limit)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<CallHistoryList>() {
                    @Override
                    protected void onSuccess(CallHistoryList callHistoryList) {
                        callHistoriesLiveData.setValue(callHistoryList.getHistoryPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorStateLiveData.setValue(toErrorState(exception));
                    }
                });
    }
}
