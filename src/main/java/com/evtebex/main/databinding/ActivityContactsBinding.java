/*
 * Abstract binding exposing the contacts screen's views as final fields.
 * ActivityContactsBindingImpl finds them in the layout and passes them in through the constructor.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.base.ui.tablayout.CustomTabLayout;

/**
 * Binding for the contacts screen: friends, fans and follows as tabs over a pager.
 */
public abstract class ActivityContactsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView navigationIv;

    /**
     * Typed as the base module's CustomTabLayout, so the layout must use that view class at this
     * id.
     */
    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final ConstraintLayout toolbar;

    /**
     * A classic ViewPager, not the ViewPager2 used by the picture viewer binding.
     */
    @NonNull
    public final ViewPager viewPager;

    protected ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView navigationIv
            , CustomTabLayout tabLayout
            , ConstraintLayout toolbar
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationIv = navigationIv;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
