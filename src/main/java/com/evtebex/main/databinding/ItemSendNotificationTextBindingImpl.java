/*
 * Binds a sent notification-text row. Setters raise one bit each (message 0x1, adapter 0x2,
 * position 0x4), and invalidateAll raises 0x8. Only the message is observed, and only its
 * whole-object change (field 0) counts. executeBindings calls bindCreatedTime on textView for any
 * bit, sets the notification text on messageView for message or full rebind, and sets
 * messageView's maximum width only on a full rebind.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemSendNotificationTextBindingImpl extends ItemSendNotificationTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a fixed slot, so all three slots (root, textView, messageView) come from
        // tagged views, matching the 3 passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView messageView;

    public ItemSendNotificationTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSendNotificationTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: only the message is watched for changes.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.textView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (android.widget.TextView) bindings[2];
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside each mask used below (0xf, 0x9, 0x8), so it alone reruns every
                // step, including the one-time max-width call.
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
        boolean variableSet = true;
        // Id 4, the activity in the picture and video rows, is not handled here and returns false
        // like any unknown id.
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
        // Slot 0 registration makes the new message report its changes to onFieldChange and
        // detaches the old one.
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
        // Only a whole-message change (field id 0) is acted on; any other message property returns
        // false and leaves the row as it is.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so bits set during this pass trigger a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageNotificationTextNotificationTextForSendUser = null;
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        java.lang.Integer position = this.position;
        com.evtebex.main.bean.message.text.NotificationText messageNotificationText = null;
        int positionInt = 0;

        // 0xf is every input bit plus full rebind, so the position is unboxed whenever anything is
        // dirty, with null becoming 0. The text is read only under 0x9. A null message or null
        // notificationText leaves it null, and null is passed on to messageView.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (message != null) {
                    // read Message.notificationText
                    messageNotificationText = message.getNotificationText();
                }


                if (messageNotificationText != null) {
                    // read Message.notificationText.getNotificationTextForSendUser()
                    messageNotificationTextNotificationTextForSendUser = messageNotificationText.getNotificationTextForSendUser();
                }
            }

                // read position
                positionInt = ViewDataBinding.safeUnbox(position);
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for any dirty bit, since the created time depends on message, adapter and
            // position alike.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.textView, adapter, positionInt, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageNotificationTextNotificationTextForSendUser);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Applied only on a full rebind, once per invalidateAll, since its arguments never
            // change.
            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.messageView, true);
        }
    }
    // dirty flag
    // bits: 0x1 message, 0x2 adapter, 0x4 position, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
