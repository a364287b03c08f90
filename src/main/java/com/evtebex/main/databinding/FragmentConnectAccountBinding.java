/*
 * Holds the two views of the connect-account screen that callers reach directly, the refresh
 * layout and the tip text, in final fields that are set once at construction.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class FragmentConnectAccountBinding extends ViewDataBinding {
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final TextView tipTv;

    /**
     * The subclass passes views in this parameter order; refreshLayout and tipTv are the ones
     * stored in fields.
     */
    protected FragmentConnectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView commonRv, PageStateView pageStateView, TwinklingRefreshLayout refreshLayout,
                                            TextView tipTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.tipTv = tipTv;
    }
}
