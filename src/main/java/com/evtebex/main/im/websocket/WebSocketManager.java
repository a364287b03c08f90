package com.evtebex.main.im.websocket;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.config.IMConfig;
import com.neovisionaries.ws.client.g0;
import com.neovisionaries.ws.client.j0;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";

    private g0 mWebSocket;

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
        destroy();

        j0 factory = new j0();
        IMConfig imConfig = IMClient.instance().getConfig();
        int index = MmkvDataPref.getInstance().getInt("im_url_index", 0);

        if (index >= imConfig.getUriList().size()) {
            index = 0;
            MmkvDataPref.getInstance().put("im_url_index", 0);
        }

        String uri = imConfig.getUriList().get(index);
        LogFacade.info(TAG, "uri -> " + uri);
        try {
            g0 webSocket = factory.a(uri, 5000);
            webSocket.a(0L);
            webSocket.b(0L);
            mWebSocket = webSocket;

            long startTime = System.currentTimeMillis();
            mWebSocket.b();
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
                LogFacade.error(TAG, "destroy WebSocket");
                mWebSocket.a();
                mWebSocket.c();
                mWebSocket = null;
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "destroy -> " + e.getMessage());
        }
    }

    public g0 getWebSocket() {
        return this.mWebSocket;
    }
}
