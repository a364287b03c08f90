/*
 * Provides the view lookup for the audio record dialog, which has no variables or expressions. The
 * constructor maps five slots by id into the four views plus the root ConstraintLayout and
 * schedules one bind. executeBindings only clears the pending flag.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class DialogAudioRecordStateBindingImpl extends DialogAudioRecordStateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Note the numbering: audio_record_iv is slot 1, yet audioLevelIv is the first constructor
        // argument, so that argument is read from slot 2.
        sViewsWithIds.put(R.id.audio_record_iv, 1);
        sViewsWithIds.put(R.id.audio_level_iv, 2);
        sViewsWithIds.put(R.id.audio_state_tv, 3);
        sViewsWithIds.put(R.id.audio_record_time_tv, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long dirtyFlags = -1L;
    public DialogAudioRecordStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the ids take 1 to 4 and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAudioRecordStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root is held privately and its mapping tag is cleared before this binding is stored
        // on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only resets the flag that hasPendingBindings reads.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
