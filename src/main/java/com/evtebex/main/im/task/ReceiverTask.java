/*
 * Attaches a listener to the shared WebSocket and turns each incoming binary frame into a
 * Protocol. It acknowledges QoS messages and routes each message type to the client's receiver,
 * the QoS tasks, the login flow or the heartbeat. start() runs an IMThread whose run() only
 * installs the listener and then waits for that thread to end, so frames are handled later on the
 * WebSocket library's callbacks. A successful login stops LoginTask and starts HeartBeatTask and
 * ReceiveQoSTask. On disconnection it asks IMClient to log in again, unless repeated
 * disconnections in the background make it stop all tasks.
 */
package com.evtebex.main.im.task;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.impl.ITask;
import com.evtebex.main.im.protocol.ErrorResponse;
import com.evtebex.main.im.protocol.LoginResponse;
import com.evtebex.main.im.protocol.Protocol;
import com.evtebex.main.im.protocol.ProtocolFactory;
import com.evtebex.main.im.util.IMSender;
import com.evtebex.main.im.util.ProtoKit;
import com.evtebex.main.im.websocket.WebSocketManager;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.util.concurrent.atomic.AtomicInteger;

public class ReceiverTask implements ITask {
    private static final String TAG = "ReceiverTask";
    /**
     * 连续断开链接次数
     */
    private AtomicInteger mContinuousDisconnectedNumberOnBackground = new AtomicInteger(0);

    /**
     * 接收整个任务是否在执行中
     */
    private boolean mTaskRunning;
    /**
     * Thread that installs the socket listener; a new one is created on every start() and the
     * reference is cleared by stop().
     */
    private IMThread mThread;

    private static Singleton<ReceiverTask> singleTon = new Singleton<ReceiverTask>() {
        @Override
        public ReceiverTask instance() {

            return new ReceiverTask();
        }
    };

    public static ReceiverTask instance() {
        return singleTon.getInstance();
    }

    /**
     * Called on a disconnect while the app is in the foreground and after the background limit is
     * reached, so the count only covers consecutive background disconnections.
     */
    public void resetContinuousDisconnectedNumberOnBackground() {
        mContinuousDisconnectedNumberOnBackground.set(0);
    }

    @Override
    public synchronized void start() {
        if (mTaskRunning == true) {
            LogFacade.error(TAG, "ReceiverTask is running, ignore start request");
            return;
        }

        mTaskRunning = true;

        // mTaskRunning is already true at this point, so stop() goes ahead: it interrupts and
        // drops any earlier IMThread and sets mTaskRunning back to false before the new thread
        // starts.
        stop();

        mThread = new IMThread();
        mThread.start();
        try {
            // Returns once the listener is on the socket.
            mThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public synchronized void stop() {
        if (mTaskRunning == false) {
            LogFacade.error(TAG, "ReceiverTask is not running, ignore stop request");
            return;
        }
        mTaskRunning = false;
        LogFacade.error(TAG, "ReceiverTask is stopping...");
        if (mThread != null) {
            if (mThread.isAlive()) {
                try {
                    // The interrupt only matters while run() is still installing the listener. A
                    // listener that has already been added stays on the socket until a later run()
                    // clears it.
                    mThread.interrupt();
                } catch (Exception e) {
                    LogFacade.error(TAG, "stop -> " + e.getMessage());
                }
            }

            mThread = null;
        }
    }

    private class IMThread extends Thread {

        private void dispatchMessage(byte[] data) {
            try {
                // A key stored from a successful login response is used first; until one is set,
                // the configured default key decrypts frames.
                String encryptKey = IMClient.instance().getConfig().getNewEncryptKey();
                Protocol protocol =
                        ProtoKit.unSerialize(data, TextUtils.isEmpty(encryptKey) ? IMClient.instance().getConfig().getDefaultEncryptKey() : encryptKey);
                if (protocol == null) {
                    LogFacade.error(TAG, "dispatchMessage failed -> Protocol is null");
                    return;
                }
                /**
                 * 接收需要QoS的消息，回ReceivedPacket<MESSAGE>
                 */
                String fingerprint = protocol.getFp();
                // 登录失败的消息不提供QoS保证
                if (protocol.isQoS() && (protocol.getType() != 50
                        || ProtocolFactory.parseLoginResponse(protocol.getDataContent()).getCode() == 0)) {
                    // A known fingerprint means the sender resent the message: its time is
                    // refreshed, the acknowledgement is sent again, and the return skips the
                    // switch so the content is not delivered twice. A new fingerprint is recorded
                    // and acknowledged, then handled below.
                    if (ReceiveQoSTask.instance().hasReceived(fingerprint)) {
                        // exist
                        ReceiveQoSTask.instance().addMessage(protocol);
                        IMSender.sendProtocol(
                                ProtocolFactory.createReceivedResponse(protocol.getTo(), protocol.getFrom(), protocol.getFp(), protocol.isBridge()));
                        return;
                    } else {
                        // not exist
                        ReceiveQoSTask.instance().addMessage(protocol);
                        IMSender.sendProtocol(
                                ProtocolFactory.createReceivedResponse(protocol.getTo(), protocol.getFrom(), protocol.getFp(), protocol.isBridge()));
                    }
                }
                // A QoS login response with a non-zero code skips the acknowledgement block above
                // and is dispatched here unacknowledged.
                switch (protocol.getType()) {
                    case 2: {
                        if (IMClient.instance().getMessageReceiver() != null) {
                            IMClient.instance()
                                    .getMessageReceiver()
                                    .onReceiveMessage(protocol.getFrom(), protocol.getTypeu(), protocol.getDataContent(), fingerprint);
                        }
                        break;
                    }
                    case 4: {
                        LogFacade.info(TAG, "receive the ack from(" + protocol.getFrom() + ") " + "fingerprint(" + protocol.getDataContent() + ")");
                        // The acknowledged fingerprint is carried in the data content; removing it
                        // stops SendQoSTask from resending that message.
                        SendQoSTask.instance().removeFingerprint(protocol.getDataContent());
                        break;
                    }
                    case 50: {
                        LoginResponse loginResponse = ProtocolFactory.parseLoginResponse(protocol.getDataContent());
                        // On code 0 the login state is set to 3 and the extra field is stored as
                        // the new encryption key, so later frames are decrypted with it. Any other
                        // code starts the login task again.
                        if (loginResponse.getCode() == 0) {
                            LogFacade.info(TAG, "login success");
                            IMClient.instance().updateLoginState(3);
                            IMClient.instance().getConfig().setNewEncryptKey(loginResponse.getExtra());
                            if (IMClient.instance().getMessageReceiver() != null) {
                                IMClient.instance().getMessageReceiver().onLoginSuccess();
                            }
                            // 停止登录任务
                            LoginTask.instance().stop();
                            // 启动心跳
                            HeartBeatTask.instance().start();
                            ReceiveQoSTask.instance().start();
                        } else {
                            IMClient.instance().executeLoginTask();
                        }
                        break;
                    }
                    case 51: {
                        // Records when a heartbeat reply arrived, for HeartBeatTask to read.
                        HeartBeatTask.instance().updateReceiveHeartBeatTime(System.currentTimeMillis());
                        break;
                    }
                    case 52: {
                        ErrorResponse errorResponse = ProtocolFactory.parseErrorResponse(protocol.getDataContent());
                        //  处理错误
                        if (errorResponse.getErrorCode() == 301) {
                            // Error code 301 triggers a new login; every other code is only
                            // logged.
                            IMClient.instance().executeLoginTask();
                        } else {
                            LogFacade.error(TAG, "unknown SERVER_ERROR " + errorResponse.getErrorCode());
                        }
                        break;
                    }
                    default:
                        LogFacade.error(TAG, "dispatchMessage failed -> unknown message type " + protocol.getType());
                        break;
                }


            } catch (Exception e) {
                // Any exception from decryption, parsing or a handler is caught and logged here,
                // so one bad frame does not escape into the socket library's callback and later
                // frames are still handled.
                LogFacade.error(TAG, "dispatchMessage failed -> " + e.getMessage());
            }
        }

        @Override
        public void run() {
            super.run();

            // If no WebSocket exists yet, the thread ends without adding a listener, and start()
            // still returns after the join.
            WebSocket webSocket = WebSocketManager.instance().getWebSocket();
            if (webSocket == null)
                return;
            // Removes listeners left by earlier runs, so frames are not dispatched by several of
            // them at once.
            webSocket.clearListeners();
            webSocket.addListener(new WebSocketAdapter() {
                @Override
                public void onBinaryMessage(WebSocket websocket, byte[] binary) {
                    dispatchMessage(binary);
                }

                @Override
                public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
                    LogFacade.error(TAG, "onDisconnected");
                    if (IMClient.instance().getMessageReceiver() != null) {
                        IMClient.instance().getMessageReceiver().onDisconnected();
                    }
                    // 当后台时, 频繁断网, 就中断所有任务
                    if (!MemoryDataCache.getInstance().getBoolean("on_foreground", false)) {
                        LogFacade.error(TAG, "mContinuousHeartBeatNumber -> " + HeartBeatTask.instance().getContinuousHeartBeatNumber());
                        // A disconnection is counted only when HeartBeatTask reports at most one
                        // continuous heartbeat. Example: three such background disconnections in a
                        // row bring the count to 3, which resets it and stops all tasks without
                        // trying to log in again.
                        if (HeartBeatTask.instance().getContinuousHeartBeatNumber() <= 1) {
                            mContinuousDisconnectedNumberOnBackground.incrementAndGet();
                        }
                        if (mContinuousDisconnectedNumberOnBackground.get() >= 3) {
                            LogFacade.error(TAG, "continuous " + mContinuousDisconnectedNumberOnBackground + " disconnected when user " + "on the background" + ", stop all task");
                            ReceiverTask.this.resetContinuousDisconnectedNumberOnBackground();
                            IMClient.instance().stopAllTask();

                            return;
                        }
                    } else {
                        ReceiverTask.this.resetContinuousDisconnectedNumberOnBackground();
                    }
                    // Reached on foreground disconnects and on background ones below the limit;
                    // each one asks IMClient for a new login.
                    IMClient.instance().executeLoginTask();
                }

                @Override
                public void onError(WebSocket websocket, WebSocketException cause) {
                    if (cause != null) {
                        LogFacade.error(TAG, "onError -> " + cause.getMessage());
                    }
                }

            });
        }
    }
}
