/*
 * Exposes the four views of a ranking layout as final public fields, set once by the subclass
 * constructor. The fragment can then wire the tab layout to the pager and update the period text
 * without view lookups.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evtebex.base.ui.tablayout.CustomTabLayout;

/**
 * Binding for the ranking page: the header with the tabs and the period picker, over the pager
 * of ranking web pages.
 */
public abstract class FragmentRankingBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final TextView timeTv;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Parameters come in field-name order, and FragmentRankingBindingImpl passes bindings slots 1
     * to 4 in that same order.
     */
    protected FragmentRankingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout headerLayout
            , CustomTabLayout tabLayout
            , TextView timeTv
            , ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.timeTv = timeTv;
        this.viewPager = viewPager;
    }
}
