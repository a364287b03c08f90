/*
 * Declares the bindable state of a received guardian-notification row, namely a boxed position, a
 * TextMessageAdapter and the message, plus the bound TextView messageText;
 * ItemReceiveGuardianNotificationBindingImpl fills these fields and turns their changes into view
 * updates.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemReceiveGuardianNotificationBinding extends ViewDataBinding {

    @Bindable
    protected Integer mPosition;

    @Bindable
    protected TextMessageAdapter mAdapter;

    @Bindable
    protected HiNowDbMessage mMessage;

    @NonNull
    public final TextView messageText;

    protected ItemReceiveGuardianNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }
}
