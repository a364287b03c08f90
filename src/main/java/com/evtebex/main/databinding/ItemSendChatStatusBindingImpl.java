/*
 * Binds a sent chat-status row: a voice or video icon with its text, the current account's avatar
 * and a timestamp. Setters and observed property changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits and refreshes only views whose mask matches.
 * The message is observed as local field 0 and the current account as local field 1, and clicking
 * the avatar runs onItemClick to open the current account's profile.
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

public class ItemSendChatStatusBindingImpl extends ItemSendChatStatusBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view here takes part in a binding; mapBindings fills five slots, 0
        // for the root and 1 to 4 for the bound views.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ItemSendChatStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSendChatStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: slot 0 for the message, slot 1 for the current account.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        this.iconView.setTag(null);
        this.contentView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Runs after mCallback1 exists, because the 0x40 pass is what attaches that listener to
        // the avatar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so it forces a full recompute
                // plus the click-listener setup guarded by 0x40 alone.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable ids to setters: 2 message, 5 badge count, 3 adapter, 4 activity; any other
        // id returns false and changes nothing.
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
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 is in masks 0x41 and 0x4d, so a new message refreshes icon, content and time
            // but not the avatar.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setBadgeCount(@Nullable Integer BadgeCount) {
        this.mBadgeCount = BadgeCount;
        synchronized(this) {
            // Bit 0x4, like the adapter's 0x8, reaches only mask 0x4d, so only the time view is
            // rebound.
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
            // Bit 0x10 is in no mask of executeBindings; the activity is read only on avatar
            // click.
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
                return onChangeAccount((com.evtebex.main.db.model.HiNowDbAccount) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Only a whole-object change of the message triggers a rebind here; any other message
        // property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(com.evtebex.main.db.model.HiNowDbAccount Account, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 53) {
            // avatar changed
            synchronized(this) {
                    // 0x20 matches only mask 0x62, so an avatar change reloads just the avatar.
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
            // Snapshot and clear under the lock, so changes arriving during binding set fresh bits
            // and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer badgeCount = mBadgeCount;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        com.evtebex.main.db.model.HiNowDbAccount accountValue = null;
        java.lang.String accountAvatar = null;
        android.graphics.drawable.Drawable iconViewMessageIsVoice = null;
        java.lang.String messageVoiceChatMessageGetContentTrue = null;
        com.evtebex.main.bean.message.text.ChatStatus messageChatStatusMessage = null;
        boolean booleanMessageChatStatusMessageIsVoiceChat = false;

        if ((dirtyFlags & 0x41L) != 0) {

                if (message != null) {
                    // read message.chatStatusMessage
                    messageChatStatusMessage = message.getChatStatusMessage();
                }


                // With a null message or no chat-status message, isVoiceChat stays false, so the
                // icon falls back to the video drawable and the content text is null.
                if (messageChatStatusMessage != null) {
                    // read message.chatStatusMessage.isVoiceChat()
                    booleanMessageChatStatusMessageIsVoiceChat = messageChatStatusMessage.isVoiceChat();
                    // read message.chatStatusMessage.getContent(true)
                    messageVoiceChatMessageGetContentTrue = messageChatStatusMessage.getContent(true);
                }
            if((dirtyFlags & 0x41L) != 0) {
                if(booleanMessageChatStatusMessageIsVoiceChat) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read message.chatStatusMessage.isVoiceChat() ? @drawable/ic_voice_chat_white : @drawable/ic_video_chat_white
            iconViewMessageIsVoice = androidx.databinding.ViewDataBinding.getDrawableFromResource(iconView, (booleanMessageChatStatusMessageIsVoiceChat) ? R.drawable.ic_voice_chat_white : R.drawable.ic_video_chat_white);
        }
        // The avatar comes from the current account in AccountManager; re-registering slot 1 moves
        // observation to whichever account is current, so its avatar changes come back through
        // onChangeAccount.
        if ((dirtyFlags & 0x62L) != 0) {

                // read the current account
                accountValue = AccountManager.getInstance().getAccount();
                updateRegistration(1, accountValue);
                if (accountValue != null) {
                    // read account.avatar
                    accountAvatar = accountValue.getAvatar();
                }
        }

        if ((dirtyFlags & 0x40L) != 0) {

            // The click listener depends on no variable, so it is attached only on a full refresh.
            this.avatarView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, accountAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, iconViewMessageIsVoice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, messageVoiceChatMessageGetContentTrue);
        }
        if ((dirtyFlags & 0x4dL) != 0) {

            // safeUnbox turns a null badge count into 0 before passing it on.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.timeView, adapter, androidx.databinding.ViewDataBinding.safeUnbox(badgeCount), message);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View view) {
        // The activity is whatever setActivity last stored, null if never set; with no current
        // account the click does nothing.
        android.app.Activity activity = mActivity;
        AccountManager.getInstance();
        if (AccountManager.getInstance() != null) {
            com.evtebex.main.db.model.HiNowDbAccount account = AccountManager.getInstance().getAccount();
            if (account != null) {
                // opens the current user's profile
                Navigator.openUserProfile(activity, java.lang.String.valueOf(account.getId()));
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
