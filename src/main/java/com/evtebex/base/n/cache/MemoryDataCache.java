/*
 * An in-memory key-value store. Each value is kept as its Gson JSON text in a concurrent map and
 * parsed back to the requested type on read. Empty keys and null values are rejected with an error
 * log. A missing entry or a failed parse returns the caller's default, and getList returns null.
 * Contents last only as long as the instance.
 */
package com.evtebex.base.n.cache;

import android.text.TextUtils;

import com.evtebex.base.data.ListTypeToken;
import com.evtebex.base.n.store.DataStore;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.Singleton;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MemoryDataCache implements DataStore {
    private static Singleton<MemoryDataCache> singleton = new Singleton<MemoryDataCache>() {
        @Override
        public MemoryDataCache instance() {
            return new MemoryDataCache();
        }
    };

    private ConcurrentHashMap<String, String> cache;

    public MemoryDataCache() {
        cache = new ConcurrentHashMap<>();
    }

    public static MemoryDataCache getInstance() {
        return singleton.getInstance();
    }

    /**
     * Overwrites any existing entry. The value is serialized now, so later changes to the object
     * are not seen; put("n", 3) stores the text 3.
     */
    public void put(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            LogFacade.error("DataCache", "put failed -> key is null");
            return;
        }
        if (value == null) {
            LogFacade.error("DataCache", "put failed -> value is null");
            return;
        }
        LogFacade.debug("DataCache", "set key(" + key + ") value(" + value + ")");
        cache.put(key, GsonUtil.getInstance().getGson().toJson(value));
    }

    /**
     * An empty key returns null, not defValue. A stored text that does not parse as tClass is
     * logged, and defValue is returned.
     */
    public <T> T get(String key, Class<T> tClass, T defValue) {
        if (TextUtils.isEmpty(key)) {
            LogFacade.error("DataCache", "get T failed -> key is null");
            return null;
        }
        String value = cache.get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                T t = GsonUtil.getInstance().getGson().fromJson(value, tClass);
                LogFacade.debug("DataCache", "get key(" + key + ") value(" + t + ")");
                return t;
            } catch (Exception e) {
                LogFacade.error("DataCache", "get(" + key + ") failed -> " + e.getMessage());
            }
        }
        LogFacade.debug("DataCache", "get key(" + key + ") value(" + defValue + ")");
        return defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Unboxing throws NullPointerException when key is empty, because get then returns null.
        return get(key, Boolean.class, defValue);
    }

    /**
     * As with getBoolean, an empty key makes the unboxing throw.
     */
    public int getInt(String key, int defValue) {
        return get(key, Integer.class, defValue);
    }

    public String getString(String key, String defValue) {
        return get(key, String.class, defValue);
    }

    /**
     * Returns null, not an empty list, for a missing key or a failed parse. There is no empty-key
     * check, and a null key makes ConcurrentHashMap.get throw.
     */
    public <T> List<T> getList(String key, Class<T> tClass) {
        String value = cache.get(key);
        if (!TextUtils.isEmpty(value)) {
            try {
                return GsonUtil.getInstance().getGson().fromJson(value, new ListTypeToken(tClass));
            } catch (Exception e) {
                LogFacade.error("DataCache", "getWithList(" + key + ") failed -> " + e.getMessage());
            }
        }
        return null;
    }
}
