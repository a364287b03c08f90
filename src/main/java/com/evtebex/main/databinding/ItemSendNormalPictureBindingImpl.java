/*
 * Binds one sent-picture chat row. The setters and setVariable store the message, position,
 * adapter and activity and raise bits in mDirtyFlags. Property changes on the observed message
 * (slot 0) or current account (slot 1) come in through onFieldChange and raise further bits.
 * executeBindings then refreshes only the views whose masks overlap those bits: the account
 * avatar, the created-time text, the receipt icon and the error icon. A tap on the avatar reaches
 * onItemClick, which opens the current account's profile.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.evtebex.main.session.AccountManager;
import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemSendNormalPictureBindingImpl extends ItemSendNormalPictureBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5, 6 and 7 in the
        // bindings array. Slots 0 to 4 are filled by mapBindings from the tagged views, which is
        // why the array size passed below is 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_layout, 5);
        sViewsWithIds.put(R.id.picture_iv, 6);
        sViewsWithIds.put(R.id.loading_progress_bar, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener callback;

    public ItemSendNormalPictureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSendNormalPictureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observable slots this binding registers: slot 0 for the
        // message and slot 1 for the current account, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        this.avatar.setTag(null);
        this.text.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.errorIcon.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ItemClickListener(this, 1);
        // Called last so the first pass sees the views and the callback in place. It replaces the
        // all-ones starting value of mDirtyFlags with the 0x100 full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is part of every mask in executeBindings, so on
                // its own it makes each step run, and no other pending bit could add anything.
                mDirtyFlags = 0x100L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown variable id returns false, so the caller learns this layout has no such
        // variable. A value of the wrong type for a known id fails on its cast.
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
        // Only the message is registered as observable, on slot 0, and registering a new message
        // replaces the listener on the old one. Position, adapter and activity are kept as plain
        // values, so later changes inside them do not cause a rebind.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row share one pass.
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
            // Bit 0x10 is in no mask of executeBindings. The activity is read only when the avatar
            // is tapped, so changing it redraws nothing.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
            case 1 :
                return onChangeMessageAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Field id 0 means the whole message changed and sets the same bit as setMessage. Field 59
        // sets 0x20, which only the send-status mask 0x121 includes. Field 29 sets 0x40, which
        // only the receipt mask 0x141 includes. Each of these changes therefore refreshes just its
        // own view, and any other field returns false.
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
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        // Both a whole-account change (0x2) and field 53 (0x80) fall inside mask 0x182, so either
        // one reloads the avatar and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made while this pass runs sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbAccount account = null;
        int receiptStateMessageSendStatus = 0;
        int receiptStateMessageReceiptState = 0;
        android.graphics.drawable.Drawable MessageReceiptDrawableReceiptState = null;
        java.lang.String accountAvatar = null;
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer position = mPosition;
        boolean messageIsSendSuccess = false;
        boolean messageShowReceiptReceiptState = false;
        int messageReceiptStateViewGONEViewVISIBLE = 0;
        int positionInt = 0;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        int messageIsSendSuccessViewGONEViewVISIBLE = 0;

        // Mask 0x182 means full rebind, account replaced, or account field 53. The account is
        // fetched from the AccountManager singleton on each such pass and re-registered on slot 1,
        // so a different account object becomes the observed one. With no account, accountAvatar
        // stays null and is still passed to loadMessageAvatar.
        if ((dirtyFlags & 0x182L) != 0) {

                // read the current account
                account = AccountManager.getInstance().getAccount();
            updateRegistration(1, account);


                if (account != null) {
                    // read account.avatar
                    accountAvatar = account.getAvatar();
                }
        }
        // Mask 0x121 means full rebind, new message, or message field 59. Without a message the
        // send status stays 0.
        if ((dirtyFlags & 0x121L) != 0) {



                if (message != null) {
                    // read Message.sendStatus
                    receiptStateMessageSendStatus = message.getSendStatus();
                }
        }
        // Mask 0x141 means full rebind, new message, or message field 29. The receipt state is
        // read first because both the drawable and the show test take it as input. With a null
        // message the drawable is null and showReceipt is false, so the status icon ends up GONE
        // with no image.
        if ((dirtyFlags & 0x141L) != 0) {



                if (message != null) {
                    // read Message.receiptState
                    receiptStateMessageReceiptState = message.getReceiptState();
                }
                if (message != null) {
                    // read Message.receiptDrawable(ReceiptState)
                    MessageReceiptDrawableReceiptState = message.getReceiptDrawable(receiptStateMessageReceiptState);
                }
                if (message != null) {
                    // read Message.showReceipt(ReceiptState)
                    messageShowReceiptReceiptState = message.showReceipt(receiptStateMessageReceiptState);
                }
            if((dirtyFlags & 0x141L) != 0) {
                if(messageShowReceiptReceiptState) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read Message.showReceipt(ReceiptState) ? View.VISIBLE : View.GONE
                messageReceiptStateViewGONEViewVISIBLE = ((messageShowReceiptReceiptState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x101 means full rebind or new message. The error icon is hidden only when
        // isSendSuccess is true. A null message leaves that false, so message null gives
        // View.VISIBLE and the icon shows.
        if ((dirtyFlags & 0x101L) != 0) {



                if (message != null) {
                    // read Message.isSendSuccess()
                    messageIsSendSuccess = message.isSendSuccess();
                }
            if((dirtyFlags & 0x101L) != 0) {
                if(messageIsSendSuccess) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read Message.isSendSuccess() ? View.GONE : View.VISIBLE
                messageIsSendSuccessViewGONEViewVISIBLE = ((messageIsSendSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x10d adds adapter (0x8) and position (0x4) to message and full rebind, since the
        // created-time call takes all three. safeUnbox turns a null position into 0.
        if ((dirtyFlags & 0x10dL) != 0) {

                // read position
                positionInt = ViewDataBinding.safeUnbox(position);
        }
        // batch finished

        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only under the full-rebind bit. The listener object stays the same for the
            // life of the binding, so setting it once per invalidateAll is enough.
            this.avatar.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Shows the current account's avatar rather than anything taken from the message, with
            // the fixed numeric arguments passed as they stand.
            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatar, accountAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x10dL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.text, adapter, positionInt, message);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, MessageReceiptDrawableReceiptState);
            this.statusIcon.setVisibility(messageReceiptStateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            this.errorIcon.setVisibility(messageIsSendSuccessViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Runs after the error icon's visibility is set above. When both masks fire in one
            // pass, whatever bindSendStatus applies to errorIcon comes last.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindSendStatus(this.errorIcon, receiptStateMessageSendStatus);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        android.app.Activity activity = mActivity;



        // sourceId is not consulted, since the avatar is the only view given this callback. The
        // account is fetched again at tap time, so the profile opened belongs to whichever account
        // AccountManager holds then, with its id passed as a string. With no account the tap does
        // nothing.
        com.evtebex.main.session.AccountManager.getInstance();
        if (com.evtebex.main.session.AccountManager.getInstance() != null) {






                boolean accountJavaLangObjectNull = false;
                com.evtebex.main.db.model.HiNowDbAccount account = AccountManager.getInstance().getAccount();



                accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {


                com.evtebex.main.image.Navigator.openUserProfile(activity, String.valueOf(account.getId()));
            }
        }
    }
    // dirty flag
    // bits: 0x1 message, 0x2 account, 0x4 position, 0x8 adapter, 0x10 activity,
    // 0x20 / 0x40 message fields, 0x80 account avatar, 0x100 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
