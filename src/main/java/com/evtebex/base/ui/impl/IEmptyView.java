package com.evtebex.base.ui.impl;

/**
 * Empty state view; setters return this for chaining.
 */
public interface IEmptyView extends IPageStateView {
    /**
     * @param tip String
     */
    IEmptyView setTip(String tip);

    /**
     * @param color int color
     */
    IEmptyView setTextColor(int color);
}
