/*
 * Builds the three message notifications: customer-service, system and one-to-one chat. Each
 * method fills a TextChatUser, puts it in the launch intent for its Activity under
 * "text_chat_user", wraps the intent in a PendingIntent with FLAG_CANCEL_CURRENT, and passes
 * everything to NotificationUtil on channel "tv.hinow.mobile.lite_2" named "Message". All three
 * take their context from ContextToast, so it must be set first.
 */
package com.evtebex.main.backup;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.activity.textchat.CustomerServiceActivity;
import com.evtebex.main.ui.activity.textchat.NotificationActivity;
import com.evtebex.main.ui.activity.textchat.TextChatActivity;

import tv.hinow.mobile.lite.R;

public class NotificationHelper {

    public static void showCustomerServiceNotification(String message) {
        Context context = ContextToast.getInstance().getContext();
        Intent intent = new Intent(context, CustomerServiceActivity.class);
        TextChatUser chatUser = new TextChatUser();
        // The fixed 5086 serves as the user id here and, parsed back to an int, as the number
        // handed to NotificationUtil, so every customer-service notification uses the same number.
        chatUser.setUserId(String.valueOf(5086));
        chatUser.setChatUserType(5);
        chatUser.setUsername(context.getString(R.string.message_customer_service));
        intent.putExtra("text_chat_user", chatUser);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.showNotification(context, "tv.hinow.mobile.lite_2", "Message", Integer.parseInt(String.valueOf(5086)), pendingIntent, context.getString(R.string.message_customer_service), message, context.getString(R.string.message_receive_customer_service_message), R.mipmap.ic_launcher);
    }

    public static void showSystemNotification(String message) {
        Context context = ContextToast.getInstance().getContext();
        Intent intent = new Intent(context, NotificationActivity.class);
        TextChatUser chatUser = new TextChatUser();
        // System notifications use "0" the same way, for both the user id and the number given to
        // NotificationUtil.
        chatUser.setUserId("0");
        chatUser.setChatUserType(1);
        chatUser.setUsername(context.getString(R.string.message_header_notification_title));
        intent.putExtra("text_chat_user", chatUser);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.showNotification(context, "tv.hinow.mobile.lite_2", "Message", Integer.parseInt("0"), pendingIntent, context.getString(R.string.message_header_notification_title), message, context.getString(R.string.message_receive_notification), R.mipmap.ic_launcher);
    }

    public static void showChatNotification(HiNowDbMessage dbMessage) {
        Context context = ContextToast.getInstance().getContext();
        Intent intent = new Intent(context, TextChatActivity.class);
        TextChatUser chatUser = new TextChatUser();
        chatUser.setUserId(dbMessage.getSendUserId());
        // Strangers get chat user type 2 and other senders 3.
        chatUser.setChatUserType(dbMessage.isStranger() ? 2 : 3);
        chatUser.setUsername(dbMessage.getSendUsername());
        intent.putExtra("text_chat_user", chatUser);
        // The sender id, parsed as an int, is the request code, so FLAG_CANCEL_CURRENT replaces
        // only the earlier PendingIntent of the same sender. A sender id that is not a decimal int
        // makes parseInt throw NumberFormatException, and no notification is shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, Integer.parseInt(dbMessage.getSendUserId()), intent, PendingIntent.FLAG_CANCEL_CURRENT);
        NotificationUtil.showNotification(context, "tv.hinow.mobile.lite_2", "Message", Integer.parseInt(dbMessage.getSendUserId()), pendingIntent, dbMessage.getSendUsername(), dbMessage.getParseContent(), context.getString(R.string.message_receive_new_message_of_someone, dbMessage.getSendUsername()), R.mipmap.ic_launcher);
    }
}
