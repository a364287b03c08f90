/*
 * Binds one row showing a sent gift: the gift name, picture and amount, a received-status line,
 * the created time and the current account's avatar. Setters and observed property changes set
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, then
 * reruns only the sections whose masks overlap them. Four observation slots are used: the message
 * (0), the gift object from getGiftMessage() (1), the current account (2) and the gift parsed from
 * the message content (3). Clicking the avatar opens the current account's profile.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemSendGiftBindingImpl extends ItemSendGiftBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // gift_card_layout gets no values in executeBindings, so it is looked up by id into slot
        // 7, and its tag is not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_card_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView receivedStatusView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemSendGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses eight slots: 0 is the root, 1 to 6 are tagged views, and 7 is the gift card layout
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSendGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves four observation slots, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.avatar.setTag(null);
        this.contentText.setTag(null);
        this.giftPicture.setTag(null);
        this.giftNameText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // receivedStatusView at slot 6 is held only by this class, not by the base class.
        this.receivedStatusView = (android.widget.TextView) bindings[6];
        this.receivedStatusView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Leaves only bit 0x200 set. Every section mask includes that bit, so the first pass fills
        // every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        // Ids 2, 5, 3 and 4 select message, position, adapter and activity. Unknown ids return
        // false.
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
        // Slot 0 follows the new message. Bit 0x1 is in both gift masks, so the next
        // executeBindings re-fetches and re-registers the gift objects in slots 1 and 3 from this
        // message.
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
            // Bit 0x10 appears only in the 0x231 mask, so a new position reruns just the
            // created-time binding.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // No section mask includes bit 0x40; the activity is read only in onItemClick.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 3 both hold GiftMessage objects but come from different getters, so each has
        // its own bit. 0x2 reruns the gift-detail section and 0x8 reruns the received-status
        // section.
        switch (localFieldId) {
            case 0 :
                return onMessageChange((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
            case 1 :
                return onGiftMessageChange((com.evtebex.main.bean.message.text.GiftMessage) object, fieldId);
            case 2 :
                return onAccountChange((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
            case 3 :
                return onGiftChange((com.evtebex.main.bean.message.text.GiftMessage) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChange(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onGiftMessageChange(com.evtebex.main.bean.message.text.GiftMessage GiftMessageObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onAccountChange(com.evtebex.main.db.model.HiNowDbAccount AccountObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
    private boolean onGiftChange(com.evtebex.main.bean.message.text.GiftMessage GiftObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means changes made during this pass
            // schedule their own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        com.evtebex.main.bean.message.text.GiftMessage giftObj = null;
        java.lang.Integer position = mPosition;
        int positionSafeUnbox = 0;
        java.lang.String giftObjReceivedStatus = null;
        int receivedStatusViewVISIBLEViewGONE = 0;
        java.lang.String messageContent = null;
        java.lang.String giftObjPicUrl = null;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        java.lang.String giftAmountText = null;
        java.lang.String accountObjAvatar = null;
        java.lang.String giftObjGiftName = null;
        boolean giftObjReceivedStatusIsEmpty = false;
        com.evtebex.main.bean.message.text.GiftMessage giftObjGift = null;

        // Worked example: a property change on the slot-3 gift sets 0x8. The 0x289 mask overlaps
        // it, so the content is reread, the gift reparsed and the status refreshed. 0x203 and
        // 0x231 do not overlap it, so name, picture, amount and time stay as they were.
        if ((dirtyFlags & 0x2bbL) != 0) {


            if ((dirtyFlags & 0x203L) != 0) {
                    if (message != null) {
                        // read message.giftMessage
                        giftObj = message.getGiftMessage();
                    }
                    // Registers whichever gift object the message returns now, so a later change
                    // on it sets 0x2. With a null message, giftObj stays null and so do the name
                    // and picture url.
                    updateRegistration(1, giftObj);


                    // The amount is shown with an x prefix: an amount of "3" becomes the text
                    // "x3".
                    if (giftObj != null) {
                        // read giftObj.giftName
                        giftObjGiftName = giftObj.getGiftName();
                        // read giftObj.giftAmount
                        giftAmountText = giftObj.getGiftAmount();
                        // read giftObj.picUrl
                        giftObjPicUrl = giftObj.getPicUrl();
                    }


                    // read ("x" + giftObj.giftAmount)
                    giftAmountText = "x" + giftAmountText;
            }
            if ((dirtyFlags & 0x289L) != 0) {


                    if (message != null) {
                        // read message.content
                        messageContent = message.getContent();
                    }


                    // A second gift object is parsed from the message content, separate from the
                    // one above, and is observed in slot 3.
                    if (message != null) {
                        // read message.getGiftMessage(message.content)
                        giftObjGift = message.getGiftMessage(messageContent);
                    }
                    updateRegistration(3, giftObjGift);


                    if (giftObjGift != null) {
                        // read giftObjGift.getGiftReceivedStatus(true,messageContent)
                        giftObjReceivedStatus = giftObjGift.getGiftReceivedStatus(true, messageContent);
                    }


                    // read TextUtils.isEmpty(giftObjGift.getGiftReceivedStatus(true,messageContent))
                    giftObjReceivedStatusIsEmpty = android.text.TextUtils.isEmpty(giftObjReceivedStatus);
                // An empty or null received status, including the case of a null parsed gift,
                // hides receivedStatusView with GONE; otherwise the view is VISIBLE.
                if((dirtyFlags & 0x289L) != 0) {
                    if(giftObjReceivedStatusIsEmpty) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read TextUtils.isEmpty(receivedStatus) ? View.GONE : View.VISIBLE
                    receivedStatusViewVISIBLEViewGONE = ((giftObjReceivedStatusIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if (
                ((dirtyFlags & 0x304L) != 0)
            ) {


                // AccountManager.getInstance().getAccount()
                com.evtebex.main.session.AccountManager accountManagerGetInstance =  com.evtebex.main.session.AccountManager.getInstance();
                // The avatar is the logged-in account's, not one carried by the message. That
                // account is observed in slot 2.
                com.evtebex.main.db.model.HiNowDbAccount accountManagerGetInstanceAccount =  accountManagerGetInstance.getAccount();
                updateRegistration(2, accountManagerGetInstanceAccount);


                if (accountManagerGetInstanceAccount != null) {
                    // read AccountManager.getInstance().getAccount().avatar
                    accountObjAvatar = accountManagerGetInstanceAccount.getAvatar();
                }
        }
        // safeUnbox turns a null position into 0.
        if (
                ((dirtyFlags & 0x231L) != 0)
            ) {


                // read position.safeUnbox()
                positionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        // Runs only on a full rebind and attaches the single listener instance built in the
        // constructor.
        if ((dirtyFlags & 0x200L) != 0) {

            this.avatar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatar, accountObjAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, giftAmountText);
            com.evtebex.main.bean.message.text.GiftMessage.loadChatGift(this.giftPicture, giftObjPicUrl, 40, 40, 40, 40);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftNameText, giftObjGiftName);
        }
        if ((dirtyFlags & 0x231L) != 0) {

            // statusText receives the created time from the adapter, computed from the position
            // and the message.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.statusText, adapter, positionSafeUnbox, message);
        }
        if ((dirtyFlags & 0x289L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedStatusView, giftObjReceivedStatus);
            this.receivedStatusView.setVisibility(receivedStatusViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Both callback arguments are ignored. The profile opened is the current AccountManager
        // account's, and nothing happens if the manager or its account is null.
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
