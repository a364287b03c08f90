/*
 * Re-exports five BR ids under the names the base library's bindings use.
 */
package com.app.base;

import androidx.databinding.library.baseAdapters.BR;

/** The data-binding variable ids that the base library's bindings compare against. */
public final class BindingIds {
    public static final int fragment = BR.fragment;
    public static final int item = BR.item;
    public static final int adapter = BR.adapter;
    public static final int activity = BR.activity;
    /**
     * position is variable id 5, which BR names index; it is not a separate id.
     */
    public static final int position = BR.index;
}
