/*
 * Serves an in-progress chat: fetching media tokens for a room, finishing the chat, and
 * translating messages. Finishing logs event 404 with its round-trip time, reports chat info
 * stored under the chat id, delivers any returned message through IMReceiverHandler, and may open
 * an evaluation dialog on the top activity. Translation publishes a TranslateResult tagged with
 * the message id. It carries the server's translation on success and the original text on failure.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.bean.call.AgoraMediaToken;
import com.evtebex.main.bean.call.FinishChatResult;
import com.evtebex.main.bean.message.text.TranslateResult;
import com.evtebex.main.bean.search.AnchorTag;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.dialog.AnchorEvaluationDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import tv.hinow.mobile.lite.R;

public class ChatViewModel extends BaseViewModel {

    private MutableLiveData<AgoraMediaToken> mediaToken = new MutableLiveData<>();
    private MutableLiveData<TranslateResult> translateResult = new MutableLiveData<>();


    public MutableLiveData<AgoraMediaToken> getMediaToken() {
        return mediaToken;
    }

    public MutableLiveData<TranslateResult> getTranslateResult() {
        return translateResult;
    }

    /**
     * refresh is not sent to the server. It is copied onto the returned token, so observers of
     * mediaToken can tell a refresh from a first load.
     */
    public void loadMediaToken(String roomNumber, final boolean refresh) {
        ApiClient.apiService.queryAgoraMediaToken(roomNumber)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AgoraMediaToken>() {
                    @Override
                    protected void onSuccess(AgoraMediaToken token) {
                        token.setRefresh(refresh);
                        mediaToken.setValue(token);
                    }
                });
    }

    /**
     * needEvaluation only gates the evaluation dialog. Logging, chat info reporting and message
     * delivery run regardless.
     */
    public void finishChat(UserDetail anchor, String id, String chatFeedback, boolean needEvaluation) {
        final long startTime = System.currentTimeMillis();
        ApiClient.apiService.finishChat(id, chatFeedback)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FinishChatResult>() {
                    @Override
                    protected void onSuccess(FinishChatResult finishChatResult) {
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(id, new CallEvent(endTime, 404,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:success"));

                        // Both branches report the stored chat info under the chat id, and an
                        // empty stored value skips the report.
                        String chatInfo = MmkvDataPref.getInstance().getString(id, "");
                        if (!TextUtils.isEmpty(chatInfo)) {
                            EventReporter.reportChatEvent(id, chatInfo);
                        }

                        // Unlike CallViewModel.finishInvitation, a null anchor does not stop
                        // delivery here. The message goes on with whatever sender fields it
                        // already has.
                        if (finishChatResult != null && finishChatResult.getMessage() != null) {
                            HiNowDbMessage message = finishChatResult.getMessage();
                            if (anchor != null) {
                                message.setSendUserAvatar(anchor.getAvatar());
                                message.setSendUsername(anchor.getUsername());
                            }
                            IMReceiverHandler.handleTextMessage(message);
                        }

                        // The dialog needs a non-null tag list and needEvaluation. An empty tag
                        // list still opens it, with both tag lists empty.
                        if (finishChatResult != null && finishChatResult.getTagList() != null && needEvaluation) {
                            // The dialog attaches to whatever activity is on top when the response
                            // arrives. It is skipped if that activity is gone or destroyed.
                            WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
                            if (activityWeakReference == null || activityWeakReference.get() == null || activityWeakReference.get().isDestroyed()) {
                                return;
                            }
                            List<AnchorTag> dislikeTags = new ArrayList<>();
                            List<AnchorTag> commonTags = new ArrayList<>();
                            for (AnchorTag tag : finishChatResult.getTagList()) {
                                // Tags of type 10 go to the dislike list and every other type to
                                // the common list. For example, types 10, 3 and 10 give two
                                // dislike tags and one common tag.
                                if (tag.getType() == 10) {
                                    dislikeTags.add(tag);
                                } else {
                                    commonTags.add(tag);
                                }
                            }
                            AnchorEvaluationDialog dialog = new AnchorEvaluationDialog(activityWeakReference.get());
                            dialog.setEvaluationData(id, anchor, dislikeTags, commonTags);
                            // Touches outside the dialog do not dismiss it.
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        }
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);
                        long endTime = System.currentTimeMillis();
                        CallEventManager.instance().logCallEvent(id, new CallEvent(endTime, 404,
                                "startTime:" + startTime + ",endTime:" + endTime + ",took:" + (endTime - startTime) + "ms,result:failed"));

                        String chatInfo = MmkvDataPref.getInstance().getString(id, "");
                        if (!TextUtils.isEmpty(chatInfo)) {
                            EventReporter.reportChatEvent(id, chatInfo);
                        }
                    }
                });
    }

    /**
     * from, text and to go to the translate API. messageId stays local and is attached to the
     * result, so observers can match it to the message.
     */
    public void translate(Context context, String from, String messageId, String text, String to) {
        ApiClient.apiService.translate(from, text, to)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<TranslateResult>(context, R.string.text_chat_translating) {
                    @Override
                    protected void onSuccess(TranslateResult translateResult) {
                        // The server's result is tagged with the id before publishing, because the
                        // response itself is not tied to a message here.
                        translateResult.setMessageId(messageId);
                        ChatViewModel.this.translateResult.setValue(translateResult);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        // On failure a result is still published, with the untranslated input text
                        // as its translation. The base error handling is not called.
                        TranslateResult translateResult = new TranslateResult();
                        translateResult.setMessageId(messageId);
                        translateResult.setTranslation(text);
                        ChatViewModel.this.translateResult.setValue(translateResult);
                    }
                });
    }
}
