/*
 * Sends IM protocol packets for the app. Channel join, leave and channel-message calls first check
 * the channel name. They then wrap the payload in a bean, serialize it with Gson and pass it to
 * sendCommonData with a numeric type and a QoS flag, while sendInstantMessage targets a single
 * user. Every send is handed to the ThreadExecutor, so callers never block on the network and get
 * no result back.
 */
package com.evtebex.main.message;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.bean.im.ChannelJoinOrLeave;
import com.evtebex.main.bean.im.ChannelMessage;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.protocol.ProtocolFactory;
import com.evtebex.main.im.util.IMSender;

public class IMMessageSender {

    private static final String TAG = "IMMessageSender";

    public static void joinChannel2(String channelName){
        if(TextUtils.isEmpty(channelName)){
            LogFacade.error(TAG,"joinChannel failed -> channel is empty");
            return;
        }

        LogFacade.info(TAG,"joinChannel(" + channelName + ")");

        ChannelJoinOrLeave channelJoinOrLeave = new ChannelJoinOrLeave(channelName);

        // Channel operations use "0" as the target uid; 3001 is the join type, which
        // IMReceiverHandler also handles when it comes back.
        sendCommonData("0",3001,toJson2(channelJoinOrLeave),true);
    }

    public static void leaveChannel2(String channelName){
        if(TextUtils.isEmpty(channelName)){
            LogFacade.error(TAG,"leaveChannel failed -> channel is empty");
            return;
        }

        LogFacade.info(TAG,"leaveChannel(" + channelName + ")");

        ChannelJoinOrLeave channelJoinOrLeave = new ChannelJoinOrLeave(channelName);

        sendCommonData("0",3011,toJson2(channelJoinOrLeave),false);
    }

    public static void sendInstantMessage(String receiveUid,Object message){
        LogFacade.info(TAG,"sendInstantMessage receiveUid(" + receiveUid + ") message(" + message.toString() + ")");
        // Type -1 marks a one-to-one message, which the receiving side routes to
        // handleInstantMessage.
        sendCommonData(receiveUid, -1,toJson2(message),true);
    }

    /**
     * 使用频道发送消息
     * @param qos 是否基于可靠链接发送
     */
    public static void sendChannelMessageWithQos(String channel,Object message,boolean qos){
        LogFacade.info(TAG,"sendChannelMessage channel(" + channel + ") QoS(" + qos + ")");

        if(TextUtils.isEmpty(channel)){
            LogFacade.error(TAG,"sendChannelMessage failed -> channel is empty");
            return;
        }

        // The payload is serialized twice: the message becomes a JSON string inside
        // ChannelMessage, which is then serialized again, so receivers must parse the inner field
        // a second time.
        sendCommonData("0",3021,toJson2(new ChannelMessage(channel,toJson2(message))),qos);
    }

    public static void sendChannelMessageBestEffort(String channel,Object message){
        sendChannelMessageWithQos(channel,message,false);
    }

    public static void sendChannelMessage(String channel,Object message){
        sendChannelMessageWithQos(channel,message,true);
    }

    private static void sendCommonData(final String targetUid, final int type, final String content, final boolean QoS){

        // The sender uid is read from IMClient's config when the background task runs, not when
        // the call is made; the null argument is passed straight to createCommonData.
        ThreadExecutor.getInstance().execute("im_message",new ThreadExecutor.VoidTask(){

            @Override
            protected Void doInBackground() {

                IMSender.sendProtocol(ProtocolFactory.createCommonData(content,
                        IMClient.instance().getConfig().getUid(),
                        targetUid,
                        QoS,
                        null,
                        type));
                return null;
            }
        });
    }

    private static String toJson2(Object message){
        return GsonUtil.getInstance().getGson().toJson(message);
    }
}
