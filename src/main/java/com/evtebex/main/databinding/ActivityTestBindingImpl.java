package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import tv.hinow.mobile.lite.R;

public class ActivityTestBindingImpl extends ActivityTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clear_screen_layout, 1);
        sViewsWithIds.put(R.id.voice_user_info_view_viewstub, 2);
        sViewsWithIds.put(R.id.gift_viewstub, 3);
        sViewsWithIds.put(R.id.chat_text_rv_viewstub, 4);
        sViewsWithIds.put(R.id.svga_viewstub, 5);
        sViewsWithIds.put(R.id.bottom_menu_viewstub, 6);
        sViewsWithIds.put(R.id.clear_screen_iv, 7);
        sViewsWithIds.put(R.id.end_chat_iv, 8);
    }

    public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[4])
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[8]
            , new ViewStubProxy((ViewStub) bindings[3])
            , (FrameLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[2])
            );
        this.firstViewStub.setContainingBinding(this);
        this.secondViewStub.setContainingBinding(this);
        this.thirdViewStub.setContainingBinding(this);
        this.secondFrameLayout.setTag(null);
        this.fourthViewStub.setContainingBinding(this);
        this.fifthViewStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (firstViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(firstViewStub.getBinding());
        }
        if (secondViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(secondViewStub.getBinding());
        }
        if (thirdViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(thirdViewStub.getBinding());
        }
        if (fourthViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(fourthViewStub.getBinding());
        }
        if (fifthViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(fifthViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
