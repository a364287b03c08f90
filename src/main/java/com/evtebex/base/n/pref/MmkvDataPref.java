/*
 * A persistent key-value store over MMKV's default instance, which each method fetches on first
 * use. Strings, Integers and Booleans use MMKV's typed puts; any other value is stored as Gson
 * JSON text. get and getList read a string back and parse it, falling back to the default or to
 * null.
 */
package com.evtebex.base.n.pref;

import android.text.TextUtils;

import com.evtebex.base.data.ListTypeToken;
import com.evtebex.base.n.store.DataStore;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.Singleton;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class MmkvDataPref implements DataStore {
    private static Singleton<MmkvDataPref> singleton = new Singleton<MmkvDataPref>() {
        @Override
        public MmkvDataPref instance() {
            return new MmkvDataPref();
        }
    };

    /**
     * Set lazily by whichever public method runs first; every method checks it before use.
     */
    private MMKV mmkv;

    public MmkvDataPref() {
    }

    public static MmkvDataPref getInstance() {
        return singleton.getInstance();
    }

    /**
     * Keys and values are not checked. A null value falls to the JSON branch and is stored as the
     * text null, which get later parses back to null. A Long is not an Integer, so 5L is stored as
     * the text 5.
     */
    public void put(String key, Object value) {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        LogFacade.debug("DataPref", "set key(" + key + ") value(" + value + ")");
        if (value instanceof String) {
            mmkv.putString(key, (String) value);
        } else if (value instanceof Integer) {
            mmkv.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            mmkv.putBoolean(key, (Boolean) value);
        } else {
            mmkv.putString(key, GsonUtil.getInstance().getGson().toJson(value));
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        boolean value = mmkv.getBoolean(key, defValue);
        LogFacade.debug("DataPref", "get key(" + key + ") value(" + value + ")");
        return value;
    }

    public int getInt(String key, int defValue) {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        int value = mmkv.getInt(key, defValue);
        LogFacade.debug("DataPref", "get key(" + key + ") value(" + value + ")");
        return value;
    }

    public String getString(String key, String defValue) {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        String value = mmkv.getString(key, defValue);
        LogFacade.debug("DataPref", "get key(" + key + ") value(" + value + ")");
        return value;
    }

    /**
     * An empty key returns null, not defValue. Reading through getString means the value is logged
     * twice on a hit.
     */
    public <T> T get(String key, Class<T> tClass, T defValue) {
        if (TextUtils.isEmpty(key)) {
            LogFacade.error("DataPref", "get T failed -> key is null");
            return null;
        }
        // The "" default makes a missing key and a stored empty string look the same; both return
        // defValue.
        String value = getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                return GsonUtil.getInstance().getGson().fromJson(value, tClass);
            } catch (Exception e) {
                LogFacade.error("DataPref", "get T failed -> " + e.getMessage());
            }
        }
        LogFacade.debug("DataPref", "get key(" + key + ") value(" + defValue + ")");
        return defValue;
    }

    /**
     * A missing key, an empty stored string or a failed parse returns null.
     */
    public <T> List<T> getList(String key, Class<T> tClass) {
        String value = getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                return GsonUtil.getInstance().getGson().fromJson(value, new ListTypeToken(tClass));
            } catch (Exception e) {
                LogFacade.error("DataPref", "getWithList(" + key + ") failed -> " + e.getMessage());
            }
        }
        return null;
    }
}
