/*
 * Receives IM client callbacks and turns them into app state. Login and disconnect post
 * IMStatusEvent, and after login any channel still recorded under "last_channel" in MmkvDataPref
 * is left and its stored call events are closed and reported. onReceiveMessage switches on the
 * numeric packet type: channel packets update ChatRoomManager or go to EventBus, and type -1 goes
 * through handleInstantMessage into call invitations, room states, text messages, toasts or
 * transmission messages. These update MessageRepository and ChatUserRepository, post EventBus
 * events, show UI on the main looper or send receipts back through IMMessageSender, reading screen
 * state from MemoryDataCache keys.
 */
package com.evtebex.main.message;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.im.ChannelJoinOrLeave;
import com.evtebex.main.bean.im.ChannelJoinOrLeaveResult;
import com.evtebex.main.bean.im.ChannelMessage;
import com.evtebex.main.bean.im.ToastMessage;
import com.evtebex.main.bean.message.transmission.BecomeFriendMessage;
import com.evtebex.main.bean.message.transmission.FriendRequestMessage;
import com.evtebex.main.bean.message.transmission.NotifyGiftReceivedMessage;
import com.evtebex.main.bean.message.transmission.RecallMessage;
import com.evtebex.main.bean.message.transmission.ReceiptDataContent;
import com.evtebex.main.bean.message.transmission.ReceiptMessage;
import com.evtebex.main.bean.message.transmission.TypingMessage;
import com.evtebex.main.bean.message.transmission.UploadChatEventMessage;
import com.evtebex.main.bean.message.transmission.UploadLogMessage;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.invitation.InvitationManager;
import com.evtebex.main.chat.invitation.InvitationMessage;
import com.evtebex.main.chat.room.ChatRoomManager;
import com.evtebex.main.chat.room.RoomStateMessage;
import com.evtebex.main.backup.NotificationHelper;
import com.evtebex.main.backup.OssUploadManager;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.IMStatusEvent;
import com.evtebex.main.event.RecallMessageEvent;
import com.evtebex.main.event.RefreshTokenEvent;
import com.evtebex.main.event.TextChatEvent;
import com.evtebex.main.event.TypingMessageEvent;
import com.evtebex.main.dialog.BindWhatsappDialog;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.im.impl.IMessageReceiver;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class IMReceiverHandler implements IMessageReceiver {

    private static final String TAG = "IMMessageReceiver";

/////////////////////////////////////////////////////////////////////////
// implements IMessageReceiver method
/////////////////////////////////////////////////////////////////////////

    @Override
    public void onLoginSuccess() {
        // 发送登录成功事件, 给想要监听的对象
        EventBus.getDefault().post(new IMStatusEvent(true));
        //如果上次有频道尚未离开,则离开上次的频道
        String lastChannel = MmkvDataPref.getInstance().getString("last_channel","");
        // A non-empty "last_channel" means the previous session never left its channel, so the
        // handler reports it, sends a leave and clears the key before any call event is touched.
        if(!TextUtils.isEmpty(lastChannel)){
            LogFacade.error(TAG,"leave last channel(" + lastChannel + ")");
            EventReporter.reportCrashIn1V1Call(lastChannel,true);
            IMMessageSender.leaveChannel2(lastChannel);
            MmkvDataPref.getInstance().put("last_channel","");
            // Call events are stored under the channel name itself as the key; when some exist, an
            // event with code 307 and the current time is appended, and the list is written back
            // under the same key and reported. An empty or missing list gets nothing appended.
            List<CallEvent> callEvents = MmkvDataPref.getInstance().getList(lastChannel,CallEvent.class);
            if(callEvents != null && !callEvents.isEmpty()){
                // 添加通话结束事件
                callEvents.add(new CallEvent(System.currentTimeMillis(),307));
                String callEventsJson = GsonUtil.getInstance().getGson().toJson(callEvents);
                MmkvDataPref.getInstance().put(lastChannel,callEventsJson);
                EventReporter.reportChatEvent(lastChannel,callEventsJson);
            }
        }
    }

    @Override
    public void onDisconnected() {
        // 发送 IM 断开连接事件, 给想要监听的对象
        EventBus.getDefault().post(new IMStatusEvent(false));
    }


    /**
     * @param uid 发送者的uid
     * @param type 消息类型
     * @param content 消息体
     */
    @Override
    public void onReceiveMessage(final String uid, final int type, final String content, final String source) {

        LogFacade.info(TAG, "type(" +type + "), senderUid(" + uid + "), content(" + content + ")");

        // Type codes match what IMMessageSender sends: 3001 join, 3011 leave, 3021 channel message
        // and -1 for one-to-one messages; IMMessageSender sends none of the other codes.
        switch (type){
            case 3021:
            case 3022:

                ChannelMessage channelMessage = GsonUtil.getInstance().getGson().fromJson(content, ChannelMessage.class);
                if(channelMessage != null){
                    // Channels whose name starts with "random" are posted only while Navigator
                    // reports the random match screen; any other channel is always posted, so
                    // "random_42" arriving elsewhere is dropped silently.
                    if(!channelMessage.getChannelName().startsWith("random")){
                        // 1v1
                        EventBus.getDefault().post(channelMessage);
                    }else{
                        // 随机匹配
                        if(Navigator.isInRandomMatch()){
                            // 如果在匹配页面则发送事件,否则不进行处理
                            EventBus.getDefault().post(channelMessage);
                        }
                    }
                }
                break;
            case -1:
                // 单聊消息
                try {
                    // A JSONException from parsing is logged here rather than thrown out of
                    // onReceiveMessage.
                    handleInstantMessage(content);
                } catch (JSONException e) {
                    LogFacade.error(TAG,"handleInstantMessage -> " + e.getMessage());
                }
                break;
            case 3012:
                // Leave results 3012 and 3013 are only logged; no room state or event follows.
                ChannelJoinOrLeaveResult channelJoinOrLeaveResult = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeaveResult.class);
                if(channelJoinOrLeaveResult != null){
                    LogFacade.info(TAG,"LEFT_CHANNEL_SUCCESS(" + channelJoinOrLeaveResult.getChannelName() +")");
                }
                break;
            case 3013:
                ChannelJoinOrLeaveResult channelJoinOrLeaveResult2 = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeaveResult.class);
                if(channelJoinOrLeaveResult2 != null){

                    LogFacade.info(TAG,"LEFT_CHANNEL_FAILED(" + channelJoinOrLeaveResult2.getChannelName() +")");
                }
                break;
            case 3023:
                LogFacade.error(TAG,"SEND_CHANNEL_MESSAGE_FAILED " +  content);
                break;
            case 3001:
                // A join notice sets join to true before routing; for a non-random channel it
                // records room state 3 in ChatRoomManager, and for a random channel it is posted
                // only on the match screen.
                ChannelJoinOrLeave channelJoin = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeave.class);
                if(channelJoin != null){
                    channelJoin.setJoin(true);
                    if(!channelJoin.getChannelName().startsWith("random")){
                        //电话状态消息
                        ChatRoomManager.instance().addRoomState(channelJoin.getChannelName(), 3);
                    }else{
                        if(Navigator.isInRandomMatch()){
                            EventBus.getDefault().post(channelJoin);
                        }
                    }
                }
                break;
            case 3002:
                // A successful join result is marked with join and result both true and maps to
                // room state 1; unlike the join notice, a random-channel result is posted without
                // checking Navigator.
                ChannelJoinOrLeaveResult channelJoinOrLeaveResult3 = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeaveResult.class);
                if(channelJoinOrLeaveResult3 != null){
                    channelJoinOrLeaveResult3.setJoin(true);
                    channelJoinOrLeaveResult3.setResult(true);
                    if(!channelJoinOrLeaveResult3.getChannelName().startsWith("random")){
                        //电话状态消息
                        ChatRoomManager.instance().addRoomState(channelJoinOrLeaveResult3.getChannelName(), 1);
                    }else{
                        EventBus.getDefault().post(channelJoinOrLeaveResult3);
                    }
                }

                break;
            case 3003:
                // A failed join result keeps join true but sets result false, and maps to room
                // state 9 for non-random channels.
                ChannelJoinOrLeaveResult channelJoinOrLeaveResult4 = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeaveResult.class);
                if(channelJoinOrLeaveResult4 != null){
                    channelJoinOrLeaveResult4.setJoin(true);
                    channelJoinOrLeaveResult4.setResult(false);

                    if(!channelJoinOrLeaveResult4.getChannelName().startsWith("random")){
                        //电话状态消息
                        ChatRoomManager.instance().addRoomState(channelJoinOrLeaveResult4.getChannelName(), 9);
                    }else{
                        EventBus.getDefault().post(channelJoinOrLeaveResult4);
                    }
                }
                break;
            case 3011:
                ChannelJoinOrLeave channelJoinOrLeave = GsonUtil.getInstance().getGson().fromJson(content, ChannelJoinOrLeave.class);
                if(channelJoinOrLeave != null){
                    channelJoinOrLeave.setJoin(false);
                    // The leaving user's id decides the state: 2 when it equals the logged-in user
                    // from AccountManager, 4 when the other side left.
                    if(!channelJoinOrLeave.getChannelName().startsWith("random")){
                        //电话状态消息, 区分是自己离开还是对方离开

                        ChatRoomManager.instance().addRoomState(channelJoinOrLeave.getChannelName(),channelJoinOrLeave.getUserId().equals(AccountManager.getInstance().getUserId()) ?

                            2 : 4);
                    }else{
                        if(Navigator.isInRandomMatch()){
                            EventBus.getDefault().post(channelJoinOrLeave);
                        }
                    }
                }
                break;
            default:
                LogFacade.error(TAG,"unknown message type -> " + type);
                break;
        }
    }

    /**
     * 处理单聊消息
     * @param content
     * @throws JSONException
     */

    private void handleInstantMessage(String content) throws JSONException {

        // There are two payload shapes: with a "channelName" key, the nested "content" JSON
        // carries a string type; without it, the nested "content" carries an integer type that
        // selects text, toast or transmission handling.
        JSONObject jsonObject = new JSONObject(content);

        if(jsonObject.has("channelName")){

            if(jsonObject.has("content")){

                JSONObject jsonObjectInside = new JSONObject(jsonObject.getString("content"));

                if(jsonObjectInside.has("type")){

                    String type2 = jsonObjectInside.getString("type");

                    switch (type2) {
                        case "call":
                            // Gson maps the whole outer payload, not the nested content object,
                            // onto InvitationMessage and RoomStateMessage; the nested object is
                            // only used to pick the branch.
                            InvitationMessage callMessage = GsonUtil.getInstance().getGson().fromJson(content, InvitationMessage.class);
                            //处理通话请求
                            InvitationManager.instance().receiveInvitationMessage(callMessage);
                            break;
                        case "join_1v1_channel":
                            // 处理加入1v1频道的消息
                            RoomStateMessage joinOneOneChannel = GsonUtil.getInstance().getGson().fromJson(content, RoomStateMessage.class);
                            // join_1v1_channel always records room state 110 for the channel,
                            // whereas join_channel is only posted on the random match screen.
                            ChatRoomManager.instance().addRoomState(joinOneOneChannel.getChannelName(), 110);
                            break;
                        case "join_channel":
                            //处理加入频道的消息
                            RoomStateMessage joinChannel = GsonUtil.getInstance().getGson().fromJson(content, RoomStateMessage.class);
                            if(Navigator.isInRandomMatch()){
                                EventBus.getDefault().post(joinChannel);
                            }
                            break;
                        default:
                            LogFacade.error(TAG,"unknown type -> " + type2);
                            break;
                    }
                }
            }else{
                LogFacade.error(TAG,"invalid instant message not find attr 'content' -> " + content);
            }

        }else{

            // 单聊消息处理
            if(jsonObject.has("content")){

                JSONObject message = new JSONObject(jsonObject.getString("content"));

                // For example, a nested {"type":20,"content":"{...}"} has its inner string parsed
                // into ToastMessage; type 10 reads its payload from "message" instead of
                // "content".
                int type = (int) message.get("type");

                switch (type){
                    case 10: //文字聊天消息
                        handleTextMessage(GsonUtil.getInstance().getGson().fromJson(message.getString("message"), HiNowDbMessage.class));
                        break;
                    case 20:
                        handleToastMessage(GsonUtil.getInstance().getGson().fromJson(message.getString("content"),ToastMessage.class));
                        break;
                    case 30:
                        handleTransmissionMessage(message.getString("content"));
                        break;
                    default:
                        LogFacade.error(TAG,"handleInstantMessage failed -> unknown message type " + type);
                        break;
                }
            }else{
                LogFacade.error(TAG,"invalid message not find attr 'content' -> " + content);
            }
        }
    }

    private void handleTransmissionMessage(String content) throws JSONException {

        if(TextUtils.isEmpty(content)){
            LogFacade.error(TAG,"handleTransmissionMessage failed -> content is empty");
            return;
        }

        // The transmission payload is parsed twice: once as a JSONObject only to read "type", then
        // again by Gson into the bean for that type. A payload without "type" is ignored.
        JSONObject jsonObject = new JSONObject(content);

        if(jsonObject.has("type")){

            int type = (int) jsonObject.get("type");

            switch (type){
                case 10:

                    FriendRequestMessage message = GsonUtil.getInstance().getGson().fromJson(content, FriendRequestMessage.class);
                    // 申请成为好友的消息
                    EventBus.getDefault().post(message);
                    break;
                case 20:

                    // 成为好友的消息
                    BecomeFriendMessage receivedMessage = GsonUtil.getInstance().getGson().fromJson(content, BecomeFriendMessage.class);
                    EventBus.getDefault().post(receivedMessage);
                    break;
                case 301:
                    // 送达回执
                    ReceiptMessage receiptMessage = GsonUtil.getInstance().getGson().fromJson(content, ReceiptMessage.class);
                    // Receipt states written to both repositories are 0 for delivered (301) and 1
                    // for read (302); 303 sets every message of that uid to read at once.
                    // serverMessageId arrives as a string and is parsed to long.
                    MessageRepository.getInstance().updateReceiptState(receiptMessage.getUid(), Long.parseLong(receiptMessage.getServerMessageId()),
                            0);
                    ChatUserRepository.getInstance().updateReceiptState(receiptMessage.getUid(), Long.parseLong(receiptMessage.getServerMessageId()),
                            0);
                    break;
                case 302:

                    // 已读回执
                    ReceiptMessage receiptMessage2 = GsonUtil.getInstance().getGson().fromJson(content, ReceiptMessage.class);
                    MessageRepository.getInstance().updateReceiptState(receiptMessage2.getUid(), Long.parseLong(receiptMessage2.getServerMessageId()),
                            1);
                    ChatUserRepository.getInstance().updateReceiptState(receiptMessage2.getUid(), Long.parseLong(receiptMessage2.getServerMessageId()),
                            1);
                    break;
                case 303:

                    // 一次性更新所有数据
                    ReceiptMessage receiptMessage3 = GsonUtil.getInstance().getGson().fromJson(content, ReceiptMessage.class);
                    MessageRepository.getInstance().updateReceiptStateForAll(receiptMessage3.getUid(), 1);
                    ChatUserRepository.getInstance().updateReceiptStateForAll(receiptMessage3.getUid(), 1);
                    break;
                case 304:

                    RecallMessage recallMessage = GsonUtil.getInstance().getGson().fromJson(content, RecallMessage.class);
                    // 取消通知
                    NotificationUtil.cancelNotification(Integer.parseInt(recallMessage.getUid()));
                    // 更新数据库 消息
                    MessageRepository.getInstance().markRecalled(recallMessage.getUid(), recallMessage.getServerMessageId());
                    ChatUserRepository.getInstance().markRecalled(recallMessage.getUid(), recallMessage.getServerMessageId());
                    // 发送通知让界面处理
                    EventBus.getDefault().post(new RecallMessageEvent(recallMessage.getUid(), recallMessage.getServerMessageId()));
                    break;
                case 305:

                    TypingMessage typingMessage = GsonUtil.getInstance().getGson().fromJson(content, TypingMessage.class);
                    // Typing is shown only for the chat recorded as open; the cached uid defaults
                    // to "-1", so with no chat screen recorded the event is not posted.
                    if(typingMessage.getUid().equals(MemoryDataCache.getInstance().getString("in_text_chat_activity_uid","-1"))) {
                        // 正在输入, 只在当前聊天界面只处理
                        EventBus.getDefault().post(new TypingMessageEvent(typingMessage.getUid()));
                    }
                    break;
                case 30:
                    //发送刷新token消息
                    EventBus.getDefault().post(new RefreshTokenEvent());
                    break;
                case 70:
                    //强制绑定whatsapp
                    if(!MemoryDataCache.getInstance().getBoolean("in_splash_activity",false)){
                        //不在启动页
                        WeakReference<Activity> activityWeakReference = ActivityStack.getInstance().getTopActivity();
                        // The top activity is captured now but checked inside the posted runnable,
                        // because it may be collected or destroyed before the main thread runs it.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if(activityWeakReference != null && activityWeakReference.get() != null && !activityWeakReference.get().isDestroyed()){
                                Dialog dialog = new BindWhatsappDialog(activityWeakReference.get());
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });

                        // The flag is cleared immediately, even if the runnable later finds no
                        // live activity and shows nothing.
                        MemoryDataCache.getInstance().put("show_bind_whatsapp_tip", false);
                    }else{
                        //如果在启动页
                        MemoryDataCache.getInstance().put("show_bind_whatsapp_tip", true);
                    }

                    break;

                case 210:
                    //礼物接受
                    NotifyGiftReceivedMessage notifyGiftReceivedMessage = GsonUtil.getInstance().getGson().fromJson(content, NotifyGiftReceivedMessage.class);
                    // The gift is marked accepted by sender user id and message id in
                    // MessageRepository only; ChatUserRepository is left unchanged.
                    MessageRepository.getInstance().updateGiftAccepted(notifyGiftReceivedMessage.getSendUserId(), notifyGiftReceivedMessage.getMessageId());
                    break;

                case 100:
                    //上传日志
                    UploadLogMessage uploadLogMessage = GsonUtil.getInstance().getGson().fromJson(content, UploadLogMessage.class);
                    // Only the isUploadAgoraLog flag is taken from the message; the other two
                    // arguments are null.
                    OssUploadManager.getInstance().uploadLogs(null,uploadLogMessage.isUploadAgoraLog(),null);
                    break;

                case 101:
                    //上传频道聊天相关内容
                    UploadChatEventMessage uploadChatEventMessage = GsonUtil.getInstance().getGson().fromJson(content, UploadChatEventMessage.class);
                    // Chat events are read from MmkvDataPref under the room number, the same
                    // channel-name keying that onLoginSuccess writes to, and are reported only
                    // when something is stored.
                    String chatEvents = MmkvDataPref.getInstance().getString(uploadChatEventMessage.getRoomNumber(),"");
                    if(!TextUtils.isEmpty(chatEvents)){
                        EventReporter.reportChatEvent(uploadChatEventMessage.getRoomNumber(),chatEvents);
                    }
                    break;

                // Unknown transmission types are ignored without logging.
                default:
                    break;
            }
        }
    }

    private void handleToastMessage(ToastMessage message) {


        // Gson yields null for a null or empty JSON string, and that case is caught here.
        if(message == null){

            LogFacade.error(TAG,"handleToastMessage failed -> message is null");
            return;
        }

        if(!TextUtils.isEmpty(message.getToast())){
            // IM messages arrive on the socket's thread; a toast is shown from the main thread
            new Handler(Looper.getMainLooper()).post(() -> ContextToast.getInstance().showToast(message.getToast()));
        }

    }

    /**
     * 处理文字消息
     * @param textMessage
     */
    public static void handleTextMessage(HiNowDbMessage textMessage){
        // Delegates with no caller callback, so only the handler's own TextChatEvent follows the
        // save.
        handleTextMessage(textMessage, null);
    }

    public static void handleTextMessage(HiNowDbMessage textMessage, MessageRepository.MessageCallbackAdapter callback){
        if(textMessage == null){
            LogFacade.error(TAG,"handleTextMessage -> message is null");
            return;
        }
        // 没有头像的普通消息不处理
        if(TextUtils.isEmpty(textMessage.getSendUserAvatar()) && !textMessage.isNotification() && !textMessage.isCustomerService()){
            LogFacade.error(TAG,"handleTextMessage -> no avatar(" + textMessage.toString() + ")");
            return;
        }

        //设置消息所属uid
        textMessage.setOwnerId(textMessage.isMySend() ? textMessage.getReceiveUserId() : textMessage.getSendUserId());
        textMessage.setSendStatus(1);
        // Chat user types are 1 for official, 5 for customer service, 2 for an incoming stranger
        // message and 3 for everything else, including the user's own messages to a stranger.
        if(textMessage.isNotification()){
            // 官方消息
            textMessage.setChatUserType(1);
        }else if(textMessage.isCustomerService()){
            //客服消息
            textMessage.setChatUserType(5);
        }else {
            // 特殊处理陌生人消息
            if(textMessage.isStranger() && !textMessage.isMySend()){
                // 陌生人消息
                textMessage.setChatUserType(2);
            }else{
                // 普通好友消息
                textMessage.setChatUserType(3);
            }
        }
        // 消息回执功能,如果消息开启回执且不是自己发送的,则回复
        if(textMessage.isEnableReceipt() && !textMessage.isMySend()){

            // Receipts go to the sender as instant messages wrapped in content type 30, so on the
            // other side they reach handleTransmissionMessage: 302 (read) when isChatWithTheUser
            // is true, 301 (delivered) otherwise.
            if(textMessage.isChatWithTheUser()){
                ReceiptDataContent receiptDataContent = new ReceiptDataContent(new ReceiptDataContent.Content(30, new ReceiptMessage(302, AccountManager.getInstance().getUserId(),textMessage.getId())));
                IMMessageSender.sendInstantMessage(textMessage.getSendUserId(),receiptDataContent);
            }else{
                ReceiptDataContent receiptDataContent = new ReceiptDataContent(new ReceiptDataContent.Content(30, new ReceiptMessage(301, AccountManager.getInstance().getUserId(),textMessage.getId())));
                IMMessageSender.sendInstantMessage(textMessage.getSendUserId(),receiptDataContent);
            }
        }

        // 保存消息到数据库
        MessageRepository.getInstance().saveMessage(textMessage, new MessageRepository.MessageCallbackAdapter(){

            @Override
            public void onMessageSaved(HiNowDbMessage textMessage, int insertPosition) {

                if (callback != null) {
                    callback.onMessageSaved(textMessage,insertPosition);
                }

                // 属于当前聊天窗口消息
                if(textMessage.isChatWithTheUser()){
                    // 如果是属于当前聊天用户的消息
                    EventBus.getDefault().post(new TextChatEvent().setAction(1).setUid(textMessage.getOwnerId()).setInsertPosition(insertPosition));
                }
            }
        });

        // 显示通知信息
        if(!textMessage.isMySend() && ((!textMessage.isStranger()) || textMessage.isNotification() || textMessage.isCustomerService()) && !(textMessage.isChatWithTheUser() && MemoryDataCache.getInstance().getBoolean("on_foreground",false))){
            // Official and customer service messages show only their parsed content; other
            // messages pass the whole message to showChatNotification.
            if(textMessage.isNotification()){
                // 如果是通知类型消息
                NotificationHelper.showSystemNotification(textMessage.getParseContent());
            }else if(textMessage.isCustomerService()){
                // 如果是客服消息
                NotificationHelper.showCustomerServiceNotification(textMessage.getParseContent());
            } else{
                // 如果来自非陌生人或者已经是陌生人消息回复 则显示通知
                NotificationHelper.showChatNotification(textMessage);
            }
        }
    }

}
