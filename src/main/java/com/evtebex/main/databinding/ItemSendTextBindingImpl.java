/*
 * Binds a sent text row: the message content, an optional remark, a read-receipt icon, a
 * send-status icon, the time and the signed-in user's avatar. Setters and observable events from
 * the message (slot 0) and from the account fetched from AccountManager (slot 1) set bits in one
 * dirty mask. Message events are split by field id, so that, for example, a content change
 * rewrites only the content text. executeBindings first derives the values under per-view masks,
 * then writes the views in a second pass that uses the same masks, so each view is touched only
 * when a bit it depends on is set.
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

public class ItemSendTextBindingImpl extends ItemSendTextBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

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

    public ItemSendTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped, with the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSendTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the message and 1 for the account.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            );
        this.avatarView.setTag(null);
        this.contentText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.receiptView.setTag(null);
        this.remarkView.setTag(null);
        this.sendStatusView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        this.mAvatarClickListener = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is part of every mask in executeBindings, so this bit alone rebinds
                // all views.
                mDirtyFlags = 0x400L;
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
        // Moves the slot 0 listener to the new message, so that its field events (ids 0, 59, 29,
        // 46 and 42) arrive at onChangeMessage.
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
            // 0x10 is in no executeBindings mask; the activity is read only by onItemClick.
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
        // Field id 0 means the whole message changed. It sets 0x1, which every message-derived
        // mask contains.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            // Field ids 59, 29, 46 and 42 set 0x20, 0x40, 0x80 and 0x100, which the flag mapping
            // ties to send status, receipt, content and remark. Each bit is ORed into one inner
            // mask below.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other message field id sets no bit and returns false, so it causes no rebind.
        return false;
    }
    private boolean onChangeAccount(HiNowDbAccount Account, int fieldId) {
        // Field id 0 (the whole account, 0x2) and field id 53 (0x200) both lead only into mask
        // 0x602, the avatar branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // field that drives the avatar binding
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and cleared under the lock, so bits set during this pass stay in
        // mDirtyFlags for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int messageSendStatus = 0;
        boolean messageShowReceipt = false;
        java.lang.String messageRemark = null;
        android.graphics.drawable.Drawable messageReceiptDrawable = null;
        boolean messageSendSuccess = false;
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.String accountAvatar = null;
        java.lang.Integer position = mPosition;
        int positionValue = 0;
        int sendStatusVisibility = 0;
        com.evtebex.main.db.model.HiNowDbAccount account = null;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        java.lang.String messageContent = null;
        int messageReceiptState = 0;
        int receiptVisibility = 0;
        int remarkVisibility = 0;
        boolean booleanRemark = false;

        // 0x5ed gathers every bit that can change a message-derived value, so the inner blocks are
        // all skipped when only account, avatar or activity bits are set.
        if ((dirtyFlags & 0x5edL) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {

                    // A null message leaves the remark null, which TextUtils.isEmpty treats as
                    // empty, so the remark view is hidden.
                    if (message != null) {
                        // read message.remark
                        messageRemark = message.getRemark();
                    }
                    // read !TextUtils.isEmpty(messageRemark)
                    booleanRemark = !android.text.TextUtils.isEmpty(messageRemark);
                if((dirtyFlags & 0x501L) != 0) {
                    // Example: the remark "ok" makes booleanRemark true and gives VISIBLE below;
                    // null or "" gives GONE.
                    if(booleanRemark) {
                            // These branch bits go into the local copy only and are never written
                            // back to mDirtyFlags.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read !TextUtils.isEmpty(messageRemark) ? View.VISIBLE : View.GONE
                    remarkVisibility = ((booleanRemark) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x421 is message, send status and invalidate-all.
            if ((dirtyFlags & 0x421L) != 0) {

                    if (message != null) {
                        // read message.sendStatus
                        messageSendStatus = message.getSendStatus();
                    }
            }
            // Visibility comes from isSendSuccess under mask 0x401 only. A send-status event alone
            // (0x20) updates the status icon below without recomputing whether the icon is shown.
            if ((dirtyFlags & 0x401L) != 0) {

                    // A null message leaves messageSendSuccess false, so the status view is shown.
                    if (message != null) {
                        // read message.isSendSuccess()
                        messageSendSuccess = message.isSendSuccess();
                    }
                if((dirtyFlags & 0x401L) != 0) {
                    if(messageSendSuccess) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read message.isSendSuccess() ? View.GONE : View.VISIBLE
                    sendStatusVisibility = ((messageSendSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x441L) != 0) {
                    if (message != null) {
                        // read message.receiptState
                        messageReceiptState = message.getReceiptState();
                    }
                    // The drawable and the show decision both take the receipt state read just
                    // above, so that read must come first. A null message leaves the drawable null
                    // and the receipt hidden.
                    if (message != null) {
                        // read message.receiptDrawable(messageReceiptState)
                        messageReceiptDrawable = message.getReceiptDrawable(messageReceiptState);
                        // read message.showReceipt(messageReceiptState)
                        messageShowReceipt = message.showReceipt(messageReceiptState);
                    }
                if((dirtyFlags & 0x441L) != 0) {
                    if(messageShowReceipt) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read message.showReceipt(messageReceiptState) ? View.VISIBLE : View.GONE
                    receiptVisibility = ((messageShowReceipt) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Content is read again on a whole-message change, a content event (0x80) or a full
            // refresh.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (message != null) {
                        // read message.content
                        messageContent = message.getContent();
                    }
            }
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // The account is looked up from AccountManager each time the avatar branch runs. It is
            // registered again at slot 1 so that its field changes come back through
            // onChangeAccount.
            account = com.evtebex.main.session.AccountManager.getInstance().getAccount();
                updateRegistration(1, account);


            if (account != null) {
                // read account.avatar
                accountAvatar = account.getAvatar();
            }
        }

        // Mask 0x40d (message, position, adapter, invalidate-all) feeds the time binder; a null
        // position unboxes to 0.
        if ((dirtyFlags & 0x40dL) != 0) {

            positionValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        // The listener and the max widths depend on no variable, so they are applied only on a
        // full refresh.
        if ((dirtyFlags & 0x400L) != 0) {

            this.avatarView.setOnClickListener(mAvatarClickListener);
            com.evtebex.main.db.model.HiNowDbMessage.setSendMessageMaxWidth(this.contentText, true);
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.remarkView, true);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountAvatar, 0, 0, 39, 39);
        }
        // Example: a content event (0x80) passes 0x481 here but not 0x501 or 0x441, so only the
        // content text is rewritten.
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageContent);
        }
        if ((dirtyFlags & 0x40dL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.timeView, adapter, positionValue, message);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.receiptView, messageReceiptDrawable);
            // The drawable and the visibility are written together from the same receipt state.
            this.receiptView.setVisibility(receiptVisibility);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // The remark text and its visibility are written together, both from the same remark
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, messageRemark);
            this.remarkView.setVisibility(remarkVisibility);
        }
        if ((dirtyFlags & 0x401L) != 0) {

            this.sendStatusView.setVisibility(sendStatusVisibility);
        }
        // Runs on a send-status event even when the visibility block above was skipped.
        if ((dirtyFlags & 0x421L) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindSendStatus(this.sendStatusView, messageSendStatus);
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
        flag 5 (0x20L): message send status
        flag 6 (0x40L): message receipt
        flag 7 (0x80L): message content
        flag 8 (0x100L): message remark
        flag 9 (0x200L): account avatar
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): remark empty
        flag 12 (0x1000L): remark present
        flag 13 (0x2000L): send not successful
        flag 14 (0x4000L): send successful
        flag 15 (0x8000L): receipt hidden
        flag 16 (0x10000L): receipt shown
    flag mapping end*/
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {

        // The activity is read at click time, so the most recently set one is used even if no
        // rebind has run since.
        android.app.Activity activity = mActivity;

        com.evtebex.main.session.AccountManager.getInstance();
        if (com.evtebex.main.session.AccountManager.getInstance() != null) {
            HiNowDbAccount account = com.evtebex.main.session.AccountManager.getInstance().getAccount();
            // Nothing happens without an account; otherwise its id is passed as a decimal string.
            // The click source id is not consulted.
            if (account != null) {
                com.evtebex.main.image.Navigator.openUserProfile(activity, String.valueOf(account.getId()));
            }
        }
    }
}
