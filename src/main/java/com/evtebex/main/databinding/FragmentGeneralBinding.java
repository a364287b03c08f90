/*
 * Exposes the general settings screen's three rows as final ItemView fields, with no bound
 * variables. The constructor hands the root to ViewDataBinding and stores each row once.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.ui.view.ItemView;

/**
 * Binding for the general settings: language, clear chats and clear picture cache rows.
 */
public abstract class FragmentGeneralBinding extends ViewDataBinding {

    @NonNull
    public final ItemView clearChatListLayout;

    @NonNull
    public final ItemView clearPictureCacheLayout;

    @NonNull
    public final ItemView languageLayout;

    /**
     * Rows arrive sorted by id, clear_chat_list_layout first, not in slot order, where
     * language_layout is slot 1.
     */
    protected FragmentGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ItemView clearChatListLayout
            , ItemView clearPictureCacheLayout
            , ItemView languageLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearChatListLayout = clearChatListLayout;
        this.clearPictureCacheLayout = clearPictureCacheLayout;
        this.languageLayout = languageLayout;
    }
}
