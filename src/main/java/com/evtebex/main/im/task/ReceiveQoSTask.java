/*
 * Keeps a time-stamped set of fingerprints from received QoS messages, so that a resent message
 * can be acknowledged again without being processed twice. start() registers a broadcast receiver
 * the first time it runs, removes fingerprints older than one minute, and sets an exact
 * AlarmManager alarm five minutes ahead. When that alarm's broadcast arrives, the receiver calls
 * start() again, so each clearing pass schedules the next one. stop() unregisters the receiver and
 * cancels the pending alarm but leaves stored fingerprints in place. ReceiverTask calls
 * hasReceived and addMessage from its socket listener, while clearing runs under the object lock.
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
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.im.impl.ITask;
import com.evtebex.main.im.protocol.Protocol;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 接收端确认收到消息之后， 将消息指纹保存起来至少1分钟。
 * 如果在这个时间内，消息需要重传， 此接口可判断出消息指纹是否存在，
 * 如果存在，则不在处理消息内容， 直接向发送端回复ReceivedPacket(MESSAGE)消息。
 */
public class ReceiveQoSTask implements ITask {
    private static final String TAG = "ReceiveQoSTask";

    /**
     * 每5分钟检测一次
     */
    private static final long CLEAR_INTERVAL = 5 * 60 * 1000;

    /**
     * 保留1分钟内的消息指纹
     */
    private static final long MIN_MESSAGE_ALLOW_CLEAR_TIME = 60 * 1000;

    /**
     * 清理操作Action
     */
    private static final String ACTION_CLEAR_MESSAGES = "tv.hinow.mobile.lite.action.CLEAR_MESSAGES";

    private static Singleton<ReceiveQoSTask> singleTon = new Singleton<ReceiveQoSTask>() {
        @Override
        public ReceiveQoSTask instance() {
            return new ReceiveQoSTask();
        }
    };

    public static ReceiveQoSTask instance() {
        return singleTon.getInstance();
    }

    /**
     * Maps each fingerprint to the wall-clock time it was last added. It is a ConcurrentHashMap so
     * the listener thread can add entries while a clearing pass iterates and removes them.
     */
    private ConcurrentHashMap<String, Long> mMessages;
    private boolean mTaskRunning;
    /**
     * Stops a clearing pass from starting while another is still in progress; it is reset at the
     * end of start() and in stop().
     */
    private boolean mClearMessagesOpExecuting;
    private boolean mRegisterReceiver;
    private PendingIntent mPendingIntent;
    private Context mContext;

    /**
     * 判断是否收到过此消息了
     */
    public boolean hasReceived(String fingerprint) {
        return mMessages.containsKey(fingerprint);
    }

    /**
     * 收到消息之后， 保存消息指纹
     */
    public void addMessage(Protocol protocol) {
        // 包含QoS需求的消息才需要保存消息指纹
        if (protocol == null || !protocol.isQoS() || TextUtils.isEmpty(protocol.getFp()))
            return;
        // Adding a fingerprint that is already present overwrites its time, so a message that
        // keeps being resent stays stored for at least another minute after its latest arrival.
        mMessages.put(protocol.getFp(), System.currentTimeMillis());
    }

    private void scheduleNextClearMessagesOp() {

        Context context = mContext;
        if (context == null) {

            return;
        }
        // The PendingIntent is built once and reused, so cancelNextClearMessagesOp cancels the
        // same alarm that is set here.
        if (mPendingIntent == null) {
            Intent clearMessagesOpIntent = new Intent(ACTION_CLEAR_MESSAGES);
            mPendingIntent = PendingIntent.getBroadcast(context, 0, clearMessagesOpIntent, 0);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Both branches count from elapsedRealtime, so changes to the wall clock do not shift the
        // five-minute delay. From API 23 on, setExactAndAllowWhileIdle also lets the alarm fire
        // while the device is idle.
        if (Build.VERSION.SDK_INT < 23) {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + CLEAR_INTERVAL, mPendingIntent);
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + CLEAR_INTERVAL,
                    mPendingIntent);
        }
    }

    private void cancelNextClearMessagesOp() {
        if (mPendingIntent == null || mContext == null) {

            return;
        }
        LogFacade.error(TAG, "cancelNextClearMessagesOp");

        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(mPendingIntent);
    }

    private void registerReceiver() {
        Context context = mContext;
        if (mRegisterReceiver == true || context == null)
            return;
        // The flag keeps the receiver from being registered a second time when start() runs again
        // from the alarm.
        mRegisterReceiver = true;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_CLEAR_MESSAGES);
        context.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (mRegisterReceiver != true)
            return;
        Context context = mContext;
        if (context == null)
            return;
        mRegisterReceiver = false;
        context.unregisterReceiver(mBroadcastReceiver);
    }

    @Override
    public synchronized void start() {
        // Only the first start after construction or after stop() captures the context and
        // registers the receiver. Later calls, including those from the alarm, go straight to
        // clearing.
        if (mTaskRunning == false) {
            mTaskRunning = true;
            mContext = ContextToast.getInstance().getContext();
            registerReceiver();
        }

        // 检测是否在执行中, 防止多次异常调用
        // checkDuplicateExecuting
        if (mClearMessagesOpExecuting == true) {
            LogFacade.error(TAG, "ClearMessagesOpExecuting is executing, ignore start request");
            return;
        }
        mClearMessagesOpExecuting = true;

        int clearCount = 0;

        if (!mMessages.isEmpty()) {
            for (String fingerprint : mMessages.keySet()) {
                Long val = mMessages.get(fingerprint);
                // Example: a fingerprint added at t = 0 survives a pass at t = 40 s (40000 ms <
                // 60000 ms) and is removed by the next pass five minutes later. Removing entries
                // inside the key-set loop is allowed because ConcurrentHashMap iterators do not
                // throw ConcurrentModificationException.
                if (val == null || System.currentTimeMillis() - val < MIN_MESSAGE_ALLOW_CLEAR_TIME)
                    continue;
                clearCount++;
                mMessages.remove(fingerprint);
            }
        }

        LogFacade.info(TAG, "clear " + clearCount + " messages");
        LogFacade.info(TAG, "execute next ClearMessageOp in "
                + DateFormatter.format2(System.currentTimeMillis() + CLEAR_INTERVAL, DateFormatter.Template.TIME2));

        // The alarm fires only once, so the chain of clearing passes continues only because each
        // pass sets the next alarm here.
        scheduleNextClearMessagesOp();

        mClearMessagesOpExecuting = false;
    }

    @Override
    public synchronized void stop() {
        if (mTaskRunning == false) {
            LogFacade.error(TAG, "ReceiveQosTask is not running, ignore stop request");
            return;
        }
        mTaskRunning = false;
        LogFacade.error(TAG, "ReceiveQoSTask is stopping...");
        mClearMessagesOpExecuting = false;
        unregisterReceiver();
        // After this no alarm is pending and no receiver is registered, so clearing stops until
        // start() is called again.
        cancelNextClearMessagesOp();
    }

    public ReceiveQoSTask() {
        mMessages = new ConcurrentHashMap<String, Long>();
    }

    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Calls start() on the outer object, which runs under that object's lock. The mContext
            // check ignores a broadcast that arrives while no context has been set.
            if (ACTION_CLEAR_MESSAGES.equals(action) && mContext != null) {
                LogFacade.info(TAG, "receive ACTION_CLEAR_MESSAGES");
                ReceiveQoSTask.this.start();

            }
        }
    };

}
