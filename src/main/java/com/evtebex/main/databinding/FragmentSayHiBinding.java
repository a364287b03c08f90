/*
 * Holds the suggested-user list, the say-hi button and the page state view as final fields, set
 * once when FragmentSayHiBindingImpl is built.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;

/**
 * Binding for the "say hi" page shown after sign-up: a two-row grid of suggested users, the
 * say-hi button and the page state.
 */
public abstract class FragmentSayHiBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView commonRv;

    @NonNull
    public final PageStateView pageStateView;

    @NonNull
    public final TextView sayHiButton;

    /**
     * Parameters are in field-name order; the subclass passes slots 1, 3 and 2 here.
     */
    protected FragmentSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView commonRv
            , PageStateView pageStateView
            , TextView sayHiButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonRv = commonRv;
        this.pageStateView = pageStateView;
        this.sayHiButton = sayHiButton;
    }
}
