/*
 * Binds a VipPrivilege to a row made of a constraint-layout root, an icon view and a title view,
 * writing the privilege's background drawable, icon and name onto them. Setting the privilege or
 * invalidating sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object's lock and pushes the values to the views. The privilege
 * object is not observed, so changes made inside it afterwards show only when setPrivilege is
 * called again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ItemVipPrivilege1BindingImpl extends ItemVipPrivilege1Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVipPrivilege1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the tagged views in the inflated tree and returns an array of three:
        // index 0 the root layout, 1 the icon, 2 the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    private ItemVipPrivilege1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that were used to locate each view; setRootTag then links this binding
        // to its root view.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Sets the invalidate bit, so the first rebind fills every view even if no privilege has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment, not OR, because 0x2 alone already means rebind everything, so a
                // pending 0x1 needs no separate bit.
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
        // Only variable id 2 belongs to this layout; any other id returns false so the caller can
        // tell the variable was not taken.
        if (2 == variableId) {
            setPrivilege((com.evtebex.main.bean.vip.VipPrivilege) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrivilege(@Nullable com.evtebex.main.bean.vip.VipPrivilege privilege) {
        // Stored without an observable registration, which is why onFieldChange always returns
        // false here.
        this.vipPrivilege = privilege;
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
            // Reading and clearing the flags in one locked step means a set made during binding
            // leaves fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String privilegeName = null;
        android.graphics.drawable.Drawable privilegeIconDrawable = null;
        com.evtebex.main.bean.vip.VipPrivilege privilege = vipPrivilege;
        android.graphics.drawable.Drawable privilegeBackgroundDrawable = null;

        // Mask 0x3 matches a new privilege (0x1) or a full invalidate (0x2). With a null privilege
        // all three locals stay null, so the root gets no background, the icon no image and the
        // title no text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (privilege != null) {
                    // read privilege.name
                    privilegeName = privilege.getName();
                    // read privilege.icon
                    privilegeIconDrawable = privilege.getIcon();
                    // read privilege.backgroundColor
                    privilegeBackgroundDrawable = privilege.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.rootLayout, privilegeBackgroundDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, privilegeIconDrawable);
            TextViewBindingAdapter.setText(this.titleView, privilegeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
