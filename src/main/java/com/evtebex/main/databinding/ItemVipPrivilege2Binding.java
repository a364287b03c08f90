/*
 * Holds the three bound views of a privilege row, a description, a name and an icon, together with
 * the VipPrivilege variable that the concrete binding writes into them.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.vip.VipPrivilege;

public abstract class ItemVipPrivilege2Binding extends ViewDataBinding {
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView iconView;
    // variables
    @Bindable 
    protected VipPrivilege privilege;

    /**
     * Receives the views already found and cast by the subclass. _localFieldCount is the number of
     * observable registration slots handed on to ViewDataBinding.
     */
    protected ItemVipPrivilege2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descText
        , TextView nameText
        , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descText = descText;
        this.nameText = nameText;
        this.iconView = iconView;
    }
}
