/*
 * Resolves the voice chat layout into the base binding's fields and carries no data variables. The
 * constructor maps nine slots by id, wraps the five ViewStub slots in proxies tied to this
 * binding, and marks a full bind as pending. Each executeBindings clears that flag and then runs
 * the nested binding of every stub that has already inflated.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class ActivityVoiceChatBindingImpl extends ActivityVoiceChatBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must agree with the constructor casts; for example
        // voice_user_info_view_viewstub is slot 2 and becomes voiceUserInfoViewStub.
        sViewsWithIds.put(R.id.clear_screen_layout, 1);
        sViewsWithIds.put(R.id.voice_user_info_view_viewstub, 2);
        sViewsWithIds.put(R.id.chat_text_rv_viewstub, 3);
        sViewsWithIds.put(R.id.voice_bottom_menu_viewstub, 4);
        sViewsWithIds.put(R.id.gift_viewstub, 5);
        sViewsWithIds.put(R.id.svga_viewstub, 6);
        sViewsWithIds.put(R.id.restore_screen_iv, 7);
        sViewsWithIds.put(R.id.end_chat_iv, 8);
    }

    private long dirtyFlags = -1L;

    public ActivityVoiceChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the ids fill 1 to 8, and slot 0, which is absent from the table, is the root
        // FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[2])
            );
        // Each proxy gets this binding as its container, so a binding created when the stub
        // inflates is linked here and refreshed from executeBindings.
        this.chatTextRvViewStub.setContainingBinding(this);
        this.giftViewStub.setContainingBinding(this);
        this.rootLayout.setTag(null);
        this.svgaViewStub.setContainingBinding(this);
        this.voiceBottomMenuViewStub.setContainingBinding(this);
        this.voiceUserInfoViewStub.setContainingBinding(this);
        // Stores this binding on the root after its mapping tag was cleared, so the binding can be
        // retrieved from the view.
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
        // This layout has no variables, so any id is accepted and true is returned without storing
        // anything.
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
        // getBinding stays null until the stub inflates, so stubs that have not inflated are
        // skipped instead of failing. The five checks run in a fixed order.
        if (chatTextRvViewStub.getBinding() != null) {
            executeBindingsOn(chatTextRvViewStub.getBinding());
        }
        if (giftViewStub.getBinding() != null) {
            executeBindingsOn(giftViewStub.getBinding());
        }
        if (svgaViewStub.getBinding() != null) {
            executeBindingsOn(svgaViewStub.getBinding());
        }
        if (voiceBottomMenuViewStub.getBinding() != null) {
            executeBindingsOn(voiceBottomMenuViewStub.getBinding());
        }
        if (voiceUserInfoViewStub.getBinding() != null) {
            executeBindingsOn(voiceUserInfoViewStub.getBinding());
        }
    }
}
