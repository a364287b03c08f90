/*
 * Loads the random match history and buys the right to add a matched user as a friend. History is
 * requested as page 1 with up to 100 entries and published whole; errors are shown as a toast and
 * also published as an ApiErrorState. A successful purchase hands any returned message, filled
 * with the match's name and avatar, to IMReceiverHandler. It then opens the text chat and
 * publishes the matched user id.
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
import com.evtebex.main.bean.match.BuyAddFriendPrivilegeResult;
import com.evtebex.main.bean.match.MatchHistory;
import com.evtebex.main.bean.match.MatchHistoryList;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.message.IMReceiverHandler;

public class RandomMatchViewModel extends BaseViewModel {
    private MutableLiveData<ApiErrorState> errorStateLiveData = new MutableLiveData<>();
    private MutableLiveData<String> matchedUserIdLiveData = new MutableLiveData<>();
    private MutableLiveData<MatchHistoryList> matchHistoryListLiveData = new MutableLiveData<>();

    public MutableLiveData<ApiErrorState> getErrorStateLiveData() {
        return errorStateLiveData;
    }

    public RandomMatchViewModel() {
        new MutableLiveData<>();
        new MutableLiveData<>();
    }

    public MutableLiveData<String> getMatchedUserIdLiveData() {
        return matchedUserIdLiveData;
    }

    public MutableLiveData<MatchHistoryList> getMatchHistoryListLiveData() {
        return matchHistoryListLiveData;
    }

    /**
     * Only page 1 with at most 100 entries is requested; later entries are never fetched by this
     * method.
     */
    public void loadMatchHistory() {
        ApiClient.apiService
                .queryRandomMatchHistory(1, 100)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<MatchHistoryList>() {
                    @Override
                    protected void onSuccess(MatchHistoryList matchHistoryList) {
                        matchHistoryListLiveData.setValue(matchHistoryList);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorStateLiveData.setValue(toErrorState(exception));
                    }
                });
    }

    /**
     * The returned message, when present, gets the sender avatar and name from the history entry
     * before IMReceiverHandler.handleTextMessage receives it. The chat opens and the id is
     * published whether or not a message came back. A failed purchase does neither.
     */
    public void buyAddFriendPrivilege(Context context, MatchHistory matchHistory) {
        ApiClient.apiService
                .buyAddFriendPrivilege(matchHistory.getUserId())
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BuyAddFriendPrivilegeResult>(context) {
                    @Override
                    protected void onSuccess(BuyAddFriendPrivilegeResult buyAddFriendPrivilegeResult) {
                        // 处理消息
                        if (buyAddFriendPrivilegeResult.getMessage() != null) {
                            HiNowDbMessage imMessage = buyAddFriendPrivilegeResult.getMessage();
                            imMessage.setSendUserAvatar(matchHistory.getAvatar());
                            imMessage.setSendUsername(matchHistory.getUsername());
                            IMReceiverHandler.handleTextMessage(imMessage);
                        }

                        // The chat screen is requested before the LiveData emits, so observers
                        // receive the id after navigation has started.
                        Navigator.openTextChat(context, matchHistory.createTextChatUser());
                        matchedUserIdLiveData.setValue(matchHistory.getUserId());
                    }
                });
    }
}
