/*
 * Drives the greeting flow: it loads a list of suggested users, greets that list in one request,
 * and greets a single user. The suggestion list lands in the anchors LiveData. Both greeting paths
 * instead pass messages to IMReceiverHandler and save per-receiver send intervals in MmkvDataPref
 * under send_interval_ plus the receiver id. SayHiCallback uses the same key. The single greeting
 * leaves all response handling to SayHiCallback.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.message.text.SayHiSendInterval;
import com.evtebex.main.bean.sayhi.SayHiList;
import com.evtebex.main.bean.sayhi.SayHiResult;
import com.evtebex.main.bean.sayhi.SayHiToListResult;
import com.evtebex.main.bean.user.Anchor;
import com.evtebex.main.bean.user.BasicUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.message.IMReceiverHandler;

import java.util.List;

/**
 * Say Hi ViewModel
 */
public class SayHiViewModel extends ViewModel {

    private MutableLiveData<List<Anchor>> anchors = new MutableLiveData<>();

    public void loadSayHiList() {
        ApiClient.apiService.querySayHiList()
                .compose(ResultTransformer.<SayHiList>transformResult())
                .compose(RxSchedulers.<SayHiList>ioToMain())
                .subscribe(new ProgressSubscriber<SayHiList>() {

                    @Override
                    protected void onSuccess(SayHiList data) {
                        // Null means nothing to show. It is published both when the server reports
                        // the greeting was already sent and on error, so observers cannot tell the
                        // two cases apart from the value alone.
                        if (data.isSaid()) {
                            anchors.setValue(null);
                        } else {
                            anchors.setValue(data.getUserList());
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        anchors.setValue(null);
                    }
                });
    }

    public MutableLiveData<List<Anchor>> getAnchors() {
        return anchors;
    }

    /**
     * 发送Say Hi给列表
     *
     * @param receiverList Say Hi接收用户
     */
    public void sendSayHiToList(final List<Anchor> receiverList) {
        // The request carries no receiver ids. receiverList is used only afterwards, to fill in
        // the returned messages.
        ApiClient.apiService.sayHiToList()
                .compose(ResultTransformer.<SayHiToListResult>transformResult())
                .compose(RxSchedulers.<SayHiToListResult>ioToMain())
                .subscribe(new ProgressSubscriber<SayHiToListResult>() {

                    @Override
                    protected void onSuccess(SayHiToListResult data) {
                        if (data != null && null != data.getMessageList() &&
                                null != receiverList) {
                            // Each returned message is matched to the first receiver with the same
                            // user id and handed on once. A message with no matching receiver is
                            // skipped. The cost is messages times receivers; for example, 10
                            // messages and 10 receivers take up to 100 comparisons.
                            for (HiNowDbMessage hiMessage : data.getMessageList()) {
                                for (int i = 0, size = receiverList.size(); i < size; i++) {
                                    BasicUser receiver = receiverList.get(i);

                                    if (hiMessage.getReceiveUserId().equals(receiver.getUserId())) {
                                        hiMessage.setSendUserAvatar(receiver.getAvatar());
                                        hiMessage.setSendUsername(receiver.getUsername());
                                        hiMessage.setReceiptState(1);

                                        IMReceiverHandler.handleTextMessage(hiMessage);

                                        break;
                                    }
                                }
                            }

                            // 保存发送时间间隔
                            if (null != data.getSendIntervalList()) {
                                for (SayHiSendInterval interval : data.getSendIntervalList()) {
                                    MmkvDataPref.getInstance().put(
                                            "send_interval_" + interval.getReceiveUserId(),
                                            interval);
                                }
                            }
                        }
                    }
                });
    }

    public void sayHi(final Context context, final UserDetail userDetail) {
        ApiClient.apiService.sayHi(userDetail.getUserId())
                .compose(ResultTransformer.<SayHiResult>transformResult())
                .compose(RxSchedulers.<SayHiResult>ioToMain())
                .subscribe(new SayHiCallback(this, context, userDetail, context));
    }

}
