/*
 * Loads the point exchange options and performs point exchanges, keeping the AccountManager
 * balances and the LiveData fields in step. After the first successful fetch, the option list is
 * kept in MemoryDataCache under point_sku_list, so later loads reuse it without a request. An
 * exchange sets both balances from the values the server reports and posts
 * ExchangePointsSuccessEvent. It also records an analytics event only for the first success stored
 * in preferences.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.AnalyticsTracker;
import com.evtebex.main.backup.SvgaDownloader;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.money.ExchangePointsResult;
import com.evtebex.main.bean.money.PointSkuList;
import com.evtebex.main.event.chat.ExchangePointsSuccessEvent;
import com.evtebex.main.session.AccountManager;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class PointViewModel extends BaseViewModel {

    private MutableLiveData<PointSkuList> pointSkuListLiveData = new MutableLiveData<>();

    private MutableLiveData<ApiErrorState> errorStateLiveData = new MutableLiveData<>();
    private MutableLiveData<String> unconvertiblePointLiveData = new MutableLiveData<>();
    private MutableLiveData<String> diamondLiveData = new MutableLiveData<>();

    /**
     * A cache hit publishes only the option list. unconvertiblePointLiveData and AccountManager
     * are updated only on a network fetch, so a cached load leaves them unchanged.
     */
    public void loadPointSkuList() {
        PointSkuList pointSkuList = MemoryDataCache.getInstance()
                .get("point_sku_list", PointSkuList.class, null);
        if (pointSkuList != null) {
            pointSkuListLiveData.setValue(pointSkuList);
        } else {
            ApiClient.apiService
                    .queryPointsSkuList()
                    .compose(ResultTransformer.transformResult())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ProgressSubscriber<PointSkuList>() {
                        @Override
                        protected void onSuccess(PointSkuList pointSkuList) {
                            AccountManager.getInstance().updateUnconvertiblePoint(pointSkuList.getUnconvertiblePoint());
                            unconvertiblePointLiveData.setValue(String.valueOf(pointSkuList.getUnconvertiblePoint()));
                            pointSkuListLiveData.setValue(pointSkuList);
                            MemoryDataCache.getInstance().put("point_sku_list", pointSkuList);
                        }


                        // The superclass still shows the error toast; the exception is also
                        // converted with toErrorState and published on errorStateLiveData.
                        @Override
                        protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                            super.showErrorToast(exception);
                            errorStateLiveData.setValue(toErrorState(exception));
                        }
                    });
        }
    }

    public MutableLiveData<ApiErrorState> getErrorStateLiveData() {
        return errorStateLiveData;
    }

    public MutableLiveData<String> getDiamondLiveData() {
        return diamondLiveData;
    }

    public MutableLiveData<PointSkuList> getPointSkuListLiveData() {
        return pointSkuListLiveData;
    }

    public MutableLiveData<String> getUnconvertiblePointLiveData() {
        return unconvertiblePointLiveData;
    }

    /**
     * skuCount is sent as a string; a null result is ignored with no toast and no balance update.
     */
    public void exchangePoints(Context context, String skuCount) {
        ApiClient.apiService
                .exchangePoints(skuCount)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<ExchangePointsResult>(context) {
                    @Override
                    protected void onSuccess(ExchangePointsResult exchangePointsResult) {
                        if (exchangePointsResult != null) {
                            ContextToast.getInstance().showToastRes(R.string.points_exchange_success);
                            // first_exchange_points defaults to true, so the analytics event fires
                            // on the first stored success and the flag is then set false so it
                            // does not repeat.
                            if (MmkvDataPref.getInstance().getBoolean("first_exchange_points", true)) {
                                AnalyticsTracker.getInstance().logUserEvent("user_PointsExchange_succeed_init");
                                MmkvDataPref.getInstance().put("first_exchange_points", false);
                            }

                            // Starts the SVGA download after each successful exchange while
                            // download_svga is true or unset; this method never changes that flag.
                            if (MmkvDataPref.getInstance().getBoolean("download_svga", true)) {
                                SvgaDownloader.getInstance().downloadSvga();
                            }

                            // Balances are taken from the server's current values rather than
                            // computed locally, and are written both to the LiveData fields as
                            // strings and to AccountManager.
                            unconvertiblePointLiveData.setValue(String.valueOf(exchangePointsResult.getCurrentUnconvertiblePoint()));
                            diamondLiveData.setValue(String.valueOf(exchangePointsResult.getCurrentDiamond()));

                            AccountManager.getInstance().updateUnconvertiblePoint(exchangePointsResult.getCurrentUnconvertiblePoint());
                            AccountManager.getInstance().updateDiamond(exchangePointsResult.getCurrentDiamond());

                            EventBus.getDefault().post(new ExchangePointsSuccessEvent());
                        }
                    }
                });
    }


}
