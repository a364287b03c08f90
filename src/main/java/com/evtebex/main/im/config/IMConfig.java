/*
 * Holds the settings for an IM connection: a list of server URIs, a heartbeat mode, a user id and
 * two encryption key strings. Each setter returns this so a config can be filled in one chained
 * expression. The heartbeat timing is not stored; it is worked out from the mode each time it is
 * asked for. The interval and the maximum time both depend on mode, so setMode must be called
 * before either getter is used.
 */
package com.evtebex.main.im.config;

import java.util.List;

public class IMConfig {
    private List<String> mUriList;
    private HeartBeatMode mode;
    private String uid;

    private String defaultEncryptKey;
    private String newEncryptKey;

    public IMConfig setDefaultEncryptKey(String defaultEncryptKey) {
        this.defaultEncryptKey = defaultEncryptKey;
        return this;
    }

    public String getDefaultEncryptKey() {
        return defaultEncryptKey;
    }

    public IMConfig setNewEncryptKey(String newEncryptKey) {
        this.newEncryptKey = newEncryptKey;
        return this;
    }

    public String getNewEncryptKey() {
        return newEncryptKey;
    }

    /**
     * Maps the mode to milliseconds: MODE_10S gives 10000, MODE_20S gives 20000 and MODE_30S gives
     * 30000. MODE_3S has no case of its own, so it takes the default branch and also gives 10000.
     * A null mode throws NullPointerException, because a switch on a null enum throws.
     */
    public long getHeartBeatIntervalTime() {
        long timeMills = 0;
        switch (mode) {
            case MODE_10S:
                timeMills = 10 * 1000;
                break;
            case MODE_20S:
                timeMills = 20 * 1000;
                break;
            case MODE_30S:
                timeMills = 30 * 1000;
                break;
            default:
                timeMills = 10 * 1000;
                break;
        }

        return timeMills;
    }

    /**
     * Three heartbeat intervals. For example, MODE_20S gives 20000 * 3 = 60000 ms. It has the same
     * need for a non-null mode.
     */
    public long getMaxHeartBeatTime() {
        return getHeartBeatIntervalTime() * 3;
    }

    public HeartBeatMode getMode() {
        return mode;
    }

    public String getUid() {
        return uid;
    }

    public List<String> getUriList() {
        return mUriList;
    }

    public IMConfig setMode(HeartBeatMode mode) {
        this.mode = mode;
        return this;
    }

    public IMConfig setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public IMConfig setUriList(List<String> uriList) {
        // Keeps the caller's list object itself, so later changes to that list show through
        // getUriList.
        mUriList = uriList;
        return this;
    }

    @Override
    public String toString() {
        return "IMConfig{" +
                "uriList=" + mUriList +
                ", mode=" + mode +
                ", uid='" + uid + '\'' +
                ", defaultEncryptKey='" + defaultEncryptKey + '\'' +
                ", newEncryptKey='" + newEncryptKey + '\'' +
                '}';
    }
}
