/*
 * Tracks whether the whole app process is in the foreground and reports each change to the server.
 * A process-lifecycle observer flips the "on_foreground" flag in MemoryDataCache, ignores repeated
 * events and calls updateAppState; on background it also stops any random match, and from the
 * second foreground on it restarts the IM login. The server's reply can raise the
 * "show_bind_whatsapp_tip" flag, which makes the bind dialog appear on the top activity.
 */
package com.evtebex.main.application;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.main.HiNowApp;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.NotifyAppStateResult;
import com.evtebex.main.event.chat.StopMatchEvent;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.task.HeartBeatTask;
import com.evtebex.main.im.task.LoginTask;
import com.evtebex.main.dialog.BindWhatsappDialog;
import com.evtebex.main.image.Navigator;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class AppLifecycleInit implements HiNowApp.AppInitializer {

    /**
     * True until the first ON_START after initialize, so that first foreground reports the state
     * but leaves IM login alone; later returns to the foreground do start it.
     */
    private boolean skipNextForeground = true;

    @Override
    public void initialize(@NonNull Context context) {
        // App在后台的时候，把当前用户状态更新为不在线
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver(){

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // The flag defaults to false, so a stop arriving before any start is ignored as a
                // repeat.
                if (!MemoryDataCache.getInstance().getBoolean("on_foreground", false)) {
                    LogFacade.error("AppLifecycleInit", "ignore same state -> onBackground");
                    return;
                }
                LogFacade.error("AppLifecycleInit", "onBackground");
                MemoryDataCache.getInstance().put("on_foreground", false);
                updateAppState(false);

                if (Navigator.isInRandomMatch()) {
                    EventBus.getDefault().post(new StopMatchEvent());
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                if (MemoryDataCache.getInstance().getBoolean("on_foreground", false)) {
                    LogFacade.error("AppLifecycleInit", "ignore same state -> onForeground");
                    return;
                }
                LogFacade.error("AppLifecycleInit", "onForeground");
                MemoryDataCache.getInstance().put("on_foreground", true);
                updateAppState(true);

                // Checked only after updateAppState, so even the skipped first foreground is still
                // reported to the server.
                if (skipNextForeground) {
                    skipNextForeground = false;
                    return;
                }

                // 如果登录和心跳任务都没有执行中
                if (!LoginTask.instance().isRunning() && !HeartBeatTask.instance().isRunning()) {
                    if (AccountManager.getInstance().isLoggedIn()) {
                        IMClient.instance().executeLoginTask();
                    }
                }
            }
        });
    }

    /**
     * Returns early while the splash flag is set, leaving the tip flag true so a later foreground
     * can show it; otherwise the flag is cleared even when no live activity could host the dialog.
     */
    private static void showBindTipDialog() {
        if (MemoryDataCache.getInstance().getBoolean("in_splash_activity", false)) {
            return;//在splash页不显示
        }

        WeakReference<Activity> topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity != null && topActivity.get() != null && !topActivity.get().isDestroyed()) {
            BindWhatsappDialog dialog = new BindWhatsappDialog(topActivity.get());
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // 只提示一次
        MemoryDataCache.getInstance().put("show_bind_whatsapp_tip", false);
    }

    static void showBindTip() {
        showBindTipDialog();
    }

    /**
     * Returns early when nobody is logged in; the no-argument ProgressSubscriber shows no dialog,
     * so the request runs silently and only a failure surfaces, as a toast.
     */
    public static void updateAppState(final boolean foreground) {
        if (!AccountManager.getInstance().isLoggedIn()) {
            LogFacade.error("AppLifecycleInit", "user is not login, not need to update app state");
            return;
        }
        ApiClient.apiService.notifyAppState(foreground)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<NotifyAppStateResult>() {
                    @Override
                    protected void onSuccess(NotifyAppStateResult result) {
                        if (result != null && result.isReminderBindPhoneNumber()) {
                            MemoryDataCache.getInstance().put("show_bind_whatsapp_tip", true);
                            showBindTip();
                        }
                        // 前台情况下再检查是否需要弹出一次
                        if (foreground) {
                            // Catches a tip still pending from earlier, such as one skipped on the
                            // splash page. When the reply just raised the flag and the dialog
                            // opened, showBindTipDialog has already cleared the flag, so the
                            // dialog does not open twice.
                            if (MemoryDataCache.getInstance().getBoolean("show_bind_whatsapp_tip", false)) {
                                showBindTip();
                            }
                        }
                    }
                });
    }
}
