/*
 * Exposes the report form's views as final fields, set once by the concrete binding's constructor,
 * so fragment code reads and writes them directly.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the report form: the chosen reason, the description field and the submit button.
 */
public abstract class FragmentSubmitReportBinding extends ViewDataBinding {

    @NonNull
    public final EditText contentEdt;

    @NonNull
    public final TextView reasonValueTv;

    @NonNull
    public final TextView submitTv;

    /**
     * Stores the views after the base class has taken the root and the count of observed fields,
     * which the subclass passes as 0.
     */
    protected FragmentSubmitReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText contentEdt
            , TextView reasonValueTv
            , TextView submitTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdt = contentEdt;
        this.reasonValueTv = reasonValueTv;
        this.submitTv = submitTv;
    }
}
