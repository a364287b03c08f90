package com.evtebex.base.ui.impl;

import android.view.View;

/**
 * Server error view; setters return this for chaining.
 */
public interface IServerErrorView extends IPageStateView {
    /**
     * @param errMsg msg
     */
    IServerErrorView setErrMsg(String errMsg);

    /**
     * @param drawableId refresh button background
     */
    IServerErrorView setRefreshButtonBackground(int drawableId);

    /**
     * @param color int color
     */
    IServerErrorView setTextColor(int color);

    /**
     * @return refresh button
     */
    View getRefreshButton();
}
