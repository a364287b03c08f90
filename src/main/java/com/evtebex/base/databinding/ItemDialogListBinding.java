/*
 * Abstract binding for a dialog list row: it holds the bindable text variable and the row's
 * TextView, which the subclass passes in.
 */
package com.evtebex.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDialogListBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String text;

    /**
     * Never null; assigned once in the constructor.
     */
    @NonNull
    public final TextView textView;

    protected ItemDialogListBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
