/*
 * Binds one row showing a sent text message. It holds a message, a position, an adapter and an
 * activity, and writes the message content, remark, send status, created time and the current
 * account's avatar into its views. Each setter and each observed property change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views whose masks overlap them. The message and the AccountManager
 * account are observed in slots 0 and 1, so their changes come back through onFieldChange, and
 * tapping the avatar opens the current account's profile.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

public class ItemSendCustomerServiceTextBindingImpl extends ItemSendCustomerServiceTextBinding implements ItemClickListener.OnItemClickCallback {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds every bound view
     * by its tag alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    /**
     * Maps the inflated layout into a six-slot array: index 0 is the root ConstraintLayout and
     * indices 1 to 5 are the child views passed to the parent constructor.
     */
    public ItemSendCustomerServiceTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSendCustomerServiceTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observation slots: 0 for the message and 1 for the account, matching
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // The tags were needed only to locate the views during mapping, so clearing them leaves
        // each view's tag free.
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.contentView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeView.setTag(null);
        this.iconView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        clickListener = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Leaves only bit 0x200 set. Every section mask in executeBindings includes that bit, so
        // the first pass fills all views and attaches the avatar click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is the full-rebind bit. It replaces the flags instead of ORing into them
                // because it already forces every section to run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the dirty bits alone decide whether work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 2, 5, 3 and 4 select message, position, adapter and activity. Any other id returns
        // false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        if (2 == variableId) {
            setMessage((com.evtebex.main.db.model.HiNowDbMessage) variable);
        }
        else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (3 == variableId) {
            setAdapter((com.evtebex.main.ui.adapter.TextMessageAdapter) variable);
        }
        else if (4 == variableId) {
            setActivity((android.app.Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.evtebex.main.db.model.HiNowDbMessage Message) {
        // Moves observation slot 0 to the new message and drops the old one, so only the current
        // message's property changes set dirty bits.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is stored in mBadgeCount, which executeBindings reads as the position for
        // bindCreatedTime. It sets bit 0x4, which only the 0x20d created-time mask uses.
        this.mBadgeCount = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
        // No section mask in executeBindings includes bit 0x10; the activity is read only in
        // onItemClick.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the binding dirty so a rebind follows. Unknown slots return false
        // and change nothing.
        switch (localFieldId) {
            case 0 :
                return onMessageChange((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
            case 1 :
                return onAccountChange((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChange(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // fieldId 0 means the whole message changed and reruns every message-based section. Fields
        // 59, 46 and 42 set bits that appear only in the send-status, content and remark masks
        // respectively, so each of them reruns a single section.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountChange(com.evtebex.main.db.model.HiNowDbAccount AccountObj, int fieldId) {
        // Field 53 sets 0x100, which only the 0x302 mask includes, so it reloads just the avatar.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change made during this
            // pass sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageRemark = null;
        int messageSendStatus = 0;
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        boolean messageRemarkNotEmpty = false;
        java.lang.String messageContent = null;
        int messageRemarkViewVISIBLEViewGONE = 0;
        java.lang.String accountObjAvatar = null;
        java.lang.Integer position = mBadgeCount;
        int positionSafeUnbox = 0;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;

        // Worked example: after setMessage alone the flags are 0x1. The masks 0x281, 0x221, 0x241
        // and 0x20d all overlap that bit, so remark, status, content and created time refresh.
        // 0x302 does not overlap it, so the avatar is left as it was.
        if ((dirtyFlags & 0x2edL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {
                    if (message != null) {
                        // read message.remark
                        messageRemark = message.getRemark();
                    }


                    // read !TextUtils.isEmpty(message.remark)
                    messageRemarkNotEmpty = !android.text.TextUtils.isEmpty(messageRemark);
                // A non-empty remark makes timeView VISIBLE. An empty or null remark, including
                // the case of a null message, hides it with GONE.
                if((dirtyFlags & 0x281L) != 0) {
                    if(messageRemarkNotEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read TextUtils.isEmpty(message.remark) ? View.GONE : View.VISIBLE
                    messageRemarkViewVISIBLEViewGONE = ((messageRemarkNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (
                    ((dirtyFlags & 0x221L) != 0)
                ) {


                    // With a null message the send status stays 0 and is still passed to
                    // bindSendStatus.
                    if (message != null) {
                        // read message.sendStatus
                        messageSendStatus = message.getSendStatus();
                    }
            }
            if (
                    ((dirtyFlags & 0x241L) != 0)
                ) {


                    if (message != null) {
                        // read message.content
                        messageContent = message.getContent();
                    }
            }
        }
        if (
                ((dirtyFlags & 0x302L) != 0)
            ) {


                // read AccountManager.getInstance().getAccount()
                com.evtebex.main.session.AccountManager accountManagerGetInstance =  com.evtebex.main.session.AccountManager.getInstance();
                // The avatar comes from the logged-in AccountManager account, not from the
                // message. That account is registered in slot 1 on each avatar pass, so a whole
                // change or a field-53 change on it reloads the avatar.
                com.evtebex.main.db.model.HiNowDbAccount accountObj =  accountManagerGetInstance.getAccount();
                updateRegistration(1, accountObj);


                if (accountObj != null) {
                    // read account.avatar
                    accountObjAvatar = accountObj.getAvatar();
                }
        }
        // safeUnbox turns a null position into 0.
        if (
                ((dirtyFlags & 0x20dL) != 0)
            ) {


                // read position.safeUnbox()
                positionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        // Runs only on a full rebind. It attaches the constructor's click listener and sets the
        // max widths of titleView and timeView.
        if ((dirtyFlags & 0x200L) != 0) {

            this.avatarView.setOnClickListener(clickListener);
            com.evtebex.main.db.model.HiNowDbMessage.setSendMessageMaxWidth(this.titleView, true);
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.timeView, true);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountObjAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, messageContent);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            // contentView gets the created time from the adapter, using the position and the
            // message.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.contentView, adapter, positionSafeUnbox, message);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, messageRemark);
            this.timeView.setVisibility(messageRemarkViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindSendStatus(this.iconView, messageSendStatus);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Both callback arguments are ignored. The profile opened belongs to the current
        // AccountManager account, not to the message sender, and nothing happens if the manager or
        // its account is null.
        android.app.Activity activity = mActivity;
        com.evtebex.main.session.AccountManager.getInstance();
        com.evtebex.main.session.AccountManager activityAccountManagerGetInstance =  com.evtebex.main.session.AccountManager.getInstance();
        boolean activityAccountManagerGetInstanceJavaLangObjectNull = (activityAccountManagerGetInstance) != (null);




        if (activityAccountManagerGetInstanceJavaLangObjectNull) {


            com.evtebex.main.session.AccountManager activityAccountManagerGetInstance1 =  com.evtebex.main.session.AccountManager.getInstance();
            // AccountManager.getInstance().getAccount()
            com.evtebex.main.db.model.HiNowDbAccount activityAccountManagerGetInstanceAccount =  activityAccountManagerGetInstance1.getAccount();
            // AccountManager.getInstance().getAccount() != null
            boolean activityAccountManagerGetInstanceAccountJavaLangObjectNull = (activityAccountManagerGetInstanceAccount) != (null);




            if (activityAccountManagerGetInstanceAccountJavaLangObjectNull) {

                com.evtebex.main.image.Navigator.openUserProfile(activity, java.lang.String.valueOf(activityAccountManagerGetInstanceAccount.getId()));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
