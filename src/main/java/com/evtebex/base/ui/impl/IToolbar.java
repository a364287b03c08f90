package com.evtebex.base.ui.impl;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Toolbar样式
 */

public interface IToolbar {

    /**
     * 设置Toolbar右侧按钮icon以及点击事件
     *
     * @param resId    icon
     * @param listener 点击事件
     */
    void setMenu(@DrawableRes int resId, View.OnClickListener listener);

    /**
     * 设置Toolbar右侧按钮显示隐藏
     *
     * @param visible true显示，false隐藏
     */
    void setMenuVisible(boolean visible);

    /**
     * 设置Toolbar左侧按钮icon以及点击事件
     *
     * @param resId    icon
     * @param listener 点击事件
     */
    void setNavigation(@DrawableRes int resId, View.OnClickListener listener);

    /**
     * 设置Toolbar标题
     *
     * @param resId 标题
     */
    void setMainTitle(@StringRes int resId);

    /**
     * 设置Toolbar标题
     *
     * @param title 标题
     */
    void setMainTitle(@NonNull String title);

    /**
     * 设置Toolbar副菜单按钮icon以及点击事件
     *
     * @param resId    icon
     * @param listener 点击事件
     */
    void setSubMenu(@DrawableRes int resId, View.OnClickListener listener);

    /**
     * 设置Toolbar副导航按钮icon以及点击事件
     *
     * @param resId    icon
     * @param listener 点击事件
     */
    void setSubNavigation(@DrawableRes int resId, View.OnClickListener listener);

    /**
     * 隐藏Toolbar
     */
    void hideToolbar();
}
