/*
 * Plays one call sound at a time, from a URL or a raw resource, and runs a repeating vibration,
 * through one shared instance. Each play request releases the current player and prepares a new
 * MediaPlayer on the ThreadExecutor. The task installs the new player in mediaPlayer only if
 * playGeneration still equals the value captured at request time, so a player whose request was
 * superseded or released meanwhile discards itself. The player methods lock the instance because
 * those tasks touch the same fields.
 */
package com.evtebex.main.backup;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.Singleton;

import tv.hinow.mobile.lite.R;

public class CallSoundPlayer {

    private MediaPlayer mediaPlayer;
    private Vibrator vibrator;
    /**
     * playAudioUrl compares against this to choose between starting and stopping; every release
     * sets it back to null.
     */
    private String currentAudioUrl;
    /**
     * Raised by every releasePlayer. For example, a request captures 3 and a second request
     * releases (now 4) before the first prepare ends, so the first task sees 3 != 4 and frees its
     * player.
     */
    private int playGeneration;

    private static Singleton<CallSoundPlayer> instanceHolder = new Singleton<CallSoundPlayer>() {
        @Override
        public CallSoundPlayer instance() {
            return new CallSoundPlayer();
        }
    };

    public static CallSoundPlayer getInstance() {
        return instanceHolder.getInstance();
    }

    private void releaseVibrator() {
        if (vibrator != null) {
            LogFacade.info("MediaManager", "releaseVibrator");
            vibrator.cancel();
            vibrator = null;
        }
    }

    public synchronized void releasePlayer() {
        playGeneration++;
        if (mediaPlayer != null) {
            LogFacade.info("MediaManager", "releasePlayer");
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentAudioUrl = null;
    }

    public void releaseAll() {
        releasePlayer();
        releaseVibrator();
    }

    public synchronized void playAudioUrl(final Activity activity, final String audioUrl, final AudioCallback callback) {
        LogFacade.info("MediaManager", "lastAudioUrl(" + currentAudioUrl + "), currentAudioUrl(" + audioUrl + ")");
        // Toggles playback for one URL: a new URL replaces whatever plays, the same URL again
        // stops it and reports onComplete, and a null or empty URL does nothing.
        if (!TextUtils.isEmpty(audioUrl)) {
            if (!audioUrl.equals(currentAudioUrl)) {
                releasePlayer();
                // Set before the background prepare, so a repeat call during preparation is
                // treated as a stop request.
                currentAudioUrl = audioUrl;
                final int generation = playGeneration;
                ThreadExecutor.getInstance().execute(new ThreadExecutor.VoidTask() {
                    @Override
                    protected Void doInBackground() {
                        final MediaPlayer player = new MediaPlayer();
                        try {
                            player.setDataSource(activity, Uri.parse(audioUrl));
                            player.setOnCompletionListener(mp -> {
                                currentAudioUrl = null;
                                releasePlayer();
                                if (callback != null) {
                                    callback.onComplete(audioUrl);
                                }
                            });
                            player.setOnErrorListener((mp, what, extra) -> {
                                if (callback != null) {
                                    callback.onError(activity.getString(R.string.common_unknown_exception));
                                }
                                // Returning false makes MediaPlayer also call the completion
                                // listener, so after onError the caller also gets onComplete and
                                // the player is released.
                                return false;
                            });
                            // prepare blocks while the source is fetched, which is why this runs
                            // off the calling thread and why the generation check comes after it.
                            player.prepare();
                            synchronized (CallSoundPlayer.this) {
                                if (generation != playGeneration) {
                                    player.release();
                                    return null;
                                }
                                mediaPlayer = player;
                                mediaPlayer.start();
                            }
                        } catch (Exception e) {
                            synchronized (CallSoundPlayer.this) {
                                // Only a still-current request clears the shared state; a
                                // superseded one must not release the newer player.
                                if (generation == playGeneration) {
                                    releasePlayer();
                                }
                            }
                            player.release();
                            if (callback != null) {
                                callback.onError(e.getMessage());
                            }
                        }
                        return null;
                    }
                });
            } else {
                LogFacade.info("MediaManager", "stop audio play(" + audioUrl + ")");
                releasePlayer();
                if (callback != null) {
                    callback.onComplete(audioUrl);
                }
            }
        }
    }

    public synchronized void playResource(final Context context, final int resourceId, final boolean looping) {
        releasePlayer();
        final int generation = playGeneration;
        ThreadExecutor.getInstance().execute(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                MediaPlayer player = MediaPlayer.create(context, resourceId);
                synchronized (CallSoundPlayer.this) {
                    if (generation != playGeneration) {
                        player.release();
                        return null;
                    }
                    mediaPlayer = player;
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(mp -> {
                        // A looping player never completes, so it stays until releasePlayer or
                        // releaseAll; a one-shot player frees itself at the end.
                        if (!looping) {
                            releasePlayer();
                        }
                    });
                }
                return null;
            }
        });
    }

    public void vibrate(Context context) {
        releaseVibrator();
        if (vibrator == null) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        // With repeat index 0 this waits 0 ms, vibrates 700 ms, pauses 700 ms, then starts over,
        // so it runs until releaseVibrator cancels it.
        long[] pattern = {0, 700, 700};
        if (vibrator != null) {
            vibrator.vibrate(pattern, 0);
        }
    }

    public interface AudioCallback {
        void onError(String error);

        void onComplete(String audioUrl);
    }
}
