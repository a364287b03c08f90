/*
 * Starts Umeng analytics only when no dynamic-link check is pending or a user is already logged
 * in. The "need_check_dynamic_link" preference defaults to true, so a fresh install without a
 * login skips initialisation here. initUmeng is public and static, so it can also be called
 * directly.
 */
package com.evtebex.main.application;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.session.AccountManager;
import com.umeng.commonsdk.UMConfigure;

public class UmengInit implements HiNowApp.AppInitializer {

    public static void initUmeng(Context context) {
        // Falls back to "hinow_google_lite" when no promotion channel is stored in MMKV.
        String channel = MmkvDataPref.getInstance().getString("promotion_channel", "hinow_google_lite");
        LogFacade.info("UmengInit", "channel is " + channel);
        UMConfigure.setLogEnabled(false);
        UMConfigure.init(context,"YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    @Override
    public void initialize(@NonNull Context context) {
        // 无需检查短链或者已登录的情况下初始化
        boolean needCheckDynamicLink = MmkvDataPref.getInstance().getBoolean("need_check_dynamic_link", true);
        if (!needCheckDynamicLink || AccountManager.getInstance().isLoggedIn()) {
            initUmeng(context);
        }
    }
}
