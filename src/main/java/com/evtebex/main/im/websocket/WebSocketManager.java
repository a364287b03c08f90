/*
 * Holds the single WebSocket the IM layer sends through; the manager itself is created lazily
 * through a Singleton. create tears down any existing socket, picks a server URI from the
 * configured list using an index stored in MMKV preferences, and connects synchronously. If
 * connecting fails, the field is cleared, so getWebSocket returns null and IMSender reports -2.
 */
package com.evtebex.main.im.websocket;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.config.IMConfig;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";

    private WebSocket mWebSocket;

    public static WebSocketManager instance() {
        return singleTon.getInstance();
    }

    private static Singleton<WebSocketManager> singleTon = new Singleton<WebSocketManager>() {
        @Override
        public WebSocketManager instance() {
            return new WebSocketManager();
        }
    };

    public void create() {
        // Destroying first keeps at most one socket alive and stops the old socket's listeners
        // from firing.
        destroy();

        WebSocketFactory factory = new WebSocketFactory();
        IMConfig imConfig = IMClient.instance().getConfig();
        int index = MmkvDataPref.getInstance().getInt("im_url_index", 0);

        // A stored index past the end of the current list is reset to 0 and saved; for example, 3
        // with a two-entry list.
        if (index >= imConfig.getUriList().size()) {
            index = 0;
            MmkvDataPref.getInstance().put("im_url_index", 0);
        }

        String uri = imConfig.getUriList().get(index);
        LogFacade.info(TAG, "uri -> " + uri);
        try {
            // 5000 is the connection timeout in milliseconds.
            WebSocket webSocket = factory.createSocket(uri, 5000);
            // Zero intervals turn off the library's automatic ping and pong frames.
            webSocket.setPingInterval(0L);
            webSocket.setPongInterval(0L);
            // The field is assigned before connect so that destroy in the catch block can still
            // disconnect a socket that failed partway through connecting.
            mWebSocket = webSocket;

            long startTime = System.currentTimeMillis();
            mWebSocket.connect();
            long finishTime = System.currentTimeMillis();
            LogFacade.info(TAG, "connect success took " + (finishTime - startTime) + "ms");
        } catch (Exception e) {
            LogFacade.error(TAG, "connect failed -> " + e.getMessage());
            destroy();
        }
    }

    public void destroy() {
        try {
            if (mWebSocket != null) {
                // Listeners are cleared before disconnect so that the close produces no callbacks;
                // any exception is logged and swallowed.
                LogFacade.error(TAG, "destroy WebSocket");
                mWebSocket.clearListeners();
                mWebSocket.disconnect();
                mWebSocket = null;
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "destroy -> " + e.getMessage());
        }
    }

    public WebSocket getWebSocket() {
        return this.mWebSocket;
    }
}
