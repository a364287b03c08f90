package com.evtebex.main.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.image.Navigator;

import tv.hinow.mobile.lite.R;

public class ItemStrangerMessageBindingImpl extends ItemStrangerMessageBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView unreadCountView;
    @NonNull
    private final TextView lastMessageView;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemStrangerMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemStrangerMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadCountView = (android.widget.TextView) bindings[2];
        this.unreadCountView.setTag(null);
        this.lastMessageView = (android.widget.TextView) bindings[6];
        this.lastMessageView.setTag(null);
        this.statusIcon.setTag(null);
        this.nameView.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setChatUser((com.evtebex.main.db.model.HiNowDbChatUser) variable);
        }
        else if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChatUser(@Nullable com.evtebex.main.db.model.HiNowDbChatUser ChatUser) {
        updateRegistration(0, ChatUser);
        this.mChatUser = ChatUser;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChatUserFieldChanged((com.evtebex.main.db.model.HiNowDbChatUser) object, fieldId);
            case 1 :
                return onMessageFieldChanged((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChatUserFieldChanged(com.evtebex.main.db.model.HiNowDbChatUser ChatUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMessageFieldChanged(com.evtebex.main.db.model.HiNowDbMessage LastMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HiNowDbChatUser chatUser = this.mChatUser;
        java.lang.String chatUserAvatar = null;
        java.lang.String chatUserUsername = null;
        int chatUserUnreadCount = 0;
        boolean unreadCount99Plus = false;
        int unreadCountGone = 0;
        java.lang.String chatUserUnreadCountString = null;
        java.lang.String unreadCountText = null;
        java.lang.String lastMessageParseContent = null;
        Drawable lastMessageSendStatusDrawable = null;
        int lastMessageSendStatusDrawableGone = 0;
        java.lang.String lastMessageCreatedTime = null;

        if ((dirtyFlags & 0x1fbL) != 0) {
            if ((dirtyFlags & 0x109L) != 0) {
                if (chatUser != null) {
                    // read chatUser.avatar
                    chatUserAvatar = chatUser.getAvatar();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (chatUser != null) {
                    // read chatUser.unreadCount
                    chatUserUnreadCount = chatUser.getUnreadCount();
                }
                unreadCount99Plus = chatUserUnreadCount > 99;
                boolean unreadCountEqZero = chatUserUnreadCount == 0;
                if (unreadCount99Plus) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if (unreadCountEqZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
                unreadCountGone = unreadCountEqZero ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x1c3L) != 0) {
                HiNowDbMessage lastMessage = null;
                if (chatUser != null) {
                    // read chatUser.lastMessage
                    lastMessage = chatUser.getLastMessage();
                }
                updateRegistration(1, lastMessage);

                if ((dirtyFlags & 0x143L) != 0) {
                    int sendStatus = 0;
                    if (lastMessage != null) {
                        // read lastMessage.sendStatus
                        sendStatus = lastMessage.getSendStatus();
                        // read lastMessage.getSendStatusDrawable(lastMessage.sendStatus)
                        lastMessageSendStatusDrawable = lastMessage.getSendStatusDrawable(sendStatus);
                    }
                    boolean sendStatusDrawableNull = lastMessageSendStatusDrawable == null;
                    if (sendStatusDrawableNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                    lastMessageSendStatusDrawableGone = sendStatusDrawableNull ? View.GONE : View.VISIBLE;
                }
                if ((dirtyFlags & 0x103L) != 0) {
                    // read DateFormatter.formatRelative(lastMessage.createdTime)
                    lastMessageCreatedTime = DateFormatter.formatRelative(lastMessage != null ? lastMessage.getCreatedTime() : 0L);
                }
                if ((dirtyFlags & 0x183L) != 0 && lastMessage != null) {
                    // read lastMessage.parseContent
                    lastMessageParseContent = lastMessage.getParseContent();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (chatUser != null) {
                    // read chatUser.username
                    chatUserUsername = chatUser.getUsername();
                }
            }
        }

        if ((dirtyFlags & 0x800L) != 0) {
            // read String.valueOf(chatUser.unreadCount)
            chatUserUnreadCountString = java.lang.String.valueOf(chatUserUnreadCount);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // read (chatUser.unreadCount > 99) ? ("99+") : (String.valueOf(chatUser.unreadCount))
            unreadCountText = unreadCount99Plus ? "99+" : chatUserUnreadCountString;
        }

        if ((dirtyFlags & 0x100L) != 0) {
            this.avatarView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            HiNowDbChatUser.loadChatUserAvatar(this.avatarView, chatUserAvatar, 0, 0, 48, 48);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            TextViewBindingAdapter.setText(this.unreadCountView, unreadCountText);
            this.unreadCountView.setVisibility(unreadCountGone);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastMessageView, lastMessageParseContent);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, lastMessageSendStatusDrawable);
            this.statusIcon.setVisibility(lastMessageSendStatusDrawableGone);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, lastMessageCreatedTime);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, chatUserUsername);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        com.evtebex.main.db.model.HiNowDbChatUser chatUser = this.mChatUser;
        androidx.fragment.app.Fragment fragment = this.mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment.getContext()
        android.content.Context fragmentGetContext = null;
        // chatUser != null
        boolean chatUserJavaLangObjectNull = false;

        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            fragmentGetContext = fragment.getContext();

            chatUserJavaLangObjectNull = (chatUser) != (null);
            if (chatUserJavaLangObjectNull) {

                Navigator.openUserProfile(fragmentGetContext, chatUser.getUserId());
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
