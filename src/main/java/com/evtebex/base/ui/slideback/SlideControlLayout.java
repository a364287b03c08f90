/*
 * ViewDragHelper drives the edge drag; both touch hooks feed events to it. DragCallback limits
 * capture to the content view from the left edge and to horizontal moves, and stores each position
 * in mContentLeft, which drawChild uses for dimming and onLayout uses to restore the offset. On
 * release, the helper settles at 0 or the full width, computeScroll animates that, and reaching
 * idle at full width finishes the activity.
 */
package com.evtebex.base.ui.slideback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Holds an activity's content and lets it be dragged to the right from the left edge. Released
 * past a third of the width (or flung right) the content slides out and the activity finishes;
 * otherwise it slides back. The uncovered part is dimmed.
 */
public class SlideControlLayout extends FrameLayout {

    /**
     * Released past 35% of the width with no leftward velocity, the page slides out; on a 1080 px
     * wide layout the content must be past 378 px.
     */
    private static final float FINISH_FRACTION = 0.35f;

    private static final int SCRIM_ALPHA = 0x99;

    private final ViewDragHelper mDragHelper;

    /**
     * 400 dp per second in pixels; a faster rightward release finishes regardless of distance.
     */
    private final float mMinFlingVelocity;

    private Activity mActivity;

    private View mContentView;

    /**
     * Current horizontal offset of the content, from 0 to the width; drawing, layout and the
     * finish check all read it.
     */
    private int mContentLeft;

    public SlideControlLayout(@NonNull Context context) {
        this(context, null);
    }

    public SlideControlLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        mMinFlingVelocity = 400 * getResources().getDisplayMetrics().density;
    }

    /**
     * Takes content as the draggable child; dragging it off finishes activity.
     */
    void attach(Activity activity, View content) {
        mActivity = activity;
        mContentView = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            // multi-touch pointer ids the helper does not know
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) {
            return super.onTouchEvent(event);
        }
        try {
            mDragHelper.processTouchEvent(event);
        } catch (IllegalArgumentException e) {
            return false;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while the settle animation has frames left, so redraws
        // keep being scheduled until it stops.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // a relayout during a drag keeps the content where the finger left it
        if (mContentView != null && mContentLeft != 0) {
            ViewCompat.offsetLeftAndRight(mContentView, mContentLeft);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == mContentView && mContentLeft > 0 && getWidth() > 0) {
            // Example: content dragged 540 px on a 1080 px layout gives opacity 0.5 and alpha 76,
            // and the dimming fades out as the content nears the right edge.
            float opacity = 1f - (float) mContentLeft / getWidth();
            int alpha = (int) (SCRIM_ALPHA * opacity);
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            // Shifting the alpha into the top byte gives black at that transparency, clipped to
            // the uncovered strip left of the content.
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private void finishActivity() {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // Called right after finish so no closing animation plays on top of the slide.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only a touch that began at the left edge captures the content; drags starting
            // elsewhere go to the content's own views.
            return child == mContentView
                    && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return child == mContentView ? getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the content between its resting place and the right edge.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int width = getWidth();
            // Example: a slow release at 400 px on a 1080 px width goes out, while a leftward
            // flick at any distance comes back because xvel is negative.
            boolean out = xvel > mMinFlingVelocity
                    || (xvel >= 0 && releasedChild.getLeft() > width * FINISH_FRACTION);
            mDragHelper.settleCapturedViewAt(out ? width : 0, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Finishing waits for the settle to end at full width, so the slide-out completes
            // first; a settle back to 0 also ends here but does not finish.
            if (state == ViewDragHelper.STATE_IDLE && mContentLeft >= getWidth() && getWidth() > 0) {
                finishActivity();
            }
        }
    }
}
