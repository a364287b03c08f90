/*
 * Binds the evaluation dialog's avatar to a UserDetail and opens that user's profile when the
 * avatar is clicked. Setters and field-change callbacks record in dirtyFlags which inputs changed,
 * then request a rebind. executeBindings takes a snapshot of those flags and clears them under the
 * lock, then reloads the avatar only when the user bit or a full invalidate is pending. The click
 * listener is created once and attached on the first full bind, and it reads mUserDetail and
 * mContext at the time of the click.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.hinow.mobile.lite.R;

public class DialogAnchorEvaluationBindingImpl extends DialogAnchorEvaluationBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1, the avatar, has no entry here; mapBindings fills it another way, as it does slot
        // 0 for the root.
        sViewsWithIds.put(R.id.content_layout, 2);
        sViewsWithIds.put(R.id.rating_bar, 3);
        sViewsWithIds.put(R.id.tags_layout, 4);
        sViewsWithIds.put(R.id.submit_tv, 5);
        sViewsWithIds.put(R.id.close_iv, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    private long dirtyFlags = -1L;
    public DialogAnchorEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAnchorEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for userDetail, which
        // updateRegistration and onFieldChange both use.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.evtebex.base.ui.ratingbar.MaterialRatingBar) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Position 1 is handed back to onItemClick, which does not use it.
        mCallback2 = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It attaches the avatar click listener, and because
                // 0x4 falls inside the 0x5 mask it also forces the avatar to load.
                dirtyFlags = 0x4L;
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
            // Ids 33 and 17 are the same ones each setter passes to notifyPropertyChanged. Any
            // other id returns false, so the caller can tell the variable was not handled.
            if (33 == variableId) {
                setUserDetail((com.evtebex.main.bean.user.UserDetail) variable);
            }
            else if (17 == variableId) {
                setContext((android.content.Context) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUserDetail(@Nullable com.evtebex.main.bean.user.UserDetail UserDetail) {
        // Registers the user under local field 0 so that observed changes arrive in onFieldChange
        // with that id.
        updateRegistration(0, UserDetail);
        this.mUserDetail = UserDetail;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setContext(@Nullable android.content.Context Context) {
        // Context only sets bit 0x2, which no block in executeBindings tests, so changing it
        // rebinds nothing visible; the click handler reads mContext directly.
        this.mContext = Context;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserDetail((com.evtebex.main.bean.user.UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserDetail(com.evtebex.main.bean.user.UserDetail UserDetail, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the user bit dirty; any other id reports no change.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter that runs during
            // the bind sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evtebex.main.bean.user.UserDetail userDetail = mUserDetail;
        java.lang.String avatar = null;

        // Example: after setUserDetail alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so the
        // avatar reloads. After setContext alone the flags are 0x2 and nothing here runs. A null
        // user leaves avatar null before loadAvatar is called.
        if ((dirtyFlags & 0x5L) != 0) {

                if (userDetail != null) {
                    // read userDetail.avatar
                    avatar = userDetail.getAvatar();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarView.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.evtebex.main.bean.user.Anchor.loadAvatar(this.avatarView, avatar, 0, 0, 80, 80);
        }
    }
    /* flag mapping
        flag 0 (0x1L): userDetail
        flag 1 (0x2L): context
        flag 2 (0x4L): invalidate all
    */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // userDetail
        com.evtebex.main.bean.user.UserDetail userDetail = mUserDetail;
        // context
        android.content.Context context = mContext;
        // userDetail != null
        boolean userDetailJavaLangObjectNull = (userDetail) != (null);
        // With a null user the click does nothing. Otherwise the context held at click time is
        // passed, and it is null if setContext was never called.
        if (userDetailJavaLangObjectNull) {
            com.evtebex.main.image.Navigator.openUserProfile(context, userDetail.getUserId());
        }
    }
}
