/*
 * Runs one real-time audio and video session on its own looper thread, wrapping an RtcEngine and
 * an optional AYEffectHandler for face effects. Each public control method checks that the thread
 * is alive and ready; when called from another thread it posts a message to RtcChatThreadHandler,
 * which calls the same method again on this thread so the engine call itself happens here. run()
 * creates the engine, marks the thread ready and notifies OnThreadListener; exit() tears
 * everything down and quits the looper, after which every guarded call does nothing. Speech
 * capture is driven separately by startRecordAudio and stopRecordAudio, with timers that end a
 * recording on silence or after a maximum length.
 */
package com.evtebex.main.chat.agora;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aiyaapp.aiya.AYEffectHandler;
import com.aiyaapp.aiya.AYLicenseManager;
import com.aiyaapp.aiya.AyAgoraTool;
import com.aiyaapp.aiya.gpuImage.AYGPUImageConstants;
import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.chat.config.AgoraConfig;
import com.evtebex.main.chat.config.AiyaEffectConfig;
import com.evtebex.main.chat.config.ChatRoomConfig;
import com.evtebex.main.backup.StorageUtil;

import io.agora.rtc.IAudioFrameObserver;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoCanvas;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Timer;
import java.util.TimerTask;

public class AgoraRtcThread extends Thread {

    /**
     * Created lazily by ensureRtcEngineNotNull and set to null again in exit(); most engine calls
     * check it for null first.
     */
    private RtcEngine mRtcEngine;

    /**
     * Set in run() after Looper.prepare(), so it stays null until the thread has started; callers
     * check it before posting.
     */
    private RtcChatThreadHandler mHandler;

    /**
     * Built in the constructor from the tag, room number and outer event interface; its event
     * handler is handed to RtcEngine.create, and updateRoomNumber keeps its room number in step.
     */
    private RtcEventManager mRtcEventManager;

    private OnThreadListener mThreadListener;

    private AgoraConfig mAgoraConfig;

    private ChatRoomConfig mChatRoomConfig;

    private AiyaEffectConfig mAiyaEffectConfig;

    //is Prepare AgoraRtcThread ready
    private boolean mThreadReady;

    /**
     * Set only when the effect license callback reports code 0; setAiyaFilter and setAiyaSticker
     * refuse to run until it is true.
     */
    private boolean mAiyaEffectReady;

    /**
     * Message codes from here through MSG_INIT_AIYA_EFFECT_HANDLER each map to one public method
     * in RtcChatThreadHandler.handleMessage.
     */
    private static final int MSG_EXIT_THREAD = 1000;

    private static final int MSG_JOIN_CHANNEL = 1001;

    private static final int MSG_LEAVE_CHANNEL = 1002;

    private static final int MSG_PREVIEW = 1003;

    private static final int MSG_ENABLE_SPEAKER_PHONE = 1004;

    private static final int MSG_MUTE_LOCAL_AUDIO_STREAM = 1005;

    private static final int MSG_SWITCH_CAMERA = 1006;

    private static final int MSG_SET_AIYA_STICKER = 1007;

    private static final int MSG_SET_BEAUTY_ENABLE = 1008;

    private static final int MSG_SETUP_REMOTE_VIDEO = 1009;

    private static final int MSG_ENABLE_VOLUME_INDICATION = 1010;

    private static final int MSG_SET_LOCAL_VOICE_CHANGER = 1011;

    private static final int MSG_MUTE_REMOTE_AUDIO_STREAM = 1012;

    private static final int MSG_SET_AIYA_FILTER = 1013;

    private static final int MSG_INIT_AIYA_EFFECT_HANDLER = 1014;

    /**
     * Blur radius applied when no face is seen; CLEAR_BLUR is the radius used to show the picture
     * without blur.
     */
    private static final float BLUR_RADIUS = 20;

    public static final float CLEAR_BLUR = 1;

    private String mRoomNumber;

    private static final String APP_ID = "YOUR_AGORA_APP_ID";

    /**
     * Milliseconds run() may spend creating the engine before the timer reports onThreadBlocked.
     */
    private static final int MAX_TIME_THREAD_BLOCK = 5000;

    //The time it takes to start recording audio to wait for effective audio input threshold
    private static final int SPEECH_TIMEOUT = 6000;

    //The time it takes to record audio in succession
    private static final int MAX_SPEECH_TIME = 1000 * 15;

    //The value of audio input is valid
    private static final int AMPLITUDE_THRESHOLD = 1500;

    /**
     * Created on this thread by initAiyaEffectHandler and destroyed in exit(); frames reach it
     * through the AyAgoraTool data callback.
     */
    private AYEffectHandler mEffectHandler;

    private String mTag;

    /**
     * Timer used only for the engine-creation watchdog; it is not cancelled in exit().
     */
    private Timer mThreadTimer = new Timer();

    private TimerTask mCheckThreadBlockTask;

    /**
     * Long.MAX_VALUE means no valid audio has been heard in the current recording; any other value
     * is the time in milliseconds of the last valid frame.
     */
    private long mLastRecordAudioTime = Long.MAX_VALUE;

    /**
     * Time of the first valid frame, used to cap a recording at MAX_SPEECH_TIME.
     */
    private long mStartRecordAudioTime;

    /**
     * Gates onRecordFrame: frames are ignored unless a recording is in progress.
     */
    private boolean mRecordAudioStart = false;

    /**
     * Ensures the audio frame observer is registered at most once per engine; exit() uses it to
     * unregister.
     */
    private boolean mRegisterAudioFrameObserver = false;

    private TimerTask mCheckAudioValidStartTask;

    /**
     * Timer for the start-of-speech timeout; exit() cancels it, after which it cannot schedule
     * tasks again.
     */
    private Timer mRecordAudioTimer = new Timer();

    private AudioRecordCallback mAudioRecordCallback;

    /**
     * Starts true so no blur is applied until face recognition reports that no face is present.
     */
    private boolean mHasFaceData = true;

    public AgoraRtcThread(String tag, String roomNumber,
                          AgoraConfig agoraConfig,
                          ChatRoomConfig chatRoomConfig,
                          AiyaEffectConfig aiyaEffectConfig,
                          IRtcEventManager iRtcEventManager,
                          OnThreadListener threadListener) {
        this.mTag = tag;
        // The room number passed here is handed only to the event manager; mRoomNumber stays null
        // until updateRoomNumber is called.
        this.mRtcEventManager = new RtcEventManager(tag, roomNumber, iRtcEventManager);
        this.mAgoraConfig = agoraConfig;
        this.mChatRoomConfig = chatRoomConfig;
        this.mAiyaEffectConfig = aiyaEffectConfig;
        this.mThreadListener = threadListener;
    }

    /**
     * Exceptions are caught and logged so a failed cancel does not stop callers such as
     * onRecordFrame or stopRecordAudio.
     */
    private void cancelCheckAudioValidStartTask() {
        try {
            if (mCheckAudioValidStartTask != null) {
                logInfo("cancelCheckAudioValidStartTask");
                mCheckAudioValidStartTask.cancel();
                mCheckAudioValidStartTask = null;
            }
        } catch (Exception e) {
            logError("cancelCheckAudioValidStartTask failed -> " + e.getMessage());
        }
    }

    private void cancelCheckThreadBlockTask() {
        if (mCheckThreadBlockTask != null) {
            logInfo("cancelCheckThreadBlockTask");
            mCheckThreadBlockTask.cancel();
            mCheckThreadBlockTask = null;
        }
    }

    /**
     * Synchronized because it can be reached from the timer and observer threads as well as this
     * thread. If creation throws, the error is logged and mRtcEngine stays null, so the next call
     * tries again; video mode and encoder settings are applied only at the moment the engine is
     * created.
     */
    private synchronized void ensureRtcEngineNotNull() {
        if (mRtcEngine == null) {
            try {
                mRtcEngine = RtcEngine.create(ContextToast.getInstance().getContext(),
                        APP_ID, mRtcEventManager.getEventHandler());
                logInfo("RtcEngine Version(" + RtcEngine.getSdkVersion() + ")");
                if (mRtcEngine != null) {
                    mRtcEngine.setLogFilter(15);
                    mRtcEngine.setLogFileSize(10240);
                    if (mAgoraConfig != null) {
                        if (mAgoraConfig.isAllowVideo()) {
                            logInfo("enableVideo result(" + mRtcEngine.enableVideo() + ")");
                        } else {
                            logInfo("disableVideo result(" + mRtcEngine.disableVideo() + ")");
                        }
                        if (mAgoraConfig.getConfiguration() != null) {
                            logInfo("setVideoEncoderConfiguration result(" + mRtcEngine.setVideoEncoderConfiguration(mAgoraConfig.getConfiguration()) + ")");
                        }
                    }
                }
            } catch (Exception e) {
                logError("ensureRtcEngineNotNull failed -> " + e.getMessage());
            }
        }
    }

    /**
     * Treats the buffer as little-endian 16-bit samples and returns true as soon as one sample's
     * magnitude exceeds AMPLITUDE_THRESHOLD. For a sample with low byte 16 and high byte 6 the
     * value is 6 << 8 + 16 = 1552, which passes; with high byte 5 the most possible is 1280 + 128
     * = 1408, which never passes. The loop stops at length - 1, so a trailing odd byte is ignored
     * and a length of 0 or 1 gives false.
     */
    private boolean isAudioValid(byte[] buffer, int length) {
        for (int i = 0; i < length - 1; i += 2) {
            int firstByte = buffer[i + 1];
            // The sign is dropped from the high byte and the low byte separately, so the magnitude
            // is built from the two absolute values rather than from the signed 16-bit value.
            if (firstByte < 0) {
                firstByte *= -1;
            }
            firstByte <<= 8;
            firstByte += Math.abs(buffer[i]);
            if (firstByte > AMPLITUDE_THRESHOLD) {
                return true;
            }
        }
        return false;
    }

    private void logError(String msg) {
        LogFacade.error(mTag, msg);
    }

    private void logInfo(String msg) {
        LogFacade.info(mTag, msg);
    }

    /**
     * Any earlier start timeout is cancelled first so only one is pending. If no valid frame
     * arrives within SPEECH_TIMEOUT, mLastRecordAudioTime is still the sentinel and the recording
     * is stopped with onRecordFinish.
     */
    private void startCheckAudioValidStartTask() {
        cancelCheckAudioValidStartTask();
        logInfo("startCheckAudioValidStartTask");
        mCheckAudioValidStartTask = new TimerTask() {
            @Override
            public void run() {
                // onRecordFrame replaces the sentinel on the first valid frame and cancels this
                // task, so reaching here with the sentinel means 6000 ms of silence since the
                // start.
                if (mLastRecordAudioTime == Long.MAX_VALUE) {
                    logError("RecordAudio Timeout");
                    stopRecordAudio(true);
                }
            }
        };
        mRecordAudioTimer.schedule(mCheckAudioValidStartTask, SPEECH_TIMEOUT);
    }

    /**
     * Arms a one-shot watchdog; run() cancels the block task right after engine creation, so
     * onThreadBlocked fires only if creation takes longer than MAX_TIME_THREAD_BLOCK.
     */
    private void startCheckThreadBlockTask() {
        cancelCheckAudioValidStartTask();
        logInfo("startCheckThreadBlockTask");
        mCheckThreadBlockTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, not on this thread, so the listener must not assume
                // it is on the RTC thread.
                if (mThreadListener != null) {
                    mThreadListener.onThreadBlocked();
                }
            }
        };
        mThreadTimer.schedule(mCheckThreadBlockTask, MAX_TIME_THREAD_BLOCK);
    }

    /**
     * The enable flag is carried in the message but not used by the engine call; the interval is
     * passed with a fixed value of 3 and false as the other arguments.
     */
    public void enableAudioVolumeIndication(boolean enable, int interval) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_ENABLE_VOLUME_INDICATION;
                // Payload order {enable, interval} must match the casts in handleMessage.
                msg.obj = new Object[]{enable, interval};
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("enableAudioVolumeIndication interval(" + interval + ")"
                            + " result(" + mRtcEngine.enableAudioVolumeIndication(interval, 3, false) + ")");
                }
            }
        }
    }

    public void enableSpeakerPhone(boolean enable) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_ENABLE_SPEAKER_PHONE;
                msg.obj = enable;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("enableSpeakerPhone enable(" + enable + ")"
                            + " result(" + mRtcEngine.setEnableSpeakerphone(enable) + ")");
                }
            }
        }
    }

    /**
     * Called from another thread it only posts MSG_EXIT_THREAD; the teardown runs on this thread
     * so every engine call stays on the thread that owns the engine.
     */
    public void exit() {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_EXIT_THREAD;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                long st = System.currentTimeMillis();
                // Stops a still-pending watchdog so onThreadBlocked cannot fire after teardown.
                cancelCheckThreadBlockTask();
                // The channel is left only if updateRoomNumber recorded a non-empty room number.
                if (!TextUtils.isEmpty(this.mRoomNumber)) {
                    leaveChannel();
                }
                // These calls run on this thread, so leaveChannel and preview take their direct
                // branch immediately, before mThreadReady is cleared.
                if (mAgoraConfig.isAllowVideo()) {
                    preview(false, null);
                }
                if (mEffectHandler != null) {
                    // The frame callback is removed before the handler is destroyed so no frame
                    // reaches a destroyed handler.
                    AyAgoraTool.setAgoraDataCallback(null);
                    mEffectHandler.destroy();
                    mEffectHandler = null;
                }
                if (mRtcEngine != null) {
                    // Recording state is cleared with ready=false, so onRecordFinish is not sent
                    // during exit, and the audio observer is unregistered before the engine goes
                    // away.
                    if (mChatRoomConfig.isNeedGoogleSpeech()) {
                        cancelCheckAudioValidStartTask();
                        mRecordAudioTimer.cancel();
                        stopRecordAudio(false);
                        if (mRegisterAudioFrameObserver) {
                            mRtcEngine.registerAudioFrameObserver(null);
                        }
                    }
                    // The shared engine is destroyed only when the config asks for it; either way
                    // this thread drops its reference.
                    if (mAgoraConfig.isDestroyOnCallEnd()) {
                        logInfo("RtcEngine.destroy()");
                        RtcEngine.destroy();
                    }
                    mRtcEngine = null;
                }
                // Clears the handler's back-reference so messages still in the queue are ignored
                // instead of running against a torn-down thread.
                mHandler.release();
                if (mThreadListener != null) {
                    mThreadListener.onThreadDestroyed();
                    mThreadListener = null;
                }
                // Cleared before the looper quits; from here on every guarded public method
                // returns without action and the license callback ignores late results.
                mThreadReady = false;
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    looper.quit();
                }
                logInfo("exit AgoraRtcThread took " + (System.currentTimeMillis() - st) + "ms");
            }
        }
    }

    public AYEffectHandler getEffectHandler() {
        return mEffectHandler;
    }

    public RtcEngine getEngine() {
        return mRtcEngine;
    }

    public boolean hasFaceData() {
        return mHasFaceData;
    }

    /**
     * Runs on this thread; calls from other threads, including surfaceCreated on the UI thread,
     * are posted. A second call once the handler exists only logs.
     */
    public void initAiyaEffectHandler() {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                if (this.mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_INIT_AIYA_EFFECT_HANDLER);
                }
            } else {
                if (mEffectHandler == null) {
                    // The engine's own beauty options are turned off before the effect handler is
                    // created; being on this thread, the call takes effect immediately.
                    setAgoraBeautyEnable(false);
                    mEffectHandler = new AYEffectHandler(ContextToast.getInstance().getContext(),
                            false,
                            StorageUtil.getAiyaDir() + "/config",
                            mAiyaEffectConfig.isNeedGaussianBlur(),
                            mAiyaEffectConfig.isNeedFaceRecognition() ? hasFaceData -> {
                                // Acts only when the face state changes, so repeated reports of
                                // the same state cause no blur or listener calls. For example,
                                // losing the face sets mHasFaceData false and, if blur-on-no-face
                                // is enabled, sets the radius to BLUR_RADIUS; finding it again
                                // restores CLEAR_BLUR.
                                if ((mHasFaceData != hasFaceData)
                                        && (mThreadListener != null) && (mEffectHandler != null)) {
                                    this.mHasFaceData = hasFaceData;
                                    if (mAiyaEffectConfig.isShowGaussianBlurWhenNotShowFace()) {
                                        mEffectHandler.setBlurRadius(mHasFaceData ? CLEAR_BLUR : BLUR_RADIUS);
                                    }
                                    if (mAiyaEffectConfig.isNeedFaceRecognition()) {
                                        mThreadListener.onFaceRecognition(mHasFaceData);
                                    }
                                }
                            } : null);
                    // Starting intensities: beauty at 0.7, slim-face and big-eye turned off.
                    mEffectHandler.setIntensityOfBeauty(0.7f);
                    mEffectHandler.setIntensityOfSlimFace(0.0f);
                    mEffectHandler.setIntensityOfBigEye(0.0f);
                    mEffectHandler.setRotateMode(AYGPUImageConstants.AYGPUImageRotationMode.kAYGPUImageRotateRightFlipHorizontal);
                    AYLicenseManager.initLicense(ContextToast.getInstance().getContext(),
                            "YOUR_AIYA_LICENSE_KEY",
                            code -> {
                                logInfo("AYLicenseManager.initLicense result(" + code + ")");
                                // The license result can arrive after exit(); in that case it is
                                // ignored so nothing is marked ready or attached to a destroyed
                                // thread.
                                if (!mThreadReady) {
                                    return;
                                }
                                if (code == 0) {
                                    mAiyaEffectReady = true;
                                    if (mThreadListener != null) {
                                        mThreadListener.onAiyaEffectReady();
                                    }
                                    // Only after a successful license are camera frames routed to
                                    // the effect handler as YUV data with their width and height.
                                    AyAgoraTool.setAgoraDataCallback((data, w, h) -> {
                                        if (mEffectHandler != null) {
                                            mEffectHandler.processWithYUVData(data, w, h);
                                        }
                                    });
                                } else {
                                    if (mThreadListener != null) {
                                        mThreadListener.onAiyaEffectInitFailed();
                                    }
                                }
                            });
                } else {
                    logInfo("Aiya EffectHandler is ready");
                }
            }
        }
    }

    public boolean isThreadReady() {
        return mThreadReady;
    }

    /**
     * The token and room number travel as a two-element String array, room first, as handleMessage
     * reads them.
     */
    public void joinChannel(String roomNumber, String token) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_JOIN_CHANNEL;
                msg.obj = new String[]{roomNumber, token};
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                // An empty or null room number is ignored; the local user id is the current
                // account id cast to int.
                if (mRtcEngine != null && !TextUtils.isEmpty(roomNumber)) {
                    logInfo("joinChannel roomNumber(" + roomNumber + ")"
                            + " result(" + mRtcEngine.joinChannel(token, roomNumber, "", (int) AccountManager.getInstance().getAccount().getId()) + ")");
                }
            }
        }
    }

    /**
     * Also used by exit(), which calls it only when a room number was recorded.
     */
    public void leaveChannel() {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                if (this.mHandler != null) {
                    mHandler.sendEmptyMessage(MSG_LEAVE_CHANNEL);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("leaveChannel result(" + mRtcEngine.leaveChannel() + ")");
                }
            }
        }
    }

    public void muteLocalAudioStream(boolean muteLocalAudioStream) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_MUTE_LOCAL_AUDIO_STREAM;
                msg.obj = muteLocalAudioStream;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("muteLocalAudioStream mute(" + muteLocalAudioStream + ")"
                            + " result(" + mRtcEngine.muteLocalAudioStream(muteLocalAudioStream) + ")");
                }
            }
        }
    }

    /**
     * Payload {uid, muted} is boxed into an Object array and unboxed in handleMessage.
     */
    public void muteRemoteAudioStream(int uid, boolean muted) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_MUTE_REMOTE_AUDIO_STREAM;
                msg.obj = new Object[]{uid, muted};
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("muteRemoteAudioStream uid(" + uid + ") mute(" + muted + ")"
                            + " result(" + mRtcEngine.muteRemoteAudioStream(uid, muted) + ")");
                }
            }
        }
    }

    /**
     * With start=true and a view, binds the local video to that view, enables dual stream mode and
     * starts preview; start=false only stops preview. exit() calls this with false and null.
     */
    public void preview(boolean start, SurfaceView localAnchor) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_PREVIEW;
                msg.obj = new Object[]{start, localAnchor};
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    if (start) {
                        if (localAnchor != null) {
                            // surfaceCreated runs on the UI thread, so initAiyaEffectHandler posts
                            // a message and the effect handler is built on this thread once the
                            // surface exists.
                            if (mAiyaEffectConfig.isOpenBeautyEffect()) {
                                localAnchor.getHolder().addCallback(new SurfaceHolderCallbackAdapter() {
                                    @Override
                                    public void surfaceCreated(SurfaceHolder holder) {
                                        initAiyaEffectHandler();
                                    }
                                });
                            }
                            logInfo("setupLocalVideo result(" + mRtcEngine.setupLocalVideo(new VideoCanvas(localAnchor, 1, 0)) + ")");
                        }
                        // Dual stream mode and preview start even when no view is given, for
                        // example to restart preview on an existing view.
                        mRtcEngine.enableDualStreamMode(true);
                        logInfo("startPreview result(" + mRtcEngine.startPreview() + ")");
                    } else {
                        logInfo("stopPreview result(" + mRtcEngine.stopPreview() + ")");
                    }
                }
            }
        }
    }

    /**
     * Order matters: the handler must exist before mThreadReady is set, because callers only post
     * when mHandler is non-null, and onThreadReady is sent before Looper.loop() so messages posted
     * from the listener queue up and run once the loop starts.
     */
    @Override
    public void run() {
        logInfo("start prepare AgoraRtcThread");
        long st = System.currentTimeMillis();
        Looper.prepare();
        mHandler = new RtcChatThreadHandler(this);
        // Watchdog spans engine creation only; ensureRtcEngineNotNull may block while the SDK
        // initialises.
        startCheckThreadBlockTask();
        ensureRtcEngineNotNull();
        cancelCheckThreadBlockTask();
        mThreadReady = true;
        logInfo("prepare AgoraRtcThread took " + (System.currentTimeMillis() - st) + " ms");
        if (this.mThreadListener != null) {
            this.mThreadListener.onThreadReady();
        }
        Looper.loop();
    }

    /**
     * When enabled, a fixed BeautyOptions set is applied; when disabled, null options are passed.
     */
    public void setAgoraBeautyEnable(boolean enable) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SET_BEAUTY_ENABLE;
                msg.obj = enable;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("setAgoraBeautyEnable enable(" + enable + ") result(" + mRtcEngine.setBeautyEffectOptions(enable, enable ? new BeautyOptions(
                            1, 0.7f,
                            1.0f, 0.5f) : null) + ")");
                }
            }
        }
    }

    /**
     * Readiness, an empty path and a missing file are all checked on the caller's thread before
     * posting, so rejected requests never reach the queue; handleMessage then calls back and
     * passes the same checks again on this thread.
     */
    public void setAiyaFilter(String filterPath) {
        if (this.isAlive() && this.isThreadReady()) {
            if (!mAiyaEffectReady) {
                logError("AiyaEffect is not ready");
                return;
            }
            if (TextUtils.isEmpty(filterPath)) {
                logError("filterPath is empty");
                return;
            }
            File filterFile = new File(filterPath);
            if (!filterFile.exists()) {
                logError("setAiyaFilter failed -> " + filterPath + " not exist");
                return;
            }
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SET_AIYA_FILTER;
                msg.obj = filterPath;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                logInfo("setAiyaFilter(" + filterPath + ")");
                if (mEffectHandler != null) {
                    try {
                        // The file is decoded into a bitmap and handed to the effect handler as
                        // its style; a file that vanished after the existence check is logged.
                        mEffectHandler.setStyle(BitmapFactory.decodeStream(new FileInputStream(filterFile)));
                    } catch (FileNotFoundException e) {
                        logError("setAiyaFilter(" + filterPath + ") failed -> " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Unlike setAiyaFilter, a null or empty path skips the existence check and is passed to
     * setEffectPath unchanged.
     */
    public void setAiyaSticker(String stickerPath) {
        if (this.isAlive() && this.isThreadReady()) {
            if (!mAiyaEffectReady) {
                logError("AiyaEffect is not ready");
                return;
            }
            if (!TextUtils.isEmpty(stickerPath)) {
                File stickerFile = new File(stickerPath);
                if (!stickerFile.exists()) {
                    logError("setAiyaSticker failed -> " + stickerPath + " not exist");
                    return;
                }
            }
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SET_AIYA_STICKER;
                msg.obj = stickerPath;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                logInfo("setAiyaSticker(" + stickerPath + ")");
                if (mEffectHandler != null) {
                    mEffectHandler.setEffectPath(stickerPath);
                }
            }
        }
    }

    public void setLocalVoiceChanger(int voiceChanger) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SET_LOCAL_VOICE_CHANGER;
                // The voice changer type travels in arg1 rather than obj, which is how
                // handleMessage reads it back.
                msg.arg1 = voiceChanger;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("setLocalVoiceChanger type(" + voiceChanger + ") result(" + mRtcEngine.setLocalVoiceChanger(voiceChanger) + ")");
                }
            }
        }
    }

    /**
     * Not dispatched to this thread and not guarded by readiness; it updates the config and the
     * blur radius directly from the caller's thread. Turning the option off clears blur at once;
     * turning it on blurs only if no face is currently seen.
     */
    public void setShowGaussianBlurWhenNotShowFace(boolean show) {
        if (mAiyaEffectConfig.isShowGaussianBlurWhenNotShowFace() != show) {
            if(this.mAiyaEffectConfig != null) {
                this.mAiyaEffectConfig.setShowGaussianBlurWhenNotShowFace(show);
            }
            if (!show) {
                if (this.mEffectHandler != null) {
                    mEffectHandler.setBlurRadius(CLEAR_BLUR);
                }
            } else {
                if (this.mHasFaceData) {
                    LogFacade.info(mTag, "current has face data, ignore blur");
                } else {
                    if (this.mEffectHandler != null) {
                        mEffectHandler.setBlurRadius(BLUR_RADIUS);
                    }
                }
            }
        }
    }

    /**
     * A null view calls setupRemoteVideo with a canvas holding no view for that uid, which
     * detaches the remote user's video; lowStream additionally asks for stream type 1 for that
     * uid.
     */
    public void setupRemoteVideo(int uid, SurfaceView remoteAnchor, boolean lowStream) {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SETUP_REMOTE_VIDEO;
                // Payload order {uid, remoteAnchor, lowStream} must match the three casts in
                // handleMessage.
                msg.obj = new Object[]{uid, remoteAnchor, lowStream};
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    if (remoteAnchor == null) {
                        logInfo("clearRemoteVideo uid(" + uid + ") result(" + mRtcEngine.setupRemoteVideo(new VideoCanvas(null, 1, uid)) + ")");
                    } else {
                        logInfo("setupRemoteVideo uid(" + uid + ") result(" + mRtcEngine.setupRemoteVideo(new VideoCanvas(remoteAnchor, 1, uid)) + ")");
                    }
                    if (lowStream) {
                        logInfo("lowStream uid(" + uid + ") result(" + mRtcEngine.setRemoteVideoStreamType(uid, 1) + ")");
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and uses mRtcEngine directly, so it assumes the engine already
     * exists. The observer is registered only on the first call; later calls just reset state and
     * re-arm the start timeout.
     */
    public void startRecordAudio(AudioRecordCallback callback) {
        logInfo("startRecordAudio");
        mRecordAudioStart = true;
        this.mAudioRecordCallback = callback;
        if (!mRegisterAudioFrameObserver) {
            mRegisterAudioFrameObserver = true;
            logInfo("registerAudioFrameObserver");
            // 16 kHz mono recorded frames, 160 samples per callback
            mRtcEngine.setRecordingAudioFrameParameters(16000, 1, 0, 160);
            mRtcEngine.registerAudioFrameObserver(new IAudioFrameObserver() {

                @Override
                public boolean onRecordFrame(byte[] bytes, int i, int i1, int i2, int i3) {
                    // Frames are discarded while no recording is active; the observer stays
                    // registered between recordings.
                    if (mRecordAudioStart) {
                        long currentTime = System.currentTimeMillis();
                        // Before the first valid frame, silent frames are dropped; after it, every
                        // frame is forwarded so pauses within speech are kept.
                        if (isAudioValid(bytes, bytes.length)) {
                            // The first valid frame marks the start, cancels the start timeout and
                            // fires onRecordStart exactly once per recording.
                            if (mLastRecordAudioTime == Long.MAX_VALUE) {
                                mStartRecordAudioTime = currentTime;
                                logInfo("find valid audio");
                                cancelCheckAudioValidStartTask();
                                if (mAudioRecordCallback != null) {
                                    mAudioRecordCallback.onRecordStart();
                                }
                            }
                            if (mAudioRecordCallback != null) {
                                mAudioRecordCallback.onDataRecorded(bytes, bytes.length);
                            }
                            mLastRecordAudioTime = currentTime;
                            // Caps a recording at MAX_SPEECH_TIME measured from the first valid
                            // frame; for example, with a start time of 0, a valid frame at 15001
                            // ms ends the recording.
                            if (currentTime - mStartRecordAudioTime > MAX_SPEECH_TIME) {
                                logError("RecordAudio MaxTime");
                                stopRecordAudio(true);
                            }
                        } else if (mLastRecordAudioTime != Long.MAX_VALUE) {
                            if (mAudioRecordCallback != null) {
                                mAudioRecordCallback.onDataRecorded(bytes, bytes.length);
                            }
                            // Ends the recording when no valid frame has been seen for
                            // SPEECH_TIMEOUT; for example, last valid at 2000 ms and a silent
                            // frame at 8001 ms stops it.
                            if (currentTime - mLastRecordAudioTime > SPEECH_TIMEOUT) {
                                logError("RecordAudio Timeout");
                                stopRecordAudio(true);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public boolean onPlaybackFrame(byte[] bytes, int i, int i1, int i2, int i3) {
                    return true;
                }
            });
        }
        startCheckAudioValidStartTask();
    }

    /**
     * Does nothing if no recording is active, so the observer, the timeout task and exit() can all
     * call it without sending onRecordFinish twice. Only ready=true sends onRecordFinish and drops
     * the callback; exit() passes false.
     */
    public void stopRecordAudio(boolean ready) {
        if (mRecordAudioStart) {
            logInfo("stopRecordAudio");
            mRecordAudioStart = false;
            // Restoring the sentinel makes the next recording wait for valid audio again.
            mLastRecordAudioTime = Long.MAX_VALUE;
            cancelCheckAudioValidStartTask();
            if (ready) {
                if (mAudioRecordCallback != null) {
                    mAudioRecordCallback.onRecordFinish();
                    mAudioRecordCallback = null;
                }
            }
        }
    }

    public void switchCamera() {
        if (this.isAlive() && this.isThreadReady()) {
            if (Thread.currentThread() != this) {
                Message msg = new Message();
                msg.what = MSG_SWITCH_CAMERA;
                if (this.mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            } else {
                ensureRtcEngineNotNull();
                if (mRtcEngine != null) {
                    logInfo("switchCamera result(" + this.mRtcEngine.switchCamera() + ")");
                }
            }
        }
    }

    /**
     * Not dispatched; stores the room number used by exit() to decide whether to leave the channel
     * and forwards it to the event manager.
     */
    public void updateRoomNumber(String roomNumber) {
        this.mRoomNumber = roomNumber;
        if (this.mRtcEventManager != null) {
            this.mRtcEventManager.updateRoomNumber(roomNumber);
        }
    }

    /**
     * Static so it holds the thread only through mThread, which release() clears; every message
     * re-enters the matching public method on this thread, where it takes the direct branch.
     */
    private static final class RtcChatThreadHandler extends Handler {

        private AgoraRtcThread mThread;

        private RtcChatThreadHandler(AgoraRtcThread thread) {
            this.mThread = thread;
        }

        private void release() {
            this.mThread = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Read into a local once so the null check and the call use the same reference.
            AgoraRtcThread thread = this.mThread;
            if (thread == null) {
                return;
            }
            switch (msg.what) {
                case MSG_EXIT_THREAD:
                    thread.exit();
                    break;
                case MSG_JOIN_CHANNEL:
                    thread.joinChannel(
                            ((String[]) msg.obj)[0],
                            ((String[]) msg.obj)[1]
                    );
                    break;
                case MSG_LEAVE_CHANNEL:
                    thread.leaveChannel();
                    break;
                case MSG_PREVIEW:
                    thread.preview(
                            (boolean) (((Object[]) msg.obj)[0]),
                            (SurfaceView) (((Object[]) msg.obj)[1]));
                    break;
                case MSG_ENABLE_SPEAKER_PHONE:
                    thread.enableSpeakerPhone((boolean) (msg.obj));
                    break;
                case MSG_MUTE_LOCAL_AUDIO_STREAM:
                    thread.muteLocalAudioStream((boolean) (msg.obj));
                    break;
                case MSG_SWITCH_CAMERA:
                    thread.switchCamera();
                    break;
                case MSG_SET_AIYA_STICKER:
                    thread.setAiyaSticker((String) (msg.obj));
                    break;
                case MSG_SET_BEAUTY_ENABLE:
                    thread.setAgoraBeautyEnable((boolean) (msg.obj));
                    break;
                case MSG_SETUP_REMOTE_VIDEO:
                    thread.setupRemoteVideo(
                            (int) (((Object[]) msg.obj)[0]),
                            (SurfaceView) (((Object[]) msg.obj)[1]),
                            (boolean) (((Object[]) msg.obj)[2]));
                    break;
                case MSG_ENABLE_VOLUME_INDICATION:
                    thread.enableAudioVolumeIndication(
                            (boolean) (((Object[]) msg.obj)[0]),
                            (int) (((Object[]) msg.obj)[1]));
                    break;
                case MSG_SET_LOCAL_VOICE_CHANGER:
                    thread.setLocalVoiceChanger(msg.arg1);
                    break;
                case MSG_MUTE_REMOTE_AUDIO_STREAM:
                    thread.muteRemoteAudioStream(
                            (int) (((Object[]) msg.obj)[0]),
                            (boolean) (((Object[]) msg.obj)[1])
                    );
                    break;
                case MSG_SET_AIYA_FILTER:
                    thread.setAiyaFilter((String) (msg.obj));
                    break;
                case MSG_INIT_AIYA_EFFECT_HANDLER:
                    thread.initAiyaEffectHandler();
                    break;
            }
        }
    }

    /**
     * Empty SurfaceHolder.Callback so callers such as preview() override only the method they
     * need.
     */
    public class SurfaceHolderCallbackAdapter implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    /**
     * For one recording, onRecordStart comes once at the first valid frame, onDataRecorded for
     * each frame after it, and onRecordFinish only when the recording stops with ready=true; these
     * run on the thread that delivers the audio frame or the timer thread.
     */
    public interface AudioRecordCallback {
        void onRecordStart();

        void onDataRecorded(byte[] data, int len);

        void onRecordFinish();
    }

    /**
     * onThreadReady and onThreadDestroyed are called on this thread; onThreadBlocked comes from
     * the watchdog timer thread, and the effect and face callbacks come from the callbacks passed
     * to the license manager and the effect handler.
     */
    public interface OnThreadListener {

        void onThreadReady();

        void onThreadDestroyed();

        void onThreadBlocked();

        void onAiyaEffectReady();

        void onAiyaEffectInitFailed();

        void onFaceRecognition(boolean hasFace);
    }

}
