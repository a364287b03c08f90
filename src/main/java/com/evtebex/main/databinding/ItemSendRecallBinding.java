/*
 * Declares the recall-row binding type. It holds a public text view reference, set once by the
 * constructor, and three bindable slots that a subclass fills and then reads when it rebinds the
 * row.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public abstract class ItemSendRecallBinding extends ViewDataBinding {
    @NonNull
    public final TextView recallText;
    protected ItemSendRecallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView recallText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recallText = recallText;
    }

    /**
     * Held boxed so it can be null; the shown implementation unboxes a null position to 0 before
     * use.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected TextMessageAdapter mAdapter;
    @Bindable
    protected HiNowDbMessage mMessage;

}
