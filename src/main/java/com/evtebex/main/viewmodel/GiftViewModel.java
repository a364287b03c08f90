/*
 * Loads the gift catalogue and carries out gift actions, which are sending to a single user,
 * sending to a chat topic, and accepting a received gift. The catalogue is served from the
 * in-memory cache under "gift_list" when that list is non-empty. Otherwise it is fetched for the
 * "chat" scene and published through giftList. Each send updates the account's diamond balance
 * from the server's reply and then pushes a message into the local IM flow. Catalogue failures are
 * both toasted and published as an error state for observers.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.Gift;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.gift.GiftList;
import com.evtebex.main.bean.gift.SendGiftResult;
import com.evtebex.main.bean.message.channel.GiftMessage;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.session.AccountManager;

import java.util.List;

public class GiftViewModel extends BaseViewModel {

    /**
     * Observed gift catalogue, set from cache or from the server response.
     */
    private MutableLiveData<List<Gift>> giftList = new MutableLiveData<>();

    /**
     * Set only when loading the catalogue fails, and never by the send or accept calls.
     */
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    public void loadGiftList() {
        List<Gift> giftList = MemoryDataCache.getInstance().getList("gift_list", Gift.class);
        // An empty cached list counts as a miss, so it triggers a fresh request.
        if (giftList != null && !giftList.isEmpty()) {
            this.giftList.setValue(giftList);
            return;
        }
        ApiClient.apiService.queryGiftList("chat")
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<GiftList>() {
                    @Override
                    protected void onSuccess(GiftList gifts) {
                        // The server list is cached before it is published, so the next load skips
                        // the network.
                        MemoryDataCache.getInstance().put("gift_list", gifts.getGiftList());
                        GiftViewModel.this.giftList.setValue(gifts.getGiftList());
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

    public MutableLiveData<List<Gift>> getGiftList() {
        return giftList;
    }

    /**
     * Sends through the "im" scene with an empty topic and the target user's id. Nothing happens
     * locally unless the request succeeds.
     */
    public void sendGiftToUser(Context context, UserDetail user, String giftId, int giftCount) {
        ApiClient.apiService.sendGift("im", "", user.getUserId(), giftId, giftCount)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendGiftResult>(context) {
                    @Override
                    protected void onSuccess(SendGiftResult sendGiftResult) {
                        if (sendGiftResult != null) {
                            HiNowDbMessage message = sendGiftResult.getMessage();
                            if (message != null) {
                                // The server's message is given the avatar and name of the passed
                                // user before it goes to IMReceiverHandler, which processes it as
                                // an incoming text message.
                                message.setSendUserAvatar(user.getAvatar());
                                message.setSendUsername(user.getUsername());
                                IMReceiverHandler.handleTextMessage(message);
                            }
                            // The balance arrives as a string and is parsed to an int before it is
                            // stored.
                            AccountManager.getInstance().updateDiamond(Integer.parseInt(sendGiftResult.getCurrentDiamond()));
                        }
                    }
                });
    }

    /**
     * Sends through the "chat" scene, where the topic and nickname take the place of the empty
     * topic and user id used in sendGiftToUser.
     */
    public void sendGiftToChat(Context context, String topic, String nickName, final Gift gift, final int giftCount) {
        ApiClient.apiService.sendGift("chat", topic, nickName, gift.getId(), giftCount)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<SendGiftResult>(context) {
                    @Override
                    protected void onSuccess(SendGiftResult sendGiftResult) {
                        if (sendGiftResult != null) {
                            // The channel message is built locally from the gift, the count, the
                            // current account and the nickname, not from the server reply, and is
                            // published to the same topic.
                            GiftMessage giftMessage = new GiftMessage(gift, giftCount,
                                    AccountManager.getInstance().toIMBasicUser(), nickName);
                            IMMessageSender.sendChannelMessage(topic, giftMessage);
                            AccountManager.getInstance().updateDiamond(Integer.parseInt(sendGiftResult.getCurrentDiamond()));
                        }
                    }
                });
    }

    /**
     * Only messageId goes to the server. Both ids are passed to the repository after success, so
     * the stored message is marked accepted only once the server confirms.
     */
    public void acceptGift(Context context, String msgId, String messageId) {
        ApiClient.apiService.acceptGift(messageId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object o) {
                        MessageRepository.getInstance().updateGiftAccepted(msgId, messageId);
                    }
                });
    }

}
