/*
 * Builds the random match screen binding: maps thirteen view ids to array slots, wraps each
 * ViewStub in a ViewStubProxy, and passes all of them to ActivityRandomMatchBinding. Each proxy is
 * then pointed back at this binding. No variables or observed fields exist, so executeBindings
 * only clears the dirty bit and then runs pending bindings of every stub section already inflated,
 * keeping the children in step with this parent.
 */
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

import com.evtebex.main.ui.view.chat.match.MatchPreviewLayout;

import tv.hinow.mobile.lite.R;

public class ActivityRandomMatchBindingImpl extends ActivityRandomMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 13; the root FrameLayout at slot 0 is found by tag, so the
        // array size is 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.match_preview_layout, 1);
        sViewsWithIds.put(R.id.remote_video_viewstub, 2);
        sViewsWithIds.put(R.id.local_video_viewstub, 3);
        sViewsWithIds.put(R.id.chatting_layout, 4);
        sViewsWithIds.put(R.id.clear_screen_layout, 5);
        sViewsWithIds.put(R.id.video_user_info_view_viewstub, 6);
        sViewsWithIds.put(R.id.chat_text_rv_viewstub, 7);
        sViewsWithIds.put(R.id.blur_tip_viewstub, 8);
        sViewsWithIds.put(R.id.bottom_menu_viewstub, 9);
        sViewsWithIds.put(R.id.gift_viewstub, 10);
        sViewsWithIds.put(R.id.svga_viewstub, 11);
        sViewsWithIds.put(R.id.restore_screen_iv, 12);
        sViewsWithIds.put(R.id.next_match_iv, 13);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityRandomMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRandomMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each ViewStub gets a new ViewStubProxy here; the plain views are cast directly.
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[8])
            , new ViewStubProxy((ViewStub) bindings[9])
            , new ViewStubProxy((ViewStub) bindings[7])
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , new ViewStubProxy((ViewStub) bindings[10])
            , new ViewStubProxy((ViewStub) bindings[3])
            , (MatchPreviewLayout) bindings[1]
            , (ImageView) bindings[13]
            , new ViewStubProxy((ViewStub) bindings[2])
            , (ImageView) bindings[12]
            , new ViewStubProxy((ViewStub) bindings[11])
            , new ViewStubProxy((ViewStub) bindings[6])
            );
        // Links each proxy to this binding so a layout inflated from the stub is bound as this
        // binding's child; this must run after super, which stores the proxy fields.
        this.blurTipViewStub.setContainingBinding(this);
        this.bottomMenuViewStub.setContainingBinding(this);
        this.chatTextRvViewStub.setContainingBinding(this);
        this.giftViewStub.setContainingBinding(this);
        this.localVideoViewStub.setContainingBinding(this);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        this.remoteVideoViewStub.setContainingBinding(this);
        this.svgaViewStub.setContainingBinding(this);
        this.videoUserInfoViewStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the single bit so the first pass runs, including for any stub already inflated by
        // then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; assigning it replaces the all-ones starting value.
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
        // No field is observed, so only invalidateAll marks this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // The bit is cleared before the child passes, so a change made during them requests a new
        // pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A null binding means the stub is not inflated yet and is skipped; an inflated section
        // has its pending bindings run now, in the same pass as this parent.
        if (blurTipViewStub.getBinding() != null) {
            executeBindingsOn(blurTipViewStub.getBinding());
        }
        if (bottomMenuViewStub.getBinding() != null) {
            executeBindingsOn(bottomMenuViewStub.getBinding());
        }
        if (chatTextRvViewStub.getBinding() != null) {
            executeBindingsOn(chatTextRvViewStub.getBinding());
        }
        if (giftViewStub.getBinding() != null) {
            executeBindingsOn(giftViewStub.getBinding());
        }
        if (localVideoViewStub.getBinding() != null) {
            executeBindingsOn(localVideoViewStub.getBinding());
        }
        if (remoteVideoViewStub.getBinding() != null) {
            executeBindingsOn(remoteVideoViewStub.getBinding());
        }
        if (svgaViewStub.getBinding() != null) {
            executeBindingsOn(svgaViewStub.getBinding());
        }
        if (videoUserInfoViewStub.getBinding() != null) {
            // The eight stub checks are independent, so adding a stub section means adding its own
            // check here.
            executeBindingsOn(videoUserInfoViewStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
