/*
 * Loads the list of report reasons and submits profile or chat reports, publishing each outcome
 * through LiveData. Each method makes one API call that passes through the result transformer and
 * the ioToMain schedulers. Its ProgressSubscriber then writes to one of three fields: reportItems
 * when a load succeeds, reportResult when either report succeeds, and errorState when a load
 * fails. The two report calls hand a Context to the subscriber; the load does not.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.report.ReportItem;
import com.evtebex.main.bean.report.ReportItemList;

import java.util.List;

/**
 * 举报ViewModel
 */
public class ReportViewModel extends BaseViewModel {

    private MutableLiveData<List<ReportItem>> reportItems = new MutableLiveData<>();
    /**
     * Carries no payload: both report methods set null here on success. Observers must treat the
     * change notification itself as the signal, not the value.
     */
    private MutableLiveData<Object> reportResult = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<List<ReportItem>> getReportItems() {
        return reportItems;
    }

    public MutableLiveData<Object> getReportResult() {
        return reportResult;
    }

    /**
     * LiveData.setValue must run on the main thread. The ioToMain step therefore has to stay ahead
     * of subscribe for as long as these callbacks use setValue.
     */
    public void loadReportItems(int reportingType) {
        ApiClient.apiService.queryReportItemList(reportingType)
                .compose(ResultTransformer.<ReportItemList>transformResult())
                .compose(RxSchedulers.<ReportItemList>ioToMain())
                .subscribe(new ProgressSubscriber<ReportItemList>() {

                    @Override
                    protected void onSuccess(ReportItemList data) {
                        // Replaces the whole list with the server's reporting list. A null list in
                        // the response is published as null.
                        reportItems.setValue(data.getReportingList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        // Only the load path reports errors here. Failures in reportProfile or
                        // reportChat get only the base toast handling, and errorState stays
                        // untouched.
                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    public void reportProfile(final Context context, String userId, int reportingType, String reportingReason, String description) {
        ApiClient.apiService.reportProfile(userId, reportingType, reportingReason, description)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        reportResult.setValue(null);
                    }
                });
    }

    public void reportChat(final Context context, String targetUserId, String reportingReason, String description) {
        ApiClient.apiService.reportChat(targetUserId, reportingReason, description)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        reportResult.setValue(null);
                    }
                });
    }
}
