/*
 * Contract for a dialog that reports its width, height, dim amount and position, and builds its
 * own views.
 */
package com.evtebex.base.ui.impl;

public interface IDialog {

    /**
     * 返回宽度
     */
    int getWidth();

    /**
     * 返回高度
     */
    int getHeight();

    /**
     * 返回4周透明度大小
     */
    int getDimAmount();

    /**
     * 返回dialog的位置
     */
    int getLocation();

    /**
     * 初始化view
     */
    void initViews();
}
