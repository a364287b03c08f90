/*
 * Holds one Gson instance for shared use, handed out through a Singleton provider whose instance()
 * builds a new GsonUtil. The constructor is public, so separately built instances each carry their
 * own Gson.
 */
package com.evtebex.base.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static Singleton<GsonUtil> sInstanceProvider =
            new Singleton<GsonUtil>() {
                @Override
                public GsonUtil instance() {
                    return new GsonUtil();
                }
            };

    public static GsonUtil getInstance(){
        return sInstanceProvider.getInstance();
    }

    private final Gson gson;

    public GsonUtil() {
        this.gson = new Gson();
    }

    public Gson getGson() {
        return gson;
    }
}
