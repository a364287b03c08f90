/*
 * Binds one received notification row: bindCreatedTime fills notificationText, and the receiving
 * user's notification text goes into a second, unnamed TextView. Setters mark message 0x1, adapter
 * 0x2 and position 0x4 in mDirtyFlags, with 0x8 as the full invalidate, and then request a rebind.
 * executeBindings takes those bits and updates only the views whose masks they touch. The message
 * is observed in slot 0, so its change notifications set the message bit again.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemReceiveNotificationTextBindingImpl extends ItemReceiveNotificationTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, all 3 slots of the bindings array are filled from tagged views: the
     * root layout at 0 and the two TextViews at 1 and 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // one bit per variable or observed property still waiting to be bound
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemReceiveNotificationTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemReceiveNotificationTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );
        this.notificationText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is included in every mask below, so this binds all views, including the max
            // width, which is applied only under this bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts message 2, adapter 3 and position 5; the activity id 4, which other rows take,
        // returns false here.
        if (2 == variableId) {
            setMessage((com.evtebex.main.db.model.HiNowDbMessage) variable);
        } else if (3 == variableId) {
            setAdapter((com.evtebex.main.ui.adapter.TextMessageAdapter) variable);
        } else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable com.evtebex.main.db.model.HiNowDbMessage Message) {
        // Moves the observer in slot 0 to the new message before storing it, so that message's
        // notifications reach onFieldChange.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Only a whole-message change, field id 0, counts; any other property id of the message
        // returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets changes made during this pass
            // schedule a new one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        java.lang.Integer position = mPosition;
        // read message.getNotificationText().getNotificationTextForReceiveUser()
        java.lang.String messageGetNotificationTextGetNotificationTextForReceiveUser = null;
        // read position == null ? 0 : position.intValue()
        int positionZeroPositionIntValue = 0;
        // read message.getNotificationText()
        com.evtebex.main.bean.message.text.NotificationText messageGetNotificationText = null;

        // 0xf holds every bit, so any pending change re-reads the position; a null position
        // becomes 0.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0x9 is message or full invalidate. Example: a new adapter sets only 0x2, so the
            // notification string is not re-read and the second TextView keeps its text.
            if ((dirtyFlags & 0x9L) != 0) {

                if (message != null) {
                    // read message.getNotificationText()
                    messageGetNotificationText = message.getNotificationText();
                }

                // A null message or null notification object leaves the string null, and setText
                // then shows an empty TextView.
                if (messageGetNotificationText != null) {
                    // read message.getNotificationText().getNotificationTextForReceiveUser()
                    messageGetNotificationTextGetNotificationTextForReceiveUser = messageGetNotificationText.getNotificationTextForReceiveUser();
                }
            }
            // read position == null ? 0 : position.intValue()
            positionZeroPositionIntValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Any change rebinds the created time, because 0xf covers message, adapter, position
            // and full invalidate.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.notificationText, adapter, positionZeroPositionIntValue, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, messageGetNotificationTextGetNotificationTextForReceiveUser);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The max width does not depend on the data, so it is applied once per full invalidate
            // rather than on every change.
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.mboundView2, true);
        }
    }
}
