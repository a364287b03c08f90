/*
 * Exposes only the text view of a chat line and declares no bindable variable, so all content is
 * written directly to contentText rather than through a rebind.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a text line in the in-call chat; ChatTextAdapter fills it and picks its bubble.
 */
public abstract class ItemChatTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentText;

    protected ItemChatTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
    }
}
