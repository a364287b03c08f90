/*
 * Contract for base fragments. It covers the slide-back and back-key switches, lazy-loading state,
 * page-state view setup, finishing, and access to the hosting BaseActivity. slideBackEnable has
 * the same signature as in ISlideBack, so a class implementing both supplies one method for both.
 */
package com.evtebex.base.ui.impl;

import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.pagestate.PageStateView;

public interface IBaseFragment {
    /**
     * 支持侧滑退出，默认true
     */
    boolean slideBackEnable();

    /**
     * 屏蔽物理或虚拟返回键
     */
    boolean backKeyEnable();

    /**
     * 是否是懒加载
     */
    boolean requireLazyLoad();

    /**
     * whether has lazy loaded
     */
    boolean hasLazyLoaded();

    /**
     * init PageStateView
     */
    void initPageStateView(PageStateView pageStateView);

    void finish();

    /**
     * 第一次对用户可见时调用
     */
    void onFirstUserVisible();

    /**
     * @return BaseActivity
     */
    BaseActivity getBaseActivity();
}
