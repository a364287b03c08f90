/*
 * Binds one sent audio-message row. A message, a badge count, an adapter and an activity are
 * pushed into the row's views, and the views stay in step with later property changes on the
 * message and on the current account. Each setter and each observed property change ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits and
 * refreshes only the views whose mask overlaps them. The message is watched as local field 0 and
 * the current account as local field 1, so their change events arrive through onFieldChange.
 * Tapping the avatar runs onItemClick, which opens the current account's profile.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.session.AccountManager;

import tv.hinow.mobile.lite.R;

public class ItemSendAudioBindingImpl extends ItemSendAudioBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // audio_layout has an id but no binding expression, so it gets slot 8, the last of the
        // nine slots mapBindings fills; slot 0 holds the root and slots 1 to 7 the bound views.
        sViewsWithIds.put(R.id.audio_layout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemSendAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a nine-entry array indexed by view
        // slot, which the private constructor casts into the typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemSendAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the message and slot 1 for
        // the current account, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags mapBindings used to locate each bound view, now that the views are held
        // in fields.
        this.audioIcon.setTag(null);
        this.contentView.setTag(null);
        this.avatarView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.receiptView.setTag(null);
        this.remarkView.setTag(null);
        this.sendStatusView.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Runs after mCallback1 exists, because the 0x200 bit it sets makes the first
        // executeBindings attach that listener to the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings, so the next pass
                // recomputes every view and also runs the setup guarded by 0x200 alone; it
                // replaces the flags because it already covers every other bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or observed change until executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps variable ids to setters: 2 message, 5 badge count, 3 adapter, 4 activity. Any other
        // id changes nothing and returns false, so the caller knows this layout lacks that
        // variable; a value of the wrong type throws ClassCastException in the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setMessage((com.evtebex.main.db.model.HiNowDbMessage) variable);
        }
        else if (5 == variableId) {
            setBadgeCount((java.lang.Integer) variable);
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
        // Observes the new message as local field 0, so its property changes reach
        // onChangeMessage, and drops the listener on any previous message.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 is in every message-derived mask, so a new message refreshes remark,
            // receipt, send status, audio length, send-state visibility and time, but not the
            // avatar, whose mask 0x302 lacks it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            // Bit 0x4, like the adapter's 0x8, appears only in mask 0x20d, so it rebinds just the
            // time view.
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
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 is in no mask of executeBindings; the activity is read only when the avatar
            // is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
            case 1 :
                return onChangeAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Field id 0 means the whole object reported a change, so it gets the same bit as
        // replacing the message.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
            // send status changed
            synchronized(this) {
                    // A send-status change sets only 0x20, which matches mask 0x221 alone, so
                    // executeBindings reads getSendStatus and calls bindSendStatus without
                    // touching other views.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 29) {
            // receipt state changed
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // remark changed
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other message property returns false and causes no rebind.
        return false;
    }
    private boolean onChangeAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bits 0x2 and 0x100 both fall only in mask 0x302, so any account change
                    // reloads just the avatar.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // avatar changed
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes arriving while binding set fresh bits and
        // cause another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer badgeCount = mBadgeCount;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        // These defaults are what the views receive when message is null: remark GONE, receipt
        // GONE with no drawable, send status 0, sendStatusView VISIBLE, no audio text.
        com.evtebex.main.db.model.HiNowDbAccount account = null;
        java.lang.String remark = null;
        java.lang.String accountAvatar = null;
        int messageRemarkViewVISIBLEViewGONE = 0;
        java.lang.String audioSecond = null;
        com.evtebex.main.bean.message.text.AudioMessage messageAudioMessage = null;
        int messageReceiptState = 0;
        android.graphics.drawable.Drawable receiptDrawable = null;
        boolean messageShowReceipt = false;
        int messageShowReceiptViewVISIBLEViewGONE = 0;
        int messageSendStatus = 0;
        boolean messageSendSuccess = false;
        int messageSendSuccessViewGONEViewVISIBLE = 0;

        // Mask 0x281 covers full refresh, a new message or a remark change; a null or empty remark
        // such as "" makes isEmpty true and the remark view GONE.
        if ((dirtyFlags & 0x281L) != 0) {

                if (message != null) {
                    // read message.remark
                    remark = message.getRemark();
                }
            // read !TextUtils.isEmpty(message.remark)
            boolean messageRemarkJavaLangObjectNull = !android.text.TextUtils.isEmpty(remark);
            if((dirtyFlags & 0x281L) != 0) {
                if(messageRemarkJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // read !TextUtils.isEmpty(message.remark) ? View.VISIBLE : View.GONE
            messageRemarkViewVISIBLEViewGONE = (messageRemarkJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x241L) != 0) {

                if (message != null) {
                    // read message.receiptState
                    messageReceiptState = message.getReceiptState();
                }


                // Both calls take the receipt state read just above, so they must follow it;
                // showReceipt decides visibility and getReceiptDrawable the image.
                if (message != null) {
                    // read message.getReceiptDrawable(message.receiptState)
                    receiptDrawable = message.getReceiptDrawable(messageReceiptState);
                    // read message.showReceipt(message.receiptState)
                    messageShowReceipt = message.showReceipt(messageReceiptState);
                }
            if((dirtyFlags & 0x241L) != 0) {
                if(messageShowReceipt) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            // read message.showReceipt(message.receiptState) ? View.VISIBLE : View.GONE
            messageShowReceiptViewVISIBLEViewGONE = (messageShowReceipt) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x221L) != 0) {

                if (message != null) {
                    // read message.sendStatus
                    messageSendStatus = message.getSendStatus();
                }
        }
        // No observed field id sets a bit unique to these reads, so send success and audio length
        // refresh only on full refresh or when the message as a whole changes.
        if ((dirtyFlags & 0x201L) != 0) {

                if (message != null) {
                    // read message.sendSuccess
                    messageSendSuccess = message.isSendSuccess();
                    // read message.audioMessage
                    messageAudioMessage = message.getAudioMessage();
                }
            if((dirtyFlags & 0x201L) != 0) {
                if(messageSendSuccess) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // read message.sendSuccess ? View.GONE : View.VISIBLE
            messageSendSuccessViewGONEViewVISIBLE = (messageSendSuccess) ? android.view.View.GONE : android.view.View.VISIBLE;
            // Without an audio message, audioSecond stays null and contentView shows no text.
            if (messageAudioMessage != null) {
                // read message.audioMessage.parseSecond()
                audioSecond = messageAudioMessage.parseSecond();
            }
        }
        // The avatar comes from the current account in AccountManager, not from the message;
        // re-registering slot 1 each time moves observation to whichever account is current, so
        // its avatar changes come back through onChangeAccount.
        if ((dirtyFlags & 0x302L) != 0) {

                // read the current account
                account = AccountManager.getInstance().getAccount();
                updateRegistration(1, account);
                if (account != null) {
                    // read account.avatar
                    accountAvatar = account.getAvatar();
                }
        }

        // Setup that depends on no variable, run only on a full refresh: audio icon, avatar click
        // listener and remark width limit.
        if ((dirtyFlags & 0x200L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.setAudioDrawable(this.audioIcon, true);
            this.avatarView.setOnClickListener(mCallback1);
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.remarkView, true);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The status view stays visible until the message is sent successfully, and also when
            // message is null because messageSendSuccess defaults to false.
            this.sendStatusView.setVisibility(messageSendSuccessViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, audioSecond);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x20dL) != 0) {

            // safeUnbox turns a null badge count into 0 before it is passed on.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.timeView, adapter, androidx.databinding.ViewDataBinding.safeUnbox(badgeCount), message);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.receiptView.setVisibility(messageShowReceiptViewVISIBLEViewGONE);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.receiptView, receiptDrawable);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.remarkView.setVisibility(messageRemarkViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkView, remark);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindSendStatus(this.sendStatusView, messageSendStatus);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The activity is whatever setActivity last stored, null if it was never called; the
        // profile opened is the current account's, with its id passed as a string.
        android.app.Activity activity = mActivity;
        AccountManager.getInstance();
        if (AccountManager.getInstance() != null) {
            com.evtebex.main.db.model.HiNowDbAccount account = AccountManager.getInstance().getAccount();
            // With no current account the click does nothing.
            if (account != null) {
                // opens the current user's profile
                Navigator.openUserProfile(activity, java.lang.String.valueOf(account.getId()));
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
