/*
 * Holds one process-wide IM client that owns a config, a login-state number and a message
 * receiver, and drives the task singletons. executeLoginTask fills the config from AccountManager
 * and the system properties, stops the old heartbeat and starts LoginTask. stopAllTask stops every
 * task and destroys the WebSocket, and release also resets the state to 0 and clears the uid and
 * session key. The tasks read the shared config and receiver through the getters and report
 * progress through updateLoginState.
 */
package com.evtebex.main.im;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.config.HeartBeatMode;
import com.evtebex.main.im.config.IMConfig;
import com.evtebex.main.im.impl.IMessageReceiver;
import com.evtebex.main.im.task.HeartBeatTask;
import com.evtebex.main.im.task.LoginTask;
import com.evtebex.main.im.task.ReceiveQoSTask;
import com.evtebex.main.im.task.ReceiverTask;
import com.evtebex.main.im.task.SendQoSTask;
import com.evtebex.main.im.websocket.WebSocketManager;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.session.AccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point of the instant-messaging connection. It keeps the {@link IMConfig} of the signed-in
 * account, the login state and the {@link IMessageReceiver} that the tasks report to, and starts
 * and stops the tasks.
 * <p>
 * Login states: 0 no session, 1 not connected, 2 logging in ({@link LoginTask}), 3 logged in (the
 * server accepted the login, see {@link ReceiverTask}).
 * <p>
 * The server addresses and the default encryption key are settings: the Java system properties
 * {@value #PROPERTY_URIS} (comma-separated ws:// URIs) and {@value #PROPERTY_KEY}.
 * <p>
 * Not synchronized: the tasks call in here while they hold their own locks.
 */
public class IMClient {
    private static final String TAG = "IMClient";

    public static final String PROPERTY_URIS = "hinow.im.uris";
    public static final String PROPERTY_KEY = "hinow.im.key";

    private static final int STATE_NONE = 0;
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_LOGGED_IN = 3;

    private static Singleton<IMClient> singleton = new Singleton<IMClient>() {
        @Override
        public IMClient instance() {
            return new IMClient();
        }
    };

    private final IMConfig mConfig;

    private final IMessageReceiver mMessageReceiver;

    /**
     * volatile so that a state written by one task thread is seen by isLoggedIn on another thread
     * without extra locking.
     */
    private volatile int mLoginState = STATE_NONE;

    private IMClient() {
        // Starts with the 20-second heartbeat mode and an empty server list; executeLoginTask
        // replaces the list before each login.
        mConfig = new IMConfig().setMode(HeartBeatMode.MODE_20S).setUriList(new ArrayList<String>());
        mMessageReceiver = new IMReceiverHandler();
    }

    public static IMClient instance() {
        return singleton.getInstance();
    }

    public IMConfig getConfig() {
        return mConfig;
    }

    public IMessageReceiver getMessageReceiver() {
        return mMessageReceiver;
    }

    public boolean isLoggedIn() {
        return mLoginState == STATE_LOGGED_IN;
    }

    /**
     * Takes any int without checking it against the known states; only the value 3 makes
     * isLoggedIn true.
     */
    public void updateLoginState(int state) {
        LogFacade.info(TAG, "updateLoginState " + mLoginState + " -> " + state);
        mLoginState = state;
    }

    /**
     * (Re)connects and logs in the signed-in account: fills the config from the account and the
     * settings, drops the heartbeat of the old connection and starts the {@link LoginTask}. Does
     * nothing when no account is signed in or no server address is set.
     */
    public void executeLoginTask() {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LogFacade.error(TAG, "executeLoginTask -> no account is logged in");
            return;
        }

        // Re-read on every login, so a changed system property or a different signed-in user takes
        // effect at the next call.
        mConfig.setUid(AccountManager.getInstance().getUserId())
                .setUriList(readUriList())
                .setDefaultEncryptKey(System.getProperty(PROPERTY_KEY, ""));
        // Checked after the config is updated, so an empty list is still written into the config
        // before returning.
        if (mConfig.getUriList().isEmpty()) {
            LogFacade.error(TAG, "executeLoginTask -> no IM server address (" + PROPERTY_URIS + ")");
            return;
        }

        LogFacade.info(TAG, "executeLoginTask uid(" + mConfig.getUid() + ")");
        // A new login replaces the old connection, so its heartbeat must not time it out again.
        HeartBeatTask.instance().stop();
        // Set to 1 before LoginTask starts, so isLoggedIn is false during the new attempt even if
        // the old connection had reached 3.
        updateLoginState(STATE_DISCONNECTED);
        LoginTask.instance().start();
    }

    /**
     * Stops every IM task and closes the connection; a later {@link #executeLoginTask()} starts
     * over.
     */
    public void stopAllTask() {
        LogFacade.error(TAG, "stopAllTask");
        LoginTask.instance().stop();
        HeartBeatTask.instance().stop();
        ReceiverTask.instance().stop();
        SendQoSTask.instance().stop();
        ReceiveQoSTask.instance().stop();
        WebSocketManager.instance().destroy();
        // A client that never had a session stays at 0, so stopAllTask alone never moves it into
        // the not-connected state.
        if (mLoginState != STATE_NONE) {
            updateLoginState(STATE_DISCONNECTED);
        }
    }

    /**
     * Ends the session of the account (logout): stops everything and forgets the account's uid and
     * session key.
     */
    public void release() {
        stopAllTask();
        // Runs after stopAllTask, which may have set 1, so the final state is always 0.
        updateLoginState(STATE_NONE);
        // The setters chain, so the uid is cleared and the session key emptied on the same config
        // object the tasks read.
        mConfig.setUid(null).setNewEncryptKey("");
    }

    private static List<String> readUriList() {
        List<String> uriList = new ArrayList<>();
        String uris = System.getProperty(PROPERTY_URIS, "");
        for (String uri : uris.split(",")) {
            if (!TextUtils.isEmpty(uri.trim())) {
                uriList.add(uri.trim());
            }
        }
        return uriList;
    }
}
