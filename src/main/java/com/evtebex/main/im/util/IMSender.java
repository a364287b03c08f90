/*
 * Builds the client's login, logout and heartbeat protocol messages and sends them as binary
 * WebSocket frames. Every send goes through sendProtocol, which picks the encryption key,
 * serializes through ProtoKit and writes through sendData. On success it hands the protocol to
 * SendQoSTask so delivery can be tracked. Heartbeats and the logout frame are sent only while
 * IMClient reports a login.
 */
package com.evtebex.main.im.util;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.protocol.LoginData;
import com.evtebex.main.im.protocol.Protocol;
import com.evtebex.main.im.protocol.ProtocolFactory;
import com.evtebex.main.im.task.SendQoSTask;
import com.evtebex.main.im.websocket.WebSocketManager;
import com.neovisionaries.ws.client.WebSocket;

public class IMSender {
    private static final String TAG = "IMSender";

    public static int login() {
        LoginData loginData = new LoginData(IMClient.instance().getConfig().getUid(),
                IMClient.instance().getConfig().getDefaultEncryptKey());
        // The login payload is the JSON form of the uid and the default key, wrapped in a login
        // protocol addressed from the same uid.
        Protocol protocol = ProtocolFactory.createLoginInfo(GsonUtil.getInstance().getGson().toJson(loginData),
                IMClient.instance().getConfig().getUid());
        return sendProtocol(protocol);
    }

    /**
     * release() runs whether or not a logout frame was sent, so calling this while logged out
     * still tears the client down.
     */
    public static void logout() {
        if (IMClient.instance().isLoggedIn()) {
            Protocol protocol = ProtocolFactory.createLogoutInfo(IMClient.instance().getConfig().getUid());
            sendProtocol(protocol);
        }

        // release all
        IMClient.instance().release();
    }

    private static int sendData(byte[] data) {
        // -2 covers both a missing socket and a send that threw; 0 is returned only when
        // sendBinary returned normally.
        int result = -2;
        WebSocket webSocket = WebSocketManager.instance().getWebSocket();
        if (webSocket != null) {
            try {
                webSocket.sendBinary(data);
                result = 0;
            } catch (Exception e) {
                LogFacade.error(TAG, "sendData -> " + e.getMessage());
                result = -2;
            }
        }

        return result;
    }

    public static int sendHeartBeat() {
        // -1 means not logged in, which callers can tell apart from sendData's -2.
        int result = -1;

        if (IMClient.instance().isLoggedIn()) {
            Protocol heartBeatProtocol = ProtocolFactory.createHeartBeat(IMClient.instance().getConfig().getUid());
            result = sendProtocol(heartBeatProtocol);
        }

        return result;
    }

    /**
     * Send protocol
     *
     * @return 0 means send data success,
     * -2 means there is no WebSocket or send data failed.
     */
    public static int sendProtocol(Protocol protocol) {
        int result = -1;

        // The QoS task is started lazily, before the first QoS protocol is sent, so it is already
        // running when the fingerprint is added below.
        if (protocol.isQoS() && !SendQoSTask.instance().isRunning()) {
            SendQoSTask.instance().start();
        }

        // A non-empty new key takes precedence; while the new key is null or empty, frames are
        // encrypted with the default key.
        result = sendData(ProtoKit.serialize(protocol, TextUtils.isEmpty(IMClient.instance().getConfig().getNewEncryptKey())
                ? IMClient.instance().getConfig().getDefaultEncryptKey() : IMClient.instance().getConfig().getNewEncryptKey()));

        // Only frames that sendData accepted are registered with SendQoSTask; a failed send leaves
        // nothing to track.
        if (result == 0) {
            SendQoSTask.instance().addFingerprint(protocol);
        }

        return result;
    }
}
