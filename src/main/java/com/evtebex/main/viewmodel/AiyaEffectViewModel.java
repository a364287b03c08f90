/*
 * Supplies the list of mask effects to observers through LiveData, taking it from an in-memory
 * cache when one is present and otherwise fetching it from the API. Both paths put an "ic_clear"
 * entry at the front before publishing to effects. API failures are mapped through toErrorState
 * and published to errorState.
 */
package com.evtebex.main.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.aiya.AiyaEffect;
import com.evtebex.main.bean.aiya.AiyaEffectList;
import com.evtebex.main.bean.api.ApiErrorState;

import java.util.List;

public class AiyaEffectViewModel extends BaseViewModel {
    private MutableLiveData<List<AiyaEffect>> sounds = new MutableLiveData<>();
    private MutableLiveData<List<AiyaEffect>> effects = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<List<AiyaEffect>> getEffects() {
        return effects;
    }


    public void loadEffects() {
        // A cache hit needs a non-null, non-empty list. An empty cached list falls through to the
        // network request.
        List<AiyaEffect> list = MemoryDataCache.getInstance().getList("aiya_mask_list", AiyaEffect.class);
        if (list != null && !list.isEmpty()) {
            // Inserting at index 0 makes this entry appear ahead of every fetched effect.
            list.add(0, new AiyaEffect("ic_clear"));
            effects.setValue(list);
            return;
        }

        ApiClient.apiService.queryMaskList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AiyaEffectList>() {
                    @Override
                    protected void onSuccess(AiyaEffectList aiyaEffectList) {
                        // The list is cached under the same "aiya_mask_list" key that loadEffects
                        // reads, so later calls can skip the request.
                        MemoryDataCache.getInstance().put("aiya_mask_list", aiyaEffectList.getEffectList());
                        aiyaEffectList.getEffectList().add(0, new AiyaEffect("ic_clear"));
                        effects.setValue(aiyaEffectList.getEffectList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // super.showErrorToast is not called here, so the failure reaches
                        // observers only through errorState.
                        errorState.setValue(toErrorState(e));
                    }
                });
    }
}
