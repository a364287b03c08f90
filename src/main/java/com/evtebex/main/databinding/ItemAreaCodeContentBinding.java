/*
 * Abstract base for the area-code row binding; it holds the bindable AreaCode that its
 * implementation reads when rebinding the row's two text views.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.phone.AreaCode;

public abstract class ItemAreaCodeContentBinding extends ViewDataBinding {

    @Bindable
    protected AreaCode areaCode;

    protected ItemAreaCodeContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
