/*
 * Holds the bindable InputNumber for a number-input row; subclasses set it and bind it into their
 * views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.phone.InputNumber;

public abstract class ItemInputNumberBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected InputNumber inputNumber;

    protected ItemInputNumberBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
