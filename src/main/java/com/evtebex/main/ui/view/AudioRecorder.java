/*
 * A press-and-hold button that records a voice clip. A long click checks the audio-record
 * permission and starts the shared AudioRecorder2. When that recorder reports it is ready, the
 * main-thread handler shows the state dialog and starts a worker thread. The worker ticks every
 * 100 ms and posts elapsed seconds and volume updates back to the handler. Touch moves track
 * whether the finger has left the view far enough to mean cancel. On release, a clip under one
 * second is discarded, and otherwise it is finished or cancelled. Reaching 60 seconds finishes the
 * clip from the handler. init() must run before the first long click, because that listener reads
 * mActRef.
 */
package com.evtebex.main.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.permission.PermissionUtil;
import com.evtebex.main.backup.CallSoundPlayer;
import com.evtebex.main.constant.PermissionGroup;
import com.evtebex.main.image.AudioRecorder2;
import com.evtebex.main.dialog.AudioRecordStateDialog;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class AudioRecorder extends AppCompatImageView {

    private static final String TAG = "AudioRecorder";

    /**
     * 最长录制时间，单位秒
     */
    private static final float MAX_ALLOW_RECORD_TIME = 60f;
    /**
     * Pixel slack above and below the view before a move counts as wanting to cancel; leaving past
     * the left or right edge has no slack.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_CANCEL = 3;
    private int mCurrentState = STATE_NORMAL;
    /**
     * Tells the worker to keep ticking. It is set on the handler's thread once the recorder is
     * prepared, and cleared by reset() or by the worker itself at 60 s.
     */
    private boolean mIsRecording = false;
    private AudioRecordStateDialog mDialog;
    private Thread mGetAudioLevelThread;
    /**
     * Elapsed seconds, added up by the worker in 0.1 steps; mLastRecordTime holds the last whole
     * second sent to the dialog, so each second is posted only once.
     */
    private float mRecordTime;
    private int mLastRecordTime;
    /**
     * Set only after the long click passes the permission check and starts the recorder; a release
     * without it just resets.
     */
    private boolean mReady;
    private boolean mIsComplete = true; //取消录制结束完成标志
    private WeakReference<Activity> mActRef;
    private OnAudioRecordListener mListener;
    /**
     * Guards the timeout message: false while a worker runs, true once that worker has posted
     * MSG_RECORD_TIME_OUT or after reset(), so the timeout is posted at most once per recording.
     */
    private boolean mIsThreadExit = false;

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_RECORD_TIME = 0x111;
    private static final int MSG_AUDIO_CHANGED = 0x112;
    private static final int MSG_DIALOG_DISMISSED = 0x113;
    private static final int MSG_RECORD_TIME_OUT = 0x114;

    /**
     * Bound to the looper of the thread that constructs the view, so every dialog change requested
     * by the worker's messages happens on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED: {
                    // Without init() there is no activity to host the dialog, so no worker thread
                    // starts either.
                    if (mActRef == null) {
                        break;
                    }
                    // The dialog is built only when none exists; dismissDialog nulls it, so each
                    // recording gets a fresh one.
                    if (mDialog == null) {
                        mDialog = new AudioRecordStateDialog(mActRef.get());
                    }
                    mDialog.show();
                    mIsRecording = true;
                    // Clearing the flag before the worker starts lets this recording post its own
                    // timeout.
                    mIsThreadExit = false;
                    mGetAudioLevelThread = new Thread(mGetAudioLevelRunnable);
                    mGetAudioLevelThread.start();
                    break;
                }
                case MSG_RECORD_TIME: {
                    if (mDialog != null) {
                        mDialog.setDurationText(msg.arg1);
                    }
                }
                case MSG_AUDIO_CHANGED: {
                    if (mCurrentState != STATE_RECORDING) {
                        break;
                    }
                    if (mDialog != null) {
                        // The level is read from the shared recorder when the message is handled,
                        // not when it was posted.
                        mDialog.setVolumeLevel(AudioRecorder2.getInstance().getAudioLevel(7));
                    }
                    break;
                }
                case MSG_DIALOG_DISMISSED: {
                    dismissDialog();
                    break;
                }
                case MSG_RECORD_TIME_OUT: {
                    // complete() reports a clip only while mIsComplete is false; if a release came
                    // first, its reset() already set the flag to true, so a late timeout only
                    // resets again.
                    if (!mIsComplete) {
                        complete();
                    }
                    reset();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private final Runnable mGetAudioLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (mIsRecording) {
                try {
                    // Each pass sleeps 100 ms and adds 0.1 s. Once the float sum reaches 1.0, its
                    // whole part changes from 0 to 1 and MSG_RECORD_TIME carries 1.
                    Thread.sleep(100);
                    mRecordTime += 0.1f;
                    if (((int) mRecordTime) != mLastRecordTime) {
                        mLastRecordTime = ((int) mRecordTime);
                        Message msg = new Message();
                        msg.what = MSG_RECORD_TIME;
                        msg.arg1 = mLastRecordTime;
                        mHandler.sendMessage(msg);
                    }
                    // Posted on every pass, so the dialog's volume is refreshed about ten times
                    // per second.
                    mHandler.sendEmptyMessage(MSG_AUDIO_CHANGED);

                    // On reaching 60 s a timeout message is posted, and the clip is stopped,
                    // reported and state reset on the main thread.
                    if (mRecordTime >= MAX_ALLOW_RECORD_TIME) {
                        // The flag is set before the post, so this body runs once and the timeout
                        // is posted once.
                        while (!mIsThreadExit) {
                            mIsThreadExit = true;
                            mHandler.sendEmptyMessage(MSG_RECORD_TIME_OUT);
                        }
                        mIsRecording = false;
                    }
                } catch (InterruptedException e) {
                    LogFacade.error(TAG, "mGetAudioLevelRunnable error -> " + e.getMessage());
                }
            }
        }
    };

    public AudioRecorder(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // mIsRecording is still false here, so only the state is stored and no dialog is touched.
        updateState(STATE_NORMAL);
    }

    public void init(WeakReference<Activity> actRef, OnAudioRecordListener listener) {
        mActRef = actRef;
        mListener = listener;
        AudioRecorder2.getInstance().setListener(new AudioRecorder2.RecordListener() {
            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "onError -> " + msg);
                if (mListener != null) {
                    mListener.onRecordError(msg);
                }
            }

            @Override
            public void onPreparedReady() {
                LogFacade.info(TAG, "onPreparedReady");
                // Posting the prepared event lets the handler's thread show the dialog and start
                // the worker.
                mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            }
        });

        setOnLongClickListener(v -> {
            // Without permission, request code 2002 is used and nothing starts; mReady stays
            // false, so the release only resets.
            if (!PermissionUtil.hasPermissions(mActRef.get(), PermissionGroup.AUDIO_RECORD)) {
                PermissionUtil.requestPermissions(mActRef.get(), 2002, PermissionGroup.AUDIO_RECORD);
                return false;
            }
            mReady = true;
            AudioRecorder2.getInstance().start();
            CallSoundPlayer.getInstance().playResource(getContext(), R.raw.audio_record_pressed, false);
            return false;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // DOWN only arms the gesture. The recorder starts from the long click, and the
                // dialog appears later, once the recorder is prepared.
                updateState(STATE_RECORDING);
                mIsComplete = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Moves are ignored until the prepared message has set mIsRecording.
                if (mIsRecording) {
                    if (wantToCancel(x, y)) {
                        updateState(STATE_WANT_CANCEL);
                    } else {
                        updateState(STATE_RECORDING);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mIsComplete) {
                    // Released before the long click fired, or after it was refused for lack of
                    // permission, so there is nothing to stop.
                    if (!mReady) {
                        reset();
                        return super.onTouchEvent(event);
                    }
                    // For example, a release at 0.6 s cancels the recorder, shows the too-short
                    // state, and dismisses the dialog 2000 ms later through MSG_DIALOG_DISMISSED.
                    if (!mIsRecording || mRecordTime < 1.0f) {
                        if (mDialog != null) {
                            mDialog.showTooShortState();
                        }
                        AudioRecorder2.getInstance().cancel();
                        mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISSED, 2000);
                    } else if (mCurrentState == STATE_RECORDING) {
                        complete();
                    } else if (mCurrentState == STATE_WANT_CANCEL) {
                        dismissDialog();
                        AudioRecorder2.getInstance().cancel();
                        if (mListener != null) {
                            mListener.onRecordCancel();
                        }
                    }
                    // Every armed gesture ends here, stopping the worker and clearing all flags so
                    // the next DOWN starts from idle.
                    reset();
                }
                break;
            }
            default: {
                break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Called before reset() on both paths, so mIsComplete is still false and the listener is told.
     * The duration is rounded: 12.6 s is reported as "13".
     */
    private void complete() {
        dismissDialog();
        AudioRecorder2.getInstance().stop();
        if (mListener != null && !mIsComplete) {
            mListener.onRecordFinished(String.valueOf(Math.round(mRecordTime)), AudioRecorder2.getInstance().getOutputPath());
        }
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void reset() {
        LogFacade.info(TAG, "reset");
        if (mGetAudioLevelThread != null) {
            mGetAudioLevelThread.interrupt();
            mGetAudioLevelThread = null;
        }
        mIsRecording = false;
        mReady = false;
        mRecordTime = 0.0f;
        mLastRecordTime = 0;
        // Set to true so a worker still running cannot post a timeout after the gesture ended.
        mIsThreadExit = true;
        mIsComplete = true;
        updateState(STATE_NORMAL);
    }

    private void updateState(int state) {
        switch (state) {
            case STATE_NORMAL:
                mCurrentState = STATE_NORMAL;
                break;
            case STATE_RECORDING:
                mCurrentState = STATE_RECORDING;
                // The dialog is updated only once recording has begun and a dialog exists; before
                // that, only the state is stored.
                if (mIsRecording && mDialog != null) {
                    mDialog.showRecordingState();
                }
                break;
            case STATE_WANT_CANCEL:
                mCurrentState = STATE_WANT_CANCEL;
                if (mIsRecording && mDialog != null) {
                    mDialog.showReleaseToCancelState();
                }
                break;
            default:
                break;
        }
    }

    private boolean wantToCancel(int x, int y) {
        // For example, with a view height of 100, y = -60 means cancel while y = -40 does not; any
        // x outside 0..width means cancel.
        return x < 0 || x > getWidth() || y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
    }

    public interface OnAudioRecordListener {
        void onRecordError(String msg);

        /**
         * duration is whole seconds as a string; audioPath is the shared recorder's output path.
         */
        void onRecordFinished(String duration, String audioPath);

        void onRecordCancel();
    }
}
