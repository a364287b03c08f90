/*
 * Drives the diamond store. Loaders fetch the balance, SKUs, notices and payment channels into
 * LiveData for the screens. A store purchase is confirmed with the server before
 * BillingClientManager consumes it, while the third-party flow only asks the server for a payment
 * URL. Diamond counts returned by the server go both into LiveData and into AccountManager.
 * fillInPan chains into buyDiamondsThirdParty, so a successful PAN submission is followed by a new
 * URL request for the same SKU. Only loadDiamondSkus writes errorState, and buyDiamondsThirdParty
 * turns error code 1020 into a purchaseFailed signal.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.BillingClientManager;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.money.BuyDiamondsResult;
import com.evtebex.main.bean.money.BuyDiamondsUrl;
import com.evtebex.main.bean.money.DiamondNoticeList;
import com.evtebex.main.bean.money.DiamondSku;
import com.evtebex.main.bean.money.DiamondSkuList;
import com.evtebex.main.bean.money.PaymentChannel;
import com.evtebex.main.bean.money.PaymentChannelList;
import com.evtebex.main.bean.user.AccountBalance;
import com.evtebex.main.session.AccountManager;

import java.util.List;
import java.util.UUID;

public class DiamondViewModel extends BaseViewModel {

    /**
     * Not defined in this class:
     */
    private MutableLiveData<DiamondNoticeList> diamondNotice = new MutableLiveData<>();
    private MutableLiveData<List<DiamondSku>> diamondSkus = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<String> currentDiamond = new MutableLiveData<>();
    private MutableLiveData<List<PaymentChannel>> paymentChannels = new MutableLiveData<>();
    private MutableLiveData<BuyDiamondsUrl> buyDiamondsUrl = new MutableLiveData<>();
    private MutableLiveData<AccountBalance> accountBalance = new MutableLiveData<>();
    private MutableLiveData<Object> purchaseFailed = new MutableLiveData<>();

    public MutableLiveData<AccountBalance> getAccountBalance() {
        return accountBalance;
    }

    /**
     * Both balances arrive as strings and are parsed with Integer.parseInt, which throws
     * NumberFormatException on text that is not a decimal integer. Since accountBalance is set
     * first, observers can see the new balance even if parsing then fails.
     */
    public void loadAccountBalance() {
        ApiClient.apiService.queryAccountBalance()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AccountBalance>() {
                    @Override
                    protected void onSuccess(AccountBalance balance) {
                        accountBalance.setValue(balance);

                        // update account diamond and not convertible diamond
                        AccountManager.getInstance().updateUnconvertiblePoint(Integer.parseInt(balance.getUnconvertiblePoint()));
                        AccountManager.getInstance().updateDiamond(Integer.parseInt(balance.getDiamond()));
                    }
                });
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<BuyDiamondsUrl> getBuyDiamondsUrl() {
        return buyDiamondsUrl;
    }

    public MutableLiveData<DiamondNoticeList> getDiamondNotice() {
        return diamondNotice;
    }

    public MutableLiveData<List<DiamondSku>> getDiamondSkus() {
        return diamondSkus;
    }

    public MutableLiveData<String> getCurrentDiamond() {
        return currentDiamond;
    }

    public MutableLiveData<Object> getPurchaseFailed() {
        return purchaseFailed;
    }

    public MutableLiveData<List<PaymentChannel>> getPaymentChannels() {
        return paymentChannels;
    }

    public void loadDiamondSkus() {
        ApiClient.apiService.queryDiamondSkuList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<DiamondSkuList>() {
                    @Override
                    protected void onSuccess(DiamondSkuList diamondSkuList) {
                        // Only this loader also publishes failures to errorState, after the usual
                        // toast from super.
                        diamondSkus.setValue(diamondSkuList.getSkuList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));
                    }
                });
    }

    public void loadDiamondNotices() {
        ApiClient.apiService.queryDiamondNoticeList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<DiamondNoticeList>() {
                    @Override
                    protected void onSuccess(DiamondNoticeList diamondNoticeList) {
                        // The whole notice list object is published, not just its entries.
                        diamondNotice.setValue(diamondNoticeList);
                    }
                });
    }

    /**
     * transformResult is not applied, so the raw response reaches the empty success lambda. Errors
     * are only logged. Each call sends a new random UUID, so two submissions of the same orderInfo
     * carry different ids. "inapp" is sent as it stands.
     */
    public void submitOrder(String orderInfo) {
        // the result of this request is not handled
        ApiClient.apiService.submitOderInfo(UUID.randomUUID().toString(), "inapp", orderInfo)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("DiamondViewModel",
                        "submitOrder failed -> " + throwable.getMessage()));
    }

    public void loadPaymentChannels(Context context, String countryCode, String currencyCode) {
        ApiClient.apiService.queryPaymentChannelList(countryCode, currencyCode)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<PaymentChannelList>(context) {
                    @Override
                    protected void onSuccess(PaymentChannelList channelList) {
                        // The channel list replaces the previous value. No error state is
                        // published, so failures rely on ProgressSubscriber's default handling.
                        paymentChannels.setValue(channelList.getChannelSkuList());
                    }
                });
    }

    public void buyDiamondsWithGoogle(Context context, int appId, String orderId,
                                      String skuId, String developerPayload, String token) {
        // Only appId, skuId and developerPayload go to the server. orderId and token are used only
        // locally, to consume the purchase and to label log lines.
        ApiClient.apiService.googleBuyDiamonds(appId, skuId, developerPayload)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyDiamondsResult>(context) {

                    @Override
                    protected void onSuccess(BuyDiamondsResult result) {
                        if (result != null) {
                            // The purchase is consumed only after the server reports success, and
                            // the count is parsed with Integer.parseInt. If isSuccess and
                            // isConsumed are both false, or result is null, nothing happens and
                            // the purchase stays unconsumed.
                            if (result.isSuccess()) {
                                currentDiamond.setValue(result.getCurrentDiamond());

                                // update diamond count to account balance
                                AccountManager.getInstance().updateDiamond(Integer.parseInt(result.getCurrentDiamond()));

                                // consume this purchase
                                BillingClientManager.getInstance().consumePurchase(orderId, token);
                            }
                            else if (result.isConsumed()) {
                                LogFacade.error("DiamondViewModel",
                                        "GoogleOrder( " + orderId + ") has exchanged diamonds before, call consumeAsync now");

                                BillingClientManager.getInstance().consumePurchase(orderId, token);
                            }
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);

                        // On failure the purchase is not consumed. The order id is only logged
                        // after the toast.
                        LogFacade.error("DiamondViewModel", "GoogleOrder (" + orderId + ") lost -> " + exception.getMessage());
                    }
                });
    }

    public void buyDiamondsThirdParty(Context context, String skuId) {
        ApiClient.apiService.thirdPartyBuyDiamonds(skuId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyDiamondsUrl>(context) {
                    @Override
                    protected void onSuccess(BuyDiamondsUrl url) {
                        buyDiamondsUrl.setValue(url);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        // Code 1020 suppresses the toast and sets purchaseFailed to null. LiveData
                        // still notifies observers with that null value, which makes it a bare
                        // signal. Every other code gets the default toast.
                        if (exception.getCode() == 1020) {
                            purchaseFailed.setValue(null);
                        } else {
                            super.showErrorToast(exception);
                        }
                    }
                });
    }

    public void fillInPan(Context context, String pan, String skuId) {
        ApiClient.apiService.fillInPAN(pan)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        // On success the purchase is retried with the same context and skuId, so
                        // the URL then arrives through buyDiamondsUrl or purchaseFailed.
                        buyDiamondsThirdParty(context, skuId);
                    }
                });
    }
}
