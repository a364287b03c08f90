/*
 * Binds a received instant-picture row: the sender avatar, the created time in nameText, an
 * optional remark, and a read indicator that swaps a progress bar for a read-state image once the
 * picture is read. Setters and observer callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears them under the lock and refreshes only view groups whose
 * masks match. Two slots are observed: the message (0) and the instant picture parsed from its
 * content (1), re-registered each time it is re-read. Tapping the avatar opens the sender's
 * profile.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.bean.message.text.InstantMessage;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.generated.callback.OnClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public class ItemReceiveInstantPictureBindingImpl extends ItemReceiveInstantPictureBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Both views have ids but no binding expression; they land at indexes 6 and 7 and reach
        // the base class as pictureLayout and pictureView.
        sViewsWithIds.put(tv.hinow.mobile.lite.R.id.picture_layout, 6);
        sViewsWithIds.put(tv.hinow.mobile.lite.R.id.picture_iv, 7);
    }

    // each bit marks a changed variable or observed field
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Visible only once the picture reports it was read by the receiving user.
     */
    @NonNull
    private final android.widget.ImageView readStateImage;
    /**
     * Created once with source id 1 and attached to avatarView only on a full refresh.
     */
    @Nullable
    private final android.view.View.OnClickListener avatarClickListener;

    public ItemReceiveInstantPictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array from binding tags and the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemReceiveInstantPictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: the message and the picture read from its content.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears lookup tags on tag-mapped views; pictureView and pictureLayout, found by id, are
        // left untouched.
        this.avatarView.setTag(null);
        this.nameText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.readStateImage = (android.widget.ImageView) bindings[4];
        this.readStateImage.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // listeners
        avatarClickListener = new OnClickListener(this, 1);
        // Leaves only the full-refresh bit 0x200, present in every mask, so the first pass binds
        // all views.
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
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged; an
        // unknown id returns false and a wrong type throws ClassCastException.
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
        // Observes the new message in slot 0, replacing the previous one, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Position (0x4) and adapter (0x8) appear only in the created-time mask 0x20d.
     */
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter adapter) {
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no mask of executeBindings, so no view changes; the activity is read only
     * when the avatar is tapped.
     */
    public void setActivity(@Nullable android.app.Activity activity) {
        this.mActivity = activity;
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
                return onChangeMessagePicture((com.evtebex.main.bean.message.text.InstantPicture) object, fieldId);
        }
        return false;
    }
    /**
     * Whole-object change sets 0x1. Property 35 sets 0x20 for the avatar (mask 0x221), property 46
     * sets 0x40 for the read indicator (mask 0x343), and property 42 sets 0x80 for the remark
     * (mask 0x281).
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
    /**
     * Both bits set here, 0x2 for the whole picture and 0x100 for property 14, lie only in mask
     * 0x343, so they refresh the read indicator alone.
     */
    private boolean onChangeMessagePicture(com.evtebex.main.bean.message.text.InstantPicture MessagePicture, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 14) {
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
        // Copying and clearing under the lock keeps changes made during binding for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer position = mPosition;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        InstantMessage messagePicture = null;
        int readStateVisibility;
        int remarkVisibility;
        String messagePictureRemark;
        String sendUserAvatar;
        int progressVisibility;

        // 0x3ef covers every bit except the activity bit 0x10; when none is set the defaults below
        // apply and no view is touched.
        if ((dirtyFlags & 0x3efL) != 0) {
            if ((dirtyFlags & 0x221L) != 0 && message != null) {
                sendUserAvatar = message.getSendUserAvatar();
            } else {
                sendUserAvatar = null;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                // An empty or null remark hides remarkText; for example a remark of "nice" shows
                // that text with VISIBLE (0).
                messagePictureRemark = message != null ? message.getRemark() : null;
                boolean hasRemark = !TextUtils.isEmpty(messagePictureRemark);
                // records which branch of the conditional was taken
                dirtyFlags |= hasRemark ? 0x2000L : 0x1000L;
                remarkVisibility = hasRemark ? 0 : 8;
            } else {
                messagePictureRemark = null;
                remarkVisibility = 0;
            }
            if ((dirtyFlags & 0x343L) != 0) {
                String content = message != null ? message.getContent() : null;
                if (message != null) {
                    // The picture is parsed from the message content and registered in slot 1 each
                    // pass, replacing the old one; with no message it stays null, which counts as
                    // unread.
                    messagePicture = message.getInstantPicture(content);
                }
                updateRegistration(1, messagePicture);
                boolean messagePictureReceiveUserRead = messagePicture != null && messagePicture.isReceiveUserRead();
                // records which branch of the conditional was taken
                dirtyFlags |= messagePictureReceiveUserRead ? (0x800L | 0x8000L) : (0x400L | 0x4000L);
                // Read shows readStateImage and hides the progress bar; unread does the reverse,
                // so exactly one of the two is visible.
                readStateVisibility = messagePictureReceiveUserRead ? 0 : 8;
                progressVisibility = messagePictureReceiveUserRead ? 8 : 0;
            } else {
                progressVisibility = 0;
                readStateVisibility = 0;
            }
        } else {
            messagePictureRemark = null;
            sendUserAvatar = null;
            progressVisibility = 0;
            readStateVisibility = 0;
            remarkVisibility = 0;
        }
        long positionDirty = dirtyFlags & 0x20dL;
        // safeUnbox maps a null position to 0; the value is only used when positionDirty is set.
        int positionInt = positionDirty != 0 ? safeUnbox(position) : 0;
        if ((dirtyFlags & 0x200L) != 0) {
            this.avatarView.setOnClickListener(avatarClickListener);
            // Runs only on a full refresh, so the listener and the remark width rule are applied
            // once per invalidateAll.
            HiNowDbMessage.setNotificationTextMaxWidth(this.remarkText, true);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            HiNowDbMessage.loadMessageAvatar(this.avatarView, sendUserAvatar, 0, 0, 39, 39);
        }
        if (positionDirty != 0) {
            // nameText receives whatever bindCreatedTime derives from adapter, position and
            // message.
            TextMessageAdapter.bindCreatedTime(this.nameText, adapter, positionInt, message);
        }
        if ((dirtyFlags & 0x343L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
            this.readStateImage.setVisibility(readStateVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.remarkText, messagePictureRemark);
            this.remarkText.setVisibility(remarkVisibility);
        }
    }

    /**
     * sourceId is ignored since only the avatar listener exists. Nothing happens without a bound
     * message, and the activity is passed as read, possibly null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        Activity activity = mActivity;
        if (message != null) {
            Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
