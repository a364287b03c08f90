/*
 * Locates the blurred photo viewer item's views and hands them to the base class without binding
 * any data, so callers update the views directly. With no variables or observed fields, its dirty
 * bit only tracks whether the first bind pass has run.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import tv.hinow.mobile.lite.R;

public class ItemBlurPhotoViewerBindingImpl extends ItemBlurPhotoViewerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each of the seven child views is found by its id into slots 1 to 7, since the layout
        // gives them no binding expressions; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_iv, 1);
        sViewsWithIds.put(R.id.tip_layout, 2);
        sViewsWithIds.put(R.id.unlock_title_tv, 3);
        sViewsWithIds.put(R.id.unlock_tip_tv, 4);
        sViewsWithIds.put(R.id.unlock_tv, 5);
        sViewsWithIds.put(R.id.free_tv, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;


    public ItemBlurPhotoViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));

    }

    private ItemBlurPhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots map to arguments as free 6, image 1, loading bar 7, tip layout 2, tip text 4,
        // title text 3, unlock button 5.
        super(bindingComponent, root, 0, (TextView) bindings[6], (SimpleDraweeView) bindings[1], (ContentLoadingProgressBar) bindings[7], (ConstraintLayout) bindings[2], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables only bit 0x1 exists, so it alone marks a pending full bind.
            mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing depends on the flags, so a pass only clears them.
            mDirtyFlags = 0;
        }
    }

}
