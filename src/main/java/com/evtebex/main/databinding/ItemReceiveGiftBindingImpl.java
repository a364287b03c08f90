/*
 * Binds one received-gift chat row by pushing a message, its list position, an adapter and an
 * activity into nine views, tracking what changed in the bit set mDirtyFlags. Setters and observer
 * callbacks OR bits into mDirtyFlags and call requestRebind. executeBindings later takes and
 * clears those bits under the object lock, then refreshes only the view groups whose masks
 * intersect them. Three observable slots are watched: the message itself (0), the gift read with
 * getGiftMessage() (1), and the gift parsed from the message content (2); the last two are
 * re-registered each time they are re-read. Tapping the avatar opens the sender's profile.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.bean.message.text.GiftMessage;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.generated.callback.OnClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

/**
 * Implements OnClickListener.Listener so the single avatar listener built in the constructor calls
 * back into _internalCallbackOnClick.
 */
public class ItemReceiveGiftBindingImpl extends ItemReceiveGiftBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that carry an id but no binding expression to their index in the bindings array;
     * sIncludes is null because the layout includes nothing.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card layout is found by id and reaches the base constructor as bindings[8].
        sViewsWithIds.put(tv.hinow.mobile.lite.R.id.gift_card_layout, 8);
    }

    // each bit marks a changed variable or observed field
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown while the content gift is not accepted and hidden once it is.
     */
    @NonNull
    private final android.widget.ImageView unacceptedImage;
    /**
     * Shows the gift's received-status string and is hidden when that string is empty or null.
     */
    @NonNull
    private final android.widget.TextView receivedStatusText;
    /**
     * Created once with source id 1 and attached to avatarView only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;

    /**
     * mapBindings walks the root and fills a 9-slot array with views found by their binding tag or
     * by the ids in sViewsWithIds, then delegates to the private constructor.
     */
    public ItemReceiveGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemReceiveGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers (message, message gift,
        // content gift), matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tag left on each tag-mapped view; the id-mapped card layout at index 8
        // is not touched.
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.giftImageView.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unacceptedImage = (android.widget.ImageView) bindings[3];
        this.unacceptedImage.setTag(null);
        this.receivedStatusText = (android.widget.TextView) bindings[7];
        this.receivedStatusText.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        avatarClickListener = new OnClickListener(this, 1);
        // Replaces the initial -1L with only the full-refresh bit, so the first executeBindings
        // pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask tested in executeBindings, so this one bit refreshes
                // each view group; it is also the only bit that attaches the avatar click
                // listener.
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
        boolean variableSet = true;
        // Dispatches on the numeric variable id and casts. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false so the caller can tell this layout
        // lacks that variable.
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
        // Observes the new message in slot 0, replacing any previously observed one, so its
        // property changes reach onFieldChange; bit 0x1 is in every message-dependent mask.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 appears only in the created-time mask 0x219.
     */
    public void setPosition(@Nullable java.lang.Integer position) {
        this.position = position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 also appears only in the created-time mask 0x219.
     */
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter adapter) {
        this.adapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in no mask of executeBindings, so a new activity schedules a pass that changes
     * no view; the value is only read when the avatar is tapped.
     */
    public void setActivity(@Nullable android.app.Activity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true makes the base
        // class schedule a rebind, false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
            case 1 :
                return onChangeMessageGift((com.evtebex.main.bean.message.text.GiftMessage) object, fieldId);
            case 2 :
                return onChangeMessageContentGift((com.evtebex.main.bean.message.text.GiftMessage) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole message changed and maps to the same bit as setMessage. Property
     * 35 sets 0x40, which only the avatar mask 0x241 holds. Property 46 sets 0x80, which refreshes
     * the visibility group (0x385) and the status text (0x285).
     */
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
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
        return false;
    }
    /**
     * A whole-object change of the slot-1 gift sets 0x2, refreshing the amount label, gift name
     * and picture under mask 0x203.
     */
    private boolean onChangeMessageGift(com.evtebex.main.bean.message.text.GiftMessage MessageGift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes both the visibilities and the status text. Property 7 sets 0x100, which
     * lies only in mask 0x385, so it updates visibilities without recomputing the status string.
     */
    private boolean onChangeMessageContentGift(com.evtebex.main.bean.message.text.GiftMessage MessageGift, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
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
        // Copying and clearing under the lock means changes arriving while views update set fresh
        // bits and schedule another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once so every view in this pass sees the same values even if a
        // setter runs meanwhile.
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        java.lang.Integer position = this.position;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        int positionInt = 0;
        String giftName;
        String picUrl;
        String giftAmountLabel;
        int giftVisibility;
        int receivedStatusVisibility;
        int unacceptedVisibility;
        String sendUserAvatar;
        String giftReceivedStatus;

        // 0x3df covers every bit except the activity bit 0x20; when none is set the defaults below
        // are used and no view is touched.
        if ((dirtyFlags & 0x3dfL) != 0) {
            // The avatar URL is read only when mask 0x241 is dirty; with no message it stays null.
            if ((dirtyFlags & 0x241L) != 0 && message != null) {
                sendUserAvatar = message.getSendUserAvatar();
            } else {
                sendUserAvatar = null;
            }
            if ((dirtyFlags & 0x203L) != 0) {
                // getGiftMessage() with no argument feeds the amount, name and picture.
                // Re-registering it in slot 1 on each pass lets a different gift object replace
                // the old one as the observed source of bit 0x2.
                GiftMessage messageGift = message != null ? message.getGiftMessage() : null;
                updateRegistration(1, messageGift);
                String giftAmount;
                if (messageGift != null) {
                    giftName = messageGift.getGiftName();
                    giftAmount = messageGift.getGiftAmount();
                    picUrl = messageGift.getPicUrl();
                } else {
                    giftAmount = null;
                    giftName = null;
                    picUrl = null;
                }
                // For example an amount of "3" becomes the label "x3", which ends up in nameText.
                giftAmountLabel = "x" + giftAmount;
            } else {
                giftAmountLabel = null;
                giftName = null;
                picUrl = null;
            }
            if ((dirtyFlags & 0x385L) != 0) {
                String content = message != null ? message.getContent() : null;
                // This gift comes from getGiftMessage(content) and is observed in slot 2, apart
                // from slot 1; it decides the accepted and received-status state.
                GiftMessage contentGift = message != null ? message.getGiftMessage(content) : null;
                updateRegistration(2, contentGift);
                // Gift views start GONE (8) and turn VISIBLE (0) only when the content gift
                // reports accepted; a null gift counts as not accepted.
                giftVisibility = 8;
                if ((dirtyFlags & 0x285L) != 0) {
                    // An empty or null status hides receivedStatusText (8); any other text shows
                    // it (0).
                    giftReceivedStatus = contentGift != null ? contentGift.getGiftReceivedStatus(false, content) : null;
                    boolean statusEmpty = TextUtils.isEmpty(giftReceivedStatus);
                    // records which branch of the conditional was taken
                    dirtyFlags |= statusEmpty ? 0x2000L : 0x1000L;
                    receivedStatusVisibility = statusEmpty ? 8 : 0;
                } else {
                    // When only property 7 changed these placeholders are never applied, because
                    // the status views are refreshed only under mask 0x285.
                    receivedStatusVisibility = 0;
                    giftReceivedStatus = null;
                }
                boolean giftAccepted = contentGift != null && contentGift.isGiftAccepted();
                // records which branch of the conditional was taken
                dirtyFlags |= giftAccepted ? (0x800L | 0x8000L) : (0x400L | 0x4000L);
                // Accepted hides unacceptedImage and shows the three gift views; not accepted
                // shows the image and keeps the gift views hidden.
                unacceptedVisibility = giftAccepted ? 8 : 0;
                if (giftAccepted) {
                    giftVisibility = 0;
                }
            } else {
                giftReceivedStatus = null;
                receivedStatusVisibility = 0;
                giftVisibility = 0;
                unacceptedVisibility = 0;
            }
        } else {
            giftReceivedStatus = null;
            giftAmountLabel = null;
            giftName = null;
            receivedStatusVisibility = 0;
            giftVisibility = 0;
            unacceptedVisibility = 0;
            picUrl = null;
            sendUserAvatar = null;
        }
        // Mask 0x219 joins full refresh, adapter, position and message; safeUnbox turns a null
        // position into 0.
        long positionDirty = dirtyFlags & 0x219L;
        if (positionDirty != 0) {
            positionInt = safeUnbox(position);
        }
        // Attached only on a full refresh, which the constructor's invalidateAll guarantees for
        // the first pass.
        if ((dirtyFlags & 0x200L) != 0) {
            this.avatarView.setOnClickListener(avatarClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            // Loads the sender avatar URL into avatarView, passing a null URL through unchanged.
            HiNowDbMessage.loadMessageAvatar(this.avatarView, sendUserAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            // nameText receives the "x" amount label, priceText the gift name and giftImageView
            // the picture URL.
            TextViewBindingAdapter.setText(this.nameText, giftAmountLabel);
            GiftMessage.loadChatGift(this.giftImageView, picUrl, 40, 40, 40, 40);
            TextViewBindingAdapter.setText(this.priceText, giftName);
        }
        if ((dirtyFlags & 0x385L) != 0) {
            // The same visibility goes to all three gift views so they appear or hide together.
            this.nameText.setVisibility(giftVisibility);
            this.giftImageView.setVisibility(giftVisibility);
            this.priceText.setVisibility(giftVisibility);
            this.unacceptedImage.setVisibility(unacceptedVisibility);
        }
        if (positionDirty != 0) {
            // countText gets whatever bindCreatedTime derives from the adapter, the unboxed
            // position and the message.
            TextMessageAdapter.bindCreatedTime(this.countText, adapter, positionInt, message);
        }
        if ((dirtyFlags & 0x285L) != 0) {
            TextViewBindingAdapter.setText(this.receivedStatusText, giftReceivedStatus);
            this.receivedStatusText.setVisibility(receivedStatusVisibility);
        }
    }

    /**
     * sourceId is ignored since only the avatar listener exists. Nothing happens while no message
     * is bound, and the activity is passed as read, possibly null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        Activity activity = this.activity;
        if (message != null) {
            Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
