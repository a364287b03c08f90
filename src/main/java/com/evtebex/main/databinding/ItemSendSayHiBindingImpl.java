/*
 * Binds a sent say-hi row. Setters for message, position, adapter and activity each set a dirty
 * bit and request a rebind. executeBindings then reads the mask to reload the avatar, set text
 * widths and write the status time. The signed-in account is not a variable: it is fetched from
 * AccountManager during binding and registered as observable slot 1, so its changes return through
 * onFieldChange, as the message's do at slot 0. A click on the avatar goes through an
 * ItemClickListener to onItemClick, which opens that account's profile using the stored activity.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public class ItemSendSayHiBindingImpl extends ItemSendSayHiBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mAvatarClickListener;

    public ItemSendSayHiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, the status text at 1, the avatar at 2 and the
        // message text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSendSayHiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the message, and 1 for the account looked up in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.messageTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mAvatarClickListener = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone selects every branch in executeBindings, because the masks 0x62,
                // 0x4d and 0x40 all contain it.
                mDirtyFlags = 0x40L;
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

    // variable ids: 2 message, 3 adapter, 4 activity, 5 position
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setMessage((HiNowDbMessage) variable);
        }
        else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setAdapter((TextMessageAdapter) variable);
        }
        else if (4 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable HiNowDbMessage Message) {
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is in no executeBindings mask, so setting the activity changes no view; it only
            // feeds the click handler.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((HiNowDbMessage) object, fieldId);
            case 1 :
                return onChangeAccount((HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(HiNowDbMessage Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(HiNowDbAccount Account, int fieldId) {
        // Field id 0 marks the whole account as changed (0x2), which, like 0x20, leads into the
        // avatar branch through mask 0x62.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // field that drives the avatar binding
        else if (fieldId == 53) {
            // Sets 0x20, which falls inside mask 0x62 but not 0x4d, so the avatar reloads while
            // the time text is left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is snapshotted and cleared under the lock, so bits set by setters during
            // this pass stay in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer position = mPosition;
        int positionValue = 0;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        com.evtebex.main.db.model.HiNowDbAccount account = null;
        java.lang.String accountAvatar = null;

        if ((dirtyFlags & 0x62L) != 0) {

            // The account is fetched again on each avatar pass rather than kept. Registering it
            // again at slot 1 moves the listener if a different account object comes back.
            account = com.evtebex.main.session.AccountManager.getInstance().getAccount();
                updateRegistration(1, account);


            // With no signed-in account, accountAvatar stays null and that null is what
            // loadMessageAvatar receives.
            if (account != null) {
                // read account.avatar
                accountAvatar = account.getAvatar();
            }
        }

        // Mask 0x4d is message, position, adapter and invalidate-all. A message change (0x1)
        // therefore rewrites the time but does not reload the avatar.
        if ((dirtyFlags & 0x4dL) != 0) {

            positionValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The click listener and the max width depend on no variable, so they are set only on
            // a full refresh.
            this.avatarView.setOnClickListener(mAvatarClickListener);
            com.evtebex.main.db.model.HiNowDbMessage.setSendMessageMaxWidth(this.messageTextView, true);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.statusTextView, adapter, positionValue, message);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): account
        flag 2 (0x4L): position
        flag 3 (0x8L): adapter
        flag 4 (0x10L): activity
        flag 5 (0x20L): account.avatar
        flag 6 (0x40L): invalidate all
    flag mapping end*/
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {

        // The activity is read at click time, so the one in effect at the click is used, even if
        // setActivity came after the last rebind.
        android.app.Activity activity = mActivity;

        com.evtebex.main.session.AccountManager.getInstance();
        if (com.evtebex.main.session.AccountManager.getInstance() != null) {
            HiNowDbAccount account = com.evtebex.main.session.AccountManager.getInstance().getAccount();
            // If AccountManager has no instance or no account, the click does nothing; otherwise
            // the account id goes to the profile opener as a decimal string. The click source id
            // is not consulted.
            if (account != null) {
                com.evtebex.main.image.Navigator.openUserProfile(activity, String.valueOf(account.getId()));
            }
        }
    }
}
