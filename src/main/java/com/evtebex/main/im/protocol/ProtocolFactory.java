/*
 * Builds outgoing Protocol packets for each client packet type and turns incoming JSON into typed
 * objects with the shared Gson instance. Each build method passes a ProtocolType.Client constant
 * along with the given fields. Each parse method returns null instead of throwing when the JSON
 * cannot be read, so callers must check for null.
 */
package com.evtebex.main.im.protocol;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.im.util.CharsetHelper;

/**
 * 协议实体工厂类
 *
 */
public class ProtocolFactory {

    private final static String TAG = "ProtocolFactory";

    /**
     * 创建 json 字符串
     */
    private static String create(Object data) {
        // Uses the shared Gson; a HeartBeat has no fields, so the heartbeat body it produces is an
        // empty JSON object.
        return GsonUtil.getInstance().getGson().toJson(data);
    }

    /**
     * 创建 用于客户端=>服务器端, 通用数据包
     */
    public static Protocol createCommonData(String data, String fromUserId, String toUserId,
                                            boolean one, String sequence, int type) {
        return new Protocol(ProtocolType.Client.CLIENT_MESSAGE, data, fromUserId, toUserId, one, sequence, type);
    }

    /**
     * 创建  用于客户端=>服务器端, 发送心跳包
     */
    public static Protocol createHeartBeat(String timestamp) {
        return new Protocol(ProtocolType.Client.CLIENT_HEART_BEAT, create(new HeartBeat()), timestamp, "0");
    }

    /**
     * 创建 用于客户端=>服务器端, 发起登录
     */
    public static Protocol createLoginInfo(String data, String token) {
        return new Protocol(ProtocolType.Client.CLIENT_LOGIN, data, token, "0");
    }

    /**
     * 创建 用于客户端=>服务器端, 退出登录
     */
    public static Protocol createLogoutInfo(String userId) {
        // Logout carries no payload, only the user id.
        return new Protocol(ProtocolType.Client.CLIENT_LOGOUT, null, userId, "0");
    }

    /**
     *
     * 创建 消息接收响应包
     */
    public static Protocol createReceivedResponse(String fromUserId, String toUserId, String messageId, boolean one) {
        Protocol p = new Protocol(ProtocolType.Client.CLIENT_MESSAGE_RECEIVED, messageId, fromUserId, toUserId);
        // The one flag is not a constructor argument for this packet, so it is set as the bridge
        // flag on the built object.
        p.setBridge(one);
        return p;
    }

    public static <T> T parse(byte[] data, int length, Class<T> clazz) {
    	// Turns the byte buffer and length into a string with CharsetHelper, then parses it the
    	// same way as the String overload.
    	return parse(CharsetHelper.getString(data, length), clazz);
    }


    /**
     * 解析发生错误的实体
     */
    public static ErrorResponse parseErrorResponse(String data) {
        return parse(data, ErrorResponse.class);
    }

    /**
     * 解析登录响应包
     */
    public static LoginResponse parseLoginResponse(String data) {
        return parse(data, LoginResponse.class);
    }

    /**
     * 返回实体, 解析失败返回 null
     */
    public static <T> T parse(String data, Class<T> clazz) {
        T t = null;
        try {
            // Any exception from Gson is logged and swallowed, so a bad payload returns null
            // instead of reaching the caller.
            t = GsonUtil.getInstance().getGson().fromJson(data, clazz);
        } catch (Exception e) {
            LogFacade.error(TAG, "parse ->" + e.getMessage());
        }
        return t;
    }

}
