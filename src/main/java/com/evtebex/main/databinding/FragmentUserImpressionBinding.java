/*
 * Exposes the single container that holds impression rows; the concrete binding finds it and
 * passes it in once.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the page listing all impression tags of a user, row by row.
 */
public abstract class FragmentUserImpressionBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout impressionLayout;

    /**
     * Only one view is taken, after the base class has the root and the observed-field count.
     */
    protected FragmentUserImpressionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout impressionLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.impressionLayout = impressionLayout;
    }
}
