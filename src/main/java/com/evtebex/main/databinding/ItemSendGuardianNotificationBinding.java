/*
 * Base for a sent guardian-notification row binding. It declares the bindable position, adapter
 * and message for a subclass to write into the views, and keeps the one TextView passed in as a
 * final public field.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemSendGuardianNotificationBinding extends ViewDataBinding {
    // variables
    @androidx.databinding.Bindable
            protected java.lang.Integer mPosition;
    @androidx.databinding.Bindable
            protected com.evtebex.main.ui.adapter.TextMessageAdapter mAdapter;
    @androidx.databinding.Bindable
            protected com.evtebex.main.db.model.HiNowDbMessage mMessage;
    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView textView;
    
    /**
     * The subclass finds textView and passes it in along with the observation slot count.
     */
    protected ItemSendGuardianNotificationBinding(java.lang.Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
