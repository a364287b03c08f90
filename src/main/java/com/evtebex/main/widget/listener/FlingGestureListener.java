/*
 * onDown returns true for every touch, so a view that returns the detector's result from
 * onTouchEvent keeps receiving the gesture's later events.
 */
package com.evtebex.main.widget.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Gesture listener for views that only react to flings: onDown claims the gesture so that
 * GestureDetector goes on to report the fling; subclasses override onFling.
 */
public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
