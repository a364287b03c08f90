/*
 * Stand-in for Umeng's SDK set-up (an analytics service, not here): it only records that it was
 * set up.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sInitialized;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInitialized = true;
    }

    public static boolean getInitStatus() {
        return sInitialized;
    }
}
