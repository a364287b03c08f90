/*
 * Holds typed, final references to the five views of a profile gift layout. The subclass
 * constructor hands them in once. Callers then read the fields directly to fill the gift count and
 * state texts and to drive the list, refresh layout and page state.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Binding for the gifts tab of a profile: the "received"/"sent" line with the gift total above
 * the gift grid, and the page state.
 */
public abstract class FragmentProfileGiftBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView commonRv;

    @NonNull
    public final TextView giftNumTv;

    @NonNull
    public final TextView giftStateTv;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    /**
     * Parameters follow field-name order, not layout order. The subclass picks each one from its
     * bindings array, so reordering them here must be matched there.
     */
    protected FragmentProfileGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView commonRv
            , TextView giftNumTv
            , TextView giftStateTv
            , PageStateView pageStateView
            , TwinklingRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRv = commonRv;
        this.giftNumTv = giftNumTv;
        this.giftStateTv = giftStateTv;
        this.pageStateView = pageStateView;
        this.refreshLayout = refreshLayout;
    }
}
