/*
 * Collects the search page views as final public fields, all handed in once by
 * FragmentSearchBindingImpl. The fragment can then attach listeners and switch the layouts under
 * the field without view lookups.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the search page: the search field with its back and clear icons, and below it the
 * recommended tags (rows added to historyLayout) and hot users.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final LinearLayout historyLayout;

    @NonNull
    public final RecyclerView resultRv;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final LinearLayout searchLayout;

    /**
     * Parameters follow field-name order, which differs from slot order: backIv is slot 1, but
     * searchEt, listed fifth, is slot 2.
     */
    protected FragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView backIv
            , ImageView clearIv
            , LinearLayout historyLayout
            , RecyclerView resultRv
            , EditText searchEt
            , LinearLayout searchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.clearIv = clearIv;
        this.historyLayout = historyLayout;
        this.resultRv = resultRv;
        this.searchEt = searchEt;
        this.searchLayout = searchLayout;
    }
}
