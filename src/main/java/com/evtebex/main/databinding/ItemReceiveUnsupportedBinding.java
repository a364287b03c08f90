/*
 * Base for the unsupported received-message item. It holds its one text view plus the position,
 * adapter and message variables that its Impl subclass stores and binds.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveUnsupportedBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @Bindable
    protected Integer position;

    @Bindable
    protected TextMessageAdapter adapter;

    @Bindable
    protected HiNowDbMessage message;

    /**
     * _localFieldCount tells the base how many observable slots to track.
     */
    protected ItemReceiveUnsupportedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
