/*
 * Holds three LiveData that a screen observes: the VIP package list, the error from loading it,
 * and the result of a purchase. loadVipSkuList and buyVip each start one call. ResultTransformer
 * unwraps the reply and RxSchedulers moves it between threads. The subscribers then write results
 * with setValue, which must run on the main thread, so the ioToMain step stays ahead of subscribe.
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
import com.evtebex.main.bean.vip.BuyVipResult;
import com.evtebex.main.bean.vip.VipSkuList;

/**
 * VIP packages on offer and their purchase; a VIP user renews instead of buying.
 */
public class VipViewModel extends BaseViewModel {

    private MutableLiveData<VipSkuList> vipSkuList = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<BuyVipResult> buyVipResult = new MutableLiveData<>();

    public MutableLiveData<VipSkuList> getVipSkuList() {
        return vipSkuList;
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<BuyVipResult> getBuyVipResult() {
        return buyVipResult;
    }

    public void loadVipSkuList() {
        ApiClient.apiService.queryVipSkuList()
                .compose(ResultTransformer.<VipSkuList>transformResult())
                .compose(RxSchedulers.<VipSkuList>ioToMain())
                .subscribe(new ProgressSubscriber<VipSkuList>() {
                    @Override
                    protected void onSuccess(VipSkuList data) {
                        vipSkuList.setValue(data);
                    }

                    // Calls super first so the toast still shows. It then publishes the error, so
                    // the screen can show a failed state instead of an empty list. Only this load
                    // feeds errorState.
                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    /**
     * renew selects the renewVip endpoint, otherwise buyVip; both reply with a BuyVipResult.
     * Unlike the list load, this subscriber is given the context. Only success reaches
     * buyVipResult, so failures are left to ProgressSubscriber's own handling.
     */
    public void buyVip(Context context, String skuId, boolean renew) {
        (renew ? ApiClient.apiService.renewVip(skuId) : ApiClient.apiService.buyVip(skuId))
                .compose(ResultTransformer.<BuyVipResult>transformResult())
                .compose(RxSchedulers.<BuyVipResult>ioToMain())
                .subscribe(new ProgressSubscriber<BuyVipResult>(context) {
                    @Override
                    protected void onSuccess(BuyVipResult data) {
                        buyVipResult.setValue(data);
                    }
                });
    }
}
