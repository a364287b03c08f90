/*
 * Tracks one incoming call invitation from a remote user through numbered states, sends the
 * matching instant message back for each local decision, and drives the incoming-call screen,
 * notification and ringing. create() records state 10. addInvitationState checks each new state
 * with isNewStateValid and then runs that state's side effects. State 10 starts a 10 s no-response
 * task, posts NewCallEvent and opens IncomingCallActivity. A 1.5 s check may instead raise a
 * full-screen notification and record 25, which replies to the caller, records the invitation on
 * the server and arms a 30 s expiry to 60. States 40, 50, 30 and 60 end in destroy(). All delayed
 * work shares mTimer's single thread and first checks mDestroyed.
 */
package com.evtebex.main.chat.invitation;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.NotificationUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.bean.user.UserInfo;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.event.NewCallEvent;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.ui.activity.call.IncomingCallActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * 【收到远端邀请】
 *
 *  remoteUid -> localUid(邀请操作)
 *  remoteUid <- localUid(处理操作)
 *
 * invitationState 状态流转: 10 --> 25 --> 40/50/60, 30 为远端取消
 */
public class RemoteInvitation extends BaseInvitation {

    private static final String TAG = "RemoteInvitation";
    /**
     * Delay in milliseconds between launching IncomingCallActivity and checking whether it
     * actually reached the top of the activity stack.
     */
    public static final long TIME_CHECK_SHOW_INCOMING_CALL_ACTIVITY = 1500;
    /**
     * Starts true so that the first state 10 passes the "must be destroyed" rule. Only an accepted
     * state 10 sets it false, and destroy() sets it back to true.
     */
    private boolean mDestroyed = true;
    private String mLocalUid;
    private String mRemoteUid;
    private String mRoomNumber;
    private String mExtra;
    private UserInfo mUserInfo;
    /**
     * History of every state ever passed to addInvitationState, including rejected ones, because
     * the entry is appended before the validity flag is used. containsState therefore also sees
     * rejected states.
     */
    private List<InvitationState> mStateList = new ArrayList<>();
    private TimerTask mInvitationExpiredTask;
    private TimerTask mResponseInvitationTask;
    private TimerTask mCheckShowIncomingCallActivityTask;
    /**
     * One background thread runs all three tasks in order. After destroy() cancels it, any further
     * schedule call on this Timer throws IllegalStateException, so an instance cannot start new
     * delayed work once destroyed.
     */
    private Timer mTimer = new Timer();

    /**
     * Fields must be assigned before addInvitationState(10), because that call reads mExtra and
     * mRemoteUid. mExtra must be non-null, since switching on a null String throws
     * NullPointerException.
     */
    public void create(String localUid, String remoteUid, String roomNumber, String extra, UserInfo userInfo) {
        mLocalUid = localUid;
        mRemoteUid = remoteUid;
        mRoomNumber = roomNumber;
        mExtra = extra;
        mUserInfo = userInfo;
        logInfo("create localUid(" + localUid + ") remoteUid(" + remoteUid + ")");
        addInvitationState(10);
    }

    /**
     * Runs its body at most once per live period because of the mDestroyed guard, so repeated
     * calls from several terminal states do nothing.
     */
    public void destroy() {
        if (!mDestroyed) {

            // Cancelling the two tasks here and then the whole Timer also discards the pending 1.5
            // s activity check. A task already running is not interrupted.
            cancelResponseInvitationTask();
            cancelInvitationExpiredTask();

            // 停止音频播放
            CallSoundPlayer.getInstance().releaseAll();

            // 取消通知栏
            NotificationUtil.cancelNotification(Integer.parseInt(mRemoteUid));

            mTimer.cancel();
            mDestroyed = true;
            logInfo("destroy");
        }
    }

    /**
     * Synchronized because it is called both by outside callers and from Timer-thread tasks, which
     * add 25 and 60. For 10 and 25 the flag gates every side effect. For 40, 50, 30 and 60,
     * destroy() runs even when the state is rejected. Example: 10, then 25 from the notification
     * path, then 40. isNewStateValid(40) finds the instance live, with no earlier 40 and no 30, so
     * the accept message is sent and the invitation is destroyed.
     */
    public synchronized void addInvitationState(int state) {
        boolean flag = isNewStateValid(state);
        InvitationState invitationState = new InvitationState(System.currentTimeMillis(), state);
        mStateList.add(invitationState);
        switch (state) {

            case 10:
                logEvent(102);
                if (flag) {

                    logInfo("remoteUid(" + mRemoteUid + ") SEND_INVITATION");

                    // Cleared before the tasks start, so the 10 s task's mDestroyed check does not
                    // discard it.
                    mDestroyed = false;

                    // 启动无人应答任务
                    startResponseInvitationTask();

                    EventBus.getDefault().post(new NewCallEvent());

                    // Runs after the no-response task is scheduled. If showIncomingCall shows
                    // nothing and 25 is never recorded, that task destroys the invitation after 10
                    // s.
                    showIncomingCall();
                }
                break;

            case 25:
                logEvent(103);
                if (flag) {
                    logInfo("remoteUid(" + mLocalUid + ") RESPONSE_INVITATION");
                    InvitationMessage message = new InvitationMessage(25, mLocalUid, mRemoteUid, mRoomNumber);
                    IMMessageSender.sendInstantMessage(mRemoteUid, message);
                    // Fire-and-forget server call. Its result does not affect the state flow.
                    recordReceiveInvitation(mRoomNumber);
                    // 启动邀请过期任务
                    startInvitationExpiredTask();
                }
                break;

            case 40:
                logEvent(108);
                if (flag) {
                    logInfo("localUid(" + mLocalUid + ") ACCEPT_INVITATION");
                    InvitationMessage message = new InvitationMessage(40, mLocalUid, mRemoteUid, mRoomNumber);
                    IMMessageSender.sendInstantMessage(mRemoteUid, message);
                }
                destroy();
                break;

            case 50:
                logEvent(110);
                if (flag) {
                    logInfo("localUid(" + mLocalUid + ") REJECT_INVITATION");
                    InvitationMessage message = new InvitationMessage(50, mLocalUid, mRemoteUid, mRoomNumber);
                    IMMessageSender.sendInstantMessage(mRemoteUid, message);
                }
                destroy();
                break;

            case 30:
                logEvent(107);
                if (flag) {
                    logInfo("remoteUid(" + mRemoteUid + ") CANCEL_INVITATION");
                    // A remote cancel only notifies local listeners. No message is sent back to
                    // the caller.
                    EventBus.getDefault().post(new CallEvent(mRoomNumber, 107));
                }
                destroy();
                break;

            case 60:
                logEvent(112);
                if (flag) {
                    logInfo("localUid(" + mLocalUid + ") INVITATION_EXPIRED");
                    // The expiry is reported both to the caller and to local listeners.
                    InvitationMessage message = new InvitationMessage(60, mLocalUid, mRemoteUid, mRoomNumber);
                    IMMessageSender.sendInstantMessage(mRemoteUid, message);
                    EventBus.getDefault().post(new CallEvent(mRoomNumber, 112));
                }
                destroy();
                break;

            default:
                break;
        }
    }

    private void showIncomingCall() {
        // Only "default" and "voice" produce any UI. Any other extra shows nothing, so the 10 s
        // task later destroys the invitation because 25 was never added.
        switch (mExtra) {
            case "default":
            case "voice": {
                UserDetail userDetail = new UserDetail();
                if (mUserInfo != null) {
                    userDetail.setUserId(mUserInfo.getUserId());
                    userDetail.setUsername(mUserInfo.getUsername());
                    userDetail.setAvatar(mUserInfo.getAvatar());
                    userDetail.setClientVersion(mUserInfo.getClientVersion());
                } else {
                    userDetail.setUserId(mRemoteUid);
                    userDetail.setUsername("Unknown User");
                    userDetail.setAvatar("https://static.anycdn.cc/data/static/ico/default-avatar-male.png");
                    userDetail.setClientVersion("");
                }

                WeakReference<Activity> activityRef = ActivityStack.getInstance().getTopActivity();
                Context context = ContextToast.getInstance().getContext();
                // Starting from a live top activity keeps the new screen in the current task. The
                // fallback context is not guaranteed to be an Activity, so FLAG_ACTIVITY_NEW_TASK
                // is added, which Android requires when starting an activity from a non-Activity
                // context.
                if (activityRef != null && activityRef.get() != null
                        && !activityRef.get().isDestroyed()
                        && activityRef.get() instanceof BaseActivity) {
                    Intent intent = new Intent(activityRef.get(), IncomingCallActivity.class);
                    intent.putExtra("ROOM_INFO", createRoomInfo(userDetail));
                    activityRef.get().startActivity(intent);
                    logInfo("startActivity from TopActivity");
                } else {
                    if (context != null) {
                        Intent intent = new Intent(context, IncomingCallActivity.class);
                        intent.putExtra("ROOM_INFO", createRoomInfo(userDetail));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        logInfo("startActivity from Context");
                    } else {
                        logError("startActivity failed -> Context is null");
                    }
                }

                // 1500毫秒之后，检查TopActivity是否为IncomingCallActivity
                mCheckShowIncomingCallActivityTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread 1.5 s later. If the top activity is not a live
                        // BaseActivity, nothing happens. If it is IncomingCallActivity, no state
                        // is added here either. Only when another BaseActivity is on top does this
                        // path fall back to a notification and record 25.
                        WeakReference<Activity> activityRef = ActivityStack.getInstance().getTopActivity();
                        if (activityRef != null && activityRef.get() != null
                                && !activityRef.get().isDestroyed()
                                && activityRef.get() instanceof BaseActivity) {
                            if (activityRef.get() instanceof IncomingCallActivity) {
                                logInfo("TopActivity is IncomingCallActivity");
                            } else {
                                if (context != null) {
                                    logError("Show IncomingCall Notification");
                                    Intent intent = new Intent(context, IncomingCallActivity.class);
                                    // The room info is marked as opened from the notification.
                                    // FLAG_CANCEL_CURRENT with request code 0 replaces any earlier
                                    // pending intent for the same activity intent.
                                    intent.putExtra("ROOM_INFO", createRoomInfo(userDetail).setShowIncomingCallByNotification(true));
                                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                                    // Create an instance of the RemoteView, representing a layout file.
                                    RemoteViews customView = new RemoteViews("tv.hinow.mobile.lite", R.layout.layout_notification_incoming_call);
                                    customView.setTextViewText(R.id.username_tv, userDetail.getUsername());
                                    // The prompt depends on the room number prefix. A room number
                                    // like "voice…" gets the voice-chat text, and any other prefix
                                    // gets the video-chat text. mRoomNumber must be non-null here.
                                    String tick = context.getString(mRoomNumber.startsWith("voice")
                                            ? R.string.incoming_call_invite_you_voice_chat
                                            : R.string.incoming_call_invite_you_video_chat);
                                    customView.setTextViewText(R.id.tip_tv, tick);

                                    // Notification channels exist only from API 26, so older
                                    // devices take the priority-based builder instead.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        showIncomingCallNotificationAboveEqual26(context, Integer.parseInt(mRemoteUid), pendingIntent, customView);
                                    } else {
                                        showIncomingCallNotificationBelow26(context, Integer.parseInt(mRemoteUid), pendingIntent, customView, tick);
                                    }

                                    // 播放来电铃声
                                    if (MmkvDataPref.getInstance().getBoolean("incoming_call_ringtone", true)) {
                                        CallSoundPlayer.getInstance().playResource(context, R.raw.incoming_ringtone, true);
                                    }
                                    if (MmkvDataPref.getInstance().getBoolean("incoming_call_vibration", true)) {
                                        CallSoundPlayer.getInstance().vibrate(context);
                                    }
                                    // Recorded after ringing starts. This is what stops the 10 s
                                    // task from destroying the invitation, and it also starts the
                                    // 30 s expiry.
                                    addInvitationState(25);
                                } else {
                                    logError("Show IncomingCall Notification failed -> Context is null");
                                }
                            }
                        }
                    }
                };
                mTimer.schedule(mCheckShowIncomingCallActivityTask, TIME_CHECK_SHOW_INCOMING_CALL_ACTIVITY);
            }
            break;

            default:
                break;
        }
    }

    /**
     * Android 8.0
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void showIncomingCallNotificationAboveEqual26(Context context, int notificationId, PendingIntent pendingIntent, RemoteViews remoteViews) {
        // Creating a channel whose id already exists does not reset user-changed settings such as
        // importance or vibration. The values here apply in full only the first time the channel
        // is created.
        NotificationChannel notificationChannel = new NotificationChannel("tv.hinow.mobile.lite_4", "IncomingCall", NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);
        // In Android's pattern format the values alternate between off and on durations in
        // milliseconds, starting with an initial delay.
        long[] VIBRATION_PATTERN = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        notificationChannel.setVibrationPattern(VIBRATION_PATTERN);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
            Notification.Builder builder = new Notification.Builder(context, "tv.hinow.mobile.lite_4")
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setFullScreenIntent(pendingIntent, true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setShowWhen(true)
                    .setWhen(System.currentTimeMillis());
            if (remoteViews != null) {
                builder.setCustomContentView(remoteViews);
            }

            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * Android 8.0 以下
     */
    private void showIncomingCallNotificationBelow26(Context context, int notificationId, PendingIntent pendingIntent, RemoteViews remoteViews, String tick) {
        // Before channels existed, urgency is set per notification through PRIORITY_HIGH.
        Notification.Builder builder = new Notification.Builder(context)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
        ;

        // From API 21, visibility and full-screen intents are available, so the custom view
        // becomes the content. Below that, the ticker carries the text and view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            builder.setContentIntent(pendingIntent);
            builder.setFullScreenIntent(pendingIntent, true);
            if (remoteViews != null) {
                builder.setContent(remoteViews);
            }
        } else {
            builder.setTicker(tick, remoteViews);
            builder.setContentIntent(pendingIntent);
            // All bits set matches Notification.DEFAULT_ALL, enabling the default sound, vibration
            // and lights.
            builder.setDefaults(0xFFFFFFFF);
        }
        // The manager comes from the ContextToast context rather than the context parameter. That
        // context must be non-null here.
        NotificationManager notificationManager = (NotificationManager) ContextToast.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationId, builder.build());
        }
    }

    /**
     * The remote uid in the room info comes from userDetail. With known user info that is
     * mUserInfo's user id. Otherwise it is mRemoteUid.
     */
    private RoomInfo createRoomInfo(UserDetail userDetail) {
        RoomInfo info = new RoomInfo();
        info.setRemoteUid(userDetail.getUserId());
        info.setCalledUser(userDetail);
        info.setRoomNumber(mRoomNumber);
        return info;
    }

    /**
     * Armed when 25 is accepted. Thirty seconds later it adds 60 unless the invitation is already
     * destroyed, for example after an accept (40) or reject (50). The destroyed check covers the
     * gap between the Timer picking the task and cancel() being called.
     */
    private void startInvitationExpiredTask() {
        logInfo("start InvitationExpiredTask delay(30000ms)");
        mInvitationExpiredTask = new TimerTask() {
            @Override
            public void run() {
                if (mDestroyed) {
                    logError("RemoteInvitation is destroyed, ignore InvitationExpiredTask");
                    return;
                }
                logInfo("execute InvitationExpiredTask");
                addInvitationState(60);
            }
        };
        mTimer.schedule(mInvitationExpiredTask, 30000L);
    }

    private void cancelInvitationExpiredTask() {
        if (mInvitationExpiredTask != null) {
            logInfo("cancel InvitationExpiredTask");
            mInvitationExpiredTask.cancel();
            mInvitationExpiredTask = null;
        }
    }

    /**
     * Armed when 10 is accepted. After 10 s, if 25 was never recorded, the invitation is destroyed
     * silently, with no message sent to the caller.
     */
    private void startResponseInvitationTask() {
        logInfo("start ResponseInvitationTask delay(10000ms)");
        mResponseInvitationTask = new TimerTask() {
            @Override
            public void run() {
                if (mDestroyed) {
                    logError("RemoteInvitation is destroyed, ignore ResponseInvitationTask");
                    return;
                }

                logInfo("execute ResponseInvitationTask");
                // Because rejected states are also stored, a 25 that failed validation still
                // counts here and keeps the invitation alive.
                if (!containsState(25)) {
                    logEvent(113);
                    logError("not show IncomingCall");
                    destroy();
                }
            }
        };
        mTimer.schedule(mResponseInvitationTask, 10000L);
    }

    private void cancelResponseInvitationTask() {
        if (mResponseInvitationTask != null) {
            logInfo("cancel ResponseInvitationTask");
            mResponseInvitationTask.cancel();
            mResponseInvitationTask = null;
        }
    }

    /**
     * 是否包含某个状态
     */
    public boolean containsState(int state) {
        // Linear scan over the full history. The list holds one entry per addInvitationState call,
        // so it stays short.
        for (InvitationState invitationState : mStateList) {
            if (invitationState.getState() == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rules by state: 10 needs a destroyed instance with no earlier 10, so it is accepted at most
     * once per instance. 25, 40 and 50 need a live instance, no earlier entry of the same state,
     * and no 30. 30 needs a live instance, no earlier 30 and no 50. 60 needs a live instance, no
     * earlier 60 and no 30. Unknown codes are always rejected. Example: a second 25 finds
     * containsState(25) true and is refused.
     */
    private boolean isNewStateValid(int newState) {
        switch (newState) {
            case 10:
                if (!mDestroyed) {
                    logError("invalid newState(" + newState + "), RemoteInvitation is not destroyed");
                    return false;
                }
                if (containsState(10)) {
                    logError("invalid newState(" + newState + "), already exist state(10)");
                    return false;
                }
                break;

            case 25:
            case 40:
            case 50:
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), RemoteInvitation is destroyed");
                    return false;
                }
                if (containsState(newState)) {
                    logError("invalid newState(" + newState + "), already exist state(" + newState + ")");
                    return false;
                }
                if (containsState(30)) {
                    logError("invalid newState(" + newState + "), already exist state(30)");
                    return false;
                }

                break;

            case 30:
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), RemoteInvitation is destroyed");
                    return false;
                }
                if (containsState(newState)) {
                    logError("invalid newState(" + newState + "), already exist state(" + newState + ")");
                    return false;
                }
                if (containsState(50)) {
                    logError("invalid newState(" + newState + "), already exist state(50)");
                    return false;
                }
                break;

            case 60:
                if (mDestroyed) {
                    logError("invalid newState(" + newState + "), RemoteInvitation is destroyed");
                    return false;
                }
                if (containsState(newState)) {
                    logError("invalid newState(" + newState + "), already exist state(" + newState + ")");
                    return false;
                }
                if (containsState(30)) {
                    logError("invalid newState(" + newState + "), already exist state(30)");
                    return false;
                }
                break;

            default:
                logError("unknown newState(" + newState + ")");
                return false;
        }
        return true;
    }

    public String getLocalUid() {
        return mLocalUid;
    }

    public String getRemoteUid() {
        return mRemoteUid;
    }

    public String getRoomNumber() {
        return mRoomNumber;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public void logInfo(String message) {
        // The room number is part of the tag, so the logs of concurrent invitations can be told
        // apart.
        LogFacade.info(TAG + "(" + mRoomNumber + ")", message);
    }

    public void logError(String message) {
        LogFacade.error(TAG + "(" + mRoomNumber + ")", message);
    }

    private void logEvent(int eventCode) {
        // Events are skipped when the room number is null or empty, since they are keyed by room.
        if (!TextUtils.isEmpty(mRoomNumber)) {
            CallEventManager.instance().logCallEvent(mRoomNumber, eventCode);
        }
    }

    private void recordReceiveInvitation(String roomNumber) {
        // The result is delivered on the main thread. Success is ignored and any failure is only
        // logged, so a server error never changes the invitation's state.
        ApiClient.apiService.recordReceiveInvitation(roomNumber).compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error(TAG,
                        "recordReceiveInvitation failed -> " + throwable.getMessage()));
    }
}
