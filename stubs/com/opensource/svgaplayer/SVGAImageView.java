/* Stand-in for SVGAPlayer's SVGAImageView (SVGAPlayer is not served here; SVGA is a renderer): an
 * ImageView that shows nothing of the movie. A play needs an SVGADrawable set as the image; with a
 * set number of loops it ends at once (the stand-in renders no frames) and reports onFinished on
 * the main thread; with loops 0 (endless) it runs until stopAnimation. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    private int loops;

    private SVGACallback callback;

    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of plays; 0 plays endlessly. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * This stub never calls onStep, while the library reports it for each frame drawn; a play with
     * a set number of loops yields only onFinished.
     */
    public void startAnimation() {
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        mainHandler.removeCallbacks(finishRunnable);
        animating = true;
        if (loops > 0) {
            mainHandler.post(finishRunnable);
        }
    }

    public void stopAnimation() {
        mainHandler.removeCallbacks(finishRunnable);
        animating = false;
    }
}
