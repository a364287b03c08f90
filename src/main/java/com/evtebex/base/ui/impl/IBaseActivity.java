package com.evtebex.base.ui.impl;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Activity-side context contract; the reference is weak so holders do not keep a finished activity
 * alive.
 */
public interface IBaseActivity extends IContext {
    /**
     * get Activity weak reference
     */
    WeakReference<Activity> getActRef();

    /**
     * whether the activity stopped
     */
    boolean isStop();

    /**
     * whether the activity available
     */
    boolean isAvailable();
}
