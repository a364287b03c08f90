/*
 * Defines the integer codes stored in CallEvent's event field, grouped by hundreds. 1xx covers
 * invitation signalling and call-screen buttons. 2xx covers the IM and Agora channel lifecycle,
 * chat start and end, token refresh and network errors. 3xx covers in-call actions, engine errors,
 * running out of balance and crashes, and 4xx covers server interface requests. Each value is used
 * by only one constant, and every value from 201 to 221 is taken.
 */
package com.evtebex.main.chat.event;

/**
 * Within 2xx the declaration order does not follow the numbers, and failure codes are not a fixed
 * offset from their success codes. LOCAL_JOIN_IM 201 pairs with 211, an offset of 10, but
 * LOCAL_JOIN_AGORA 205 pairs with 212, an offset of 7. Always use the named constant rather than
 * arithmetic. A new code must avoid every value already listed, because a duplicate would make two
 * events indistinguishable in the persisted log.
 */
public class CallEventConstants {
    /**
     * 发送聊天邀请
     */
    public static final int SEND_INVITATION = 101;
    /**
     * 接收聊天邀请
     */
    public static final int RECEIVE_INVITATION = 102;
    /**
     * 向主叫方发送响应
     */
    public static final int SEND_RESPONSE_INVITATION = 103;
    /**
     * 本地收到被叫方发送的响应消息
     */
    public static final int RECEIVE_RESPONSE_INVITATION = 104;
    /**
     * 邀请失败,未收到被叫方响应
     */
    public static final int NOT_RECEIVE_RESPONSE_INVITATION = 105;
    /**
     * 主叫方取消邀请
     */
    public static final int SEND_CANCEL_INVITATION = 106;
    /**
     * 被叫方收到主叫方取消邀请的消息
     */
    public static final int RECEIVE_CANCEL_INVITATION = 107;
    /**
     * 发送接受邀请消息
     */
    public static final int SEND_ACCEPT_INVITATION = 108;
    /**
     * 收到接受邀请消息
     */
    public static final int RECEIVE_ACCEPT_INVITATION = 109;
    /**
     * 发送拒绝邀请消息
     */
    public static final int SEND_REJECT_INVITATION = 110;
    /**
     * 收到拒绝邀请消息
     */
    public static final int RECEIVE_REJECT_INVITATION = 111;
    /**
     * 邀请过期
     */
    public static final int INVITATION_EXPIRED = 112;
    /**
     * 被叫方不显示来电界面
     */
    public static final int NOT_SHOW_INCOMING_CALL = 113;
    /**
     * 接受邀请失败
     */
    public static final int ACCEPT_INVITATION_FAILED = 114;
    /**
     * 点击取消按钮
     */
    public static final int CLICK_CANCEL_BUTTON = 115;
    /**
     * 点击拒绝按钮
     */
    public static final int CLICK_REJECT_BUTTON = 116;
    /**
     * 点击接听按钮
     */
    public static final int CLICK_ACCEPT_BUTTON = 117;

    /**
     * 开始聊天
     */
    public static final int CHAT_START = 210;
    /**
     * 结束聊天
     */
    public static final int CHAT_END = 221;

    /**
     * 本地加入IM频道
     */
    public static final int LOCAL_JOIN_IM = 201;
    /**
     * 本地加入IM频道失败
     */
    public static final int LOCAL_JOIN_IM_FAILED = 211;
    /**
     * 本地离开IM频道
     */
    public static final int LOCAL_LEAVE_IM = 202;
    /**
     * 远端加入IM频道
     */
    public static final int REMOTE_JOIN_IM = 203;
    /**
     * 远端加入IM频道失败
     */
    public static final int REMOTE_JOIN_IM_FAILED = 213;
    /**
     * 远端离开IM频道
     */
    public static final int REMOTE_LEAVE_IM = 204;
    /**
     * 本地加入声网频道
     */
    public static final int LOCAL_JOIN_AGORA = 205;
    /**
     * 本地离开声网频道
     */
    public static final int LOCAL_LEAVE_AGORA = 206;
    /**
     * 远端加入声网频道
     */
    public static final int REMOTE_JOIN_AGORA = 207;
    /**
     * 远端离开声网频道
     */
    public static final int REMOTE_LEAVE_AGORA = 208;
    /**
     * 1V1连接建立
     */
    public static final int REMOTE_JOIN_1V1_CHANNEL = 209;
    /**
     * 本地加入声网频道失败
     */
    public static final int LOCAL_JOIN_AGORA_FAILED = 212;
    /**
     * 远端加入声网频道失败
     */
    public static final int REMOTE_JOIN_AGORA_FAILED = 214;
    /**
     * 本地声网线程启动失败
     */
    public static final int LOCAL_START_AGORA_THREAD_FAILED = 215;
    /**
     * 本地声网线程启动成功
     */
    public static final int LOCAL_START_AGORA_THREAD_SUCCESS = 216;
    /**
     * 本地特效启动失败
     */
    public static final int LOCAL_START_AIYA_EFFECT_FAILED = 217;
    /**
     * 本地特效启动成功
     */
    public static final int LOCAL_START_AIYA_EFFECT_SUCCESS = 218;

    /**
     * 刷新Token
     */
    public static final int REFRESH_TOKEN = 219;
    /**
     * 网络错误
     */
    public static final int NETWORK_ERROR = 220;
    /**
     * 声网出错
     */
    public static final int AGORA_ERROR = 301;
    /**
     * 关闭麦克风
     */
    public static final int MUTE_AUDIO = 302;
    /**
     * 开启麦克风
     */
    public static final int NOT_MUTE_AUDIO = 303;
    /**
     * 切换摄像头
     */
    public static final int SWITCH_CAMERA = 304;
    /**
     * 点击关闭按钮
     */
    public static final int CLICK_CLOSE_BUTTON = 305;
    /**
     * 余额不足结束聊天
     */
    public static final int INSUFFICIENT_POINTS_CHAT_END = 306;
    /**
     * 应用崩溃
     */
    public static final int APP_CRASH = 307;

    /**
     * 请求创建房间接口
     */
    public static final int CREATE_ROOM_INTERFACE = 401;
    /**
     * 请求结束通话接口
     */
    public static final int FINISH_CALL_INTERFACE = 402;
    /**
     * 请求接听接口
     */
    public static final int ACCEPT_CALL_INTERFACE = 403;
    /**
     * 请求结束聊天接口
     */
    public static final int FINISH_CHAT_INTERFACE = 404;
}
