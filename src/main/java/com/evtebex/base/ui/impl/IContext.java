package com.evtebex.base.ui.impl;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.databinding.ViewDataBinding;

/**
 * Shared context contract for activities and fragments: layout, binding, logging tag and toasts.
 */
public interface IContext {
    /**
     * log tag
     */
    @NonNull
    String tag();

    /**
     * layoutId
     */
    @IdRes
    int getLayoutResource();

    /**
     * DataBinding ViewDataBinding
     */
    ViewDataBinding getViewDataBinding();

    /**
     * release
     */
    void release();

    /**
     * toast msg resource
     *
     * @param resId msg res id
     */
    void toast(@StringRes int resId);

    /**
     * toast msg
     *
     * @param msg msg
     */
    void toast(@NonNull String msg);
}
