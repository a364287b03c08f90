/*
 * Handles the reply to a single greeting. It fills the returned message with the user detail's
 * avatar and name, and stores any send interval under a key for that receiver. It then clears the
 * stranger flag and hands the message to IMReceiverHandler with a ChatOpener, so the chat opens
 * once the message is saved. The user is marked as greeted even when the reply has no message.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.bean.message.text.SayHiSendInterval;
import com.evtebex.main.bean.sayhi.SayHiResult;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.message.IMReceiverHandler;

class SayHiCallback extends ProgressSubscriber<SayHiResult> {

    final UserDetail userDetail;

    /**
     * Passed through to ChatOpener, which uses it to open the chat. It can differ from the
     * progress context handed to the superclass.
     */
    final Context context;

    SayHiCallback(SayHiViewModel sayHiViewModel, Context progressContext, UserDetail userDetail, Context context) {
        super(progressContext);
        this.userDetail = userDetail;
        this.context = context;
    }

    @Override
    protected void onSuccess(SayHiResult result) {
        if (null != result && null != result.getMessage()) {
            HiNowDbMessage message = result.getMessage();
            message.setSendUserAvatar(this.userDetail.getAvatar());
            message.setSendUsername(this.userDetail.getUsername());
            message.setReceiptState(1);


            // getSendInterval is read only after the raw getSendIntervals string proves non-empty.
            // The key, send_interval_ plus the receiver id, is the same one SayHiViewModel writes
            // for list greetings.
            if (!TextUtils.isEmpty(result.getSendIntervals())) {
                SayHiSendInterval interval = result.getSendInterval();

                // 保存发送时间间隔
                MmkvDataPref.getInstance().put(
                        "send_interval_" + interval.getReceiveUserId(),
                        interval);
            }

            this.userDetail.setStranger(false);

            IMReceiverHandler.handleTextMessage(message, new ChatOpener(this));
        }
        this.userDetail.setSayHi(true);
    }
}
