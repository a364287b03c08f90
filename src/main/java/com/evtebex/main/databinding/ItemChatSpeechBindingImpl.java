/*
 * Binds a speech row through a set of pending-change bits. setItem or invalidateAll sets bits and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and, if a
 * relevant one is set, reads the item once to pick the text and its visibility. The animation view
 * is only looked up here and is never bound.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import tv.hinow.mobile.lite.R;

/**
 * Shows the recognised speech, or its translation when that is switched on; the line is hidden
 * while nothing has been recognised.
 */
public class ItemChatSpeechBindingImpl extends ItemChatSpeechBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The animation view is found by its id and goes into slot 1. The root and the text view
        // have no id here, so they are found by their binding tags in slots 0 and 2.
        sViewsWithIds.put(R.id.svga_view, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemChatSpeechBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChatSpeechBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks the whole row dirty, so the first rebind fills it even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 alone still passes the 0x3 test in
                // executeBindings, so every bound view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.evtebex.main.bean.call.ChatText) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evtebex.main.bean.call.ChatText Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setItem that arrives during a rebind sets
            // a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.bean.call.ChatText item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {
            String content = item != null ? item.getContent() : null;
            // The translation wins only when it is switched on and non-empty. For example, content
            // "hello" with translation "hola" shows "hola" when translation is on, and shows
            // "hello" when it is off or the translation is "".
            String text = item != null && item.isShowTranslation() && !android.text.TextUtils.isEmpty(item.getTranslation())
                    ? item.getTranslation() : content;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
            // Visibility follows the recognised content, not the shown text, so a row whose
            // content is empty stays hidden whatever its translation.
            this.mboundView2.setVisibility(android.text.TextUtils.isEmpty(content) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
