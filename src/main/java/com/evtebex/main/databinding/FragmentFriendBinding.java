/*
 * Exposes the friend list's three views as final fields and declares no bound variables, so the
 * constructor only hands the root to ViewDataBinding and stores the views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.ui.indexable.IndexableLayout;
import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the friend list: the A-Z indexed list in its refresh layout, and the page state.
 */
public abstract class FragmentFriendBinding extends ViewDataBinding {

    @NonNull
    public final IndexableLayout indexableLayout;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Parameters run in alphabetical order of the layout ids, which is the order the concrete
     * binding casts its slots in.
     */
    protected FragmentFriendBinding(Object _bindingComponent, View _root, int _localFieldCount
            , IndexableLayout indexableLayout
            , PageStateView pageStateView
            , TwinklingRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexableLayout = indexableLayout;
        this.pageStateView = pageStateView;
        this.refreshLayout = refreshLayout;
    }
}
