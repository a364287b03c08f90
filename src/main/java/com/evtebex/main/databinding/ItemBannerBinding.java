/*
 * Abstract base for the banner item binding; it only forwards the binding component, root view and
 * local field count to ViewDataBinding.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemBannerBinding extends ViewDataBinding {

    protected ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SimpleDraweeView bannerImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
