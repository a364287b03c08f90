/*
 * Abstract base for a bottom menu item binding: it exposes the icon image view as a public field
 * and holds the bindable BottomMenu its implementation reads.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.bean.call.BottomMenu;

public abstract class ItemBottomMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @Bindable
    protected BottomMenu bottomMenu;

    protected ItemBottomMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
    }

}
