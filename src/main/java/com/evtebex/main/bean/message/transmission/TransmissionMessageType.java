package com.evtebex.main.bean.message.transmission;

/**
 * 透传类型
 */
public class TransmissionMessageType {

    /*用户登陆*/
    // ==========================================================================================
    /**
     * 请求好友
     */
    public static final int FRIEND_REQUEST = 10;
    /**
     * 成为好友
     */
    public static final int BECOME_FRIEND = 20;
    /**
     * 刷新Token
     */
    public static final int REFRESH_TOKEN = 30;
    /**
     * 绑定 whatsapp
     */
    public static final int BIND_WHATSAPP = 70;
    // ==========================================================================================

    /*礼物*/
    // ==========================================================================================
    /**
     * 礼物接收
     */
    public static final int NOTIFY_GIFT_RECEIVED = 210;
    // ==========================================================================================

    /*上传日志*/
    // ==========================================================================================
    /**
     * 上传服务器日志
     */
    public static final int UPLOAD_LOG = 100;

    /**
     * 上传聊天事件
     */
    public static final int UPLOAD_CHAT_EVENT = 101;
    // ==========================================================================================

    /*会话动作*/
    // ==========================================================================================
    /**
     * 消息被接收
     */
    public final static int MESSAGE_RECEIVED = 301;
    /**
     * 消息被读取
     */
    public final static int MESSAGE_READ = 302;
    /**
     * 聊天会话消息被全部读取
     */
    public final static int MESSAGE_ALL_READ = 303;
    /**
     * 消息取消发送
     */
    public static final int MESSAGE_RECALL = 304;
    /**
     * 消息正被输入
     */
    public static final int MESSAGE_TYPING = 305;
    // ==========================================================================================
}
