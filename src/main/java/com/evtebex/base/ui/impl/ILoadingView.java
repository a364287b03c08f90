package com.evtebex.base.ui.impl;

public interface ILoadingView extends IPageStateView {
    /**
     * 展示
     */
    void show();

    /**
     * 隐藏
     */
    void hide();

    /**
     * 设置文本
     *
     * @param msg String
     */
    ILoadingView setLoadingMsg(String msg);

    /**
     * @param color int color
     */
    ILoadingView setTextColor(int color);
}
