/*
 * Backs the anchor listing: tab types, a paged anchor list, and a treasure box that can be queried
 * and opened. Tab types come from an MMKV-backed preference when stored, and otherwise are fetched
 * and stored there. The first page of each gender/tag anchor list is also written to that
 * preference. Results go to separate LiveData fields. Failures of the tab type and anchor requests
 * are mapped into errorState, while treasure box requests leave errors to ProgressSubscriber.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.tab.AnchorTabTypeList;
import com.evtebex.main.bean.treasurebox.OpenTreasureBoxResult;
import com.evtebex.main.bean.treasurebox.TreasureBox;
import com.evtebex.main.bean.user.AnchorList;

public class AnchorViewModel extends BaseViewModel {
    private MutableLiveData<AnchorTabTypeList> tabTypes = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<TreasureBox> treasureBox = new MutableLiveData<>();
    private MutableLiveData<OpenTreasureBoxResult> openTreasureBoxResult = new MutableLiveData<>();
    private MutableLiveData<AnchorList> anchors = new MutableLiveData<>();


    public MutableLiveData<AnchorList> getAnchors() {
        return anchors;
    }

    public void loadTabTypes() {
        // Any stored value short-circuits the request. This class never re-fetches tab types once
        // the entry exists.
        AnchorTabTypeList result = MmkvDataPref.getInstance().get("anchor_tab_type_list", AnchorTabTypeList.class, null);
        if (result != null) {
            tabTypes.setValue(result);
            return;
        }
        ApiClient.apiService.getAnchorTabTypeList(20)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AnchorTabTypeList>() {
                    @Override
                    protected void onSuccess(AnchorTabTypeList anchorTabTypeList) {
                        // Observers are updated before the value is persisted. The next
                        // loadTabTypes call reads this stored copy instead of calling the API.
                        tabTypes.setValue(anchorTabTypeList);
                        MmkvDataPref.getInstance().put("anchor_tab_type_list", anchorTabTypeList);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        errorState.setValue(toErrorState(e));
                    }
                });
    }


    public MutableLiveData<AnchorTabTypeList> getTabTypes() {
        return tabTypes;
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<OpenTreasureBoxResult> getOpenTreasureBoxResult() {
        return openTreasureBoxResult;
    }

    public MutableLiveData<TreasureBox> getTreasureBox() {
        return treasureBox;
    }

    /**
     * No error override, so a failure leaves treasureBox unchanged and gets only
     * ProgressSubscriber's default handling.
     */
    public void loadTreasureBox() {
        ApiClient.apiService.queryTreasureBox()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<TreasureBox>() {
                    @Override
                    protected void onSuccess(TreasureBox treasureBox) {
                        // The qualified this is needed because the callback parameter shadows the
                        // treasureBox field.
                        AnchorViewModel.this.treasureBox.setValue(treasureBox);
                    }
                });
    }

    /**
     * As with loadTreasureBox, there is no error override, so openTreasureBoxResult and errorState
     * are not updated on failure.
     */
    public void openTreasureBox(Context context) {
        ApiClient.apiService.openTreasureBox()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<OpenTreasureBoxResult>(context) {
                    @Override
                    protected void onSuccess(OpenTreasureBoxResult treasureBox) {
                        openTreasureBoxResult.setValue(treasureBox);
                    }
                });
    }

    /**
     * gender and agoraTag both filter the request and form the preference key. For example, gender
     * "1" and tag "hot" are stored under "anchor_list_1_hot", and a null argument becomes the text
     * "null" in the key.
     */
    public void loadAnchors(String gender, String agoraTag, int pageNumber, int pageSize) {
        ApiClient.apiService.queryAnchorList(gender, agoraTag, pageNumber, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AnchorList>() {
                    @Override
                    protected void onSuccess(AnchorList anchorList) {
                        // Every page is published to observers, but only page 1 can be persisted
                        // below.
                        anchors.setValue(anchorList);
                        // Page 1 is saved only when it has a non-null user page and list, so a
                        // response without them does not overwrite a stored first page. An empty
                        // but non-null list is still saved.
                        if (pageNumber == 1 && anchorList.getUserPage() != null && anchorList.getUserPage().getList() != null) {
                            MmkvDataPref.getInstance().put("anchor_list_" + gender + "_" + agoraTag, anchorList);
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        errorState.setValue(toErrorState(e));
                    }
                });
    }
}
