/*
 * Fills a stranger header row from one chat user: a single line of username plus last-message
 * content, and a relative time. It observes the user in slot 0 and the user's last message in slot
 * 1, and turns each notification into a dirty bit. executeBindings then redraws the affected
 * views. The bits are 0x1 user set, 0x2 last message replaced or user property 25, 0x4 user
 * property 62, 0x8 message property 50, and 0x10 invalidateAll. The red dot, icon and title views
 * get no values here.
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

public class MessageHeaderStrangerBindingImpl extends MessageHeaderStrangerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stranger_iv, 3);
        sViewsWithIds.put(R.id.red_dot_tv, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public MessageHeaderStrangerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageHeaderStrangerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slot 1 is the time and slot 2 the text line. Slots 3 to 6 are found only by id,
        // including the red-dot view exposed by the base class.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x10, so this bit redraws the
                // whole row.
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
        // 58: variable id of chatUser
        if (58 == variableId) {
            setChatUser((HiNowDbChatUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatUser(@Nullable HiNowDbChatUser ChatUser) {
        // Slot 0 tracks the user; slot 1 follows its last message and is re-pointed during
        // executeBindings.
        updateRegistration(0, ChatUser);
        this.mChatUser = ChatUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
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
        // Property 62 sets 0x4, which falls only in the 0x1f mask, so it rewrites the text line
        // but not the time.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastMessage(HiNowDbMessage object, int fieldId) {
        // 0x2 also refreshes the time text (mask 0x13); 0x8 only rewrites the text line.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HiNowDbChatUser chatUser = mChatUser;
        HiNowDbMessage chatUserLastMessage = null;
        String lastMessageTimeText = null;
        boolean chatUserNull = false;
        int timeVisibility = View.VISIBLE;
        String ChatUserUsernameLastMessageContent = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The time text uses the last message's createdTime, or 0 when there is none.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (chatUser != null) {
                        chatUserLastMessage = chatUser.getLastMessage();
                    }
                    updateRegistration(1, chatUserLastMessage);
                lastMessageTimeText = DateFormatter.formatRelative(chatUserLastMessage != null ? chatUserLastMessage.getCreatedTime() : 0L);
            }
            chatUserNull = chatUser == null;
            // 0x20 is set on every pass that has a user, so the text line is rebuilt for any dirty
            // bit.
            if(chatUserNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(chatUserNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // Hidden only without a user; with a user it is made visible again.
                timeVisibility = chatUserNull ? View.GONE : View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                String chatUserUsername = null;
                if (chatUser != null) {
                    // Read again because the earlier read runs only under 0x13. Changes to message
                    // property 50 or user property 62 arrive without it.
                    chatUserLastMessage = chatUser.getLastMessage();
                    chatUserUsername = chatUser.getUsername();
                }
                updateRegistration(1, chatUserLastMessage);
                String chatUserLastMessageContent = chatUserLastMessage != null ? chatUserLastMessage.getParseContent() : null;
                String javaLangStringChatUserUsername = ((chatUserUsername) + (": "));
                // For user u1 and content hi the line is u1: hi. A missing username or content is
                // written as null by string concatenation.
                ChatUserUsernameLastMessageContent = (javaLangStringChatUserUsername + chatUserLastMessageContent);
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // With no user, the line shows the message_empty resource instead.
            String mboundView2Text = ((chatUserNull) ? (mboundView2.getResources().getString(R.string.message_empty)) : (ChatUserUsernameLastMessageContent));
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.timeTv, lastMessageTimeText);
        }
        // Visibility follows only user changes and full rebinds (mask 0x11), not message changes.
        if ((dirtyFlags & 0x11L) != 0) {
            this.timeTv.setVisibility(timeVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
