/* Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here). It plays through
 * Android's own MediaPlayer (the kernel the app selects with PlayerFactory.setPlayManager(
 * SystemPlayerManager.class)) onto a TextureView, inflates getLayoutId() when a subclass gives one,
 * and reports prepared, completion and errors to the VideoAllCallBack. It draws no controls and
 * keeps no disk cache: the cache arguments of setUp are accepted and ignored. A double tap calls
 * touchDoubleUp, which toggles pause and play. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {

    /** Set by the touch logic to say which of seek, volume or brightness a swipe changes. */
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private final ImageView mBackButton;
    private final GestureDetector mGestureDetector;

    private VideoAllCallBack mVideoAllCallBack;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private String mUrl;
    private boolean mPrepared;
    private boolean mPausedByUser;

    public StandardGSYVideoPlayer(Context context) {
        this(context, false);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(null);
                }
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(tv.hinow.mobile.lite.R.drawable.selector_topbar_back_white);
        addView(mBackButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 != null) {
                    touchSurfaceMoveFullLogic(Math.abs(e2.getX() - e1.getX()), Math.abs(e2.getY() - e1.getY()));
                }
                return true;
            }
        });
    }

    /**
     * The layout inflated over the video; 0 means none.
     */
    public int getLayoutId() {
        // Returns 0 in this stub, where the library's player returns its standard layout resource,
        // so a plain instance inflates no overlay and only a subclass that overrides this gets
        // one.
        return 0;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // The title is dropped as well, while the library shows it in the player's title bar.
        mUrl = url;
        return true;
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    /**
     * Opens the url set by setUp and starts playing once prepared.
     */
    public void startPlayLogic() {
        releasePlayer();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl);
        }
        MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mSurface != null) {
                mp.setSurface(mSurface);
            }
            if (!mPausedByUser) {
                mp.start();
            }
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPrepared(mUrl);
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onAutoComplete(mUrl);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mVideoAllCallBack != null) {
                // The extra objects are MediaPlayer's what and extra codes, and after a failed
                // setDataSource or prepareAsync the exception message, while the library passes
                // the title and the player view with its callbacks.
                mVideoAllCallBack.onPlayError(mUrl, what, extra);
            }
            return true;
        });
        try {
            player.setDataSource(getContext(), Uri.parse(mUrl == null ? "" : mUrl));
            player.prepareAsync();
        } catch (Exception e) {
            releasePlayer();
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onPlayError(mUrl, e.getMessage());
            }
        }
    }

    public void onVideoPause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void onVideoResume() {
        if (mMediaPlayer != null && mPrepared && !mPausedByUser && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    public void release() {
        releasePlayer();
    }

    /**
     * Double tap: pause when playing, play when paused.
     */
    protected void touchDoubleUp() {
        if (mMediaPlayer == null || !mPrepared) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mPausedByUser = true;
            mMediaPlayer.pause();
        } else {
            mPausedByUser = false;
            mMediaPlayer.start();
        }
    }

    /**
     * A mostly horizontal swipe means seeking, a vertical one volume. The stand-in only sets the
     * flags; it changes neither.
     */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (mChangePosition || mChangeVolume || mBrightness) {
            return;
        }
        // Any move picks a mode at once, with no threshold and no split by screen side, and
        // mBrightness is never set; the library waits for a move past its threshold and picks
        // brightness on the left half and volume on the right.
        if (absDeltaX >= absDeltaY) {
            mChangePosition = true;
        } else {
            mChangeVolume = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mChangePosition = false;
            mChangeVolume = false;
            mBrightness = false;
        }
        return handled || super.onTouchEvent(event);
    }

    private void releasePlayer() {
        mPrepared = false;
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            player.release();
        }
    }
}
