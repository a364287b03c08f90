/*
 * Tracks an utterance state machine behind a binder. start sets started, startRecognition opens an
 * utterance, writeAudio adds byte counts to it, and stop closes it and logs the total as
 * milliseconds. onUnbind resets everything. The utterance methods are synchronized on the service,
 * so a thread writing audio and another thread stopping it see a consistent flag and count.
 */
package com.evtebex.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evtebex.base.log.LogFacade;

/**
 * Bound service behind the live captions of a video call. The caller binds it, sets a callback
 * and calls {@link #start()}; once ready the service reports {@link
 * SpeechRecognitionCallback#onSpeechStart()}. Each utterance then runs from {@link
 * #startRecognition()} through {@link #writeAudio(byte[], int)} (16 kHz mono 16-bit PCM, as
 * AgoraRtcThread records it) to {@link #stop()}.
 * <p>
 * The speech-to-text back end the app streams this audio to is not part of the project, so this
 * service takes the audio, keeps only its length for the log, and recognizes nothing:
 * onSpeechRecognized is never called, and the caller's own timeout removes the empty caption.
 */
public class SpeechService extends Service {

    private static final String TAG = "SpeechService";

    /**
     * Bytes of audio per second: 16000 samples of 2 bytes, one channel.
     */
    private static final int BYTES_PER_SECOND = 16000 * 2;

    private final SpeechBinder binder = new SpeechBinder();

    private SpeechRecognitionCallback callback;

    /**
     * Set by start and cleared only in onUnbind; startRecognition refuses to run without it.
     */
    private boolean started;

    private boolean recognizing;

    /**
     * Reset to 0 at each startRecognition and reported by stop.
     */
    private long receivedBytes;

    /**
     * Works only with the binder this service returned from onBind; any other IBinder fails the
     * cast with ClassCastException.
     */
    public static SpeechService fromBinder(IBinder binder) {
        return ((SpeechBinder) binder).getService();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The last client is gone: a running utterance ends and the callback is dropped.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        stop();
        started = false;
        callback = null;
        // false: the service asks for no onRebind call when clients bind again.
        return false;
    }

    public void setCallback(SpeechRecognitionCallback callback) {
        this.callback = callback;
    }

    /**
     * Readies the service and reports onSpeechStart; calling it again reports it again.
     */
    public void start() {
        started = true;
        LogFacade.info(TAG, "start");
        // Copied to a local so that a concurrent onUnbind clearing the field cannot make the null
        // check and the call see different values.
        SpeechRecognitionCallback callback = this.callback;
        if (callback != null) {
            callback.onSpeechStart();
        }
    }

    /**
     * Begins an utterance; one still running is ended first.
     */
    public synchronized void startRecognition() {
        if (!started) {
            LogFacade.error(TAG, "startRecognition failed -> service is not started");
            return;
        }
        if (recognizing) {
            // Logs the previous utterance's total before the counter is reset below.
            stop();
        }
        LogFacade.info(TAG, "startRecognition");
        recognizing = true;
        receivedBytes = 0;
    }

    /**
     * Takes the first size bytes of data; audio written outside an utterance is dropped.
     */
    public synchronized void writeAudio(byte[] data, int size) {
        if (!recognizing || data == null || size <= 0) {
            return;
        }
        // Counts at most the array's length: a size of 4096 with a 2048-byte array adds 2048.
        receivedBytes += Math.min(size, data.length);
    }

    /**
     * Ends the utterance, if one runs.
     */
    public synchronized void stop() {
        if (recognizing) {
            recognizing = false;
            // Converts bytes to milliseconds at 32000 bytes per second, so 64000 bytes logs
            // 2000ms; multiplying before dividing keeps precision, and the long avoids overflow.
            LogFacade.info(TAG, "stop -> " + receivedBytes + " bytes (" + (receivedBytes * 1000 / BYTES_PER_SECOND)
                    + "ms) of audio, nothing recognized");
        }
    }

    public interface SpeechRecognitionCallback {

        /**
         * The service is ready for utterances.
         */
        void onSpeechStart();

        /**
         * Text recognized so far in the utterance; isFinal marks its last result.
         */
        void onSpeechRecognized(String text, boolean isFinal);

        void onSpeechError(String error);
    }

    private class SpeechBinder extends Binder {
        SpeechService getService() {
            return SpeechService.this;
        }
    }
}
