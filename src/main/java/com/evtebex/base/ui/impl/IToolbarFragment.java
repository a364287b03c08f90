package com.evtebex.base.ui.impl;

import com.evtebex.base.ui.activity.FragmentContainer;
import com.evtebex.base.ui.activity.ToolbarActivity;

/**
 * Toolbar Fragment
 */

public interface IToolbarFragment {
    /**
     * 获取和Toolbar同相同Activity的FragmentContainer
     *
     * @return FragmentContainer
     */
    FragmentContainer getFragmentContainer();

    /**
     * 如果ToolbarFragment的Parent是ToolbarActivity，可以通过该方法拿到Parent的引用
     *
     * @return ToolbarActivity
     */
    ToolbarActivity getToolbarActivity();
}
