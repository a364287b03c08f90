/*
 * Holds typed references to the two views of the main layout: a FrameLayout container and a
 * RecyclerView of tabs. The protected constructor assigns both final fields once from views a
 * concrete subclass passes in.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the main screen: the page container above the row of bottom tabs.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView bottomTabRv;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * The arguments' different types mean a misordered call will not compile.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView bottomTabRv
            , FrameLayout fragmentContainer) {
        // Runs first, giving the superclass the root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTabRv = bottomTabRv;
        this.fragmentContainer = fragmentContainer;
    }
}
