/*
 * Binds the video chat layout to the typed fields of its base binding and holds no data variables
 * of its own. The constructor resolves eleven view slots through the id table, wraps the seven
 * ViewStub slots in proxies that report back to this binding, and marks a full bind as pending.
 * Each rebind clears that flag and then runs the nested binding of every stub that has already
 * inflated, so content shown through stubs is refreshed along with the screen.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ActivityVideoChatBindingImpl extends ActivityVideoChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.remote_video_viewstub, 1);
        sViewsWithIds.put(R.id.local_video_viewstub, 2);
        sViewsWithIds.put(R.id.clear_screen_layout, 3);
        sViewsWithIds.put(R.id.video_user_info_view_viewstub, 4);
        sViewsWithIds.put(R.id.chat_text_rv_viewstub, 5);
        sViewsWithIds.put(R.id.video_bottom_menu_viewstub, 6);
        sViewsWithIds.put(R.id.gift_viewstub, 7);
        sViewsWithIds.put(R.id.svga_viewstub, 8);
        sViewsWithIds.put(R.id.restore_screen_iv, 9);
        sViewsWithIds.put(R.id.end_chat_iv, 10);
    }

    /**
     * One bit of pending work: 0x1 means a full rebind is owed and 0 means nothing is pending. The
     * -1 start value is replaced by invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;

    public ActivityVideoChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven is one more than the highest slot in the id table (10), which leaves slot 0 for
        // the root FrameLayout; the root has no entry in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityVideoChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[1])
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[8])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            );
        // Registering this binding as the container links each stub's nested binding to this one
        // once the stub inflates, and executeBindings relies on that link.
        this.chatTextRvViewstub.setContainingBinding(this);
        this.giftViewstub.setContainingBinding(this);
        this.localVideoViewstub.setContainingBinding(this);
        this.remoteVideoViewstub.setContainingBinding(this);
        // Clears the tag that located the root during mapping; setRootTag then stores this binding
        // on the root view so it can be found from the view.
        this.rootLayout.setTag(null);
        this.svgaViewstub.setContainingBinding(this);
        this.videoBottomMenuViewstub.setContainingBinding(this);
        this.videoUserInfoViewViewstub.setContainingBinding(this);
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
        // This layout declares no variables, so the id is ignored and every call returns true.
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
            this.dirtyFlags = 0;
        }
        // A stub that has not inflated yet has no nested binding and is skipped. Once inflated,
        // its binding runs here, in this fixed order, on each rebind.
        if (chatTextRvViewstub.getBinding() != null) {
            executeBindingsOn(chatTextRvViewstub.getBinding());
        }
        if (giftViewstub.getBinding() != null) {
            executeBindingsOn(giftViewstub.getBinding());
        }
        if (localVideoViewstub.getBinding() != null) {
            executeBindingsOn(localVideoViewstub.getBinding());
        }
        if (remoteVideoViewstub.getBinding() != null) {
            executeBindingsOn(remoteVideoViewstub.getBinding());
        }
        if (svgaViewstub.getBinding() != null) {
            executeBindingsOn(svgaViewstub.getBinding());
        }
        if (videoBottomMenuViewstub.getBinding() != null) {
            executeBindingsOn(videoBottomMenuViewstub.getBinding());
        }
        if (videoUserInfoViewViewstub.getBinding() != null) {
            executeBindingsOn(videoUserInfoViewViewstub.getBinding());
        }
    }
}
