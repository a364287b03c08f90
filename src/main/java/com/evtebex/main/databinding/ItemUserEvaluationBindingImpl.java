/*
 * Fills a user evaluation row from a UserEvaluation. The setter stores the value, sets bit 0x1 of
 * a locked dirty mask and queues a rebind; executeBindings then takes and clears the mask, loads
 * the avatar and sets the name. The evaluation is not observed, so changes made inside it only
 * show after the setter is called again or the binding is invalidated.
 */
package com.evtebex.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.bean.user.UserEvaluation;

import tv.hinow.mobile.lite.R;

public class ItemUserEvaluationBindingImpl extends ItemUserEvaluationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The tag container has no binding expression, so mapBindings finds it by id and puts it
        // at index 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tag_layout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView usernameView;

    public ItemUserEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root layout at 0, avatar at 1, name at 2 and tag container at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemUserEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change notices, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.usernameView = (android.widget.TextView) bindings[2];
        this.usernameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces a full redraw. The constructor calls this so the row is bound once even
            // when no evaluation has been set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the only accepted variable; any other id returns false and changes nothing.
        if (2 == variableId) {
            setUserEvaluation((com.evtebex.main.bean.user.UserEvaluation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUserEvaluation(@Nullable UserEvaluation UserEvaluation) {
        // Only the reference is stored; later edits inside this object do not queue a rebind.
        this.userEvaluation = UserEvaluation;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userEvaluationAvatar = null;
        java.lang.String userEvaluationUsername = null;
        com.evtebex.main.bean.user.UserEvaluation userEvaluation = this.userEvaluation;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null evaluation both values stay null, so the avatar loader gets a null
                // URL and the name view is cleared.
                if (userEvaluation != null) {
                    // read userEvaluation.avatar
                    userEvaluationAvatar = userEvaluation.getAvatar();
                    // read userEvaluation.username
                    userEvaluationUsername = userEvaluation.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evtebex.main.bean.user.UserEvaluation.loadEvaluationAvatar(this.avatarView, userEvaluationAvatar, 64, 64, 28, 28);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, userEvaluationUsername);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
