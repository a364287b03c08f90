/*
 * Exposes the share layout's three views as final fields so fragment code can drive them without
 * lookups; the concrete binding finds the views and passes them in once.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the share page: the loading bar over the web view, and the share button shown once
 * the page has loaded.
 */
public abstract class FragmentShareBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView shareTv;

    @NonNull
    public final WebView webView;

    /**
     * Hands the binding component, root and observed-field count to the base class before the
     * views are stored.
     */
    protected FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , TextView shareTv
            , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.shareTv = shareTv;
        this.webView = webView;
    }
}
