/*
 * Renders a received chat-status message: sender avatar, an icon picking voice or video chat, the
 * status content text and a created-time label, plus a profile-opening avatar click. Setters mark
 * message 0x1, position 0x2, adapter 0x4 and activity 0x8; message property 35 marks 0x10 and
 * invalidateAll marks 0x20. executeBindings copies and clears these bits under the lock, reads
 * only the inputs whose bits are set and writes each view only when a value it depends on changed.
 * The click handler reads the message and activity directly when clicked.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemReceiveChatStatusBindingImpl extends ItemReceiveChatStatusBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id, so every bound view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ItemReceiveChatStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root and 1 to 4 are the tagged views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemReceiveChatStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared once each view is captured; setRootTag then ties the root to this
        // binding.
        this.avatar.setTag(null);
        this.statusIcon.setTag(null);
        this.contentText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x20 so the first pass writes every view
                // and attaches the listener.
                mDirtyFlags = 0x20L;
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
        // Each id matches its setter's notifyPropertyChanged id: message 2, adapter 3, activity 4,
        // position 5; any other id returns false.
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
        // Observing the message as local field 0 routes its property changes to onChangeMessage.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
            this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
            this.activity = Activity;
        synchronized(this) {
            // No mask in executeBindings includes 0x8, so the activity changes no view; only
            // onItemClick reads it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Id 0 means all properties changed and marks the whole message dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
            // Copy-and-clear under the lock: changes arriving during this pass set bits for the
            // next one.
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        java.lang.Integer position = this.position;
        java.lang.String messageGetSendUserAvatar = null;
        boolean messageChatStatusMessageIsVoiceChat = false;
        int positionInt0 = 0;
        java.lang.String androidxDatabindingAdaptersTextViewBindingAdapterSetTextStatusTextAndroidStringMessageGetClassJavaLangObjectMessageParseDateNormalMessageChangeJavaLangString = null;
        android.graphics.drawable.Drawable messageChatStatusMessageIsVoiceChatAndroidDrawableMboundView2AndroidIdIcVoiceChatBlackAndroidDrawableMboundView2AndroidIdIcVideoChatBlack = null;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        com.evtebex.main.bean.message.text.ChatStatus messageChatStatusMessage = null;
        java.lang.String messageChatStatusMessageGetContentTrue = null;

        if ((dirtyFlags & 0x37L) != 0) {



                // 0x31 means message, its property 35 or full refresh, each of which needs the
                // avatar URL.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (message != null) {
                            // read message.sendUserAvatar
                            messageGetSendUserAvatar = message.getSendUserAvatar();
                        }
                }
                // 0x27 means message, position, adapter or full refresh; safeUnbox gives 0 for a
                // null position.
                if ((dirtyFlags & 0x27L) != 0) {

                        // read position.intValue()
                        positionInt0 = ViewDataBinding.safeUnbox(position);
                }
                // 0x21 means message or full refresh. A null message or a null chat status leaves
                // isVoiceChat false and the content null, so the video icon and null text are
                // shown.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (message != null) {
                            // read message.chatStatusMessage
                            messageChatStatusMessage = message.getChatStatusMessage();
                        }
                        // Example: a voice-chat status selects ic_voice_chat_black and its
                        // getContent(true) becomes the content text; any other status selects
                        // ic_video_chat_black.
                        if (messageChatStatusMessage != null) {
                            // read message.chatStatusMessage.voiceChat
                            messageChatStatusMessageIsVoiceChat = messageChatStatusMessage.isVoiceChat();
                            // read message.chatStatusMessage.getContent(true)
                            messageChatStatusMessageGetContentTrue = messageChatStatusMessage.getContent(true);
                        }
                    if((dirtyFlags & 0x21L) != 0) {
                        if(messageChatStatusMessageIsVoiceChat) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        // read message.chatStatusMessage.voiceChat ? @drawable/ic_voice_chat_black : @drawable/ic_video_chat_black
                        messageChatStatusMessageIsVoiceChatAndroidDrawableMboundView2AndroidIdIcVoiceChatBlackAndroidDrawableMboundView2AndroidIdIcVideoChatBlack = messageChatStatusMessageIsVoiceChat ? ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.ic_voice_chat_black) : ViewDataBinding.getDrawableFromResource(statusIcon, R.drawable.ic_video_chat_black);
                        androidxDatabindingAdaptersTextViewBindingAdapterSetTextStatusTextAndroidStringMessageGetClassJavaLangObjectMessageParseDateNormalMessageChangeJavaLangString = (messageChatStatusMessageGetContentTrue);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x27L) != 0) {

            // Rewritten when the message, position or adapter changes; all three are passed
            // together.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.statusText, adapter, positionInt0, message);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Set once per full refresh rather than on every update.
            this.avatar.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Loads the avatar with two zero arguments and 39 twice.
            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatar, messageGetSendUserAvatar, 0, 0, 39,
            39);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Icon and content text are written together because both come from the same
            // chat-status object.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, messageChatStatusMessageIsVoiceChatAndroidDrawableMboundView2AndroidIdIcVoiceChatBlackAndroidDrawableMboundView2AndroidIdIcVideoChatBlack);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, androidxDatabindingAdaptersTextViewBindingAdapterSetTextStatusTextAndroidStringMessageGetClassJavaLangObjectMessageParseDateNormalMessageChangeJavaLangString);
        }
    }
    // Opens the sender's profile when the avatar is clicked.
        @Override
        public final void onItemClick(int index, android.view.View callbackArg_0) {
            // message
            com.evtebex.main.db.model.HiNowDbMessage message = this.message;
            // message != null
            boolean isMessageNull = false;
            // activity
            android.app.Activity activity = this.activity;



            // Holds true when a message is set, whatever the name says; without a message a click
            // does nothing.
            isMessageNull = (message) != (null);
            if (isMessageNull) {



                // Uses the activity set at click time and the message's sender id to choose the
                // profile.
                com.evtebex.main.image.Navigator.openUserProfile(activity, message.getSendUserId());
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
