/*
 * Keeps the IM connection alive with a repeating check. An exact wake-up alarm fires a broadcast,
 * and the broadcast calls start() again on the main thread. Each check compares the last
 * successful send time and the last receive time with the configured interval and maximum wait. If
 * either gap is too large, it reports a disconnect and hands over to the login task. Otherwise it
 * sends a heartbeat on a background thread and arms the next alarm. Receive times come in through
 * updateReceiveHeartBeatTime, which also counts consecutive heartbeats, and stop() clears all
 * timing state, the receiver and the pending alarm.
 */
package com.evtebex.main.im.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.config.IMConfig;
import com.evtebex.main.im.impl.ITask;
import com.evtebex.main.im.util.IMSender;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 心跳任务类
 *
 */
public class HeartBeatTask implements ITask {

    private final static String TAG = "HeartBeatTask";

    private final static String ACTION_SEND_HEART_BEAT = "tv.hinow.mobile.lite.action.SEND_HEART_BEAT";

    /**
     * One shared instance is handed out by instance(), so every caller works on the same timing
     * state.
     */
    private static Singleton<HeartBeatTask> singleton = new Singleton<HeartBeatTask>() {
        @Override
        public HeartBeatTask instance() {
            return new HeartBeatTask();
        }
    };

    /**
     * 在整个会话期, 连续收到心跳包的次数
     */
    private AtomicInteger mContinuousHeartBeatNumber = new AtomicInteger(0);

    /**
     * 最近收到心跳包时间戳
     */
    private long mLastReceiveHeartBeatTime = 0l;

    /**
     * 最近发送心跳包时间戳
     */
    private long mLastSendHeartBeatTime = 0l;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * 是否注册全局广播
     */
    private boolean mRegisterReceiver;

    /**
     * 是否正在发送心跳
     */
    private boolean mSendHeartBeatOpExecuting;

    /**
     * 心跳任务是否正在运行
     */
    private boolean mTaskRunning;

    /**
     * 下一次执行发送心跳任务的封装类
     */
    private PendingIntent mPendingIntent;

    /**
     * 接收全局广播, 以支持按心跳间隔不断校验(主线程队列)
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        // Runs on the main thread for each alarm broadcast and re-enters the synchronized start(),
        // so an alarm and a direct call never run a check at the same time.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SEND_HEART_BEAT.equals(intent.getAction())) {
                // 判断是否还处在活跃期
                if (mContext == null) {
                    return;
                }
                LogFacade.info(TAG, "receive ACTION_SEND_HEART_BEAT");
                start();
            }
        }
    };

    /**
     * 取消下一次发送心跳任务
     */
    private void cancelNextSendHeartBeatOp() {
        // Cancelling needs the same PendingIntent object that armed the alarm; if no alarm was
        // ever armed, there is nothing to cancel.
        if (mPendingIntent != null && mContext != null) {
            LogFacade.error(TAG, "cancelNextSendHeartBeatOp");
            AlarmManager alarmManager = (AlarmManager) mContext
                    .getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(mPendingIntent);
        }
    }
    
    /**
     * 返回发送心跳包的时间间隔
     */
    private long getHeartBeatIntervalTime() {
        IMConfig config = IMClient.instance().getConfig();
        if (config != null) {
            return config.getHeartBeatIntervalTime();
        }
        // Fallback of 3000 ms when no config is set; a check then sends only when more than 1500
        // ms have passed since the last send.
        return 3 * 1000;
    }

    /**
     * 返回等待服务器端响应心跳包的最大等待时间
     */
    private long getMaxHeartBeatTime() {
        IMConfig config = IMClient.instance().getConfig();
        if (config != null) {
            return config.getMaxHeartBeatTime();
        }
        // Fallback of 10000 ms; a gap of 10001 ms since the last send or the last receive counts
        // as a disconnect.
        return 10 * 1000;
    }

    public static HeartBeatTask instance() {
        return singleton.getInstance();
    }
    
    /**
     * 注册广播
     */
    private void registerReceiver() {
        if (mRegisterReceiver || mContext == null) {
            return;
        }

        // The flag keeps a second start() from registering the receiver twice and lets
        // unregisterReceiver skip when nothing was registered.
        mRegisterReceiver = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_SEND_HEART_BEAT);
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 设置精确闹钟, 在 timeDelayed 毫秒后广播下一次发送心跳任务;
     * API 23 及以上使用 setExactAndAllowWhileIdle, 以便在 Doze 模式下也能唤醒
     */
	private void scheduleNextSendHeartBeatOp(long timeDelayed) {
        if (mContext != null) {
            // Built once and reused, so each new alarm replaces the previous one and cancel()
            // later matches it.
            if (mPendingIntent == null) {
                Intent intent = new Intent(ACTION_SEND_HEART_BEAT);
                mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
            }
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            if (Build.VERSION.SDK_INT < 23) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime() + timeDelayed,
                        mPendingIntent);
            } else {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                		SystemClock.elapsedRealtime() + timeDelayed,
                        mPendingIntent);
            }
        }
    }

    /**
     * 尝试发送心跳包
     */
    private void trySendHeartBeat() {
        // The send runs on the im_message executor, so start() does not wait on the network. The
        // send time is recorded only when the send returns 0 and the task is still running. A
        // failed send therefore leaves the old time in place, and a later check runs into the send
        // timeout.
        ThreadExecutor.getInstance().execute("im_message",
                new ThreadExecutor.VoidTask() {

                    @Override
                    protected Void doInBackground() {
                        int sendHeartBeatResult = IMSender.sendHeartBeat();
                        LogFacade.info(TAG, "send HeartBeat result -> " + sendHeartBeatResult);
                        if (sendHeartBeatResult == 0) {
                            if (mTaskRunning) {
                                HeartBeatTask.this.updateSendHeartBeatTime(System.currentTimeMillis());
                            }
                        }
                        return null;
                    }
                });
    }

    /**
     * 取消注册广播
     */
    private void unregisterReceiver() {
        if (!mRegisterReceiver || mContext == null) {
            return;
        }

        mRegisterReceiver = false;
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 返回连续收到心跳包的次数
     */
    public int getContinuousHeartBeatNumber() {
        return mContinuousHeartBeatNumber.get();
    }


    /**
     * 心跳任务是否存在
     */
    public boolean isRunning() {
        return mTaskRunning;
    }
    
    /**
     * 每隔心跳间隔执行一次心跳检测(同一时间保证仅会执行一次)<br>
     * 1. 上一次发送心跳包到现在超过最大心跳时间, 认为断开连接, 执行登录任务. <br/>
     * 2. 上一次发送心跳包到现在不超过心跳间隔的一半, 忽略本次.<br/>
     * 3. 上一次收到心跳包到现在超过最大心跳时间, 认为断开连接, 执行登录任务. <br/>
     * 4. 否则, 尝试发送心跳包, 并安排下一次检测
     */
    @Override
    public synchronized void start() {
        // On the first start after construction or stop(), takes the application context and
        // registers for the alarm broadcast; later calls reuse both.
        if (!mTaskRunning) {
            mTaskRunning = true;
            mContext = ContextToast.getInstance().getContext();
            registerReceiver();
        }
        // Guard so that only one check runs at a time.
        if (mSendHeartBeatOpExecuting) {
            LogFacade.error(TAG, "SendHeartBeatOp is executing, ignore start request");
            return;
        }
        mSendHeartBeatOpExecuting = true;
        // 发送心跳包超过指定时间，主动断开连接
        if (mLastSendHeartBeatTime != 0
                && System.currentTimeMillis() - mLastSendHeartBeatTime > getMaxHeartBeatTime()) {
            // Example with the defaults: the last successful send was 12000 ms ago, which exceeds
            // 10000, so the connection is treated as lost.
            LogFacade.error(TAG, "send HeartBeat timeout -> "
            		+ (System.currentTimeMillis() - mLastSendHeartBeatTime) / 1000 + "s");

            // The message receiver may be unset, so the disconnect callback is optional. The login
            // task is started either way, and this path returns without arming another alarm.
            if (IMClient.instance().getMessageReceiver() != null) {
                IMClient.instance().getMessageReceiver().onDisconnected();
            }
            IMClient.instance().executeLoginTask();
            return;
        }
        // mLastSendHeartBeatTime 距离当前时间小于等于心跳间隔时间的二分之一, 取消此次发送心跳包的操作.
        if (mLastSendHeartBeatTime != 0
                && System.currentTimeMillis() - mLastSendHeartBeatTime <= getHeartBeatIntervalTime() / 2) {
            // Example: the alarm fires 1000 ms after the last send with a 3000 ms interval; 1000
            // is at most 1500, so this check is skipped.
            LogFacade.error(TAG, "send HeartBeat too frequently -> "
                    + (System.currentTimeMillis() - mLastSendHeartBeatTime) / 1000 + "s");
            mSendHeartBeatOpExecuting = false;
            return;
        }
        // 最近一次收到心跳包至今超过最大心跳时间
        if (mLastReceiveHeartBeatTime != 0
                && System.currentTimeMillis() - mLastReceiveHeartBeatTime > getMaxHeartBeatTime()) {
            // Even when sends keep succeeding, hearing no server heartbeat for longer than the
            // maximum wait means the link is treated as dead.
            LogFacade.error(TAG, "receive HeartBeat timeout -> "
                    + (System.currentTimeMillis() - mLastReceiveHeartBeatTime) / 1000 + "s");
            if (IMClient.instance().getMessageReceiver() != null) {
                IMClient.instance().getMessageReceiver().onDisconnected();
            }
            IMClient.instance().executeLoginTask();
            return;
        }
        
        // 尝试发送心跳包
        if (mLastReceiveHeartBeatTime == 0) {
            // 初次执行, 仅初始化时间戳
            updateReceiveHeartBeatTime(System.currentTimeMillis());
            // Seeding both times makes the two timeout checks measure from this first check; the
            // receive update also counts as the first consecutive heartbeat.
            mLastSendHeartBeatTime = System.currentTimeMillis();

        } else {
            trySendHeartBeat();
        }

        LogFacade.info(TAG, "execute next SendHeartBeatOp in "
        		+ DateFormatter.format2(System.currentTimeMillis() + getHeartBeatIntervalTime(), DateFormatter.Template.TIME2));

        // Every check that reaches this point arms one alarm a full interval ahead, and that alarm
        // comes back into start() through the receiver.
        scheduleNextSendHeartBeatOp(getHeartBeatIntervalTime());
        mSendHeartBeatOpExecuting = false;
    }

    @Override
    public synchronized void stop() {
        if (!mTaskRunning) {
            LogFacade.error(TAG, "HeartBeatTask is not running, ignore stop request");
            return;
        }
        mTaskRunning = false;
        LogFacade.error(TAG, "HeartBeatTask is stopping...");
        // Zeroed times make the next start() take the first-run path, and the consecutive count
        // restarts from 0 for the new session.
        mContinuousHeartBeatNumber.set(0);
        mSendHeartBeatOpExecuting = false;
        mLastReceiveHeartBeatTime = 0l;
        mLastSendHeartBeatTime = 0l;
        // mContext is kept, so unregistering and cancelling can still reach the system services.
        unregisterReceiver();
        cancelNextSendHeartBeatOp();
    }

    /**
     * 更新收到心跳包时间戳
     */
    public void updateReceiveHeartBeatTime(long lastReceiveHeartBeatTime) {
        LogFacade.info(TAG, "updateReceiveHeartBeatTime -> "
                + DateFormatter.format2(lastReceiveHeartBeatTime, DateFormatter.Template.TIME2));
        mLastReceiveHeartBeatTime = lastReceiveHeartBeatTime;
        // 连续收到至少两次心跳, 重置后台连续断开次数
        if (mContinuousHeartBeatNumber.incrementAndGet() >= 2) {
            // Example: the first-run seed makes the count 1. The first real server heartbeat makes
            // it 2 and resets the receive task's background disconnect count. Every later
            // heartbeat repeats that reset.
            ReceiverTask.instance().resetContinuousDisconnectedNumberOnBackground();
        }
    }

    /**
     * 更新发送心跳包时间戳
     */
    public void updateSendHeartBeatTime(long lastSendHeartBeatTime) {
        LogFacade.info(TAG, "updateSendHeartBeatTime(" + mContinuousHeartBeatNumber.get() + ")"
                + " -> " + DateFormatter.format2(lastSendHeartBeatTime, DateFormatter.Template.TIME2));
        // Written only after a successful send; start() compares the current time against it for
        // both the too-frequent check and the send-timeout check.
        mLastSendHeartBeatTime = lastSendHeartBeatTime;
    }
}
