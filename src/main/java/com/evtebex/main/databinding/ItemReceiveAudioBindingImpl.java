/*
 * Shows a received audio message: sender avatar, duration label, created-time status label and
 * audio icon, and opens the sender's profile on an avatar click. Setters set their own dirty bits
 * (message 0x1, position 0x2, adapter 0x4, activity 0x8); property 35 on the observed message sets
 * 0x10 and invalidateAll sets 0x20. executeBindings masks these bits so each view is rewritten
 * only when a value it depends on changed. The click path reads the message and activity fields at
 * click time, outside the flags.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tv.hinow.mobile.lite.R;

public class ItemReceiveAudioBindingImpl extends ItemReceiveAudioBinding implements com.evtebex.main.click.ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemReceiveAudioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 4 come from binding tags and 5 from the audio_layout id
        // lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemReceiveAudioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.audioIcon.setTag(null);
        this.durationText.setTag(null);
        this.avatar.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone gates the one-time steps in executeBindings, the audio icon setup
                // and the avatar listener.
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
        // Each id matches the notifyPropertyChanged id its setter fires: message 2, adapter 3,
        // activity 4, position 5.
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
        // Only the message is observed as local field 0; position, adapter and activity are plain
        // fields whose inner changes are not tracked.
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
            // Bit 0x8 is in none of the masks executeBindings tests, so setting the activity
            // redraws no view; onItemClick reads it.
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
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        java.lang.Integer position = this.position;
        java.lang.String messageGetAudioMessageParseSecond = null;
        java.lang.String messageGetSendUserAvatar = null;
        int positionInt0 = 0;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        java.lang.String androidxDatabindingAdaptersTextViewBindingAdapterSetTextMessageParseSecondJavaLangString = null;
        com.evtebex.main.bean.message.text.AudioMessage messageAudioMessage = null;

        // 0x37 covers every bit except the activity bit 0x8.
        if ((dirtyFlags & 0x37L) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {

                        if (message != null) {
                            // read message.sendUserAvatar
                            messageGetSendUserAvatar = message.getSendUserAvatar();
                        }
                }
                // 0x27 means message, position, adapter or full refresh; safeUnbox turns a null
                // position into 0. Example: after setPosition(4) alone the flags are 0x2, so only
                // this block and bindCreatedTime run, with index 4 and the current message.
                if ((dirtyFlags & 0x27L) != 0) {

                        // read position.intValue()
                        positionInt0 = ViewDataBinding.safeUnbox(position);
                }
                // A null message or a null audio message leaves the duration text null.
                if ((dirtyFlags & 0x21L) != 0) {

                        if (message != null) {
                            // read message.audioMessage
                            messageAudioMessage = message.getAudioMessage();
                        }
                        if (messageAudioMessage != null) {
                            // read message.audioMessage.parseSecond()
                            messageGetAudioMessageParseSecond = messageAudioMessage.parseSecond();
                        }
                        androidxDatabindingAdaptersTextViewBindingAdapterSetTextMessageParseSecondJavaLangString = (messageGetAudioMessageParseSecond);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x27L) != 0) {

            // The adapter, the unboxed position and the message are passed together, so a change
            // to any one of them refreshes the status label.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.statusText, adapter, positionInt0, message);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full refresh, passing false for the icon and attaching the click
            // listener, so neither is redone on ordinary updates.
            com.evtebex.main.db.model.HiNowDbMessage.setAudioDrawable(this.audioIcon, false);
            this.avatar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, androidxDatabindingAdaptersTextViewBindingAdapterSetTextMessageParseSecondJavaLangString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Loads with two zero arguments and 39 twice, whenever the message, its property 35 or
            // a full refresh is flagged.
            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatar, messageGetSendUserAvatar, 0, 0, 39,
            39);
        }
    }
    // Opens the sender's profile when the avatar is clicked.
        @Override
        public final void onItemClick(int index, android.view.View callbackArg_0) {
            // message != null
            boolean isMessageNull = false;
            // activity
            android.app.Activity activity = this.activity;
            // message
            com.evtebex.main.db.model.HiNowDbMessage message = this.message;



            // Holds true when a message is set, whatever the name says; with no message a click
            // does nothing.
            isMessageNull = (message) != (null);
            if (isMessageNull) {



                // Uses whatever activity is set at click time together with the message's sender
                // id.
                com.evtebex.main.image.Navigator.openUserProfile(activity, message.getSendUserId());
            }
        }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
