/*
 * Binds a VipPrivilege to a row that shows its icon, name and description under a
 * constraint-layout root. setPrivilege and invalidateAll only set bits in mDirtyFlags and request
 * a rebind. executeBindings then snapshots and clears those bits under the lock and copies the
 * three values into the views. The privilege is not observed, so changes inside it need another
 * setPrivilege call to appear.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemVipPrivilege2BindingImpl extends ItemVipPrivilege2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemVipPrivilege2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns four views: 0 the root layout, 1 the icon, 2 the name text, 3 the
        // description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    private ItemVipPrivilege2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The parent constructor takes description, name and icon in that order, hence the indices
        // 3, 2, 1.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the tags used to locate each bound view before setRootTag links the binding to
        // the root.
        this.descText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.iconView.setTag(null);

        setRootTag(root);
        // Sets the invalidate bit, so the views are filled on the first pass even without a
        // privilege.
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
        // Variable id 2 is the only one this layout accepts; any other id returns false.
        if (2 == variableId) {
            setPrivilege((com.evtebex.main.bean.vip.VipPrivilege) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrivilege(@Nullable com.evtebex.main.bean.vip.VipPrivilege privilege) {
        // Kept as a plain field with no registration, so onFieldChange has nothing to react to and
        // returns false.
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
            // Taking and zeroing the flags together lets a concurrent setPrivilege mark new work
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String privilegeName = null;
        android.graphics.drawable.Drawable privilegeIconDrawable = null;
        com.evtebex.main.bean.vip.VipPrivilege privilege = this.privilege;
        java.lang.String privilegeDesc = null;

        // 0x3 covers a new privilege (0x1) or an invalidate (0x2). A null privilege leaves name,
        // description and icon null, which empties both texts and clears the image.
        if ((dirtyFlags & 0x3L) != 0) {



                if (privilege != null) {
                    // read privilege.name
                    privilegeName = privilege.getName();
                    // read privilege.desc
                    privilegeDesc = privilege.getDesc();
                    // read privilege.icon
                    privilegeIconDrawable = privilege.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descText, privilegeDesc);
            TextViewBindingAdapter.setText(this.nameText, privilegeName);
            ImageViewBindingAdapter.setImageDrawable(this.iconView, privilegeIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
