/*
 * Binds one sent-video chat row. The setters and setVariable store the message, position, adapter
 * and activity and raise bits in mDirtyFlags. Property changes on the observed message (slot 0) or
 * current account (slot 1) come through onFieldChange and raise more. executeBindings snapshots
 * the bits and refreshes only the matching parts: the receipt icon, the status icon and its send
 * status, the duration label, the account avatar and the created-time text. A tap on the avatar
 * reaches onItemClick, which opens the current account's profile.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.session.AccountManager;
import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemSendNormalVideoBindingImpl extends ItemSendNormalVideoBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with an id but no expression take slots 6 to 9, and slots 0 to 5 come from tagged
        // views. The 10 passed to mapBindings is one past the highest slot.
        sViewsWithIds.put(R.id.video_layout, 6);
        sViewsWithIds.put(R.id.picture_iv, 7);
        sViewsWithIds.put(R.id.loading_progress_bar, 8);
        sViewsWithIds.put(R.id.video_play_iv, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView durationView;
    // listeners
    private final android.view.View.OnClickListener callback;

    public ItemSendNormalVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSendNormalVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 goes to the base constructor. The root at slot 0 and the duration label at slot 5
        // are kept here as private fields, because only this class binds them.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            );
        this.avatarView.setTag(null);
        this.sendTimeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationView = (android.widget.TextView) bindings[5];
        this.durationView.setTag(null);
        this.receiptView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ItemClickListener(this, 1);
        // Called once the callback exists, so the first pass can attach it. It replaces the
        // all-ones initial flags with the single 0x100 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask used by executeBindings, so assigning it alone forces
                // each step to run; ORing in other bits would change nothing.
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
        // Ids 2, 5, 3 and 4 match the setters below. Any other id returns false so the caller can
        // tell the variable belongs elsewhere.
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
        // Registering the message on slot 0 moves property observation from any previous message
        // to this one. The other three setters store plain values that are not observed.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.activity = Activity;
        // Bit 0x10 appears in no mask of executeBindings, because the activity is needed only
        // inside onItemClick.
        synchronized(this) {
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
        // Field 0 is a whole-message change. Field 59 sets 0x20, reaching only the send-status
        // step (mask 0x121). Field 29 sets 0x40, reaching only the receipt step (mask 0x141).
        // Unlisted fields return false and leave the row alone.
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
        // Account bits 0x2 and 0x80 are both in mask 0x182, so an account change redraws only the
        // avatar.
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
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock means a setter running during this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int receiptStateMessageReceiptState = 0;
        java.lang.String accountAvatar = null;
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        java.lang.Integer position = this.position;
        com.evtebex.main.bean.message.text.NormalVideo messageNormalVideo = null;
        java.lang.String messagetoClockStringMessageNormalVideoDuration = null;
        android.graphics.drawable.Drawable messageReceiptDrawableReceiptState = null;
        int receiptStateMessageSendStatus = 0;
        boolean messageShowReceiptReceiptState = false;
        int messageNormalVideoDuration = 0;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        boolean messageIsSendSuccess = false;
        int messageIsSendSuccessViewGONEViewVISIBLE = 0;
        int messageShowReceiptReceiptStateViewGONEViewVISIBLE = 0;
        boolean messageNormalVideoDurationZero = false;
        com.evtebex.main.db.model.HiNowDbAccount account = null;
        int messageNormalVideoDurationViewGONEViewVISIBLE = 0;
        int positionInt = 0;

        // Mask 0x141 covers full rebind, new message and message field 29. The drawable and the
        // show flag are both derived from the receipt state read first. A null message yields no
        // drawable and a GONE receipt view.
        if ((dirtyFlags & 0x141L) != 0) {



                if (message != null) {
                    // read Message.receiptState
                    receiptStateMessageReceiptState = message.getReceiptState();
                }
                if (message != null) {
                    // read Message.receiptDrawable(ReceiptState)
                    messageReceiptDrawableReceiptState = message.getReceiptDrawable(receiptStateMessageReceiptState);
                }
                if (message != null) {
                    // read Message.showReceipt(ReceiptState)
                    messageShowReceiptReceiptState = message.showReceipt(receiptStateMessageReceiptState);
                }
            if((dirtyFlags & 0x141L) != 0) {
                if(messageShowReceiptReceiptState) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read Message.showReceipt(ReceiptState) ? View.VISIBLE : View.GONE
                messageShowReceiptReceiptStateViewGONEViewVISIBLE = ((messageShowReceiptReceiptState) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x101 covers full rebind or new message, and drives both the send-success flag and
        // the duration. A null message or null normalVideo leaves duration 0; duration 0 hides the
        // label, any other value shows it, and the text is formatted either way. A null message
        // also leaves isSendSuccess false, so statusView is shown.
        if ((dirtyFlags & 0x101L) != 0) {



                if (message != null) {
                    // read Message.normalVideo
                    messageNormalVideo = message.getNormalVideo();
                    // read Message.isSendSuccess()
                    messageIsSendSuccess = message.isSendSuccess();
                }
            if((dirtyFlags & 0x101L) != 0) {
                if(messageIsSendSuccess) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                if (messageNormalVideo != null) {
                    // read Message.normalVideo.duration
                    messageNormalVideoDuration = messageNormalVideo.getDuration();
                }


                // read Message.isSendSuccess() ? View.GONE : View.VISIBLE
                messageIsSendSuccessViewGONEViewVISIBLE = ((messageIsSendSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

                // read Message.normalVideo.duration == 0
                messageNormalVideoDurationZero = messageNormalVideoDuration == 0;

                // format Message.normalVideo.duration as clock text
                messagetoClockStringMessageNormalVideoDuration = com.evtebex.main.image.TimeFormat.toClockString(messageNormalVideoDuration);
            if((dirtyFlags & 0x101L) != 0) {
                if(messageNormalVideoDurationZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read Message.normalVideo.duration == 0 ? View.GONE : View.VISIBLE
                messageNormalVideoDurationViewGONEViewVISIBLE = ((messageNormalVideoDurationZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x121 covers full rebind, new message and message field 59; send status defaults to
        // 0 without a message.
        if ((dirtyFlags & 0x121L) != 0) {



                if (message != null) {
                    // read Message.sendStatus
                    receiptStateMessageSendStatus = message.getSendStatus();
                }
        }
        // Re-reads the current account on full rebind or any account change and re-registers it on
        // slot 1, so a new account object becomes the one watched. A null account passes a null
        // avatar on.
        if ((dirtyFlags & 0x182L) != 0) {

                // read the current account
                account = AccountManager.getInstance().getAccount();
            updateRegistration(1, account);


                if (account != null) {
                    // read account.avatar
                    accountAvatar = account.getAvatar();
                }
        }
        // Created time depends on message, adapter and position, hence mask 0x10d; a null position
        // unboxes to 0.
        if ((dirtyFlags & 0x10dL) != 0) {

                // read position
                positionInt = ViewDataBinding.safeUnbox(position);
        }
        // batch finished

        if ((dirtyFlags & 0x100L) != 0) {

            // Set only under 0x100, as the same listener serves for the life of the binding.
            this.avatarView.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x10dL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.sendTimeView, adapter, positionInt, message);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // Duration text, duration visibility and statusView visibility share mask 0x101, so
            // they are set together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, messagetoClockStringMessageNormalVideoDuration);
            this.durationView.setVisibility(messageNormalVideoDurationViewGONEViewVISIBLE);
            this.statusView.setVisibility(messageIsSendSuccessViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Follows the statusView visibility step, so when both run in one pass, bindSendStatus
            // acts last on that view.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindSendStatus(this.statusView, receiptStateMessageSendStatus);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.receiptView, messageReceiptDrawableReceiptState);
            this.receiptView.setVisibility(messageShowReceiptReceiptStateViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        android.app.Activity activity = this.activity;



        // sourceId is ignored, as only the avatar uses this callback. The account is looked up at
        // tap time, and its id is turned into a string for the profile call; with no account
        // nothing happens.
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
