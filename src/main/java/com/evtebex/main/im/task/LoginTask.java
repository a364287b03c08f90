/*
 * Drives reconnection. Each start() run, on a background thread, recreates the websocket, starts
 * the receive task and sends a login. It then arms an exact alarm whose broadcast calls start()
 * again, after a delay that grows with the retry count. The task stops itself once the client
 * reports it is logged in, and it switches to the next stored server address before a fifth
 * attempt in a row. It stops every IM task after three attempts made while the app is not in the
 * foreground. stop() resets the counters, cancels the alarm, unregisters the receiver and drops
 * the context.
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
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DateFormatter;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.im.impl.ITask;
import com.evtebex.main.im.util.IMSender;
import com.evtebex.main.im.websocket.WebSocketManager;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 登录任务类
 *
 */
public class LoginTask implements ITask {

	private final static String TAG = "LoginTask";

	/**
	 * 登录任务Action
	 */
	private final static String ACTION_LOGIN = "tv.hinow.mobile.lite.action.LOGIN";

	/**
	 * 最大校验次数
	 */
	private final static int MAX_ALLOW_RETRY_NUMBER = 4;
	/**
	 * Example: three background attempts in a row raise the background count to 3; the next
	 * start() sees that 3 is greater than 2 and stops all tasks instead of trying again.
	 */
	private final static int MAX_ALLOW_RETRY_NUMBER_IN_BACKGROUND = 3;

	/**
	 * 接收全局广播, 触发下一次登录操作(主线程队列 )
	 */
	private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		// Runs on the main thread when the login alarm fires and re-enters start().
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION_LOGIN.equals(intent.getAction())) {
				// 任务已停止, 忽略此次广播
				if (mContext == null) {
					// stop() sets mContext to null, so a broadcast delivered after stop is
					// dropped.
					return;
				}
				LogFacade.info(TAG, "receive ACTION_LOGIN");
				start();
			}
		}
	};

	/**
	 * One shared instance holds the retry counters for every caller.
	 */
	private static Singleton<LoginTask> singleton = new Singleton<LoginTask>() {
		@Override
		public LoginTask instance() {
			return new LoginTask();
		}
	};

	private boolean mRegisterReceiver;

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 是否正在登录 (保证同一时间, 只会执行一个登录操作事件)
	 */
	private boolean mLoginOpExecuting;

	/**
	 * 登录任务是否正在运行
	 */
	private boolean mTaskRunning;

	/**
	 * 当前连续开启登录任务的次数(超过3次会复位)
	 */
	private AtomicInteger mRetryTotalNumber = new AtomicInteger(0);

	/**
	 * 当前开启登录任务的在后台次数
	 */
	private AtomicInteger mRetryNumberInBackground = new AtomicInteger(0);


	/**
	 * 下一次执行发送登录的任务对象封装
	 */
	private PendingIntent mPendingIntent;

	private void cancelNextLoginOp() {
		// Cancelling needs the same PendingIntent that armed the alarm, and it needs a context to
		// reach AlarmManager.
		if (mPendingIntent != null && mContext != null) {
			LogFacade.error(TAG, "cancelNextLoginOp");
			AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(mPendingIntent);
		}
	}

	public static LoginTask instance() {
		return singleton.getInstance();
	}

	private void registerReceiver() {
		// The flag prevents a double registration and lets unregisterReceiver skip when nothing
		// was registered.
		if (mRegisterReceiver || mContext == null) {
			return;
		}

		mRegisterReceiver = true;
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN);
		mContext.registerReceiver(mBroadcastReceiver, filter);
	}

	private void scheduleNextLoginOp(int timeDelayedInSecond) {
		if (mContext != null) {
			// The action differs from the heartbeat alarm's, which keeps the two PendingIntents
			// apart even though both use request code 0.
			if (mPendingIntent == null) {
				Intent intent = new Intent(ACTION_LOGIN);
				mPendingIntent = PendingIntent.getBroadcast(mContext, 0, intent, 0);
			}
			AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
			if (Build.VERSION.SDK_INT < 23) {
				// The delay is given in seconds; for example, 10 becomes 10000 ms past the
				// elapsed-realtime clock, which keeps counting while the device sleeps.
				alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
						SystemClock.elapsedRealtime() + timeDelayedInSecond * 1000,
						mPendingIntent);
			} else {
				alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
						SystemClock.elapsedRealtime() + timeDelayedInSecond * 1000,
						mPendingIntent);
			}
		}
	}

	/**
	 * 尝试登陆
	 */
	private void tryLogin() {
		ThreadExecutor.getInstance().execute("im_message", new ThreadExecutor.VoidTask() {
			@Override
			protected Void doInBackground() {

				// When offline, only a log line is written. start() still counts the attempt and
				// arms the next alarm, so the backoff advances anyway.
				if (NetworkMonitor.getInstance().isOnline()) {
					// The socket is created again before each login attempt; the receive task
					// listens before the login goes out, so the server's answer cannot be missed.
					WebSocketManager.instance().create();
					ReceiverTask.instance().start();
					int loginResult = IMSender.login();
					LogFacade.info(TAG, "try login result -> " + loginResult);
				} else {
					LogFacade.error(TAG, "try login result -> network is unavailable");
				}
				return null;
			}
		});
	}

	private void unregisterReceiver() {
		if (!mRegisterReceiver || mContext == null) {
			return;
		}

		mRegisterReceiver = false;
		mContext.unregisterReceiver(mBroadcastReceiver);
	}

	private void updateRetryNumber() {
		mRetryTotalNumber.incrementAndGet();
		LogFacade.error(TAG, "updateRetryNumber -> " + mRetryTotalNumber.get());
		// In the foreground the background count is cleared, so only attempts made back to back
		// while in the background reach the background limit.
		if (MemoryDataCache.getInstance().getBoolean("on_foreground", false)) {
			mRetryNumberInBackground.set(0);
		} else {
			mRetryNumberInBackground.incrementAndGet();
		}
	}
	
	/**
	 * 登录任务是否存在
	 */
	public boolean isRunning() {
		return mTaskRunning;
	}

	@Override
	public synchronized void start() {

		// Checked first, so an alarm that fires after login has succeeded shuts the task down
		// instead of logging in again.
		if (IMClient.instance().isLoggedIn()) {
			LogFacade.error(TAG, "user is logged in, not need to execute LoginOp");
			stop();
			return;
		}

		if (!mTaskRunning) {
			LogFacade.info(TAG, "LoginTask is running...");
			mContext = ContextToast.getInstance().getContext();
			mTaskRunning = true;

			// Runs once per session, before any attempt: clears the encryption key in the config
			// and sets login state 2.
			IMClient.instance().getConfig().setNewEncryptKey("");
			IMClient.instance().updateLoginState(2);
			registerReceiver();
		}

		// Guard so that only one login step runs at a time.
		if (mLoginOpExecuting) {
			LogFacade.error(TAG, "LoginOp is executing, ignore start request");
			return;
		}

		mLoginOpExecuting = true;

		if (mRetryNumberInBackground.get() > MAX_ALLOW_RETRY_NUMBER_IN_BACKGROUND - 1) {
			LogFacade.error(TAG, "LoginOp has been executed more than 3 times in the background, "
					+ "stop LoginTask");
			// 在后台尝试登录3次失败, 应停止所有的即时消息任务
			IMClient.instance().stopAllTask();
			return;
		}

		// Example with three addresses and a stored index of 2: the total count of 4 is greater
		// than 3, so it resets to 0, reports the address at index 2, moves the index to 3 and
		// wraps it to 0.
		if (mRetryTotalNumber.get() > MAX_ALLOW_RETRY_NUMBER - 1) {
			LogFacade.error(TAG, "LoginOp has been continuous executed more than 4 times, reset "
					+ "mRetryTotalNumber -> 0");
			mRetryTotalNumber.set(0);

			int index = MmkvDataPref.getInstance().getInt("im_url_index", 0);
			// The bounds check keeps get() from failing when the stored index lies past a shorter
			// list; with an empty list the report is skipped and 0 is stored.
			if (index < IMClient.instance().getConfig().getUriList().size()) {
				EventReporter.reportErrorLog("1006", "cannot connect to "
						+ IMClient.instance().getConfig().getUriList().get(index));
			}
			// 切换到下一个连接地址
			index += 1;
			if (index >= IMClient.instance().getConfig().getUriList().size()) {
				index = 0;
			}
			MmkvDataPref.getInstance().put("im_url_index", index);
		}

		// tryLogin only queues work, so the count update and the alarm below run right away on
		// this thread.
		tryLogin();
		updateRetryNumber();
		LogFacade.error(TAG, "mRetryTotalNumber " + mRetryTotalNumber + ", "
				+ "mRetryNumberInBackground " + mRetryNumberInBackground
				+ ", execute next LoginOp in "
				+ DateFormatter.format2(System.currentTimeMillis() + mRetryTotalNumber.get() * 5 * 1000, DateFormatter.Template.TIME2));

		// The backoff grows linearly: counts 1 to 4 give 5, 10, 15 and 20 seconds, and the reset
		// before the next attempt brings the delay back to 5.
		scheduleNextLoginOp(mRetryTotalNumber.get() * 5);

		mLoginOpExecuting = false;
	}

	@Override
	public void stop() {

		if (!mTaskRunning) {
			LogFacade.error(TAG, "LoginTask is not running, ignore stop request");
			return;
		}
		mTaskRunning = false;

		LogFacade.error(TAG, "LoginTask is stopping...");
		mLoginOpExecuting = false;
		mRetryNumberInBackground.set(0);
		mRetryTotalNumber.set(0);

		// Cancelling and unregistering come before mContext is cleared, because both return early
		// without a context.
		cancelNextLoginOp();
		unregisterReceiver();

		mContext = null;
	}
	
}
