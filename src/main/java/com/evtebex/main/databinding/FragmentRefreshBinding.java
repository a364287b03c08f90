/*
 * Gives the list fragments final references to the refresh layout, its RecyclerView and the page
 * state view. FragmentRefreshBindingImpl sets them once, so none needs a lookup at runtime.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the plain pull-to-refresh list that RefreshFragment and RefreshMultipleListFragment
 * use: the refresh layout with its list, and the page state.
 */
public abstract class FragmentRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView commonRv;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Parameters are ordered by field name; the subclass fills them from slots 2, 3 and 1 of its
     * bindings array.
     */
    protected FragmentRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView commonRv
            , PageStateView pageStateView
            , TwinklingRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRv = commonRv;
        this.pageStateView = pageStateView;
        this.refreshLayout = refreshLayout;
    }
}
