package com.evtebex.base.ui.impl;

import com.evtebex.base.ui.slideback.SlideControlLayout;

/**
 * Host activity that creates fragments through a factory and owns the slide-back layout.
 */
public interface IFragmentContainer {

    /**
     * @param factory {@link IFragmentFactory}
     */
    void setFragmentFactory(IFragmentFactory factory);

    /**
     * Container view id
     */
    int getContainerViewId();

    /**
     * Enable SlideBack
     */
    void enableSlideBack();

    /**
     * SlideControlLayout
     */
    SlideControlLayout getSlideControlLayout();
}
