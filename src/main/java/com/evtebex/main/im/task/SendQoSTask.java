/*
 * Holds sent QoS messages until their acknowledgement arrives, and resends each one at most once
 * if no acknowledgement comes in time. addFingerprint stores the message and its send time, and
 * ReceiverTask calls removeFingerprint when an acknowledgement frame arrives. start() both sets up
 * a Timer that calls start() every five seconds and performs one check pass. A pass stops the task
 * when nothing has been added for over a minute, drops messages that have already used their
 * retry, and resends those sent more than three seconds ago through a background executor.
 */
package com.evtebex.main.im.task;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.im.impl.ITask;
import com.evtebex.main.im.protocol.Protocol;
import com.evtebex.main.im.util.IMSender;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 对需要QoS保证的已发消息进行超时重发的TASK；
 */
public class SendQoSTask implements ITask {
    private static final String TAG = "SendQoSTask";
    /**
     * QoS的最大重试次数
     */
    private static final int MAX_QOS_RETRY_COUNT = 1;

    /**
     * 固定频率5s检测在发送消息的TIMESTAMP,
     */
    private static final long CHECK_INTERVAL = 5 * 1000;

    /**
     * 发送后超过3s算发送失败
     */
    private static final long MIN_RETRY_SEND_TIME = 3 * 1000;

    /**
     * 保存发消息的消息体， key = fingerprint
     */
    private ConcurrentHashMap<String, Protocol> mMessages;


    /**
     * 保存发消息的时间戳
     */
    private ConcurrentHashMap<String, Long> mSendMessagesTimestamp;

    /**
     * 最后活跃时间, 超出1分钟之后没有添加fingerprint则中断此任务
     */
    private long mLastActiveTime = 0;

    private TimerTask mResendMessageTimerTask;

    /**
     * 执行定时任务
     */
    private final Timer mResendMessageTimer;

    /**
     * QosTask 是否运行中
     */
    private boolean mTaskRunning;
    /**
     * Stops a check pass from starting while another is still in progress; it is cleared at the
     * end of start() and in stop().
     */
    private boolean mResendMessagesOpExecuting;

    private static Singleton<SendQoSTask> singleTon = new Singleton<SendQoSTask>() {
        @Override
        public SendQoSTask instance() {

            return new SendQoSTask();
        }
    };

    public static SendQoSTask instance() {
        return singleTon.getInstance();
    }

    public void addFingerprint(Protocol protocol) {
        if (protocol == null || TextUtils.isEmpty(protocol.getFp()) || protocol.isQoS() == false) {

            return;
        }
        // detect duplicate send
        if (mMessages.containsKey(protocol.getFp())) {
            LogFacade.error(TAG, "duplicate message -> " + protocol.getFp());
            return;
        }
        // The message and its send time are stored only for a fingerprint that is not already
        // pending, so a duplicate keeps its original send time.
        mMessages.put(protocol.getFp(), protocol);
        mSendMessagesTimestamp.put(protocol.getFp(), System.currentTimeMillis());

        // Refreshes the time that start() uses to decide whether the task has been idle for more
        // than a minute.
        mLastActiveTime = System.currentTimeMillis();

        LogFacade.info(TAG, "add fingerprint -> " + protocol.getFp());
    }

    public boolean isRunning() {
        return mTaskRunning;
    }

    /**
     * 发送端接收的收到ACK以后, 固可以移除此消息了
     */
    public void removeFingerprint(String fingerprint) {
        mSendMessagesTimestamp.remove(fingerprint);
        mMessages.remove(fingerprint);
        LogFacade.info(TAG, "remove fingerprint " + fingerprint);
    }

    private void tryResend(Protocol protocol) {
        // When offline nothing is sent, but the caller has already raised the retry count, so the
        // next pass treats the message as having used its retry.
        if (NetworkMonitor.getInstance().isOnline() == false)
            return;
        LogFacade.error(TAG, "tryResend(" + protocol.getFp() + ")");
        ThreadExecutor.getInstance().execute("im_message", new ThreadExecutor.VoidTask() {

            @Override
            protected Void doInBackground() {
                // send return 0, mean message send success
                int sendResult = IMSender.sendProtocol(protocol);
                if (sendResult == 0) {
                    // A successful send also restarts ReceiverTask, which attaches the frame
                    // listener to the current WebSocket again.
                    ReceiverTask.instance().start();
                }
                LogFacade.error(TAG, new StringBuilder().append("message resend ").append(sendResult == 0 ? "success" : "failed")
                        .append(" -> fingerprint(").append(protocol.getFp()).append(") ").append("retryCount(")
                        .append(protocol.getRetryCount()).append(")").toString());
                return null;
            }
        });
    }

    @Override
    public synchronized void start() {
        if (mTaskRunning == false) {
            // Setting the time here stops the idle check below from ending the task at once, since
            // the field starts at 0.
            mTaskRunning = true;
            /* 更新最后活跃时间 */
            mLastActiveTime = System.currentTimeMillis();
            scheduleNextResendMessagesOp();
        }
        if (mResendMessagesOpExecuting == true) {
            LogFacade.error(TAG, "ResendMessagesOpExecuting is executing, ignore " + "start request");
            return;
        }
        mResendMessagesOpExecuting = true;

        // Example: if the last fingerprint was added at t = 0, passes from 5 s to 60 s continue,
        // and the pass at 65 s stops the task, which cancels the timer task.
        if (System.currentTimeMillis() - mLastActiveTime > 60 * 1000) {
            LogFacade.error(TAG, (System.currentTimeMillis() - mLastActiveTime) / 1000 + "s not add fingerprint, "
                    + "stop SendQoSTask");
            stop();

            return;
        }
        int resendCount = 0;
        ConcurrentHashMap<String, Protocol> temp = mMessages;
        if (!temp.isEmpty()) {
            for (String fingerprint : mMessages.keySet()) {
                Protocol protocol = mMessages.get(fingerprint);
                if (protocol == null || protocol.isQoS() == false) {
                    removeFingerprint(fingerprint);
                    continue;
                }
                // detect retry count
                if (protocol.getRetryCount() >= MAX_QOS_RETRY_COUNT) {
                    LogFacade.error(TAG, "message lost -> fingerprint(" + protocol.getFp() + "), retryCount(" + MAX_QOS_RETRY_COUNT + ")");
                    removeFingerprint(protocol.getFp());
                    continue;
                }
                // ensure client send success
                Long sendTime = mSendMessagesTimestamp.get(fingerprint);
                // Example with a limit of 1: a message sent at t = 0 and never acknowledged is
                // resent by the first pass after t = 3 s (retryCount 0 to 1) and dropped as lost
                // by the next pass. The send time is not updated on resend, so the three-second
                // wait only delays the first resend.
                if (sendTime == null || System.currentTimeMillis() - sendTime <= MIN_RETRY_SEND_TIME) {
                    continue;
                }
                resendCount++;
                // The count is raised here, before the asynchronous send, so the next pass drops
                // the message whether or not the resend succeeded.
                protocol.increaseRetryCount();
                tryResend(protocol);
            }
        }
        LogFacade.error(TAG, "resend " + resendCount + " messages");
        LogFacade.info(TAG, "execute next ResendMessageOp in " + DateFormatter.format2(System.currentTimeMillis() + CHECK_INTERVAL, DateFormatter.Template.TIME2));
        mResendMessagesOpExecuting = false;
    }

    @Override
    public synchronized void stop() {
        if (mTaskRunning == false) {
            LogFacade.error(TAG, "SendQosTask is not running, ignore stop request");
            return;
        }
        mTaskRunning = false;
        LogFacade.error(TAG, "SendQoSTask is stopping...");
        mResendMessagesOpExecuting = false;
        cancelNextResendMessagesOp();
    }

    private void scheduleNextResendMessagesOp() {
        // Cancelling first leaves a single repeating timer task on the Timer; the Timer itself is
        // kept for the object's whole lifetime.
        cancelNextResendMessagesOp();

        mResendMessageTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick runs a full pass through start(), which is synchronized with calls
                // coming from other threads.
                SendQoSTask.this.start();
            }
        };
        mResendMessageTimer.scheduleAtFixedRate(mResendMessageTimerTask, CHECK_INTERVAL, CHECK_INTERVAL);
    }

    private void cancelNextResendMessagesOp() {
        if (mResendMessageTimerTask != null) {
            LogFacade.error(TAG, "cancelNextResendMessagesOp");
            mResendMessageTimerTask.cancel();
            mResendMessageTimerTask = null;
        }
    }

    public SendQoSTask() {
        mMessages = new ConcurrentHashMap<String, Protocol>();
        mSendMessagesTimestamp = new ConcurrentHashMap<String, Long>();
        mResendMessageTimer = new Timer();
    }
}
