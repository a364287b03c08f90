/*
 * Contract for slide-back-to-close support: a switch, a call that turns it on, and access to the
 * SlideControlLayout.
 */
package com.evtebex.base.ui.impl;

import com.evtebex.base.ui.slideback.SlideControlLayout;

public interface ISlideBack {
    /**
     * 支持侧滑退出，默认true
     */
    boolean slideBackEnable();

    /**
     * 支持侧滑退出操作
     */
    void enableSlideBack();

    /**
     * 获取滑动控制布局
     *
     * @return SlideControlLayout
     */
    SlideControlLayout getSlideControlLayout();
}
