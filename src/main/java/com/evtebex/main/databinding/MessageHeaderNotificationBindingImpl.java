/*
 * Fills a notification header row from one chat user and that user's last message: the content
 * line, a relative time and an unread badge. Slot 0 observes the chat user and slot 1 its last
 * message, which is re-registered whenever the row rebinds from the user. Each change handler sets
 * one dirty bit, and executeBindings masks those bits so only views depending on what changed are
 * rewritten. The bits are 0x1 user set, 0x2 last message replaced, 0x4 user property 11, 0x8
 * message property 50, and 0x10 invalidateAll.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;

import tv.hinow.mobile.lite.R;

public class MessageHeaderNotificationBindingImpl extends MessageHeaderNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_iv, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public MessageHeaderNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageHeaderNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves the user and last-message slots. Array slot 3 is the
        // content line, 1 the unread badge and 2 the time; slots 4 to 6 are found by id only.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.contentTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unreadCountTv.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask executeBindings tests, so this one bit forces a full
                // rebind.
                mDirtyFlags = 0x10L;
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
        // 13: variable id of chatUser
        if (13 == variableId) {
            setChatUser((HiNowDbChatUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatUser(@Nullable HiNowDbChatUser ChatUser) {
        // Registers slot 0 on the new user first; the last-message slot is only re-pointed during
        // executeBindings.
        updateRegistration(0, ChatUser);
        this.mChatUser = ChatUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChatUser((HiNowDbChatUser) object, fieldId);
            case 1 :
                return onChangeLastMessage((HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    // field ids are the generated BR property ids; 0 means the whole object changed
    private boolean onChangeChatUser(HiNowDbChatUser object, int fieldId) {
        // Property 11 dirties only the badge (mask 0x15). Property 25 is treated like a new last
        // message, bit 0x2, which refreshes time and content.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastMessage(HiNowDbMessage object, int fieldId) {
        // A replaced message (0x2) also refreshes the time text, while property 50 (0x8) rewrites
        // only the content line (mask 0x1b).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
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
            // Copy and clear under the lock so bits set during the pass start the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HiNowDbChatUser chatUser = mChatUser;
        HiNowDbMessage chatUserLastMessage = null;
        String lastMessageTimeText = null;
        boolean chatUserNull = false;
        int chatUserUnreadCount = 0;
        boolean chatUserUnreadCountBiggerThan99 = false;
        int timeVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x13 covers user, last message or a full rebind. The time comes from the last
            // message's createdTime, or 0 when there is none.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (chatUser != null) {
                        chatUserLastMessage = chatUser.getLastMessage();
                    }
                    // Points slot 1 at the current last message so its later notifications reach
                    // onChangeLastMessage.
                    updateRegistration(1, chatUserLastMessage);
                lastMessageTimeText = DateFormatter.formatRelative(chatUserLastMessage != null ? chatUserLastMessage.getCreatedTime() : 0L);
            }
            chatUserNull = chatUser == null;
            // The pairs 0x20/0x40, 0x800/0x1000 and 0x2000/0x4000 record which side of the null
            // check applies for each view group. 0x800 later gates the content lookup and 0x2000
            // the zero-count test.
            if((dirtyFlags & 0x11L) != 0) {
                if(chatUserNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x1bL) != 0) {
                if(chatUserNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x15L) != 0) {
                if(chatUserNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // The time is hidden only when there is no user, and this is applied only under mask
            // 0x11.
            if ((dirtyFlags & 0x11L) != 0 && chatUserNull) {
                timeVisibility = View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (chatUser != null) {
                    chatUserUnreadCount = chatUser.getUnreadCount();
                }
                // Counts above 99 set 0x400 and show as 99+; otherwise 0x200 lets the exact count
                // print. For 150 the badge reads 99+, for 7 it reads 7.
                chatUserUnreadCountBiggerThan99 = ((chatUserUnreadCount) > (99));
                if(chatUserUnreadCountBiggerThan99) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // a badge without unread messages stays hidden
        boolean hideUnreadCount = (dirtyFlags & 0x2000L) != 0 && chatUserUnreadCount == 0;
        String chatUserLastMessageContent = null;
        // Reads the last message again because the earlier read only runs under 0x13. A
        // property-50 change (0x8 alone) reaches this point without it.
        if ((dirtyFlags & 0x800L) != 0) {
                if (chatUser != null) {
                    chatUserLastMessage = chatUser.getLastMessage();
                }
                updateRegistration(1, chatUserLastMessage);
                if (chatUserLastMessage != null) {
                    chatUserLastMessageContent = chatUserLastMessage.getParseContent();
                }
        }
        // Used only under mask 0x15, where it holds the exact count or is replaced by 99+ below;
        // elsewhere it is discarded.
        String javaLangStringValueOfChatUserUnreadCount = (dirtyFlags & 0x200L) != 0 ? String.valueOf(chatUserUnreadCount) : null;
        int unreadCountVisibility;
        if ((dirtyFlags & 0x15L) != 0) {
            if (chatUserUnreadCountBiggerThan99) {
                javaLangStringValueOfChatUserUnreadCount = "99+";
            }
            // No user always hides the badge. With a user, a count of 0 hides it, so 0 shows
            // nothing and 1 shows 1.
            if (chatUserNull) {
                hideUnreadCount = true;
            }
            if(hideUnreadCount) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            unreadCountVisibility = hideUnreadCount ? View.GONE : View.VISIBLE;
        } else {
            javaLangStringValueOfChatUserUnreadCount = null;
            unreadCountVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x1bL) != 0) {
            // With no user the line shows message_empty. With a user but no last message, it is
            // set to null.
            String contentText = ((chatUserNull) ? (contentTv.getResources().getString(R.string.message_empty)) : (chatUserLastMessageContent));
            TextViewBindingAdapter.setText(this.contentTv, contentText);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.unreadCountTv, javaLangStringValueOfChatUserUnreadCount);
            this.unreadCountTv.setVisibility(unreadCountVisibility);
        }
        // Time text and time visibility use different masks: a new last message changes the text
        // but leaves visibility as it was.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.timeTv, lastMessageTimeText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.timeTv.setVisibility(timeVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
