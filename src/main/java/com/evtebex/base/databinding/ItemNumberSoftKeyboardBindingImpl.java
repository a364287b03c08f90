/*
 * Binds one soft keyboard key. setKeyboardNumber marks bit 0x1 and requests a rebind, and
 * invalidateAll marks 0x10. Under the mask 0x11, executeBindings turns the key into view updates:
 * the root's enabled state, the icon's visibility, and the number text with its visibility. The
 * delete key shows the icon, any other key shows the text, and a blank key is disabled.
 */
package com.evtebex.base.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.Fragment;

import com.app.base.BindingIds;
import com.evtebex.base.bean.keyboard.SoftKeyboardNumber;

public class ItemNumberSoftKeyboardBindingImpl extends ItemNumberSoftKeyboardBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray  sViewsWithIds;
    /**
     * Stays -1 until the constructor's invalidateAll sets 0x10, so the first pass always applies.
     */
    private              long            mDirtyFlags = -1;

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final ImageView        imageView;

    static {
        sIncludes     = null;
        sViewsWithIds = null;
    }

    public ItemNumberSoftKeyboardBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: slot 0 is the root ConstraintLayout, slot 1 the ImageView and slot 2 the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setKeyboardNumber(@Nullable final SoftKeyboardNumber keyboardNumber) {
        this.keyboardNumber = keyboardNumber;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notified under the item id, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long                      flags;
        int                       textViewVisibility;
        boolean                   isEnabled;
        int                       imageViewVisibility = 0;
        String                    number              = null;

        synchronized (this) {
            // Read and cleared in one locked step, so a change made during binding leaves a fresh
            // bit for the next pass.
            flags       = mDirtyFlags;
            mDirtyFlags = 0;
        }

        final SoftKeyboardNumber  keyboardNumber = this.keyboardNumber;

        if ((flags & 0x11L) != 0L) {

            final boolean isDeleteButton;
            final boolean isEmpty;

            // A null key takes these defaults: not delete and not empty, so it is drawn enabled,
            // with an empty visible text and a hidden icon.
            if (keyboardNumber != null) {

                isDeleteButton = keyboardNumber.isDeleteButton();
                number         = keyboardNumber.getNumber();
                isEmpty        = keyboardNumber.isEmpty();
            } else {
                number         = null;
                isEmpty        = false;
                isDeleteButton = false;
            }

            if ((flags & 0x11L) != 0L) {

                final var           subFlags = isDeleteButton ? 0x40L : 0x20L;

                flags |= subFlags | (isDeleteButton ? 0x100L : 0x80L);
            }

            // the delete button shows the icon instead of the number text
            textViewVisibility = isDeleteButton ? 8 : 0;
            // 8 is View.GONE and 0 is View.VISIBLE. Key "5" gives text 0, icon 8, enabled. A
            // delete key with a null number gives text 8, icon 0, enabled, since isEmpty is false.
            // Key "" gives text 0, icon 8, disabled.
            if (!isDeleteButton) {
                imageViewVisibility = 8;
            }
            isEnabled = !isEmpty;
        } else {
            // These defaults only satisfy definite assignment; the block below runs under the same
            // mask, so these values never reach the views.
            isEnabled          = false;
            textViewVisibility = 0;
        }

        if ((flags & 0x11L) != 0L) {

            // Only the root is enabled or disabled; the enabled state of the child views is left
            // as it is.
            constraintLayout.setEnabled(isEnabled);
            this.imageView.setVisibility(imageViewVisibility);
            TextViewBindingAdapter.setText(this.textView, number);
            this.textView.setVisibility(textViewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private ItemNumberSoftKeyboardBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[2]);

        constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);

        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);

        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {

        var variableSet = true;

        // A wrong value type throws ClassCastException at these casts; there is no adapter branch
        // here, so that id and any other unknown id return false.
        if (BindingIds.item == variableId) {

            setKeyboardNumber((SoftKeyboardNumber) variable);

        } else if (BindingIds.fragment == variableId) {

            setFragment((Fragment) variable);

        } else if (BindingIds.position == variableId) {

            setInteger((Integer) variable);

        } else if (BindingIds.activity == variableId) {

            setActivity((Activity) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * These three setters discard their value, so those ids report success with no effect.
     */
    public void setActivity(@Nullable final Activity activity) {}

    public void setFragment(@Nullable final Fragment fragment) {}

    public void setInteger(@Nullable final Integer integer) {}

    @Override
    protected boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
