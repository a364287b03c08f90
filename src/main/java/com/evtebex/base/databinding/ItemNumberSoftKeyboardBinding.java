/*
 * Abstract binding for one key of a number soft keyboard; it holds the bindable SoftKeyboardNumber
 * and the key's TextView, which the subclass passes in.
 */
package com.evtebex.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.base.bean.keyboard.SoftKeyboardNumber;

public abstract class ItemNumberSoftKeyboardBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected SoftKeyboardNumber keyboardNumber;

    @NonNull
    public final TextView textView;

    /**
     * The subclass supplies the TextView from its mapped views, and the field is never reassigned.
     */
    protected ItemNumberSoftKeyboardBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
