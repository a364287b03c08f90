/*
 * Holds the bindable title string for a one-line section header; the subclass writes and binds it.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFriendTitleBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String title;

    protected ItemFriendTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
