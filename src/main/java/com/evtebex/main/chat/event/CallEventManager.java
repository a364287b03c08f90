/*
 * Keeps one manager per process that groups CallEvents by key in a concurrent map. After each
 * added event, it writes that key's full list as JSON to preferences through MmkvDataPref, under
 * the same key. Both logging methods are synchronized, so additions and writes on the shared
 * instance happen one at a time.
 */
package com.evtebex.main.chat.event;

import android.text.TextUtils;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.Singleton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天事件处理中心
 */
public class CallEventManager {

    /**
     * Supplies the manager object that instance() returns through getInstance.
     */
    private static Singleton<CallEventManager> singleton = new Singleton<CallEventManager>() {
        @Override
        public CallEventManager instance() {
            return new CallEventManager();
        }
    };

    public static CallEventManager instance() {
        return singleton.getInstance();
    }

    private ConcurrentHashMap<String, List<CallEvent>> mCallEventMap = new ConcurrentHashMap<>();

    //=================================================录入数据===============================================

    public synchronized void logCallEvent(String key, int event) {
        // Stamps the event with the current wall-clock time in milliseconds.
        logCallEvent(key, new CallEvent(System.currentTimeMillis(), event));
    }

    public synchronized void logCallEvent(String key, CallEvent event) {
        // An empty or null key or a null event is dropped without storing anything.
        if (TextUtils.isEmpty(key) || event == null) {
            return;
        }
        List<CallEvent> list = mCallEventMap.get(key);
        // The map lives only in memory, so after a restart the first event for a key starts a new
        // list. The write below then replaces that key's stored JSON with only the new events.
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(event);
        // The put is needed for a new list, and re-putting an existing list is harmless.
        mCallEventMap.put(key, list);
        // 将该房间的事件列表以JSON形式持久化
        MmkvDataPref.getInstance().put(key, GsonUtil.getInstance().getGson().toJson(list));
    }
}
