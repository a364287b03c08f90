/*
 * Records microphone audio into an AMR-NB file with a random UUID name under
 * StorageUtil.getAudioDir(), and reports setup success or failure through a RecordListener. start
 * builds and starts a fresh MediaRecorder and remembers the file path; getAudioLevel reads its
 * amplitude while recording; stop releases the recorder and keeps the file; cancel stops and also
 * deletes the file. The recorder, path and recording flag are state shared across these calls, so
 * they follow the order start, then level polling, then stop or cancel.
 */
package com.evtebex.main.image;

import android.media.MediaRecorder;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.backup.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder2 {

    private static Singleton<AudioRecorder2> instanceHolder = new Singleton<AudioRecorder2>() {
        @Override
        public AudioRecorder2 instance() {
            return new AudioRecorder2();
        }
    };
    private RecordListener listener;
    /**
     * Set true only after recorder.start() succeeds; stop does not clear it, so getAudioLevel also
     * checks recorder for null.
     */
    private boolean recording;
    private MediaRecorder recorder;
    private String outputPath;

    public interface RecordListener {
        void onPreparedReady();

        void onError(String exception);
    }

    public static AudioRecorder2 getInstance() {
        return instanceHolder.getInstance();
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public String getOutputPath() {
        return outputPath;
    }

    private String generateFileName() {
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * On IllegalStateException or IOException from configuring, prepare or start, the error is
     * logged and passed to onError; recording stays false while outputPath already holds the new
     * path.
     */
    public void start() {
        try {
            recording = false;
            String fileName = generateFileName();
            File file = new File(StorageUtil.getAudioDir() + File.separator + fileName);
            outputPath = file.getAbsolutePath();

            recorder = new MediaRecorder();
            recorder.setOutputFile(outputPath);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();
            recording = true;
            if (listener != null) {
                listener.onPreparedReady();
            }

        } catch (IllegalStateException | IOException ex) {
            LogFacade.error("AudioUtil", ex.getMessage());
            if (listener != null) {
                listener.onError("prepareAudio failed -> " + ex.getMessage());
            }
        }
    }

    public void stop() {
        // Errors from stop are caught so that reset and release still run and recorder is cleared
        // to null; a second stop call then does nothing.
        if (recorder != null) {
            try {
                recorder.setOnErrorListener(null);
                recorder.setOnInfoListener(null);
                recorder.setPreviewDisplay(null);
                recorder.stop();
            } catch (Exception ex) {
                LogFacade.error("AudioUtil", "release failed -> " + ex.getMessage());
            }
            if (recorder != null) {
                recorder.reset();
                recorder.release();
            }

            recorder = null;
        }
    }

    /**
     * @param max scale applied to the current amplitude; the result is offset by one.
     */
    public int getAudioLevel(int max) {
        // Stays 1 when not recording, after stop, or when getMaxAmplitude throws.
        int level = 1;

        if (recording && recorder != null) {
            int amplitude;
            try {
                amplitude = recorder.getMaxAmplitude();
                // MediaRecorder amplitudes run up to 32767, so the scaled part ranges from 0 to
                // just under max; e.g. max 7 and amplitude 16384 give 7*16384/32768 = 3, then 4
                // after the offset.
                level = (max * amplitude / 32768) + 1;
            } catch (Exception ex) {
                LogFacade.error("AudioUtil", "getAudioLevel failed -> " + ex.getMessage());
            }
        }

        return level;
    }

    public void cancel() {
        // stop runs first so the recorder lets go of the file before it is deleted; outputPath is
        // then nulled, so getOutputPath returns null and a second cancel skips deletion.
        stop();

        // 删除掉刚生成的文件
        if (outputPath != null) {
            try {
                File file = new File(outputPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception ex) {
                LogFacade.error("AudioUtil", "cancel failed -> " + ex.getMessage());
            }
            outputPath = null;
        }
    }
}
