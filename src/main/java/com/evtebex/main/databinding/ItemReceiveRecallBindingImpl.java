/*
 * Binds one received recalled-message row. messageText is filled by bindCreatedTime from adapter,
 * position and message, while notificationText only gets a max width on a full invalidate. Setters
 * mark message 0x1, adapter 0x2 and position 0x4 in mDirtyFlags, 0x8 marks everything, and each
 * setter asks for a rebind that executeBindings carries out. The message is observed in slot 0.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemReceiveRecallBindingImpl extends ItemReceiveRecallBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // one bit per variable or observed property still waiting to be bound
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemReceiveRecallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, all found through tags because sViewsWithIds is null: the root layout at 0,
        // messageText at 1 and notificationText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemReceiveRecallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.messageText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x8 is enough, because every mask in executeBindings
            // includes it.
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
        // change notifications reach onFieldChange.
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
        // Only field id 0, a whole-message change, sets the message bit; no single message
        // property is read separately by this row.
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
            dirtyFlags = mDirtyFlags;
            // The snapshot-and-clear under the lock means updates arriving during binding set new
            // bits for a later pass.
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        java.lang.Integer position = mPosition;
        // read position == null ? 0 : position.intValue()
        int positionZeroPositionIntValue = 0;

        // 0xf includes every bit, so any pending work re-reads the position; null becomes 0
        // through safeUnbox.
        if ((dirtyFlags & 0xfL) != 0) {
            // read position == null ? 0 : position.intValue()
            positionZeroPositionIntValue = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: setPosition(3) sets 0x4, and 0x4 & 0xf is nonzero, so messageText is
            // rebound with position 3 even though the message did not change.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.messageText, adapter, positionZeroPositionIntValue, message);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Applied only under the full-invalidate bit, because the width does not depend on any
            // variable.
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.notificationText, true);
        }
    }
}
