/*
 * Binds a VipPrivilege2 to a brief item: its icon goes into the public icon view and its name into
 * a private text view, both under a constraint-layout root. setPrivilege and invalidateAll set
 * dirty bits and request a rebind. executeBindings reads and clears those bits under the lock,
 * then writes both values. The privilege is not registered as observable, so later changes inside
 * it appear only after another setPrivilege call.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemVipPrivilegeBriefBindingImpl extends ItemVipPrivilegeBriefBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;

    public ItemVipPrivilegeBriefBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three views: 0 the root layout, 1 the icon, 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ItemVipPrivilegeBriefBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The name view is not passed to the parent, so it is cast and kept here.
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.iconView.setTag(null);

        setRootTag(root);
        // The invalidate bit makes the first pass write both views even before a privilege
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only variable here; other ids return false to show they were not taken.
        if (2 == variableId) {
            setPrivilege((com.evtebex.main.bean.vip.VipPrivilege2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrivilege(@Nullable com.evtebex.main.bean.vip.VipPrivilege2 privilege) {
        // No updateRegistration call, so changes inside the bean do not trigger onFieldChange.
        this.privilege = privilege;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // The locked read-and-clear keeps a setPrivilege that arrives during binding from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String privilegeName = null;
        android.graphics.drawable.Drawable privilegeIconDrawable = null;
        com.evtebex.main.bean.vip.VipPrivilege2 privilege = this.privilege;

        // Runs for a new privilege (0x1) or an invalidate (0x2); a null privilege leaves name and
        // icon null, so the text empties and the image clears.
        if ((dirtyFlags & 0x3L) != 0) {



                if (privilege != null) {
                    // read privilege.name
                    privilegeName = privilege.getName();
                    // read privilege.icon
                    privilegeIconDrawable = privilege.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, privilegeName);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, privilegeIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
