/*
 * Tracks one call's setup and teardown by recording numbered room states reported by the IM layer
 * and by Agora RTC callbacks. The chat starts once the local IM join (1), a remote IM join (3 or
 * 110) and the remote Agora join (7) are all recorded, and the room ends on the first leave,
 * offline or failure state. create() must run before anything else because every log line reads
 * the room number from mRoomInfo. create() builds configs from the room-number prefix, starts an
 * AgoraRtcThread whose callbacks feed addRoomState, and arms a 25 s timer that ends the room if
 * the chat has not started by then. destroy() runs its teardown once per create(), and results
 * reach the UI only as EventBus posts.
 */
package com.evtebex.main.chat.room;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.chat.agora.AgoraRtcThread;
import com.evtebex.main.chat.agora.RtcEventManagerAdapter;
import com.evtebex.main.chat.config.AgoraConfig;
import com.evtebex.main.chat.config.AgoraDistributeConfig;
import com.evtebex.main.chat.config.AiyaEffectConfig;
import com.evtebex.main.chat.config.ChatRoomConfig;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.event.chat.FinishChatEvent;
import com.evtebex.main.event.chat.MuteAudioEvent;
import com.evtebex.main.event.chat.VolumeEvent;
import com.evtebex.main.im.IMClient;
import com.evtebex.main.message.IMMessageSender;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * chat room.
 */
public class ChatRoom {
    /**
     * Reason tags carried by FinishChatEvent: passive when the remote side left, went offline or
     * never connected; active when the local side left or failed; systemActive only when the local
     * IM leave arrives while IMClient reports it is not logged in.
     */
    public static final String FINISH_CHAT_PASSIVE = "passive";
    public static final String FINISH_CHAT_ACTIVE = "active";
    public static final String FINISH_CHAT_SYSTEM_ACTIVE = "systemActive";

    private static final String TAG = "ChatRoom";

    /**
     * Floor for totalVolume in onAudioVolumeIndication, and the test is strictly greater, so a
     * total of 10 posts nothing and 11 posts a VolumeEvent.
     */
    private static final int MIN_VOICE_ANIM_VOLUME_INDICATION = 10;

    /**
     * Delay in milliseconds before the join-expired task checks whether the chat has started.
     */
    private static final long MAX_TIME_JOIN_ROOM_EXPIRED = 25000;

    /**
     * ChatRoom运行状态
     */
    private List<RoomState> mStateList = new ArrayList<>();

    /**
     * Starts true so the room counts as destroyed until create() clears it; the RTC callbacks, the
     * expiry task and isNewStateValid all test it before acting.
     */
    private boolean mDestroyed = true;

    /**
     * The expiry task runs on this Timer's own background thread, not on the thread that calls
     * addRoomState.
     */
    private Timer mTimer = new Timer();

    private RoomInfo mRoomInfo;

    /**
     * Set by createAgoraRtcThread and set to null only by the onThreadDestroyed callback, so
     * readers must allow for null.
     */
    private AgoraRtcThread mThread;

    private AgoraConfig mAgoraConfig;

    private ChatRoomConfig mChatRoomConfig;

    private AiyaEffectConfig mAiyaEffectConfig;

    /**
     * Pending expiry task; cancelJoinRoomExpiredTask cancels it and nulls the field, so later
     * cancels do nothing.
     */
    private TimerTask mJoinRoomExpiredTask;

    /**
     * Compared with Agora's int uid through Integer.parseInt, so it must hold a decimal number.
     */
    private String mLocalUid;

    /**
     * Stays 0 until startChat runs; destroy reads 0 as "chat never started" and logs a zero
     * duration.
     */
    private long mChatStartTime = 0L;

    public ChatRoom() {
    }

    /**
     * 取消JoinRoom过期任务.
     */
    private void cancelJoinRoomExpiredTask() {
        // Called from both startChat and destroy; the null check makes the second of those calls a
        // no-op.
        if (mJoinRoomExpiredTask != null) {
            logInfo("cancelJoinRoomExpiredTask");
            mJoinRoomExpiredTask.cancel();
            mJoinRoomExpiredTask = null;
        }
    }

    /**
     * 初始化AgoraConfig.
     */
    private void initAgoraConfig() {
        mAgoraConfig = new AgoraConfig();
        AgoraDistributeConfig distributeConfig = new AgoraDistributeConfig();
        // The room-number prefix picks the mode: rooms starting with "voice" get volume-indication
        // callbacks and no video, all others get RTC status callbacks and video with an encoder
        // configuration.
        if (mRoomInfo.getRoomNumber().startsWith("voice")) {
            distributeConfig.setDistributeOnAudioVolumeIndication(true);
        } else {
            distributeConfig.setDistributeOnRtcStatus(true);
        }
        // Each RtcEventManagerAdapter handler below returns early unless its flag is set here, so
        // clearing one of these flags silences that callback for the room.
        distributeConfig.setDistributeOnJoinChannelSuccess(true);
        distributeConfig.setDistributeOnUserJoined(true);
        distributeConfig.setDistributeOnUserOffline(true);
        distributeConfig.setDistributeOnError(true);
        distributeConfig.setDistributeOnUserMuteAudio(true);
        mAgoraConfig.setDistributeConfig(distributeConfig);
        if (mRoomInfo.getRoomNumber().startsWith("voice")) {
            mAgoraConfig.setAllowVideo(false);
        } else {
            mAgoraConfig.setAllowVideo(true);
            VideoEncoderConfiguration configuration;
            //根据被叫用户，设置分辨率
            if (mRoomInfo.getCalledUser().isNewVip()) {
                // The called user's isNewVip flag picks 1280x720, otherwise 640x480; both use 15
                // fps and adaptive orientation.
                configuration = new VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_1280x720,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                logInfo("resolution VD_1280x720");
            } else {
                configuration = new VideoEncoderConfiguration(
                        VideoEncoderConfiguration.VD_640x480,
                        VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                        0,
                        VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                logInfo("resolution(VD_640x480)");
            }
            mAgoraConfig.setConfiguration(configuration);
            mAgoraConfig.setOpenBeautyEffect(true);
        }
        mAgoraConfig.setAllowAudio(true);
        mAgoraConfig.setDestroyOnCallEnd(true);
    }

    /**
     * 初始化AiyaEffectConfig.
     */
    private void initAiyaEffectConfig() {
        mAiyaEffectConfig = new AiyaEffectConfig();
    }

    /**
     * 初始化ChatRoomConfig.
     */
    private void initChatRoomConfig() {
        mChatRoomConfig = new ChatRoomConfig();
        // Example: "random…" only allows the back key; "default…" keeps the screen on and needs
        // speech; any other prefix, such as "voice…", keeps the screen on and needs the proximity
        // sensor.
        if (mRoomInfo.getRoomNumber().startsWith("random")) {
            mChatRoomConfig.setAllowBackKey(true);
        } else {
            mChatRoomConfig.setKeepScreenOn(true);
            if (mRoomInfo.getRoomNumber().startsWith("default")) {
                mChatRoomConfig.setNeedGoogleSpeech(true);
            } else {
                mChatRoomConfig.setNeedProximitySensor(true);
            }
        }
    }

    /**
     * 打印日志.
     *
     * @param message message
     */
    public void logError(String message) {
        // The tag embeds the room number, giving tags such as ChatRoom(voice1), which is why
        // mRoomInfo must be set first.
        LogFacade.error(TAG + "(" + mRoomInfo.getRoomNumber() + ")", message);
    }

    /**
     * 打印日志.
     *
     * @param message message
     */
    public void logInfo(String message) {
        LogFacade.info(TAG + "(" + mRoomInfo.getRoomNumber() + ")", message);
    }

    /**
     * logEvent.
     *
     * @param type type
     */
    private void logEvent(int type) {
        logEvent(type, "");
    }

    /**
     * logEvent.
     *
     * @param type    type
     * @param message message
     */
    private void logEvent(int type, String message) {
        // Call events are only recorded when the room number is non-empty, and CallEventManager
        // stores them keyed by that number.
        if (!TextUtils.isEmpty(mRoomInfo.getRoomNumber())) {
            CallEvent callEvent = new CallEvent(System.currentTimeMillis(), type, message);
            CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(), callEvent);
        }
    }

    /**
     * 开始通话了.
     */
    private void startChat() {
        logInfo("CHAT_START");
        // The start time feeds the duration logged by destroy; cancelling the expiry task
        // afterwards keeps the timer from tearing down a call that has already started.
        mChatStartTime = System.currentTimeMillis();
        logEvent(210);
        // The same code 210 is both logged and posted, so UI listeners learn the chat has started.
        EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 210));
        cancelJoinRoomExpiredTask();
    }

    /**
     * 启动JoinRoom过期任务，超时后未建立通话则结束.
     */
    private void startJoinRoomExpiredTask() {
        // Scheduled once from create(); startChat and destroy cancel it, so it only acts when the
        // chat never started within the delay.
        logInfo("start JoinRoomExpiredTask delay(" + MAX_TIME_JOIN_ROOM_EXPIRED + "ms)");
        mJoinRoomExpiredTask = new TimerTask() {
            @Override
            public void run() {
                // A task already running when the room is cancelled can still get here after
                // destroy, so this check stops it from posting a second finish.
                if (mDestroyed) {
                    logError("ChatRoom is destroyed, ignore JoinRoomExpiredTask");
                    return;
                }
                logInfo("execute JoinRoomExpiredTask");
                // Both 3 and 110 count as a remote IM join, matching the start condition in
                // addRoomState.
                boolean localJoinIM = containsState(1);
                boolean localJoinAgora = containsState(5);
                boolean remoteJoinIM = false;
                if (containsState(3) || containsState(110)) {
                    remoteJoinIM = true;
                }
                boolean remoteJoinAgora = containsState(7);
                if (!localJoinIM || !remoteJoinIM || !localJoinAgora || !remoteJoinAgora) {
                    // Blame rule: if both local joins happened the remote side is at fault and the
                    // finish is passive; otherwise the local side failed and the finish is active.
                    // Example: states 1, 5 and 3 but no 7 log event 214 and post a passive finish.
                    if (localJoinIM && localJoinAgora) {
                        logError("REMOTE_START_CHAT_FAILED");
                        if (remoteJoinIM) {
                            logEvent(214, "remoteJoinIM(true),remoteJoinAgora(false)");
                        } else {
                            logEvent(213, "remoteJoinIM(false),remoteJoinAgora(true)");
                        }
                        ContextToast.getInstance().showToastRes(R.string.chat_remote_no_connection);
                        EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), FINISH_CHAT_PASSIVE));
                    } else {
                        logError("LOCAL_START_CHAT_FAILED");
                        if (!localJoinIM) {
                            logEvent(211, "localJoinIM(false),localJoinAgora(true)");
                        } else {
                            logEvent(212, "localJoinIM(true),localJoinAgora(false)");
                        }
                        ContextToast.getInstance().showToastRes(R.string.chat_local_no_connection);
                        EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), ChatRoom.FINISH_CHAT_ACTIVE));
                    }
                    // Runs only when at least one of the four joins is missing; when all four
                    // exist the task does nothing.
                    destroy();
                }
            }
        };
        // One-shot schedule; the task never repeats.
        mTimer.schedule(mJoinRoomExpiredTask, MAX_TIME_JOIN_ROOM_EXPIRED);
    }

    /**
     * 添加ChatRoom状态.
     *
     * @param newState newState
     */
    public synchronized void addRoomState(int newState) {
        // Validity is computed before appending, or containsState(newState) would always find the
        // new state and reject it as a duplicate.
        boolean isNewStateValid = isNewStateValid(newState);
        // Every call is appended, even rejected or unknown ones, so the list holds the full
        // history and later containsState checks also see rejected entries.
        mStateList.add(new RoomState(System.currentTimeMillis(), newState));
        // Each case logs and records its call event regardless of validity; only the guarded block
        // causes side effects such as starting or ending the chat.
        switch (newState) {
            case 1:
                logInfo("localUid(" + mLocalUid + ") LOCAL_JOIN_IM");
                logEvent(201);
                if (isNewStateValid) {
                    // Remembers this room as the last channel; destroy writes an empty string
                    // back.
                    MmkvDataPref.getInstance().put("last_channel", mRoomInfo.getRoomNumber());
                    // Whichever of 1, 3/110 or 7 arrives last calls startChat; the earlier
                    // arrivals only log which piece is still missing.
                    if (containsState(3) || containsState(110)) {
                        if (containsState(7)) {
                            startChat();
                        } else {
                            logError("LocalJoinIM(true) RemoteJoinIM(true) RemoteJoinAgora(false), maybe RemoteJoinAgora later arrival");
                        }
                    } else {
                        if (containsState(7)) {
                            logError("LocalJoinIM(true) RemoteJoinIM(false) RemoteJoinAgora(true), maybe RemoteJoinIM later arrival");
                        } else {
                            logError("LocalJoinIM(true) RemoteJoinIM(false) RemoteJoinAgora(false), maybe RemoteJoinIM later arrival");
                        }
                    }
                }
                break;
            case 2:
                logInfo("localUid(" + mLocalUid + ") LOCAL_LEAVE_IM");
                // The event message is empty when online and notes the missing network otherwise;
                // the same pattern is used for states 6, 9 and 10.
                logEvent(202, NetworkMonitor.getInstance().isOnline() ? "" : "Network is unavailable");
                if (isNewStateValid) {
                    // The reason is active when IMClient is still logged in, otherwise
                    // systemActive.
                    EventBus.getDefault().post(new FinishChatEvent(
                            mRoomInfo.getRoomNumber(),
                            IMClient.instance().isLoggedIn() ? ChatRoom.FINISH_CHAT_ACTIVE : ChatRoom.FINISH_CHAT_SYSTEM_ACTIVE)
                    );
                    destroy();
                }
                break;
            case 5:
                logInfo("localUid(" + mLocalUid + ") LOCAL_JOIN_AGORA");
                logEvent(205);
                if (isNewStateValid) {
                    if (mThread != null) {
                        // The remote audio stream is muted right after the local Agora join; the
                        // remote uid must parse as an int here.
                        mThread.muteRemoteAudioStream(Integer.parseInt(mRoomInfo.getRemoteUid()), true);
                    }
                    IMMessageSender.joinChannel2(mRoomInfo.getRoomNumber());
                }
                break;
            case 6:
                logInfo("localUid(" + mLocalUid + ") LOCAL_LEAVE_AGORA");
                logEvent(206, NetworkMonitor.getInstance().isOnline() ? "" : "Network is unavailable");
                if (isNewStateValid) {
                    EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), FINISH_CHAT_ACTIVE));
                    destroy();
                }
                break;
            case 3:
                logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") REMOTE_JOIN_IM");
                logEvent(203);
                if (isNewStateValid) {
                    // Only state 3 sends the "join_1v1_channel" instant message to the remote uid
                    // with both uids and the room number; state 110 sends nothing.
                    RoomStateMessage message = new RoomStateMessage("join_1v1_channel", mLocalUid, mRoomInfo.getRemoteUid(), mRoomInfo.getRoomNumber());
                    IMMessageSender.sendInstantMessage(mRoomInfo.getRemoteUid(), message);
                    if (containsState(1)) {
                        if (containsState(7)) {
                            startChat();
                        } else {
                            logError("LocalJoinIM(true) RemoteJoinIM(true) RemoteJoinAgora(false), maybe RemoteJoinAgora later arrival");
                        }
                    } else {
                        logInfo("LocalJoinIM(false), wait LocalJoinIM");
                    }
                }
                break;
            case 4:
                logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") REMOTE_LEAVE_IM");
                logEvent(204);
                if (isNewStateValid) {
                    EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), FINISH_CHAT_PASSIVE));
                    destroy();
                }
                break;
            case 7:
                logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") REMOTE_JOIN_AGORA");
                logEvent(207);
                if (isNewStateValid) {
                    // Remote Agora join starts the chat only when the local IM join and a remote
                    // IM join (3 or 110) are already recorded.
                    boolean localJoinIM = containsState(1);
                    boolean remoteJoinIM = false;
                    if (containsState(3) || containsState(110)) {
                        remoteJoinIM = true;
                    }
                    if (localJoinIM && remoteJoinIM) {
                        startChat();
                    } else {
                        if (!localJoinIM) {
                            logError("LocalJoinIM(false) RemoteJoinIM(" + remoteJoinIM + ") RemoteJoinAgora(true), maybe LocalJoinIM later arrival");
                        } else {
                            logError("LocalJoinIM(true) RemoteJoinIM(false) RemoteJoinAgora(true), maybe RemoteJoinIM later arrival");
                        }
                    }
                }
                break;
            case 110:
                // Handled like state 3 for starting the chat, but logged as event 209 and without
                // sending a message.
                logInfo("remoteUid(" + mRoomInfo.getRemoteUid() + ") JOIN_1V1_CHANNEL");
                logEvent(209);
                if (isNewStateValid) {
                    if (containsState(1)) {
                        if (containsState(7)) {
                            startChat();
                        } else {
                            logError("LocalJoinIM(true) RemoteJoinIM(true) RemoteJoinAgora(false), maybe RemoteJoinAgora later arrival");
                        }
                    } else {
                        logInfo("LocalJoinIM(false), wait LocalJoinIM");
                    }
                }
                break;
            case 8:
                // Reported by onUserOffline for the remote uid; it ends the chat with a passive
                // reason and, unlike the other cases, writes no info log.
                logEvent(208);
                if (isNewStateValid) {
                    EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), FINISH_CHAT_PASSIVE));
                    destroy();
                }
                break;
            case 9:
                logInfo("localUid(" + mLocalUid + ") LOCAL_JOIN_IM_FAILED");
                // Shares event code 211 with the expiry task's local-IM branch.
                logEvent(211, NetworkMonitor.getInstance().isOnline() ? "" : "Network is unavailable");
                if (isNewStateValid) {
                    EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), ChatRoom.FINISH_CHAT_ACTIVE));
                    destroy();
                }
                break;
            case 10:
                logInfo("localUid(" + mLocalUid + ") LOCAL_JOIN_AGORA_FAILED");
                logEvent(212, NetworkMonitor.getInstance().isOnline() ? "" : "Network is unavailable");
                if (isNewStateValid) {
                    EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), ChatRoom.FINISH_CHAT_ACTIVE));
                    destroy();
                }
                break;
            default:
                // Unknown states still reach the list and pass isNewStateValid's default branch
                // unless repeated or after an ending state.
                logError("unknown RoomState(" + newState + ")");
                break;
        }
    }

    /**
     * 是否包含指定状态信息.
     *
     * @param state state
     * @return 是否包含指定状态信息
     */
    public boolean containsState(int state) {
        // Linear scan over the whole history, including rejected entries; cost grows with each
        // addRoomState call.
        for (RoomState roomState : mStateList) {
            if (roomState.getState() == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建ChatRoom.
     */
    public void create(String localUid, RoomInfo roomInfo) {
        // Order matters: the uid and room info must be set before the first log line, and
        // mDestroyed must be cleared before the thread starts so its early callbacks are not
        // dropped.
        mLocalUid = localUid;
        mRoomInfo = roomInfo;
        logInfo("create localUid(" + mLocalUid + ") remoteUid(" + mRoomInfo.getRemoteUid() + ")");
        mDestroyed = false;
        // The configs must exist before createAgoraRtcThread, which hands them to the thread; the
        // expiry timer is armed last.
        initAgoraConfig();
        initChatRoomConfig();
        initAiyaEffectConfig();
        createAgoraRtcThread();
        startJoinRoomExpiredTask();
    }

    /**
     * 创建AgoraRtcThread
     */
    public void createAgoraRtcThread() {
        // Each adapter callback returns early once the room is destroyed or when its distribute
        // flag is off, then turns matching Agora events into room states.
        mThread = new AgoraRtcThread(
                TAG + "(" + mRoomInfo.getRoomNumber() + ")",
                mRoomInfo.getRoomNumber(),
                mAgoraConfig,
                mChatRoomConfig,
                mAiyaEffectConfig,
                new RtcEventManagerAdapter() {
                    @Override
                    public void onError(final int error) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnError()) {
                            return;
                        }
                        logEvent(301, String.valueOf(error));
                    }

                    @Override
                    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnJoinChannelSuccess()) {
                            return;
                        }
                        // Only the local uid joining this room's channel becomes state 5; a wrong
                        // uid or channel is logged and ignored.
                        if (uid == Integer.parseInt(mLocalUid)) {
                            if (channel.equals(mRoomInfo.getRoomNumber())) {
                                ChatRoom.this.addRoomState(5);
                            } else {
                                logError("onJoinChannelSuccess -> invalid roomNumber(" + channel + ") and should be(" + mRoomInfo.getRoomNumber() + ")");
                            }
                        } else {
                            logError("onJoinChannelSuccess -> invalid uid(" + uid + ") and should be(" + mLocalUid + ")");
                        }
                    }

                    @Override
                    public void onUserJoined(final int uid, int elapsed) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnUserJoined()) {
                            return;
                        }
                        // Only the remote uid becomes state 7; other uids are logged and ignored.
                        if (uid == Integer.parseInt(mRoomInfo.getRemoteUid())) {
                            ChatRoom.this.addRoomState(7);
                        } else {
                            logError("onUserJoined -> invalid uid(" + uid + ") and should be(" + mRoomInfo.getRemoteUid() + ")");
                        }
                    }

                    @Override
                    public void onUserOffline(final int uid, int reason) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnUserOffline()) {
                            return;
                        }
                        if (uid == Integer.parseInt(mRoomInfo.getRemoteUid())) {
                            ChatRoom.this.addRoomState(8);
                        } else {
                            logError("onUserOffline -> invalid uid(" + uid + ") and should be(" + mRoomInfo.getRemoteUid() + ")");
                        }
                    }

                    @Override
                    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, final int totalVolume) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnAudioVolumeIndication()) {
                            return;
                        }
                        // A null or empty speaker array posts nothing.
                        if (speakers == null || speakers.length == 0) {
                            return;
                        }
                        // One VolumeEvent is posted per speaker with a nonzero uid, each carrying
                        // the total. Example: speakers with uid 5 and 0 and total 40 give one
                        // event of 40; a total of 10 gives none.
                        for (IRtcEngineEventHandler.AudioVolumeInfo speaker : speakers) {
                            if (speaker.uid != 0 && totalVolume > MIN_VOICE_ANIM_VOLUME_INDICATION) {
                                EventBus.getDefault().post(new VolumeEvent(mRoomInfo.getRoomNumber(), totalVolume));
                            }
                        }
                    }

                    @Override
                    public void onUserMuteAudio(final int uid, final boolean muted) {
                        if (mDestroyed) {
                            return;
                        }
                        if (mAgoraConfig == null
                                || mAgoraConfig.getDistributeConfig() == null
                                || !mAgoraConfig.getDistributeConfig().isDistributeOnUserMuteAudio()) {
                            return;
                        }
                        if (uid == Integer.parseInt(mRoomInfo.getRemoteUid())) {
                            if (muted) {
                                logEvent(302, "uid(" + uid + ")");
                            } else {
                                logEvent(303, "uid(" + uid + ")");
                            }
                            // Mute and unmute use different event codes (302 and 303), and the
                            // post carries the called user's id rather than the Agora uid.
                            EventBus.getDefault().post(new MuteAudioEvent(mRoomInfo.getRoomNumber(), mRoomInfo.getCalledUser().getUserId(), muted));
                        } else {
                            logError("onUserMuteAudio -> invalid uid(" + uid + ") and should be(" + mRoomInfo.getRemoteUid() + ")");
                        }
                    }
                },
                new AgoraRtcThread.OnThreadListener() {
                    @Override
                    public void onThreadReady() {
                        // Readiness is both logged and posted as code 216 so listeners know the
                        // RTC thread has started.
                        logEvent(216);
                        EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 216));
                    }

                    @Override
                    public void onThreadBlocked() {
                        // A blocked RTC thread ends the call with an active reason and tears down
                        // the room.
                        logError("onThreadBlocked");
                        logEvent(215);
                        EventBus.getDefault().post(new FinishChatEvent(mRoomInfo.getRoomNumber(), FINISH_CHAT_ACTIVE));
                        destroy();
                    }

                    @Override
                    public void onThreadDestroyed() {
                        // This is the only place the field is cleared, which is why destroy and
                        // getAgoraThread must allow for null.
                        mThread = null;
                    }

                    @Override
                    public void onFaceRecognition(boolean isFace) {
                    }

                    @Override
                    public void onAiyaEffectReady() {
                        // Effect readiness (218) and effect failure (217) are each both logged and
                        // posted; neither ends the call.
                        logInfo("onAiyaEffectReady");
                        logEvent(218);
                        EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 218));
                    }

                    @Override
                    public void onAiyaEffectInitFailed() {
                        logError("onAiyaEffectInitFailed");
                        logEvent(217);
                        EventBus.getDefault().post(new CallEvent(mRoomInfo.getRoomNumber(), 217));
                    }
                });
        mThread.start();
    }

    /**
     * 手动DestroyChatRoom.
     */
    public void destroy() {
        // The guard makes repeated calls from the timer, the state cases and onThreadBlocked do
        // nothing after the first.
        if (!mDestroyed) {
            if (mChatStartTime == 0L) {
                logEvent(221, "Duration:0s");
            } else {
                // Integer division truncates: a chat that ran 95,400 ms logs "Duration:95s".
                logEvent(221, "Duration:" + ((System.currentTimeMillis() - mChatStartTime) / 1000) + "s");
            }
            logInfo("CHAT_END");
            cancelJoinRoomExpiredTask();
            IMMessageSender.leaveChannel2(mRoomInfo.getRoomNumber());
            MmkvDataPref.getInstance().put("last_channel", "");
            // Read once into a local so the null check and exit() use the same reference even if
            // onThreadDestroyed clears the field.
            AgoraRtcThread thread = mThread;
            if (thread != null) {
                thread.exit();
            }
            // The flag is set only after teardown, so callbacks during exit() may still pass their
            // mDestroyed checks.
            mDestroyed = true;
            logInfo("destroy");
        }
    }

    public AgoraRtcThread getAgoraThread() {
        // Returns null once destroyed, even before onThreadDestroyed has cleared the field.
        if (mDestroyed) {
            return null;
        }
        return mThread;
    }

    /**
     * 获取 roomNumber.
     */
    public String getRoomNumber() {
        // Requires create() to have set mRoomInfo.
        return mRoomInfo.getRoomNumber();
    }

    /**
     * 是否已经destroyed
     */
    public boolean isDestroyed() {
        return mDestroyed;
    }

    /**
     * 验证 newState 是否合法.
     *
     * @param newState newState
     * @return 验证 newState 是否合法
     */
    public boolean isNewStateValid(int newState) {
        // After destroy every state is rejected, so it is still recorded but triggers nothing.
        if (mDestroyed) {
            logError("invalid newState(" + newState + "), ChatRoom is destroyed");
            return false;
        }
        // Remote IM joins (3, 110) are rejected if either one is already present or after any
        // ending state (2, 4, 6, 8, 9, 10), so only the first remote join sends a message or
        // starts the chat.
        switch (newState) {
            case 3:
            case 110:
                if (containsState(3)) {
                    logError("invalid newState(" + newState + "), already exist state(3)");
                    return false;
                }
                if (containsState(110)) {
                    logError("invalid newState(" + newState + "), already exist state(110)");
                    return false;
                }
                if (containsState(2)) {
                    logError("invalid newState(" + newState + "), already exist state(2)");
                    return false;
                }
                if (containsState(4)) {
                    logError("invalid newState(" + newState + "), already exist state(4)");
                    return false;
                }
                if (containsState(6)) {
                    logError("invalid newState(" + newState + "), already exist state(6)");
                    return false;
                }
                if (containsState(8)) {
                    logError("invalid newState(" + newState + "), already exist state(8)");
                    return false;
                }
                if (containsState(9)) {
                    logError("invalid newState(" + newState + "), already exist state(9)");
                    return false;
                }
                if (containsState(10)) {
                    logError("invalid newState(" + newState + "), already exist state(10)");
                    return false;
                }
                return true;
            case 2:
            case 4:
            case 6:
            case 8:
            case 9:
            case 10:
                // Ending states are accepted only while no ending state exists, so only the first
                // one posts a FinishChatEvent; for example, 4 after 2 is rejected.
                if (containsState(2)) {
                    logError("invalid newState(" + newState + "), already exist state(2)");
                    return false;
                }
                if (containsState(4)) {
                    logError("invalid newState(" + newState + "), already exist state(4)");
                    return false;
                }
                if (containsState(6)) {
                    logError("invalid newState(" + newState + "), already exist state(6)");
                    return false;
                }
                if (containsState(8)) {
                    logError("invalid newState(" + newState + "), already exist state(8)");
                    return false;
                }
                if (containsState(9)) {
                    logError("invalid newState(" + newState + "), already exist state(9)");
                    return false;
                }
                if (containsState(10)) {
                    logError("invalid newState(" + newState + "), already exist state(10)");
                    return false;
                }
                return true;
            default:
                // Other states, including 1, 5, 7 and unknown codes, are rejected when repeated or
                // after any ending state.
                if (containsState(newState)) {
                    logError("invalid newState(" + newState + "), already exist state(" + newState + ")");
                    return false;
                }
                if (containsState(2)) {
                    logError("invalid newState(" + newState + "), already exist state(2)");
                    return false;
                }
                if (containsState(4)) {
                    logError("invalid newState(" + newState + "), already exist state(4)");
                    return false;
                }
                if (containsState(6)) {
                    logError("invalid newState(" + newState + "), already exist state(6)");
                    return false;
                }
                if (containsState(8)) {
                    logError("invalid newState(" + newState + "), already exist state(8)");
                    return false;
                }
                if (containsState(9)) {
                    logError("invalid newState(" + newState + "), already exist state(9)");
                    return false;
                }
                if (containsState(10)) {
                    logError("invalid newState(" + newState + "), already exist state(10)");
                    return false;
                }
                // Falls through to the shared true result.
                break;
        }
        return true;
    }


}
