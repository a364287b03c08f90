package com.evtebex.base.ui.impl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import com.evtebex.base.ui.fragment.BaseFragment;

/**
 * Toolbar Activity
 */

public interface IToolbarActivity {

    /**
     * 获取Fragment
     */
    Fragment getFragment();

    /**
     * 获取BaseFragment
     */
    BaseFragment getBaseFragment();

    /**
     * 设置Fragment
     *
     * @param containerViewId 容器id
     * @param fragment        fragment
     */
    void replaceFragment(@IdRes int containerViewId, Fragment fragment);

    /**
     * 注册Toolbar
     */
    void registerToolbar(View toolbar);

    /**
     * menu
     */
    void registerMenuIV(ImageView menuIV);

    /**
     * navigation
     */
    void registerNavigationIV(ImageView navigationIV);

    /**
     * submenu
     */
    void registerSubMenuIV(ImageView subMenuIV);

    /**
     * subnavigation
     */

    void registerSubNavigationIV(ImageView subNavigationIV);

    /**
     * title
     */
    void registerTitleTV(TextView titleTV);

}
