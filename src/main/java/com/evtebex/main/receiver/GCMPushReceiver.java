/*
 * Turns Google Cloud Messaging push broadcasts into local notifications and updates to the message
 * store. onReceive passes the extras of RECEIVE broadcasts to showNotification. showNotification
 * parses the "data" extra as JSON into a GCMPushMessage and drops it when muted or when no account
 * is logged in. It then branches once, in order, on two fixed target ids, online notices, text
 * messages, new friends and recalls. Text messages can also send a receipt back over IM and are
 * stored through IMReceiverHandler. Recalls cancel the sender's notification, mark the stored
 * message recalled and post an EventBus event.
 */
package com.evtebex.main.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.main.backup.NotificationHelper;
import com.evtebex.main.bean.message.GCMPushMessage;
import com.evtebex.main.bean.message.transmission.RecallMessage;
import com.evtebex.main.bean.message.transmission.ReceiptDataContent;
import com.evtebex.main.bean.message.transmission.ReceiptMessage;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.RecallMessageEvent;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.ui.activity.UserProfileActivity;
import com.evtebex.main.ui.activity.contacts.ContactsActivity;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * Handle google cloud message
 */

public class GCMPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Other actions are ignored; getExtras may return null, which showNotification only logs.
        if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
            showNotification(intent.getExtras());
        }
    }

    public void showNotification(Bundle data) {
        if (data != null) {
            String json = data.getString("data");
            // A missing or empty "data" string returns silently; only a null bundle is logged.
            if (!TextUtils.isEmpty(json)) {
                GCMPushMessage gcmPushMessage =
                        GsonUtil.getInstance().getGson().fromJson(json, GCMPushMessage.class);
                if (gcmPushMessage != null) {
                    LogFacade.info("GCMPushDataReceiver", "GCMPushMessage -> " + gcmPushMessage.toString());
                    // Muting and login are checked before any branch, so in either case nothing is
                    // shown, stored or acknowledged.
                    if (gcmPushMessage.isMuted()) {
                        LogFacade.error("GCMPushDataReceiver", "showNotification failed -> GCMPushMessage is muted");
                        return;
                    }
                    if (!AccountManager.getInstance().isLoggedIn()) {
                        LogFacade.error("GCMPushDataReceiver", "showNotification failed -> Not login yet");
                        return;
                    }

                    // The branches are exclusive and checked in order. A message whose target id
                    // equals one of the two literal ids is shown only as a plain system or
                    // customer-service notification, even if it is also a text message. These ids
                    // are compared as strings, so they never reach Integer.parseInt.
                    if ("0".equals(gcmPushMessage.getTargetId())) {
                        NotificationHelper.showSystemNotification(gcmPushMessage.getBody());
                    } else if ("5086".equals(gcmPushMessage.getTargetId())) {
                        NotificationHelper.showCustomerServiceNotification(gcmPushMessage.getBody());
                    } else if (gcmPushMessage.isInviteOnlineMessage() || gcmPushMessage.isSubscribedUserOnlineMessage()) {
                        Context context = ContextToast.getInstance().getContext();
                        Intent intent = new Intent(context, UserProfileActivity.class);
                        intent.putExtra("uid", gcmPushMessage.getTargetId());
                        // The target id must be numeric. Parsed as an int, it serves as both the
                        // PendingIntent request code and the notification id. A later push for the
                        // same target therefore replaces the earlier notification, and
                        // FLAG_CANCEL_CURRENT discards the old intent together with its extras.
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(context, Integer.parseInt(gcmPushMessage.getTargetId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationUtil.showNotification(context,
                                "tv.hinow.mobile.lite_3",
                                "Notification",
                                Integer.parseInt(gcmPushMessage.getTargetId()),
                                pendingIntent,
                                gcmPushMessage.getTitle(),
                                gcmPushMessage.getBody(),
                                context.getString(R.string.message_receive_new_message), R.mipmap.ic_launcher);
                    } else if (gcmPushMessage.isTextMessage()) {
                        // A push that carries a full message is handled as if it arrived over IM.
                        // Otherwise a notification is built from the push fields alone.
                        HiNowDbMessage hiNowDbMessage = gcmPushMessage.getHiNowDbMessage();
                        if (hiNowDbMessage != null) {
                            // Strangers get no notification here, but their message is still
                            // acknowledged and stored below.
                            if (!hiNowDbMessage.isStranger()) {
                                Context context = ContextToast.getInstance().getContext();
                                Intent intent = new Intent(context, TextChatActivity.class);
                                TextChatUser textChatUser = new TextChatUser();
                                textChatUser.setAvatar(gcmPushMessage.getIcon());
                                textChatUser.setUsername(gcmPushMessage.getTitle());
                                // The chat partner is the message's sender here, whereas the
                                // fallback branch uses the push's target id.
                                textChatUser.setUserId(hiNowDbMessage.getSendUserId());
                                textChatUser.setChatUserType(3);
                                intent.putExtra("text_chat_user", textChatUser);
                                PendingIntent pendingIntent =
                                        PendingIntent.getActivity(context, Integer.parseInt(gcmPushMessage.getTargetId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                                NotificationUtil.showNotification(context,
                                        "tv.hinow.mobile.lite_2",
                                        "Message",
                                        Integer.parseInt(gcmPushMessage.getTargetId()),
                                        pendingIntent,
                                        gcmPushMessage.getTitle(),
                                        gcmPushMessage.getBody(),
                                        context.getString(R.string.message_receive_new_message), R.mipmap.ic_launcher);
                            }
                            // The two receipts differ only in code: 302 when the user is currently
                            // chatting with this user, 301 otherwise. Both carry the current
                            // user's id and the server message id inside content type 30, and both
                            // are sent to the target id.
                            if (hiNowDbMessage.isEnableReceipt()) {
                                if (gcmPushMessage.isChatWithTheUser()) {
                                    ReceiptDataContent receiptDataContent = new ReceiptDataContent(new ReceiptDataContent.Content(30,
                                            new ReceiptMessage(302, AccountManager.getInstance().getUserId(), String.valueOf(gcmPushMessage.getMessageId()))));
                                    IMMessageSender.sendInstantMessage(gcmPushMessage.getTargetId(), receiptDataContent);
                                } else {
                                    ReceiptDataContent receiptDataContent = new ReceiptDataContent(new ReceiptDataContent.Content(30,
                                            new ReceiptMessage(301, AccountManager.getInstance().getUserId(), String.valueOf(gcmPushMessage.getMessageId()))));
                                    IMMessageSender.sendInstantMessage(gcmPushMessage.getTargetId(), receiptDataContent);
                                }
                            }
                            // The push's icon and title are copied onto the message before it is
                            // handed on, so the stored record carries the sender's display avatar
                            // and name.
                            hiNowDbMessage.setSendUserAvatar(gcmPushMessage.getIcon());
                            hiNowDbMessage.setSendUsername(gcmPushMessage.getTitle());

                            IMReceiverHandler.handleTextMessage(hiNowDbMessage);
                        } else {
                            Context context = ContextToast.getInstance().getContext();
                            Intent intent = new Intent(context, TextChatActivity.class);
                            TextChatUser textChatUser = new TextChatUser();
                            textChatUser.setAvatar(gcmPushMessage.getIcon());
                            textChatUser.setUsername(gcmPushMessage.getTitle());
                            textChatUser.setUserId(gcmPushMessage.getTargetId());
                            textChatUser.setChatUserType(3);
                            intent.putExtra("text_chat_user", textChatUser);
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(context, Integer.parseInt(gcmPushMessage.getTargetId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);

                            /**
                             * IMPORTANT NOTE:
                             * notification id always is uid.
                             */
                            NotificationUtil.showNotification(context,
                                    "tv.hinow.mobile.lite_2",
                                    "Message",
                                    Integer.parseInt(gcmPushMessage.getTargetId()),
                                    pendingIntent,
                                    gcmPushMessage.getTitle(),
                                    gcmPushMessage.getBody(),
                                    context.getString(R.string.message_receive_new_message), R.mipmap.ic_launcher);
                        }
                    } else if (gcmPushMessage.isNewFriendMessage()) {
                        Context context = ContextToast.getInstance().getContext();
                        Intent intent = new Intent(context, ContactsActivity.class);
                        // ContactsActivity receives index 0, with the same uid-based request code
                        // and notification id as the chat branch.
                        intent.putExtra("index", 0);
                        PendingIntent pendingIntent =
                                PendingIntent.getActivity(context, Integer.parseInt(gcmPushMessage.getTargetId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        NotificationUtil.showNotification(context,
                                "tv.hinow.mobile.lite_2",
                                "Message",
                                Integer.parseInt(gcmPushMessage.getTargetId()),
                                pendingIntent,
                                gcmPushMessage.getTitle(),
                                gcmPushMessage.getBody(),
                                context.getString(R.string.message_receive_new_message), R.mipmap.ic_launcher);
                    } else if (gcmPushMessage.isRecallMessage()) {
                        // A null recall payload is skipped without logging.
                        RecallMessage recallMessage = gcmPushMessage.getRecallMessage();
                        if (recallMessage != null) {
                            // Cancelling by the sender's uid matches the uid-based notification id
                            // used for chat notifications, so the recalled sender's notification
                            // is removed.
                            NotificationUtil.cancelNotification(Integer.parseInt(recallMessage.getUid()));
                            // The message table and the chat-user list are both marked recalled
                            // before RecallMessageEvent is posted with the same uid and server
                            // message id.
                            MessageRepository.getInstance().markRecalled(recallMessage.getUid(), recallMessage.getServerMessageId());
                            ChatUserRepository.getInstance().markRecalled(recallMessage.getUid(), recallMessage.getServerMessageId());
                            EventBus.getDefault().post(new RecallMessageEvent(recallMessage.getUid(), recallMessage.getServerMessageId()));
                        }
                    }
                }
            }
        } else {
            LogFacade.error("GCMPushDataReceiver", "showNotification failed -> data is null");
        }
    }
}
