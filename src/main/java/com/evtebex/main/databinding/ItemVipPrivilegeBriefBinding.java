/*
 * Holds the icon view of a brief privilege item and its VipPrivilege2 variable; the name text
 * stays private to the concrete binding, so only the icon is exposed.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.vip.VipPrivilege2;

public abstract class ItemVipPrivilegeBriefBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    // variables
    @Bindable 
    protected VipPrivilege2 privilege;

    protected ItemVipPrivilegeBriefBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
