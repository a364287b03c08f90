/*
 * Backs the in-app mall, covering message packs and check-in cards. Message packs are listed from
 * the in-memory cache under "message_sku" when that list is non-empty, and otherwise from the
 * server. The free message total is also stored in MMKV under "free_message_number", so it
 * persists beyond the memory cache. Check-in cards are always fetched from the network and cached
 * under "check_in_sku". Buying or upgrading a card updates the diamond balance and signals
 * completion through upgradeResult. List-load failures are toasted and published through
 * errorState, while purchase failures are left to the subscriber's default handling.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.mall.BuyCheckInCardResult;
import com.evtebex.main.bean.mall.BuyMessageResult;
import com.evtebex.main.bean.mall.CheckInSku;
import com.evtebex.main.bean.mall.CheckInSkuList;
import com.evtebex.main.bean.mall.MessageSku;
import com.evtebex.main.bean.mall.MessageSkuList;
import com.evtebex.main.session.AccountManager;

import java.util.List;

import tv.hinow.mobile.lite.R;

public class MallViewModel extends BaseViewModel {

    /**
     * Set only by the two list loads, and not by any purchase.
     */
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    private MutableLiveData<List<MessageSku>> messageSkuList = new MutableLiveData<>();
    private MutableLiveData<List<CheckInSku>> checkInSkuList = new MutableLiveData<>();
    /**
     * Free message total as display text, set from the network load and from buyMessage but never
     * from the cache path.
     */
    private MutableLiveData<String> freeMessageCount = new MutableLiveData<>();
    /**
     * Day count as text, resolved by the fallback in loadCheckInSkuList.
     */
    private MutableLiveData<String> checkInDayText = new MutableLiveData<>();
    private MutableLiveData<String> checkInRatioText = new MutableLiveData<>();
    /**
     * Carries no data. A null is posted only so observers learn that a card purchase or upgrade
     * succeeded.
     */
    private MutableLiveData<Object> upgradeResult = new MutableLiveData<>();

    public void loadMessageSkuList() {
        List<MessageSku> skuList = MemoryDataCache.getInstance().getList("message_sku", MessageSku.class);
        // On a cache hit only the SKU list is published, so freeMessageCount keeps whatever value
        // it had.
        if (skuList != null && !skuList.isEmpty()) {
            messageSkuList.setValue(skuList);
            return;
        }
        ApiClient.apiService.queryMessageSkuList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<MessageSkuList>() {
                    @Override
                    protected void onSuccess(MessageSkuList messageSkuList) {
                        MallViewModel.this.messageSkuList.setValue(messageSkuList.getSkuList());
                        MallViewModel.this.freeMessageCount.setValue(String.valueOf(messageSkuList.getTotalFreeMessageCount()));
                        // The same total is published as text and written to persistent storage,
                        // so it outlives the memory cache.
                        MmkvDataPref.getInstance().put("free_message_number", messageSkuList.getTotalFreeMessageCount());
                        MemoryDataCache.getInstance().put("message_sku", messageSkuList.getSkuList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException responseException) {
                        super.showErrorToast(responseException);
                        errorState.setValue(toErrorState(responseException));
                    }
                });

    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<Object> getUpgradeResult() {
        return upgradeResult;
    }

    public MutableLiveData<String> getCheckInDayText() {
        return checkInDayText;
    }

    public MutableLiveData<String> getCheckInRatioText() {
        return checkInRatioText;
    }

    public MutableLiveData<List<CheckInSku>> getCheckInSkuList() {
        return checkInSkuList;
    }

    public MutableLiveData<String> getFreeMessageCount() {
        return freeMessageCount;
    }

    public MutableLiveData<List<MessageSku>> getMessageSkuList() {
        return messageSkuList;
    }

    /**
     * The SKU name is used only in the success toast. The server's free message total replaces the
     * displayed count and the stored value.
     */
    public void buyMessage(Context context, String skuId, final String skuName) {
        ApiClient.apiService.buyMessage(skuId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyMessageResult>(context) {
                    @Override
                    protected void onSuccess(BuyMessageResult buyMessageResult) {
                        ContextToast.getInstance().showToast(ContextToast.getInstance().getString(R.string.mall_buy_message_success, skuName));
                        MallViewModel.this.freeMessageCount.setValue(String.valueOf(buyMessageResult.getTotalFreeMessageCount()));
                        // Here the balance comes back as a string and must parse as an integer,
                        // unlike the card results, which pass theirs directly.
                        AccountManager.getInstance().updateDiamond(Integer.parseInt(
                                buyMessageResult.getCurrentDiamond()));
                        MmkvDataPref.getInstance().put("free_message_number",
                                buyMessageResult.getTotalFreeMessageCount());
                    }
                });
    }

    /**
     * Shares the success path of buyCheckInCard, including the same upgradeResult signal, so
     * observers cannot tell the two apart.
     */
    public void upgradeCheckInCard(Context context, String skuId) {
        ApiClient.apiService.upgradeCheckInCard(skuId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyCheckInCardResult>(context) {
                    @Override
                    protected void onSuccess(BuyCheckInCardResult buyCheckInCardResult) {
                        AccountManager.getInstance().updateDiamond(buyCheckInCardResult.getCurrentDiamond());
                        // setValue(null) still notifies active observers, which is enough for them
                        // to refresh.
                        upgradeResult.setValue(null);
                    }
                });
    }

    /**
     * Has no cache read, so every call goes to the server even though the list is cached below.
     */
    public void loadCheckInSkuList(Context context) {
        ApiClient.apiService.queryCheckInSkuList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<CheckInSkuList>(context) {
                    @Override
                    protected void onSuccess(CheckInSkuList checkInSkuList) {
                        MallViewModel.this.checkInSkuList.setValue(checkInSkuList.getSkuList());
                        // An empty ratio text is skipped, so observers keep the previous ratio
                        // rather than getting a blank.
                        if (!TextUtils.isEmpty(checkInSkuList.getCurrentCheckinRatioText())) {
                            MallViewModel.this.checkInRatioText.setValue(checkInSkuList.getCurrentCheckinRatioText());
                        }
                        // Prefers the ratio day count, then the plain check-in day count, and then
                        // "0". For example, a ratio count of 0 with a check-in count of 5 shows
                        // "5".
                        if (checkInSkuList.getCheckinRatioDayCount() > 0) {
                            MallViewModel.this.checkInDayText.setValue(String.valueOf(checkInSkuList.getCheckinRatioDayCount()));
                        } else if (checkInSkuList.getCheckinDayCount() > 0) {
                            MallViewModel.this.checkInDayText.setValue(String.valueOf(checkInSkuList.getCheckinDayCount()));
                        } else {
                            MallViewModel.this.checkInDayText.setValue("0");
                        }
                        MemoryDataCache.getInstance().put("check_in_sku", checkInSkuList.getSkuList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException responseException) {
                        super.showErrorToast(responseException);
                        errorState.setValue(toErrorState(responseException));
                    }
                });
    }

    /**
     * Apart from the endpoint it is identical to upgradeCheckInCard.
     */
    public void buyCheckInCard(Context context, String skuId) {
        ApiClient.apiService.buyCheckInCard(skuId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyCheckInCardResult>(context) {
                    @Override
                    protected void onSuccess(BuyCheckInCardResult buyCheckInCardResult) {
                        AccountManager.getInstance().updateDiamond(buyCheckInCardResult.getCurrentDiamond());
                        upgradeResult.setValue(null);
                    }
                });
    }
}
