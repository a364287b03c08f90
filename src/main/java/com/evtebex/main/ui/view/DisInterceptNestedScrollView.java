/*
 * Scroll container that, from the first touch of a gesture, asks its ancestors not to intercept
 * and itself declines drags that are mainly sideways, so a horizontal child keeps them.
 * dispatchTouchEvent sets the ancestors' flag on every ACTION_DOWN. onInterceptTouchEvent records
 * the down point and compares each later move against it. Every other case goes on to
 * NestedScrollView.
 */
package com.evtebex.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that keeps its parents from taking its touches, and leaves sideways drags to its
 * children (pagers, horizontal lists) instead of intercepting them.
 */
public class DisInterceptNestedScrollView extends NestedScrollView {

    /**
     * Minimum travel in pixels, scaled for screen density, before a move counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;

    public DisInterceptNestedScrollView(Context context) {
        this(context, null);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DisInterceptNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is asked again on each ACTION_DOWN because a ViewGroup clears the disallow flag
        // when a new gesture starts, so one request covers only the current gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances run from the down point, not from the previous move. With a slop of
                // 24, a move 30 px across and 10 px down returns false. A move 20 px across goes
                // to NestedScrollView's own check.
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A mainly sideways drag belongs to the child under the finger.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
