/*
 * Drives the server side of a call: creating a room for an outgoing call, accepting an incoming
 * invitation, and finishing an invitation. These requests log their round-trip time to
 * CallEventManager under the room number, invitation id or chat id, with codes 401, 403 and 402.
 * Starting a call opens OutgoingCallActivity and creates a local invitation. Accepting publishes
 * the result or an error state. Finishing reports any chat info stored under the chat id and, when
 * a message comes back, hands it to IMReceiverHandler.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.call.AcceptInvitationResult;
import com.evtebex.main.bean.call.FinishInvitationResult;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.invitation.InvitationManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.call.OutgoingCallActivity;

public class CallViewModel extends BaseViewModel {
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<AcceptInvitationResult> acceptResult = new MutableLiveData<>();

    public MutableLiveData<AcceptInvitationResult> getAcceptResult() {
        return acceptResult;
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    /**
     * The room request is sent right after executeLoginTask is called, with no check here that
     * login has completed.
     */
    public void startOutgoingCall(Activity activity, String userId, int type) {
        if (!IMClient.instance().isLoggedIn()) {
            IMClient.instance().executeLoginTask();
        }
        // Captured before the request, so the logged time covers the whole round trip. For
        // example, a start of 1000 and an end of 1350 logs "took:350ms".
        final long startTime = System.currentTimeMillis();
        ApiClient.apiService.createChatRoom(userId, type)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<RoomInfo>(activity, false) {
                    @Override
                    protected void onSuccess(RoomInfo roomInfo) {
                        long endTime = System.currentTimeMillis();
                        // The event is keyed by the server-issued room number, which exists only
                        // once the request succeeds.
                        CallEventManager.instance().logCallEvent(roomInfo.getRoomNumber(), new CallEvent(endTime, 401,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:success"));
                        // The callee's id is set on the RoomInfo before it goes into the Intent,
                        // so OutgoingCallActivity receives it inside ROOM_INFO.
                        roomInfo.setRemoteUid(userId);
                        Intent intent = new Intent(activity, OutgoingCallActivity.class);
                        intent.putExtra("ROOM_INFO", roomInfo);
                        activity.startActivity(intent);
                        // The local invitation is created after the activity start, with the
                        // current account's user id and the same RoomInfo.
                        InvitationManager.instance().createLocalInvitation(AccountManager.getInstance().getUserId(), roomInfo);
                    }
                });
    }

    /**
     * Success and failure both log event 403 under invitationId with the same timing text,
     * differing only in the result suffix.
     */
    public void acceptInvitation(Context context, String invitationId) {
        final long startTime = System.currentTimeMillis();
        ApiClient.apiService.acceptInvitation(invitationId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AcceptInvitationResult>(context,false) {
                    @Override
                    protected void onSuccess(AcceptInvitationResult acceptInvitationResult) {
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(invitationId, new CallEvent(endTime, 403,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:success"));
                        acceptResult.setValue(acceptInvitationResult);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(invitationId, new CallEvent(endTime, 403,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:failed"));
                        // The error is mapped only after the failed event is logged, so the log
                        // entry exists before observers react.
                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    /**
     * Unlike acceptInvitation, this publishes nothing to LiveData. Its effects are the call event,
     * the chat info report and optional message delivery.
     */
    public void finishInvitation(UserDetail anchor, String chatId, String chatResult, String chatFeedback) {
        final long startTime = System.currentTimeMillis();
        ApiClient.apiService.finishInvitation(chatId, chatResult, chatFeedback)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FinishInvitationResult>() {
                    @Override
                    protected void onSuccess(FinishInvitationResult finishInvitationResult) {
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(chatId, new CallEvent(endTime, 402,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:success"));
                        // Chat info stored under the chat id is reported on success and on
                        // failure. The empty default means nothing was stored, and then nothing is
                        // reported.
                        String chatInfo = MmkvDataPref.getInstance().getString(chatId, "");
                        if (!TextUtils.isEmpty(chatInfo)) {
                            EventReporter.reportChatEvent(chatId, chatInfo);
                        }
                        // The event log and report above run before this check, so they happen
                        // even when no message comes back or anchor is null.
                        if (finishInvitationResult == null || finishInvitationResult.getMessage() == null || anchor == null) {
                            return;
                        }
                        HiNowDbMessage message = finishInvitationResult.getMessage();
                        // Sender avatar and name come from the anchor passed by the caller and are
                        // written into the message before it goes to the IM handler.
                        message.setSendUserAvatar(anchor.getAvatar());
                        message.setSendUsername(anchor.getUsername());
                        IMReceiverHandler.handleTextMessage(message);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(chatId, new CallEvent(endTime, 402,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:failed"));
                        String chatInfo = MmkvDataPref.getInstance().getString(chatId, "");
                        if (!TextUtils.isEmpty(chatInfo)) {
                            EventReporter.reportChatEvent(chatId, chatInfo);
                        }
                    }
                });
    }
}
