/*
 * Abstract base for the area-code section header binding, holding the bindable title string its
 * implementation writes to the header text view.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAreaCodeTitleBinding extends ViewDataBinding {

    @Bindable
    protected String title;

    protected ItemAreaCodeTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
