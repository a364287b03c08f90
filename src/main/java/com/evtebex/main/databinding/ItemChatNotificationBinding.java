/*
 * Exposes the notice line's single text view as a final field, set once by the concrete binding;
 * nothing in the layout is bound to data.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a notice line in the in-call chat (e.g. a user followed); ChatTextAdapter fills it.
 */
public abstract class ItemChatNotificationBinding extends ViewDataBinding {

    @NonNull
    public final TextView notificationText;

    /**
     * Stores the text view after the base class receives the root.
     */
    protected ItemChatNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView notificationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notificationText = notificationText;
    }
}
