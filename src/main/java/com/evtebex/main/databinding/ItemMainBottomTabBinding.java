/*
 * Declares the icon view and the tab value for a bottom-bar tab. getItem returns what setItem last
 * stored, and setItem is left to the concrete binding.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.tab.MainBottomTab;

/**
 * Binding for a tab of the main screen's bottom bar: its icon and its red-dot badge.
 */
public abstract class ItemMainBottomTabBinding extends ViewDataBinding {

    @NonNull
    public final ImageView tabIcon;

    /**
     * Stays null until the first setItem call.
     */
    @Bindable
    protected MainBottomTab mItem;

    protected ItemMainBottomTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView tabIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabIcon = tabIcon;
    }

    @Nullable
    public MainBottomTab getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable MainBottomTab item);
}
