/*
 * Holds typed references to the loading dialog's message TextView and spinner ImageView, both
 * supplied by the subclass at construction. The layout binds no data, so any change to the text or
 * image is made through these fields.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the loading dialog: a spinning image and the message below it.
 */
public abstract class DialogLoadingBinding extends ViewDataBinding {

    @NonNull
    public final TextView loadingTv;

    @NonNull
    public final ImageView progressBar;

    protected DialogLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView loadingTv
            , ImageView progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingTv = loadingTv;
        this.progressBar = progressBar;
    }
}
