/*
 * Holds the in-call input bar's EditText and send ImageView as typed fields, and the subclass
 * passes both in once. With no data bound here, any reading or clearing of the message goes
 * through messageEdt directly.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the in-call text input bar: the message field and the send button.
 */
public abstract class DialogTextChatBinding extends ViewDataBinding {

    @NonNull
    public final EditText messageEdt;

    @NonNull
    public final ImageView sendButton;

    protected DialogTextChatBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText messageEdt
            , ImageView sendButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageEdt = messageEdt;
        this.sendButton = sendButton;
    }
}
