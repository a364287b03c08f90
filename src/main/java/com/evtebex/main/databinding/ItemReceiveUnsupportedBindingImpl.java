/*
 * Binds an unsupported received-message item. The named text view gets the created time through
 * TextMessageAdapter.bindCreatedTime, and a second text view gets a fixed max width on the first
 * bind. Setters store a variable, OR in a bit and request a rebind. A whole-object change on the
 * observed message also sets 0x1. executeBindings snapshots and clears the flags under the lock,
 * then redoes the time binding for any change.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.ui.adapter.TextMessageAdapter;

public class ItemReceiveUnsupportedBindingImpl extends ItemReceiveUnsupportedBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-only views, so mapBindings fills just 3 slots: 0 is the root, 1 is
        // textView, and 2 is the text view that takes the width setting.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemReceiveUnsupportedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReceiveUnsupportedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags mapBindings used to locate these views.
        this.textView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside mask 0xf, so the first bind runs both the time binding and
                // the width setting.
                mDirtyFlags = 0x8L;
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
        // Ids 2, 3 and 5 map to message, adapter and position. Here the adapter bit is 0x2 and the
        // position bit is 0x4; other item bindings use different bits.
        boolean variableSet = true;
        if (2 == variableId) {
            setMessage((com.evtebex.main.db.model.HiNowDbMessage) variable);
        }
        else if (3 == variableId) {
            setAdapter((com.evtebex.main.ui.adapter.TextMessageAdapter) variable);
        }
        else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable com.evtebex.main.db.model.HiNowDbMessage Message) {
        // Slot 0 switches its observer to the new message, so the message's later notifications
        // reach onFieldChange.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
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
        // Only a whole-object notification (fieldId 0) triggers a rebind. Notifications for single
        // properties return false and leave the views unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        java.lang.Integer position = this.position;
        int positionUnboxedPosition = 0;

        // Every bit in 0xf recomputes the position, and a null position becomes 0.
        if ((dirtyFlags & 0xfL) != 0) {
                    // read position.unboxed
                    positionUnboxedPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }

        // The time text is rebound together whenever the message, adapter or position changes, or
        // on the first bind.
        if ((dirtyFlags & 0xfL) != 0) {
            TextMessageAdapter.bindCreatedTime(this.textView, adapter, positionUnboxedPosition, message);
        }
        // Only invalidateAll sets 0x8, so the width setting runs on the first bind and on a full
        // invalidate only.
        if ((dirtyFlags & 0x8L) != 0) {
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.mboundView2, true);
        }
    }
    // dirty flag: 0x1 message, 0x2 adapter, 0x4 position, 0x8 first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
