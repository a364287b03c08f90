/*
 * Gives the code-entry screen direct access to the cell list, the number keyboard and the
 * countdown text; the concrete binding supplies them once through the constructor and the fields
 * stay fixed.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.view.NumberSoftKeyboard;

/**
 * Binding for the code check after a phone number is entered: the six code cells, the resend
 * line with its countdown and the number keyboard.
 */
public abstract class FragmentVerifyOtpBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView inputRv;

    @NonNull
    public final NumberSoftKeyboard numberSoftKeyboard;

    @NonNull
    public final TextView otpCdtTv;

    /**
     * Argument order is list, keyboard, text, matching the fields; the subclass reorders the slots
     * to fit it.
     */
    protected FragmentVerifyOtpBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView inputRv
            , NumberSoftKeyboard numberSoftKeyboard
            , TextView otpCdtTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputRv = inputRv;
        this.numberSoftKeyboard = numberSoftKeyboard;
        this.otpCdtTv = otpCdtTv;
    }
}
