/*
 * Runs a one-to-one video call screen: EventBus handlers react to call, channel and end-of-call
 * events, the first media token from ChatViewModel joins the channel, and video is drawn into
 * lazily inflated containers. A CountDownTimer built from the token's remaining duration drives
 * the call clock and ends the call when it expires, and refreshed tokens extend it. Push-to-talk
 * feeds recorded audio to a bound SpeechService, sends recognized text to the peer in one-second
 * batches, and replays the peer's batches into a bubble before translating them. Timer threads,
 * service callbacks and the UI thread share the speech fields, and release tears all of it down
 * once.
 */
package com.evtebex.main.ui.activity.call.video;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.view.gift.GiftAnimMessage;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.bean.aiya.AiyaEffect;
import com.evtebex.main.bean.call.AgoraMediaToken;
import com.evtebex.main.bean.call.ChatNotification;
import com.evtebex.main.bean.call.ChatText;
import com.evtebex.main.bean.call.speech.SpeechContent;
import com.evtebex.main.bean.call.speech.SpeechItem;
import com.evtebex.main.bean.im.ChannelMessage;
import com.evtebex.main.bean.message.channel.DeleteSpeechMessage;
import com.evtebex.main.bean.message.channel.GiftMessage;
import com.evtebex.main.bean.message.channel.SpeechMessage;
import com.evtebex.main.bean.message.channel.TextMessage;
import com.evtebex.main.bean.message.transmission.BecomeFriendMessage;
import com.evtebex.main.bean.message.transmission.RefreshTokenDataContent;
import com.evtebex.main.bean.message.transmission.RefreshTokenMessage;
import com.evtebex.main.bean.user.IMBasicUser;
import com.evtebex.main.chat.agora.AgoraRtcThread;
import com.evtebex.main.chat.event.CallEvent;
import com.evtebex.main.chat.event.CallEventManager;
import com.evtebex.main.chat.room.ChatRoomManager;
import com.evtebex.main.chat.room.RoomInfo;
import com.evtebex.main.backup.ChatUIManager;
import com.evtebex.main.backup.EventReporter;
import com.evtebex.main.backup.NetworkMonitor;
import com.evtebex.main.backup.SvgaDownloader;
import com.evtebex.main.databinding.ActivityVideoChatBinding;
import com.evtebex.main.event.IMStatusEvent;
import com.evtebex.main.event.RefreshTokenEvent;
import com.evtebex.main.event.chat.ExchangePointsSuccessEvent;
import com.evtebex.main.event.chat.FinishChatEvent;
import com.evtebex.main.event.chat.MuteAudioEvent;
import com.evtebex.main.dialog.LoadingDialog;
import com.evtebex.main.dialog.MaskDialog;
import com.evtebex.main.dialog.MoreDialog;
import com.evtebex.main.widget.listener.FlingGestureListener;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.TimeFormat;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.message.IMMessageSender;
import com.evtebex.main.service.SpeechService;
import com.evtebex.main.ui.activity.call.base.BaseChatActivity;
import com.evtebex.main.ui.view.chat.video.VideoChatUserInfoView;
import com.evtebex.main.viewmodel.ChatViewModel;
import com.opensource.svgaplayer.SVGAImageView;

import common.animation.listener.SimpleAnimationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import tv.hinow.mobile.lite.R;

/**
 * Relies on inherited helpers for logging, toasts, the end, gift and send dialogs, renderer views
 * and isAvailable; the release and releaseAllDialogs overrides below call the base versions first.
 */
public class VideoChatActivity extends BaseChatActivity {

    /**
     * Countdown created by initGiftViewModel; it is cancelled before a new one is built and on
     * release, so at most one runs at a time.
     */
    private CountDownTimer mTokenExpiredCountDown;
    /**
     * Latch so the points dialog appears once when the creator's remaining time drops to 30 s or
     * less; it resets when a refresh lifts the time back above 30 s.
     */
    private boolean mPointsInsufficientShown;
    /**
     * Last sticker picked in the mask dialog, applied again when call event 218 arrives; null
     * after the user clears the effect.
     */
    private AiyaEffect mAiyaEffect;
    /**
     * Makes reportCrashIn1V1Call fire at most once per activity, on the creator's side, after more
     * than five countdown ticks.
     */
    private boolean mCallReported;
    /**
     * Wall-clock milliseconds at which joinChannel was issued; 0 means no join was attempted,
     * which keeps the join-failure log in receiveFinishChatEvent from firing.
     */
    private long mJoinChannelTime;
    /**
     * True from the remote-join event 210 until a FinishChatEvent for this room; an offline IM
     * status is only acted on while it is set.
     */
    private boolean mChatting;
    /**
     * Set on the first 210 event so the remote video is wired once; finishChat is also told
     * whether it was ever set.
     */
    private boolean mRemoteJoined;
    private ChatViewModel mChatViewModel;
    /**
     * Created only once the remote side joins, so touches before that are left unconsumed by
     * onTouchEvent.
     */
    private GestureDetector mGestureDetector;
    /**
     * Makes release run its teardown once and lets the received-speech timer tasks stop touching
     * the UI afterwards.
     */
    private boolean mReleased;
    /**
     * Set when the service connects and cleared when it disconnects; the audio callbacks check it
     * for null before writing.
     */
    private SpeechService mSpeechService;
    /**
     * Set as soon as bindService is requested rather than on connection, so menu type 50 binds on
     * the first press and calls startSpeechRecognition directly on later presses;
     * unbindSpeechService clears it.
     */
    private boolean mSpeechServiceBound;
    /**
     * True while no local speech session is active: releaseSpeech sets it, startSpeechRecognition
     * clears it, and recognition results, audio writes and the flush task drop their work while it
     * is set. Its default of false lets the first releaseSpeech call run in full.
     */
    private boolean mSpeechReleased;
    /**
     * Shown while the speech service binds; dismissed when recognition starts or when binding
     * throws.
     */
    private LoadingDialog mWaitingDialog;
    /**
     * Id of the local speech session, the start time in milliseconds as a string; null or empty
     * means no session, and recognition results are then ignored.
     */
    private String mCurrentSpeechId;
    /**
     * Repeating task that flushes mSendSpeechItemList to the channel every second during a local
     * session.
     */
    private TimerTask mCheckSpeechContentTask;
    /**
     * One-shot task that ends the local session if its bubble is still empty six seconds after the
     * start.
     */
    private TimerTask mCheckSendSpeechTimeoutTask;
    /**
     * Id of the peer's speech session, taken from an item-less SpeechMessage; later batches are
     * only shown when their id matches it.
     */
    private String mReceivedSpeechMessageId;
    /**
     * Repeating task that replays queued peer items into the peer's bubble.
     */
    private TimerTask mDisplayReceivedSpeechContentTask;
    /**
     * One-shot task that removes the peer's bubble if it is still empty six seconds after the
     * announcement.
     */
    private TimerTask mCheckReceiveSpeechTimeoutTask;

    /**
     * On connect the binder becomes the service, mSpeechCallback is installed before start() is
     * called so events raised by starting reach it, and onSpeechStart then begins the session; on
     * disconnect only the reference is dropped while the bound flag stays set.
     */
    private final ServiceConnection mSpeechServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            logInfo("onServiceConnected");
            mSpeechService = SpeechService.fromBinder(service);
            mSpeechService.setCallback(mSpeechCallback);
            mSpeechService.start();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            logInfo("onServiceDisconnected");
            mSpeechService = null;
        }
    };
    /**
     * Receives recognition events from the service; every view change is posted with
     * runOnUiThread, while the pending item list and the gap timestamp are updated directly in the
     * callback.
     */
    private final SpeechService.SpeechRecognitionCallback mSpeechCallback = new SpeechService.SpeechRecognitionCallback() {

        @Override
        public void onSpeechStart() {

            // The start notice is ignored once the activity is no longer available, so no session
            // starts on a closing screen.
            if (!isAvailable()) {
                return;
            }
            runOnUiThread(() -> {

                // The waiting dialog shown for the first menu press is closed before the session
                // begins.
                dismissWaitingDialog();
                startSpeechRecognition();
            });
        }

        @Override
        public void onSpeechRecognized(String text, boolean isFinal) {

            logDebug("onSpeechRecognized mCurrentSpeechId(" + mCurrentSpeechId + ") text(" +
                    text + ") isFinal(" + isFinal + ")");
            // Results arriving after the session ended, or before an id exists, are discarded
            // rather than attached to a stale bubble.
            if (mSpeechReleased || TextUtils.isEmpty(mCurrentSpeechId)) {
                return;
            }
            // Each result is queued with the gap since the previous one; the first of a session
            // gets 0 because releaseSpeech resets mLastSpeechItemTime. Example: results at 10,000
            // ms and 10,400 ms are queued with gaps 0 and 400.
            mSendSpeechItemList.add(new SpeechItem(text,
                    mLastSpeechItemTime == 0 ? 0 : System.currentTimeMillis() - mLastSpeechItemTime,
                    isFinal));
            mLastSpeechItemTime = System.currentTimeMillis();
            // Empty results are still queued, which keeps the gap chain intact, but they never
            // overwrite the bubble.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            runOnUiThread(() -> {

                // Status 52 switches the speech menu icon to its sending look; the bubble is
                // upserted under mCurrentSpeechId, so each partial result replaces the previous
                // text instead of adding a new line.
                updateSpeechStatus(52);
                ChatText chatText = new ChatText(20,
                        mCurrentSpeechId, text, AccountManager.getInstance().toIMBasicUser());
                mChatUIManager.upsertChatText(chatText);
                // A final result closes the session; releaseSpeech sends whatever is still queued
                // with its last item marked final.
                if (isFinal) {
                    releaseSpeech();
                }
            });
        }

        @Override
        public void onSpeechError(String error) {

            logError("onSpeechError -> " + error);
            runOnUiThread(() -> {

                // Any recognition error is shown to the user and ends the session, which also
                // deletes the bubble if nothing was recognized.
                toast(error);
                releaseSpeech();
            });
        }
    };
    /**
     * Filled by the recognition callback and drained by the one-second flush task on the Timer
     * thread, hence the synchronized wrapper.
     */
    private final List<SpeechItem> mSendSpeechItemList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by handleSpeechMessage and consumed one item at a time by the replay task's UI-thread
     * block.
     */
    private final List<SpeechItem> mReceiveSpeechItemList = Collections.synchronizedList(new ArrayList<>());
    private ActivityVideoChatBinding mBinding;
    private RoomInfo mRoomInfo;
    private VideoChatUserInfoView mUserInfoView;
    private MoreDialog mMoreDialog;
    private MaskDialog mMaskDialog;
    private FrameLayout mLocalVideoContainer;
    private FrameLayout mRemoteVideoContainer;
    /**
     * Most duration carried by the last accepted token and never decremented; a refresh is applied
     * only when the new token's value exceeds it.
     */
    private int mTokenMostDuration = 0;
    /**
     * First token received; each countdown tick overwrites its most duration with the seconds
     * left, and a refresh replaces only its token string and duration.
     */
    private AgoraMediaToken mMediaToken;
    /**
     * Counts countdown ticks, about one per second; it keeps counting across countdown restarts
     * and is shown as elapsed time on the joiner's side.
     */
    private int mTotalChatTime = 0;
    /**
     * Single Timer thread shared by the four speech tasks; every schedule call is wrapped because
     * Timer throws IllegalStateException for a cancelled timer or task.
     */
    private Timer mTimer = new Timer();
    /**
     * Time of the last recognition result; 0 marks the start of a session.
     */
    private long mLastSpeechItemTime = 0;
    /**
     * Owns the chat list, menus and animations; it is nulled in release, so code that may run
     * later, including the timer tasks and async callbacks, checks it for null.
     */
    private ChatUIManager mChatUIManager;

    /**
     * Arms a six-second watch over the peer's announced speech; any earlier watch is cancelled
     * first, so only the latest announcement is tracked.
     */
    private void startCheckReceiveSpeechTimeoutTask() {

        cancelCheckReceiveSpeechTimeoutTask();
        logInfo("startCheckReceivedSpeechTimeoutTask");
        mCheckReceiveSpeechTimeoutTask = new TimerTask() {

            @Override
            public void run() {

                // mReleased is read on the Timer thread so a task firing after teardown posts
                // nothing to the UI.
                if (mReleased) {
                    return;
                }
                runOnUiThread(() -> {

                    // The id may have been cleared in the meantime by a delete message or a
                    // finished replay.
                    if (TextUtils.isEmpty(mReceivedSpeechMessageId)) {
                        return;
                    }
                    if (mChatUIManager == null) {
                        return;
                    }
                    ChatText chatText = mChatUIManager.findChatText(mReceivedSpeechMessageId);
                    if (chatText == null) {
                        return;
                    }
                    // Only an empty bubble is removed; a matching batch cancels this watch in
                    // handleSpeechMessage before it can fire.
                    if (TextUtils.isEmpty(chatText.getContent())) {
                        mChatUIManager.removeChatText(mReceivedSpeechMessageId);
                        mReceivedSpeechMessageId = null;
                    }
                });
            }
        };
        try {
            // One-shot delay of 1000 * 6 = 6000 ms.
            mTimer.schedule(mCheckReceiveSpeechTimeoutTask, 1000 * 6);
        } catch (Exception e) {
            logError("startCheckReceiveSpeechTimeoutTask failed -> " +
                    e.getMessage());
        }
    }

    /**
     * Arms a six-second watch over the local session: if nothing has been recognized by then, the
     * session is released, which removes the empty bubble and tells the peer to delete its
     * placeholder.
     */
    private void startCheckSendSpeechTimeoutTask() {

        cancelCheckSendSpeechTimeoutTask();
        logInfo("startCheckSendSpeechTimeoutTask");
        mCheckSendSpeechTimeoutTask = new TimerTask() {

            @Override
            public void run() {

                // These checks run on the Timer thread; a session that has already ended is left
                // alone.
                if (TextUtils.isEmpty(mCurrentSpeechId)) {
                    logError("CheckSendSpeechTimeoutTask -> mCurrentSpeechId is empty");
                    return;
                }
                if (mChatUIManager == null) {
                    return;
                }
                if (mSpeechReleased) {
                    return;
                }
                ChatText chatText = mChatUIManager.findChatText(mCurrentSpeechId);
                if (chatText == null) {
                    return;
                }
                if (TextUtils.isEmpty(chatText.getContent())) {
                    logError("CheckSendSpeechTimeoutTask -> content is empty");
                    // releaseSpeech touches views and the recorder, so it is posted to the UI
                    // thread.
                    runOnUiThread(VideoChatActivity.this::releaseSpeech);
                }
            }
        };
        try {
            mTimer.schedule(mCheckSendSpeechTimeoutTask, 1000 * 6);
        } catch (Exception e) {
            logError("startCheckSendSpeechTimeoutTask failed -> " +
                    e.getMessage());
        }
    }

    /**
     * Starts the periodic flush of recognized items for the current session, cancelling any
     * earlier flush first.
     */
    private void startCheckSpeechContentTask() {

        cancelCheckSpeechContentTask();
        logDebug("startCheckSpeechContentTask");
        mCheckSpeechContentTask = new TimerTask() {

            @Override
            public void run() {

                // Sending stops once the session is released; the last batch is then sent by
                // releaseSpeech instead.
                if (mSpeechReleased) {
                    return;
                }
                if (mSendSpeechItemList.isEmpty()) {
                    logDebug("mCheckSpeechContentTask -> mSendSpeechItemList is empty");
                    return;
                }
                // Each batch carries the session id and every item queued since the last flush,
                // and it is serialized before the list is cleared. The peer accepts it only after
                // seeing the item-less announcement with the same id.
                SpeechContent speechContent = new SpeechContent(mCurrentSpeechId, mSendSpeechItemList);
                logDebug("SpeechContent -> " + speechContent.toString());
                IMMessageSender.sendChannelMessageBestEffort(mRoomInfo.getRoomNumber(),
                        new SpeechMessage(AccountManager.getInstance().toIMBasicUser(),
                                GsonUtil.getInstance().getGson().toJson(speechContent)));
                clearSendSpeechItemList();
            }
        };
        try {
            // First run after 1000 ms, then every 1000 ms.
            mTimer.scheduleAtFixedRate(mCheckSpeechContentTask, 1000, 1000);
        } catch (Exception e) {
            logError("startCheckSpeechContentTask failed -> " +
                    e.getMessage());
        }
    }

    /**
     * Replays the peer's queued items into the peer's bubble, one item per run.
     */
    private void startDisplayReceivedSpeechContentTask() {

        cancelDisplayReceivedSpeechContentTask();
        logDebug("startDisplayReceivedSpeechContentTask");
        mDisplayReceivedSpeechContentTask = new TimerTask() {

            @Override
            public void run() {

                // Skips work after teardown and while no peer session is announced; after a final
                // item the id is cleared, so later runs return here until the task is cancelled.
                if (mReleased) {
                    return;
                }
                if (TextUtils.isEmpty(mReceivedSpeechMessageId)) {
                    logError(
                            "mDisplayReceivedSpeechContentTask -> mReceivedSpeechMessageId is empty");
                    return;
                }
                runOnUiThread(() -> {

                    if (mReceiveSpeechItemList.isEmpty()) {
                        return;
                    }
                    // Shows the head item by replacing the bubble text under
                    // mReceivedSpeechMessageId, then removes that item from the queue.
                    SpeechItem speechItem = mReceiveSpeechItemList.get(0);
                    if (mChatUIManager != null) {
                        ChatText chatText = new ChatText(20,
                                mReceivedSpeechMessageId,
                                speechItem.getItemContent(),
                                mRoomInfo.getCalledUser().getIMBasicUser());
                        mChatUIManager.upsertChatText(chatText);
                    }
                    mReceiveSpeechItemList.remove(0);
                    // A non-final item with more queued behind it restarts the task, whose first
                    // run has no delay, so queued items appear back to back; with nothing queued
                    // the current task keeps polling every 400 ms for the next batch. Example:
                    // queue [a, b final] shows a, restarts at once, shows b, then translates b.
                    if (!speechItem.isFinal()) {
                        if (!mReceiveSpeechItemList.isEmpty()) {
                            startDisplayReceivedSpeechContentTask();
                        }
                    } else {
                        // A final item ends the peer session: its text is sent for translation,
                        // which the translate result observer shows later, and the queue and id
                        // are reset.
                        if (!TextUtils.isEmpty(mReceivedSpeechMessageId)) {
                            logInfo("start translate(" + speechItem.getItemContent() + ")");
                            mChatViewModel.translate(null,
                                    mRoomInfo.getRemoteUid(),
                                    mReceivedSpeechMessageId,
                                    speechItem.getItemContent(),
                                    DeviceUtil.getSystemLanguage());
                        }
                        clearReceiveSpeechItemList();
                        mReceivedSpeechMessageId = null;
                    }
                });
            }
        };
        try {
            // No initial delay; the period is 1000 / 5 * 2 = 400 ms in integer arithmetic.
            mTimer.scheduleAtFixedRate(mDisplayReceivedSpeechContentTask, 0, 1000 / 5 * 2);
        } catch (Exception e) {
            logError("startDisplayReceivedSpeechContentTask failed -> " +
                    e.getMessage());
        }
    }

    /**
     * Begins a local speech session only when the room's RTC thread exists; otherwise the press
     * does nothing.
     */
    private void startSpeechRecognition() {

        if (getAgoraThread2() != null) {
            mSpeechReleased = false;
            // The id serves both as the local bubble id and as the session id the peer matches
            // batches against.
            mCurrentSpeechId = String.valueOf(System.currentTimeMillis());
            // Status 51 marks recording; updateSpeechStatus shows it with the translating
            // drawable.
            updateSpeechStatus(51);
            if (mChatUIManager != null) {
                // An empty type-20 bubble appears straight away; it is filled as results arrive or
                // removed if none do.
                ChatText chatText = new ChatText(20,
                        mCurrentSpeechId,
                        "",
                        AccountManager.getInstance().toIMBasicUser());
                mChatUIManager.upsertChatText(chatText);
            }
            // The item-less announcement goes out before any batch so the peer records the id;
            // batches with an unknown id are dropped on the receiving side.
            SpeechContent speechContent = new SpeechContent(mCurrentSpeechId);
            IMMessageSender.sendChannelMessageBestEffort(mRoomInfo.getRoomNumber(),
                    new SpeechMessage(AccountManager.getInstance().toIMBasicUser(),
                            GsonUtil.getInstance().getGson().toJson(speechContent)));
            startCheckSpeechContentTask();
            startCheckSendSpeechTimeoutTask();
            // Audio reaches the service only while a session is active and the service is
            // connected; recognition starts when recording actually starts, and the end of
            // recording releases the session on the UI thread.
            getAgoraThread2().startRecordAudio(new AgoraRtcThread.AudioRecordCallback() {

                @Override
                public void onDataRecorded(byte[] data, int size) {

                    if (mSpeechService != null && !mSpeechReleased) {
                        mSpeechService.writeAudio(data, size);
                    }
                }

                @Override
                public void onRecordFinish() {

                    logDebug("onRecordFinish");
                    runOnUiThread(VideoChatActivity.this::releaseSpeech);
                }

                @Override
                public void onRecordStart() {

                    logDebug("onRecordStart");
                    if (mSpeechService != null && !mSpeechReleased) {
                        mSpeechService.startRecognition();
                    }
                }
            });
        }
    }

    /**
     * Clears the bound flag before unbinding so a second call only logs; a failing unbindService,
     * such as for a connection that is not registered, is caught and logged.
     */
    private void unbindSpeechService() {

        if (mSpeechServiceBound) {
            mSpeechServiceBound = false;
            try {
                logInfo("unbindSpeechService");
                unbindService(mSpeechServiceConnection);
            } catch (Exception e) {
                logError("unbindSpeechService failed -> " + e.getMessage());
            }
        } else {
            logError("Speech service has unbind before");
        }
    }

    /**
     * Back does not leave directly; it opens the same end-chat confirmation as the end button.
     */
    @Override
    public void onBackPressed() {
        showChatEndDialog(mRoomInfo.getRoomNumber());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The ROOM_INFO extra is required, since nearly every handler dereferences mRoomInfo.
        mRoomInfo = (RoomInfo) getIntent().getSerializableExtra("ROOM_INFO");
        mBinding = (ActivityVideoChatBinding) getViewDataBinding();
        // The view model observers and the chat UI manager are set up before
        // ChatRoomManager.create, so room events handled afterwards find both in place.
        initChatViewModel();
        mBinding.endChatIv.setOnClickListener(new SingleClickListener() {

            @Override
            public void onSingleClick(View view) {

                showChatEndDialog(mRoomInfo.getRoomNumber());
            }
        });
        initChatPresenter();
        ChatRoomManager.instance()
                .create(AccountManager.getInstance().getUserId(), mRoomInfo);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false, leaving the event unconsumed, until initGestureDetector runs on remote
        // join.
        return mGestureDetector != null && mGestureDetector.onTouchEvent(ev);
    }

    @NonNull
    @Override
    public String tag() {
        return "VideoChatActivity";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveBecomeFriendMessage(BecomeFriendMessage message) {

        // Only a friendship with this call's remote user counts: the room's user is marked a
        // friend, the info view is updated and the friend animation is queued.
        if (message.getTargetUserId().equals(mRoomInfo.getRemoteUid())) {
            mRoomInfo.getCalledUser().setFriend(true);
            if (mUserInfoView != null) {
                mUserInfoView.becomeFriend();
            }
            loadFriendSvga(svgaVideoEntity -> {
                // mChatUIManager is checked again inside the callback because release may null it
                // before the callback runs.
                if (mChatUIManager != null) {
                    mChatUIManager.enqueueSvga(svgaVideoEntity);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCallEvent(CallEvent event) {

        // Events without a room number are dropped silently; those for another room are logged and
        // dropped.
        if (TextUtils.isEmpty(event.getRoomNumber())) {
            return;
        }
        if (!event.getRoomNumber().equals(mRoomInfo.getRoomNumber())) {
            logError("receiveCallEvent -> invalid roomNumber(" +
                    event.getRoomNumber() +
                    "),should be(" +
                    mRoomInfo.getRoomNumber() +
                    ")");
            return;
        }
        switch (event.getEvent()) {
            // Remote join, handled once thanks to mRemoteJoined. The countdown starts only on paid
            // calls, judged on the creator's side by isFreeToMe and on the joiner's side by
            // isFreeToTarget; a free call on the creator's side shows a fixed label instead of a
            // clock.
            case 210:
                if (mRemoteJoined) {
                    return;
                }
                mChatting = true;
                mRemoteJoined = true;
                initGestureDetector();
                if (mRoomInfo.isCreatedByMySelf()) {
                    // initGiftViewModel reads mMediaToken, so this path expects the token
                    // requested on event 216 to have arrived.
                    if (!mRoomInfo.getCalledUser().isFreeToMe()) {
                        initGiftViewModel();
                    } else {
                        //免费聊天更新聊天时间
                        if (mChatUIManager != null) {
                            mChatUIManager.updateChatTime2("Free Chat");
                        }
                    }
                } else {
                    if (!mRoomInfo.getCalledUser().isFreeToTarget()) {
                        initGiftViewModel();
                    }
                }
                // A fresh remote surface replaces anything already in the container before being
                // bound to the remote uid.
                SurfaceView remoteView = createRendererView(false);
                FrameLayout remoteContainer = getRemoteVideoContainer();
                if (remoteContainer != null) {
                    remoteContainer.removeAllViews();
                    remoteContainer.addView(remoteView);
                }
                AgoraRtcThread agoraThread = getAgoraThread2();
                if (agoraThread != null) {
                    // getRemoteUid must hold a decimal integer here, since it goes through
                    // Integer.parseInt, which throws NumberFormatException otherwise.
                    agoraThread.muteRemoteAudioStream(Integer.parseInt(mRoomInfo.getRemoteUid()), false);
                    agoraThread.setupRemoteVideo(Integer.parseInt(mRoomInfo.getRemoteUid()), remoteView, false);
                }
                if (mChatUIManager != null) {
                    mChatUIManager.showBottomMenu();
                    // System notices are type-30 bubbles whose content is a JSON ChatNotification,
                    // keyed by the current time in milliseconds.
                    ChatNotification notification = new ChatNotification(mRoomInfo.getCalledUser().getUsername(),
                            getString(R.string.chat_enter_the_room));
                    ChatText chatText = new ChatText(30,
                            String.valueOf(System.currentTimeMillis()),
                            GsonUtil.getInstance().getGson().toJson(notification),
                            mRoomInfo.getCalledUser().getIMBasicUser());
                    mChatUIManager.addChatText(chatText);
                }
                // For non-friends both avatars are loaded through loadChatBitmap.
                if (!mRoomInfo.getCalledUser().isFriend()) {
                    loadChatBitmap(AccountManager.getInstance().getAccount().getAvatar());
                    loadChatBitmap(mRoomInfo.getCalledUser().getAvatar());
                }
                break;

            case 216:
                // Local preview goes into the lazily inflated local container with beautification
                // on, then the first, non-refresh token is requested; its observer joins the
                // channel.
                AgoraRtcThread thread = getAgoraThread2();
                if (thread != null) {
                    FrameLayout localContainer = getLocalVideoContainer();
                    if (localContainer != null) {
                        localContainer.removeAllViews();
                        SurfaceView localView = createRendererView(true);
                        localContainer.addView(localView);
                        thread.preview(true, localView);
                        thread.setAgoraBeautyEnable(true);
                    }
                }
                mChatViewModel.loadMediaToken(mRoomInfo.getRoomNumber(), false);
                break;

            case 218:
                //设置贴图
                if (mAiyaEffect != null && getAgoraThread2() != null) {
                    getAgoraThread2().setAiyaSticker(mAiyaEffect.getLocalPath());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChannelMessage(ChannelMessage message) {

        // Only messages on this call's channel are handled; the JSON type field picks the handler,
        // unknown types fall through, and malformed JSON is only logged.
        if (!message.getChannelName().equals(mRoomInfo.getRoomNumber())) {
            return;
        }
        try {
            JSONObject content = new JSONObject(message.getContent());
            if (!content.has("type")) {
                return;
            }
            String type = content.getString("type");
            switch (type) {
                case "text":
                    // After the type check the whole content is parsed again into the typed
                    // message.
                    TextMessage textMessage = GsonUtil.getInstance().getGson().fromJson(message.getContent(),
                            TextMessage.class);
                    if (textMessage != null && mChatUIManager != null) {
                        IMBasicUser user = textMessage.getUser();
                        if (user == null) {
                            return;
                        }
                        // For the remote sender, the VIP and star flags from the room info
                        // override whatever the message carried.
                        if (user.getUserId().equals(mRoomInfo.getRemoteUid())) {
                            user.setVip(mRoomInfo.getCalledUser().isNewVip());
                            user.setStar(mRoomInfo.getCalledUser().isStar());
                        }
                        // Type 10 marks a plain text bubble, the only type onChatTextClick
                        // translates.
                        ChatText chatText = new ChatText(10,
                                String.valueOf(System.currentTimeMillis()),
                                textMessage.getContent(),
                                user);
                        mChatUIManager.addChatText(chatText);
                    }
                    break;

                case "gift":
                    GiftMessage giftMessage = GsonUtil.getInstance().getGson().fromJson(message.getContent(),
                            GiftMessage.class);
                    if (giftMessage != null && mChatUIManager != null) {
                        IMBasicUser fromUser = giftMessage.getFromUser();
                        if (fromUser == null) {
                            return;
                        }
                        if (fromUser.getUserId().equals(mRoomInfo.getRemoteUid())) {
                            fromUser.setVip(mRoomInfo.getCalledUser().isNewVip());
                            fromUser.setStar(mRoomInfo.getCalledUser().isStar());
                        }
                        ChatNotification notification = new ChatNotification(giftMessage.getFromUser().getUsername(),
                                getString(R.string.chat_send_you_a_gift,
                                        giftMessage.getGiftName()));
                        // A gift yields a notice bubble, an entry in the gift animation queue, and
                        // an SVGA animation when the message carries a URL.
                        ChatText giftText = new ChatText(30,
                                String.valueOf(System.currentTimeMillis()),
                                GsonUtil.getInstance().getGson().toJson(notification),
                                giftMessage.getFromUser());
                        GiftAnimMessage giftAnimMessage;
                        giftAnimMessage = new GiftAnimMessage(fromUser.getUserId(),
                                fromUser.getUsername(),
                                mRoomInfo.getCalledUser().isNewVip() ? 3 : 1,
                                giftMessage.getGiftId(),
                                giftMessage.getGiftName(),
                                giftMessage.getPicUrl(),
                                giftMessage.getGiftAmount());
                        mChatUIManager.addChatText(giftText);
                        mChatUIManager.enqueueGiftAnim(giftAnimMessage);
                        if (!TextUtils.isEmpty(giftMessage.getSvgaUrl())) {
                            loadGiftSvga(giftMessage.getSvgaUrl(), svgaVideoEntity -> {
                                if (mChatUIManager != null) {
                                    mChatUIManager.enqueueSvga(svgaVideoEntity);
                                }
                            });
                        }
                    }
                    break;

                case "speech":
                    SpeechMessage speechMessage = GsonUtil.getInstance().getGson().fromJson(message.getContent(),
                            SpeechMessage.class);
                    // Speech and delete messages are accepted only from the remote user; messages
                    // from any other user, including this user's own, are ignored.
                    if (speechMessage != null
                            && speechMessage.getUser() != null
                            && speechMessage.getUser().getUserId().equals(mRoomInfo.getRemoteUid())) {
                        handleSpeechMessage(speechMessage);
                    }
                    break;

                case "deleteSpeech":
                    DeleteSpeechMessage deleteSpeechMessage = GsonUtil.getInstance().getGson().fromJson(message.getContent(),
                            DeleteSpeechMessage.class);
                    if (deleteSpeechMessage != null
                            && deleteSpeechMessage.getUser() != null
                            && deleteSpeechMessage.getUser().getUserId().equals(mRoomInfo.getRemoteUid())) {
                        handleDeleteSpeechMessage(deleteSpeechMessage);
                    }
                    break;
            }
        } catch (JSONException e) {
            logError("receiveChannelMessage -> " + e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveExchangePointsSuccessEvent(ExchangePointsSuccessEvent event) {

        // Only the creator refreshes here; the refreshed token's observer extends the countdown
        // and sends the peer a refresh message.
        if (mRoomInfo.isCreatedByMySelf()) {
            logInfo("receive ExchangePointsSuccessEvent");
            mChatViewModel.loadMediaToken(mRoomInfo.getRoomNumber(), true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFinishChatEvent(FinishChatEvent event) {

        // Events for other rooms are ignored; for this room the call is wound down and the
        // activity finishes.
        if (!mRoomInfo.getRoomNumber().equals(event.getRoomNumber())) {
            return;
        }
        mChatting = false;
        // A passive action shows the remote-ended toast with the remote user's name.
        if ("passive".equals(event.getAction())) {
            toast(getString(R.string.chat_remote_end_chat,
                    mRoomInfo.getCalledUser().getUsername()));
        }
        logInfo("totalChatTime(" + mTotalChatTime + "s)");
        // Logs a join failure when the room never reached state 5, a join was issued more than 10
        // s ago and the RTC thread is ready. Example: joinChannel at 0 ms and finishing at 12,000
        // ms without state 5 logs event 212; finishing at 8,000 ms does not.
        if (!ChatRoomManager.instance()
                .containsRoomState(mRoomInfo.getRoomNumber(), 5)
                && mJoinChannelTime != 0
                && System.currentTimeMillis() - mJoinChannelTime > 10000
                && getAgoraThread2() != null
                && getAgoraThread2().isThreadReady()) {
            // The reason text depends on NetworkMonitor's online state at finish time.
            CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(),
                    new CallEvent(System.currentTimeMillis(),
                            212,
                            NetworkMonitor.getInstance().isOnline() ? "Cannot join agora" :
                                    "Network is unavailable"));
            EventReporter.reportErrorLog("1003",
                    "roomNumber(" + mRoomInfo.getRoomNumber() + ")");
        }
        mChatViewModel.finishChat(mRoomInfo.getCalledUser(),
                mRoomInfo.getRoomNumber(),
                event.getAction(),
                mRemoteJoined);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveIMStatusEvent(IMStatusEvent event) {

        logInfo("IMStatusEvent -> " + event.toString());
        // An offline IM status ends the call only while chatting, after the first token, and when
        // the token config asks for it; the room is then given state 2 rather than finished here.
        if (!mChatting) {
            return;
        }
        if (event.isOnline()) {
            return;
        }
        if (mMediaToken == null) {
            return;
        }
        logError("finishChatWhenDisconnect(" + mMediaToken.getConfig()
                .isFinishChatWhenDisconnect() + ")");
        if (!mMediaToken.getConfig().isFinishChatWhenDisconnect()) {
            return;
        }
        logError("network error, finish chat now");
        ContextToast.getInstance().showToastRes(R.string.chat_ended_due_to_poor_network);
        CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(), 220);
        ChatRoomManager.instance().addRoomState(mRoomInfo.getRoomNumber(), 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMutedAudioEvent(MuteAudioEvent event) {

        // Only the remote user's mute state in this room toggles the mic-off indicator.
        if (event.getRoomNumber().equals(mRoomInfo.getRoomNumber())) {
            if (event.getUid().equals(mRoomInfo.getRemoteUid())) {
                if (mChatUIManager != null) {
                    mChatUIManager.setMicOffVisible(event.isMuted());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshTokenEvent(RefreshTokenEvent event) {

        // Only the joiner reacts; the creator refreshes through receiveExchangePointsSuccessEvent,
        // and the refresh observer restarts the countdown either way.
        if (mRoomInfo.isCreatedByMySelf()) {
            return;
        }
        logInfo("receive RefreshTokenEvent");
        CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(),
                219);
        mChatViewModel.loadMediaToken(mRoomInfo.getRoomNumber(), true);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.activity_video_chat;
    }

    @Override
    public void release() {

        // super.release runs on every call; only this class's part is guarded by mReleased.
        super.release();
        if (mReleased) {
            return;
        }
        mReleased = true;
        // Teardown order: countdown first, then the chat UI manager, so releaseSpeech and any
        // later timer task see mChatUIManager as null and skip the bubble lookup along with the
        // delete or final message it leads to; then the speech session, the service binding, the
        // receive-side tasks and both queues.
        cancelTokenExpiredCountDown();
        if (mChatUIManager != null) {
            mChatUIManager.release();
            mChatUIManager = null;
        }
        releaseSpeech();
        unbindSpeechService();
        mReceivedSpeechMessageId = null;
        cancelDisplayReceivedSpeechContentTask();
        cancelCheckReceiveSpeechTimeoutTask();
        clearReceiveSpeechItemList();
        clearSendSpeechItemList();
    }

    /**
     * 本地视图
     */
    @Nullable
    private FrameLayout getLocalVideoContainer() {

        // Cached because the data-binding ViewStubProxy hands out its stub only until it is
        // inflated; after that getViewStub returns null and this method could only log.
        if (mLocalVideoContainer != null) {
            return mLocalVideoContainer;
        }
        if (mBinding.localVideoViewstub.getViewStub() == null) {
            logError("mBinding.localVideoViewstub.getViewStub() == null");
            return null;
        }

        ViewStub stub = mBinding.localVideoViewstub.getViewStub();

        mLocalVideoContainer = (FrameLayout) stub.inflate();
        FrameLayout.LayoutParams localParams = (FrameLayout.LayoutParams) mLocalVideoContainer.getLayoutParams();
        // The 12 dp side margin sits on the left under RTL and on the right otherwise; the top
        // margin adds the status bar height, so at 3x density (12 dp = 36 px) with a 72 px bar it
        // is 108 px.
        if (ViewUtil.isRtl()) {
            localParams.setMargins(DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12) + DeviceUtil.getStatusBarHeight(this), 0, 0);
        } else {
            localParams.setMargins(0, DensityUtil.dp2px(this, 12) + DeviceUtil.getStatusBarHeight(this), DensityUtil.dp2px(this, 12), 0);
        }
        mLocalVideoContainer.setLayoutParams(localParams);
        return mLocalVideoContainer;
    }

    /**
     * 对方视图
     */
    private @Nullable
    FrameLayout getRemoteVideoContainer() {

        // Cached for the same reason as the local container; no margins are applied.
        if (mRemoteVideoContainer != null) {
            return mRemoteVideoContainer;
        }
        if (mBinding.remoteVideoViewstub.getViewStub() == null) {
            logError("mBinding.remoteVideoViewstub.getViewStub() == null");
            return null;
        }
        ViewStub stub = mBinding.remoteVideoViewstub.getViewStub();

        mRemoteVideoContainer = (FrameLayout) stub.inflate();
        return mRemoteVideoContainer;
    }

    private SVGAImageView getSvgaImageView() {

        // Inflates on the first call only; once inflated the proxy has no stub, so later calls log
        // and return null.
        if (mBinding.svgaViewstub.getViewStub() == null) {
            logError("mBinding.svgaViewstub.getViewStub() == null");
            return null;
        }
        return (SVGAImageView) mBinding.svgaViewstub.getViewStub().inflate();
    }

    private VideoChatUserInfoView getUserInfoView() {

        // Inflates the user info view and keeps it in mUserInfoView, which
        // receiveBecomeFriendMessage updates.
        if (mBinding.videoUserInfoViewViewstub.getViewStub() == null) {
            logError("mBinding.videoUserInfoViewViewstub.getViewStub() == null");
            return null;
        }
        if (mUserInfoView == null) {
            mUserInfoView = (VideoChatUserInfoView) mBinding.videoUserInfoViewViewstub.getViewStub().inflate();
        }
        return mUserInfoView;
    }

    private void dismissWaitingDialog() {

        // The reference is dropped only when the dialog was showing; otherwise showWaitingDialog
        // reuses the same instance.
        if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
            mWaitingDialog.dismiss();
            mWaitingDialog = null;
        }
    }

    private void initChatPresenter() {
        // ChatUIManager pulls each view through these callbacks, which inflate the stubs on
        // demand, and reports menu presses and bubble taps back here.
        mChatUIManager = new ChatUIManager();
        mChatUIManager.init2(this,
                mRoomInfo.getRoomNumber(),
                mRoomInfo.getCalledUser(),
                new ChatUIManager.EmptyChatUICallback() {
                    @Override
                    public RecyclerView getChatRecyclerView() {
                        return getChatTextView();
                    }

                    @Override
                    public SVGAImageView getSvgaView() {
                        return getSvgaImageView();
                    }

                    @Override
                    public LinearLayout getGiftContainer() {
                        return getGiftView();
                    }

                    @Override
                    public RecyclerView getBottomMenuView() {
                        return VideoChatActivity.this.getBottomMenuView();
                    }

                    @Override
                    public VideoChatUserInfoView getUserInfoView() {
                        return VideoChatActivity.this.getUserInfoView();
                    }

                    @Override
                    public void onMenuClick(int type) {

                        // Menu types handled: 50 speech, 10 text input, 60 sticker effects, 40
                        // gifts and 70 the more menu; other types are ignored.
                        switch (type) {
                            case 50:

                                // The first press binds the service behind a waiting dialog and
                                // recognition then starts from onSpeechStart; later presses start
                                // a session directly.
                                if (!mSpeechServiceBound) {
                                    showWaitingDialog();
                                    bindSpeechService();
                                } else {
                                    startSpeechRecognition();
                                }
                                break;
                            case 10:
                                // Text input takes the message-filter flag from the loaded token's
                                // config, so it needs mMediaToken.
                                showSendMessageDialog(mRoomInfo.getRoomNumber(),
                                        mRoomInfo.getCalledUser().getUserId(),
                                        mMediaToken.getConfig().isNeedMessageFilter());
                                break;
                            case 60:

                                // The effect config is downloaded first while the
                                // download_aiya_config preference is true, which is also its
                                // default.
                                boolean needDownloadConfig = MmkvDataPref.getInstance().getBoolean(
                                        "download_aiya_config",
                                        true);
                                if (needDownloadConfig) {
                                    downloadAiyaConfig();
                                } else {
                                    showAiyaEffectDialog();
                                }
                                break;
                            case 40:
                                showGiftDialog(mRoomInfo.getRoomNumber(), mRoomInfo.getRemoteUid());
                                break;
                            case 70:

                                showMoreMenuDialog();
                                break;
                        }
                    }

                    @Override
                    public void onChatTextClick(ChatText chatText) {

                        // Only type-10 text bubbles react; speech bubbles are translated
                        // automatically after their final item.
                        if (chatText.getType() != 10) {
                            return;
                        }
                        // A translation already received is toggled without a new request.
                        if (!TextUtils.isEmpty(chatText.getTranslation())) {
                            if (chatText.isShowTranslation()) {
                                if (mChatUIManager != null) {
                                    mChatUIManager.hideTranslation(chatText.getId());
                                }
                            } else {
                                if (mChatUIManager != null) {
                                    mChatUIManager.showTranslation(chatText.getId(),
                                            chatText.getTranslation());
                                }
                            }
                        } else {
                            if (!chatText.isShowTranslation()) {
                                // 每条聊天消息只翻译一次
                                mChatViewModel.translate(VideoChatActivity.this,
                                        mRoomInfo.getRemoteUid(),
                                        chatText.getId(),
                                        chatText.getContent(),
                                        DeviceUtil.getSystemLanguage());
                            }
                        }
                    }
                });
    }

    private void initChatViewModel() {

        mChatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        // Token observer: a non-refresh token is stored, its duration becomes the base and the
        // channel is joined; a refresh is applied only if it grants more than the base. Refresh
        // handling reads mMediaToken, so the non-refresh token must have been delivered first.
        mChatViewModel.getMediaToken().observe(this, agoraMediaToken -> {

            if (agoraMediaToken.isRefresh()) {
                if (agoraMediaToken.getMostDuration() > mTokenMostDuration) {
                    CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(),
                            219);
                    logInfo("newTime(" +
                            agoraMediaToken.getMostDuration() +
                            ") oldTime(" +
                            mTokenMostDuration +
                            ") restTime(" +
                            mMediaToken.getMostDuration() +
                            ")");
                    // New remaining time = new grant - old base + time still left. Example: base
                    // 300 s, 40 s left and a refresh granting 600 s give 600 - 300 + 40 = 340 s,
                    // and the base becomes 600.
                    int refreshTime = agoraMediaToken.getMostDuration() -
                            mTokenMostDuration +
                            mMediaToken.getMostDuration();
                    logInfo("newMostDuration(" + refreshTime + ")");
                    // Only the token string and duration are replaced; the channel is not rejoined
                    // here.
                    mMediaToken.setToken(agoraMediaToken.getToken());
                    mMediaToken.setMostDuration(refreshTime);
                    mTokenMostDuration = agoraMediaToken.getMostDuration();
                    // Restarts the countdown from the new remaining time.
                    initGiftViewModel();
                    if (mRoomInfo.isCreatedByMySelf()) {
                        RefreshTokenDataContent refreshTokenDataContent =
                                new RefreshTokenDataContent(new RefreshTokenDataContent.Content(30,
                                        new RefreshTokenMessage()));
                        IMMessageSender.sendInstantMessage(mRoomInfo.getRemoteUid(),
                                refreshTokenDataContent);
                    }
                }
            } else {
                mMediaToken = agoraMediaToken;
                mTokenMostDuration = agoraMediaToken.getMostDuration();
                AgoraRtcThread thread = getAgoraThread2();
                if (thread != null) {
                    // mJoinChannelTime is set only when the RTC thread exists, because no join is
                    // issued otherwise.
                    mJoinChannelTime = System.currentTimeMillis();
                    thread.joinChannel(mRoomInfo.getRoomNumber(), agoraMediaToken.getToken());
                }
            }
        });
        // Translation results, from bubble taps or finished peer speech, are shown under the
        // message id they were requested for.
        mChatViewModel.getTranslateResult().observe(this, translateResult -> {
            if (mChatUIManager != null) {
                mChatUIManager.showTranslation(translateResult.getMessageId(),
                        translateResult.getTranslation());
            }
        });
    }

    private void releaseSpeech() {

        // Ends the local speech session; repeated calls return here until startSpeechRecognition
        // clears mSpeechReleased.
        if (mSpeechReleased) {
            return;
        }
        logInfo("releaseSpeech");
        mSpeechReleased = true;
        // Stops the flush task and the peer's empty-bubble watch, then the service and the
        // recorder.
        cancelCheckSpeechContentTask();
        cancelCheckReceiveSpeechTimeoutTask();
        if (mSpeechService != null) {
            mSpeechService.stop();
        }
        stopRecording(false);
        if (!TextUtils.isEmpty(mCurrentSpeechId)) {
            if (mChatUIManager != null) {
                ChatText text = mChatUIManager.findChatText(mCurrentSpeechId);
                if (text != null) {
                    // Nothing recognized: the local bubble is removed and the peer is told,
                    // through sendChannelMessage rather than the best-effort variant, to drop its
                    // placeholder for this id.
                    if (TextUtils.isEmpty(text.getContent())) {
                        logDebug("find empty speech message " +
                                text.getId() +
                                ", delete it");
                        // The view removal is posted to the UI thread and skipped if the manager
                        // has been released by then.
                        runOnUiThread(() -> {
                            if (mChatUIManager != null) {
                                mChatUIManager.removeChatText(text.getId());
                            }
                        });
                        DeleteSpeechMessage deleteSpeechMessage = new DeleteSpeechMessage(AccountManager.getInstance().toIMBasicUser(),
                                mCurrentSpeechId);
                        IMMessageSender.sendChannelMessage(mRoomInfo.getRoomNumber(),
                                deleteSpeechMessage);
                    } else if (!mSendSpeechItemList.isEmpty()) {
                        mSendSpeechItemList.get(mSendSpeechItemList.size() - 1).setFinal(true);
                        SpeechContent speechContent = new SpeechContent(mCurrentSpeechId, mSendSpeechItemList);
                        IMMessageSender.sendChannelMessageBestEffort(mRoomInfo.getRoomNumber(),
                                new SpeechMessage(AccountManager.getInstance().toIMBasicUser(),
                                        GsonUtil.getInstance().getGson().toJson(speechContent)));
                    }
                }
            }
        }
        // Resets for the next session: gap timestamp, id, pending items and the idle icon for
        // status 50.
        mLastSpeechItemTime = 0;
        mCurrentSpeechId = null;
        clearSendSpeechItemList();
        updateSpeechStatus(50);
    }

    private void showWaitingDialog() {

        // Created once and reused; dismissWaitingDialog drops it only after dismissing it.
        if (mWaitingDialog == null) {
            mWaitingDialog = new LoadingDialog(this);
            mWaitingDialog.setMessageRes(R.string.common_waiting);
        }
        mWaitingDialog.show();
    }

    private void showAiyaEffectDialog() {

        // The dialog, its listener and the effect handler on the RTC thread are set up on first
        // use only; later calls just show the dialog again.
        if (mMaskDialog == null) {
            mMaskDialog = new MaskDialog(this);
            mMaskDialog.attach(this, new MaskDialog.MaskListener() {

                @Override
                public void onEffectSelected(AiyaEffect aiyaEffect) {

                    // The chosen effect is remembered so event 218 can apply it again.
                    mAiyaEffect = aiyaEffect;
                    if (getAgoraThread2() != null) {
                        getAgoraThread2().setAiyaSticker(aiyaEffect.getLocalPath());
                    }
                }

                @Override
                public void onClearSelected() {

                    // Clearing forgets the effect and passes an empty path to the RTC thread.
                    mAiyaEffect = null;
                    if (getAgoraThread2() != null) {
                        getAgoraThread2().setAiyaSticker("");
                    }
                }
            });
            if (getAgoraThread2() != null) {
                getAgoraThread2().initAiyaEffectHandler();
            }
        }
        mMaskDialog.show();
    }

    private void showMoreMenuDialog() {

        // Built once with its listener; later calls only show it again.
        if (mMoreDialog == null) {
            mMoreDialog = new MoreDialog(this);
            mMoreDialog.setListener(new MoreDialog.MoreListener() {

                @Override
                public void onCameraSwitched(boolean reverse) {

                    if (getAgoraThread2() != null) {
                        getAgoraThread2().switchCamera();
                    }
                    // Camera switches are logged as call event 304 with the direction text.
                    CallEventManager.instance()
                            .logCallEvent(mRoomInfo.getRoomNumber(),
                                    new CallEvent(System.currentTimeMillis(),
                                    304,
                                    "Switch to " +
                                            (reverse ? "Front Camera" : "Back Camera")));
                }

                @Override
                public void onClearScreen() {
                    playClearScreenAnimation();
                }

                @Override
                public void onRestoreScreen() {
                    // Undoes the visibility change made by playClearScreenAnimation.
                    mBinding.clearScreenLayout.setVisibility(View.VISIBLE);
                    mBinding.restoreScreenIv.setVisibility(View.GONE);
                }

                @Override
                public void onHdClicked() {
                    showVipPurchaseDialog();
                }

                @Override
                public void onReport() {
                    Navigator.openReportItem(VideoChatActivity.this,
                            10,
                            mRoomInfo.getRemoteUid(),
                            mRoomInfo.getRoomNumber());
                }

                @Override
                public void onMicrophoneOn() {

                    // Unmuting the local stream is logged as event 303 with the user id and posted
                    // as a notice bubble; onMicrophoneOff mirrors it with event 302.
                    if (getAgoraThread2() != null) {
                        getAgoraThread2().muteLocalAudioStream(false);
                    }
                    CallEventManager.instance()
                            .logCallEvent(mRoomInfo.getRoomNumber(),
                                    new CallEvent(System.currentTimeMillis(),
                                    303,
                                    "uid(" + AccountManager.getInstance().getUserId() + ")"));
                    if (mChatUIManager != null) {
                        ChatNotification notification = new ChatNotification(AccountManager.getInstance().getAccount().getUsername(),
                                getString(R.string.chat_turn_on_microphone));
                        ChatText chatText = new ChatText(30,
                                String.valueOf(System.currentTimeMillis()),
                                GsonUtil.getInstance().getGson().toJson(notification),
                                AccountManager.getInstance().toIMBasicUser());
                        mChatUIManager.addChatText(chatText);
                    }
                }

                @Override
                public void onMicrophoneOff() {

                    if (getAgoraThread2() != null) {
                        getAgoraThread2().muteLocalAudioStream(true);
                    }
                    CallEventManager.instance()
                            .logCallEvent(mRoomInfo.getRoomNumber(),
                                    new CallEvent(System.currentTimeMillis(),
                                    302,
                                    "uid(" + AccountManager.getInstance().getUserId() + ")"));
                    if (mChatUIManager != null) {
                        ChatNotification notification = new ChatNotification(AccountManager.getInstance().getAccount().getUsername(),
                                getString(R.string.chat_turn_off_microphone));
                        ChatText chatText = new ChatText(30,
                                String.valueOf(System.currentTimeMillis()),
                                GsonUtil.getInstance().getGson().toJson(notification),
                                AccountManager.getInstance().toIMBasicUser());
                        mChatUIManager.addChatText(chatText);
                    }
                }
            });
        }
        mMoreDialog.show();
    }

    private void bindSpeechService() {

        // The bound flag is set before bindService; BIND_AUTO_CREATE creates the service if it is
        // not running, and a thrown exception closes the waiting dialog and is logged.
        if (!mSpeechServiceBound) {
            mSpeechServiceBound = true;
            try {
                logInfo("bindSpeechService");
                bindService(new Intent(this, SpeechService.class),
                        mSpeechServiceConnection,
                        Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                logError("bindSpeechService failed -> " + e.getMessage());
                dismissWaitingDialog();
            }
        } else {
            logError("Speech service has bind before");
        }
    }

    private void cancelCheckReceiveSpeechTimeoutTask() {

        // Each cancel helper nulls its field after TimerTask.cancel, so the start methods can call
        // them unconditionally; cancel stops future runs but not a run already in progress.
        if (mCheckReceiveSpeechTimeoutTask != null) {
            logInfo("cancelCheckReceiveSpeechTimeoutTask");
            mCheckReceiveSpeechTimeoutTask.cancel();
            mCheckReceiveSpeechTimeoutTask = null;
        }
    }

    private void cancelCheckSendSpeechTimeoutTask() {

        if (mCheckSendSpeechTimeoutTask != null) {
            logInfo("cancelCheckSendSpeechTimeoutTask ");
            mCheckSendSpeechTimeoutTask.cancel();
            mCheckSendSpeechTimeoutTask = null;
        }
    }

    private void cancelCheckSpeechContentTask() {

        if (mCheckSpeechContentTask != null) {
            logInfo("cancelCheckSpeechContentTask");
            mCheckSpeechContentTask.cancel();
            mCheckSpeechContentTask = null;
        }
    }

    private void cancelDisplayReceivedSpeechContentTask() {

        if (mDisplayReceivedSpeechContentTask != null) {
            logInfo("cancelDisplayReceivedSpeechContentTask");
            mDisplayReceivedSpeechContentTask.cancel();
            mDisplayReceivedSpeechContentTask = null;
        }
    }

    private void cancelTokenExpiredCountDown() {

        if (mTokenExpiredCountDown != null) {
            logInfo("cancelTokenExpiredCD");
            mTokenExpiredCountDown.cancel();
            mTokenExpiredCountDown = null;
        }
    }

    private void clearReceiveSpeechItemList() {

        // Both clear helpers skip empty lists and log any exception instead of throwing it.
        try {
            if (!mReceiveSpeechItemList.isEmpty()) {
                logInfo("clearReceiveSpeechItemList");
                mReceiveSpeechItemList.clear();
            }
        } catch (Exception e) {
            logError("clearReceiveSpeechItemList failed -> " + e.getMessage());
        }
    }

    private void playClearScreenAnimation() {

        // A screen that is already cleared is left alone, so repeated flings or menu taps do not
        // replay the animation.
        if (mBinding.restoreScreenIv.getVisibility() == View.VISIBLE) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.clear_screen_anim);
        animation.setAnimationListener(new SimpleAnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mBinding.clearScreenLayout == null) {
                    return;
                }
                mBinding.clearScreenLayout.setVisibility(View.GONE);
                mBinding.restoreScreenIv.setVisibility(View.VISIBLE);
                // The restore icon brings the layout back and asks the more dialog to replace menu
                // type 81 with 80 and the clear-screen icon.
                mBinding.restoreScreenIv.setOnClickListener(v -> {
                    mBinding.clearScreenLayout.setVisibility(View.VISIBLE);
                    mBinding.restoreScreenIv.setVisibility(View.GONE);
                    if (mMoreDialog != null) {
                        mMoreDialog.replaceMenuType(new int[]{81},
                                80,
                                R.drawable.ic_chat_clear_screen);
                    }
                });
            }
        });
        mBinding.clearScreenLayout.startAnimation(animation);
    }

    private void clearSendSpeechItemList() {

        try {
            if (!mSendSpeechItemList.isEmpty()) {
                logInfo("clearSendSpeechItemList");
                mSendSpeechItemList.clear();
            }
        } catch (Exception e) {
            logError("clearSendSpeechItemList failed -> " + e.getMessage());
        }
    }

    private void downloadAiyaConfig() {

        // Success opens the effect dialog, ignoring the folder name; failure shows a generic error
        // toast.
        SvgaDownloader.getInstance()
                .downloadAiyaConfig(this, new SvgaDownloader.DownloadCallback() {

                    @Override
                    public void onSuccess(String folderName) {
                        showAiyaEffectDialog();
                    }

                    @Override
                    public void onFailed() {
                        toast(R.string.common_unknown_exception);
                    }
                });
    }

    private @Nullable
    AgoraRtcThread getAgoraThread2() {
        // Looked up by room number on every call and may be null, so callers check before each
        // use.
        return ChatRoomManager.instance().getAgoraThread(mRoomInfo.getRoomNumber());
    }

    private RecyclerView getBottomMenuView() {
        // Like the other stub getters, it inflates on the first call only and returns null
        // afterwards.
        if (mBinding.videoBottomMenuViewstub.getViewStub() == null) {
            logError("mBinding.videoBottomMenuViewstub.getViewStub() == null");
            return null;
        }
        return (RecyclerView) mBinding.videoBottomMenuViewstub.getViewStub().inflate();
    }

    private RecyclerView getChatTextView() {
        if (mBinding.chatTextRvViewstub.getViewStub() == null) {
            logError("mBinding.chatTextRvViewstub.getViewStub() == null");
            return null;
        }
        return (RecyclerView) mBinding.chatTextRvViewstub.getViewStub().inflate();
    }

    private LinearLayout getGiftView() {
        if (mBinding.giftViewstub.getViewStub() == null) {
            logError("mBinding.giftViewstub.getViewStub() == null");
            return null;
        }
        return (LinearLayout) mBinding.giftViewstub.getViewStub().inflate();
    }

    @Override
    public void releaseAllDialogs() {
        // Only dialogs that are showing are dismissed and dropped; hidden ones keep their
        // instance.
        super.releaseAllDialogs();
        if (mMoreDialog != null && mMoreDialog.isShowing()) {
            mMoreDialog.dismiss();
            mMoreDialog = null;
        }
        if (mMaskDialog != null && mMaskDialog.isShowing()) {
            mMaskDialog.dismiss();
            mMaskDialog = null;
        }
        dismissWaitingDialog();
    }

    public void initGestureDetector() {

        mGestureDetector = new GestureDetector(this, new FlingGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // A fling counts only when its horizontal travel from down to up exceeds 50 px in
                // the positive x direction. Example: down at x=100 and up at x=180 give 80, which
                // clears the screen; a right-to-left fling gives a negative value and does
                // nothing.
                float differX = e2.getX() - e1.getX();
                if (differX > 50) {
                    playClearScreenAnimation();
                    return true;
                }
                return false;
            }
        });
        // The root touch listener feeds every event to the detector and always returns true, so
        // the root consumes all its touches.
        mBinding.rootLayout.setOnTouchListener((v, event) -> {

            if (mGestureDetector != null) {
                mGestureDetector.onTouchEvent(event);
            }
            return true;
        });
    }

    /**
     * Starts the countdown of the remaining valid time of the media token.
     */
    public void initGiftViewModel() {

        // Any running countdown is cancelled first; with no remaining duration, none is started.
        cancelTokenExpiredCountDown();
        if (mMediaToken.getMostDuration() > 0) {
            logInfo("startTokenExpiredCD(" + mMediaToken.getMostDuration() + "s)");
            // The joiner gets two extra seconds. Example: 120 s left on the joiner's side gives
            // 122 * 1000 = 122,000 ms, while the creator gets exactly 120,000 ms.
            mTokenExpiredCountDown = new CountDownTimer((mMediaToken.getMostDuration() +
                    (mRoomInfo.isCreatedByMySelf() ?
                            0 :
                            2)) * 1000,
                    1000) {

                @Override
                public void onTick(long millisUntilFinished) {

                    // Seconds left are written back into mMediaToken so a token refresh adds to
                    // the current remainder.
                    int restValidTime = (int) (millisUntilFinished / 1000);
                    mMediaToken.setMostDuration(restValidTime);
                    mTotalChatTime++;
                    // The crash report fires once, on the creator's side, on the sixth tick
                    // counted since the activity started.
                    if (mTotalChatTime > 5
                            && mRoomInfo.isCreatedByMySelf()
                            && !mCallReported) {
                        mCallReported = true;
                        EventReporter.reportCrashIn1V1Call(mRoomInfo.getRoomNumber(), false);
                    }
                    // The creator sees the remaining time and gets the points dialog at 30 s or
                    // less; the joiner sees elapsed ticks instead.
                    if (mRoomInfo.isCreatedByMySelf()) {
                        if (mChatUIManager != null) {
                            mChatUIManager.updateChatTime2(TimeFormat.toHourMinSecond(restValidTime));
                        }
                        if (restValidTime <= 30) {
                            if (!mPointsInsufficientShown) {
                                mPointsInsufficientShown = true;
                                showPointsInsufficientDialog();
                            }
                        } else {
                            mPointsInsufficientShown = false;
                        }
                    } else {
                        if (mChatUIManager != null) {
                            mChatUIManager.updateChatTime2(TimeFormat.toHourMinSecond(mTotalChatTime));
                        }
                    }
                }

                @Override
                public void onFinish() {

                    // On expiry the room is destroyed and a FinishChatEvent posted, active for the
                    // creator and passive for the joiner; receiveFinishChatEvent then finishes the
                    // activity.
                    logInfo("TokenRestValidTimeCD -> onFinish");
                    ContextToast.getInstance().showToastRes(R.string.chat_insufficient_points);
                    CallEventManager.instance().logCallEvent(mRoomInfo.getRoomNumber(),
                            306);
                    ChatRoomManager.instance().destroyRoom(mRoomInfo.getRoomNumber());
                    EventBus.getDefault()
                            .post(new FinishChatEvent(mRoomInfo.getRoomNumber(),
                                    mRoomInfo.isCreatedByMySelf() ?
                                            "active" :
                                            "passive"));
                }
            };
            mTokenExpiredCountDown.start();
        }
    }

    private void stopRecording(boolean realSend) {

        // The realSend flag is passed through; this class only ever passes false.
        if (getAgoraThread2() != null) {
            getAgoraThread2().stopRecordAudio(realSend);
        }
    }

    /**
     * Status 50 is idle, 51 is recording and 52 is sending.
     */
    public void updateSpeechStatus(int status) {

        // Skipped once the activity is unavailable; otherwise 50 maps to the normal drawable, 52
        // to the sending one and anything else, including 51, to the translating one.
        if (!isAvailable()) {
            return;
        }
        if (mChatUIManager != null) {
            int drawableId;
            switch (status) {
                case 50:
                    drawableId = R.drawable.ic_chat_speech_normal;
                    break;
                case 52:
                    drawableId = R.drawable.ic_chat_speech_sending;
                    break;
                default:
                    drawableId = R.drawable.ic_chat_speech_translating;
                    break;
            }
            mChatUIManager.updateBottomMenuIcon(new int[]{50,
                            52,
                            51},
                    status,
                    drawableId);
        }
    }

    private void handleSpeechMessage(SpeechMessage speechMessage) {

        // Every incoming speech message first stops the replay and drops items not yet shown.
        cancelDisplayReceivedSpeechContentTask();
        clearReceiveSpeechItemList();
        SpeechContent speechContent = GsonUtil.getInstance().getGson().fromJson(speechMessage.getContent(),
                SpeechContent.class);
        // A message with items is a batch, used only when its id matches the announced session,
        // which also cancels the empty-bubble watch. An item-less message announces a new session:
        // its id is stored, an empty peer bubble appears and the six-second watch starts.
        if (speechContent.getItems() != null && !speechContent.getItems().isEmpty()) {
            if (speechContent.getId().equals(mReceivedSpeechMessageId)) {
                cancelCheckReceiveSpeechTimeoutTask();
                mReceiveSpeechItemList.addAll(speechContent.getItems());
                startDisplayReceivedSpeechContentTask();
            }
        } else {
            mReceivedSpeechMessageId = speechContent.getId();
            if (mChatUIManager != null) {
                ChatText chatText = new ChatText(20,
                        mReceivedSpeechMessageId,
                        "",
                        speechMessage.getUser());
                mChatUIManager.upsertChatText(chatText);
            }
            startCheckReceiveSpeechTimeoutTask();
        }
    }

    private void handleDeleteSpeechMessage(DeleteSpeechMessage deleteSpeechMessage) {
        // Only a delete for the announced peer session acts: it stops the replay, clears the queue
        // and id, and removes the bubble.
        if (deleteSpeechMessage.getId().equals(mReceivedSpeechMessageId)) {
            cancelDisplayReceivedSpeechContentTask();
            clearReceiveSpeechItemList();
            mReceivedSpeechMessageId = null;
            if (mChatUIManager != null) {
                logDebug("deleteSpeechMessage(" + deleteSpeechMessage.getId() + ")");
                mChatUIManager.removeChatText(deleteSpeechMessage.getId());
            }
        }
    }
}
