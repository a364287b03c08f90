/*
 * Declares the views and variables of a profile gift cell: the gift layout view, plus a bindable
 * Gift and Fragment, each with a getter and an abstract setter that the Impl subclass implements
 * to store the value and rebind.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.evtebex.main.bean.Gift;

/**
 * Binding for a gift received by a user, shown on the profile: the gift picture and its count.
 */
public abstract class ItemProfileGiftBinding extends ViewDataBinding {

    /**
     * Final and set once in the constructor, so callers can use the same frame for the life of the
     * binding.
     */
    @NonNull
    public final FrameLayout giftLayout;

    @Bindable
    protected Gift mGift;

    /**
     * A plain field reference, so the binding keeps the fragment reachable until the binding is
     * dropped or the value is replaced.
     */
    @Bindable
    protected Fragment mFragment;

    protected ItemProfileGiftBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout giftLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.giftLayout = giftLayout;
    }

    @Nullable
    public Gift getGift() {
        return mGift;
    }

    public abstract void setGift(@Nullable Gift gift);

    @Nullable
    public Fragment getFragment() {
        return mFragment;
    }

    public abstract void setFragment(@Nullable Fragment fragment);
}
