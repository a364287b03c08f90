/*
 * Binds a received text-notification list item to a message, an adapter and a position, writing
 * the message content, the translation, the translation panel's visibility and the created time
 * into the item's views. Each setter stores its variable, ORs a bit into mDirtyFlags and requests
 * a rebind. onChangeMessage sets finer bits when the observed message reports a property change.
 * executeBindings takes and clears the flags under the lock, reads only the message properties
 * whose bits are set, and updates only the views those bits reach. The first pass after
 * construction runs with bit 0x80, which also applies the fixed max-width settings.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.ui.adapter.TextMessageAdapter;

import tv.hinow.mobile.lite.R;

public class ItemReceiveTextNotificationBindingImpl extends ItemReceiveTextNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The avatar and translate-complete views have ids but no bound expressions, so they go in
        // slots 5 and 6, after the root and the four bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_iv, 5);
        sViewsWithIds.put(R.id.translate_complete_iv, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemReceiveTextNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills 7 slots: 0 is the root, 1 to 4 are
        // the views with expressions, and 5 and 6 are the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemReceiveTextNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the message registered in
        // setMessage. Views are passed in the base class's field order, so slot 5 (avatar) comes
        // first and slot 6 (translate-complete) comes fourth.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The marker tags that mapBindings used to find each bound view are cleared once the view
        // is held in a field.
        this.senderNameText.setTag(null);
        this.timeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationLayout.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, because 0x80 is in every mask that
                // executeBindings tests (0xf7, 0x91, 0xc1, 0xa1, 0x87, 0x80), so a full invalidate
                // refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag counts as pending, including the all-ones initial value before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids map as 2 message, 5 position, 3 adapter and 4 activity. An unknown id
        // returns false and changes nothing, and an object of the wrong type fails at the cast.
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
        // Slot 0 now observes the new message and stops observing the previous one, so the
        // message's property changes reach onFieldChange.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            // Bit 0x1 is in all four message masks (0x91, 0xc1, 0xa1, 0x87), so a new message
            // refreshes every message-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is not observed. Its bit 0x2 appears only in mask 0x87, so it affects only
        // the created-time text.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        // Like position, the adapter bit 0x4 reaches only the created-time binding through mask
        // 0x87.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setActivity(@Nullable android.app.Activity Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets 0x1. The specific ids pick one getter: 46
     * sets 0x10 for content (mask 0x91), 28 sets 0x20 for the visibility flag (mask 0xa1), and 57
     * sets 0x40 for the translation (mask 0xc1). Returning true lets the base schedule a rebind.
     */
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step, so a change that arrives during the
        // bind sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageContent = null;
        int messageIsShowTranslationViewVISIBLEViewGONE = 0;
        com.evtebex.main.db.model.HiNowDbMessage message = this.mMessage;
        boolean messageIsShowTranslation = false;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.mAdapter;
        java.lang.String messageTranslation = null;
        java.lang.Integer position = this.mPosition;
        int positionUnboxed = 0;

        if ((dirtyFlags & 0xf7L) != 0) {

                if ((dirtyFlags & 0x91L) != 0) {
                    // With a null message, content and translation stay null, which clears both
                    // texts.
                    if (message != null) {
                        // read message.content
                        messageContent = message.getContent();
                    }
                }

                if ((dirtyFlags & 0xc1L) != 0) {
                    if (message != null) {
                        // read message.translation
                        messageTranslation = message.getTranslation();
                    }
                }

                // Example: if isShowTranslation is true the panel is VISIBLE; if it is false, or
                // the message is null, the panel is GONE and takes no layout space.
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (message != null) {
                        // read message.isShowTranslation
                        messageIsShowTranslation = message.isShowTranslation();
                    }
                    if((dirtyFlags & 0xa1L) != 0) {
                        if(messageIsShowTranslation) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // read message.isShowTranslation ? View.VISIBLE : View.GONE
                    messageIsShowTranslationViewVISIBLEViewGONE = ((messageIsShowTranslation) ? (View.VISIBLE) : (View.GONE));
                }
        }

        // safeUnbox turns a null position into 0, so bindCreatedTime receives 0 until a position
        // is set.
        if ((dirtyFlags & 0x87L) != 0) {
                    // read position.unboxed
                    positionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }

        if ((dirtyFlags & 0x91L) != 0) {
            // senderNameText receives the message's content value, and null clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderNameText, messageContent);
        }
        // Only invalidateAll sets 0x80, so these width adapters run on the first bind and on any
        // later full invalidate, never on ordinary property changes.
        if ((dirtyFlags & 0x80L) != 0) {
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationMaxWidth(this.senderNameText, true);
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTransitionLayoutMaxWidth(this.notificationLayout, true);
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTransitionMaxWidth(this.contentText, true);
        }
        if ((dirtyFlags & 0x87L) != 0) {
            // This runs again when the message, position or adapter changes, or on the first bind.
            // Its three inputs are always passed together from the same snapshot.
            TextMessageAdapter.bindCreatedTime(this.timeText, adapter, positionUnboxed, message);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.notificationLayout.setVisibility(messageIsShowTranslationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // contentText shows the translation, not the content.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageTranslation);
        }
    }

    // dirty flag: 0x1 message, 0x2 position, 0x4 adapter, 0x10-0x40 message properties, 0x80 first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
