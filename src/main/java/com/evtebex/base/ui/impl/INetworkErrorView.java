package com.evtebex.base.ui.impl;

import android.view.View;

/**
 * Network error view; setters return this for chaining.
 */
public interface INetworkErrorView extends IPageStateView {

    /**
     * @param errMsg msg
     */
    INetworkErrorView setErrMsg(String errMsg);

    /**
     * @param drawableId refresh button background
     */
    INetworkErrorView setRefreshButtonBackground(int drawableId);

    /**
     * @param color int color
     */
    INetworkErrorView setTextColor(int color);

    /**
     * @return refresh button
     */
    View getRefreshButton();
}
