/*
 * Binds a received guardian-notification row: the message's guardian notification text goes to one
 * TextView, and the created time derived by the adapter from position and message goes to
 * messageText. Setters mark bits in mDirtyFlags and request a rebind; executeBindings snapshots
 * and clears the bits under the lock and refreshes only views whose masks match. Only the message
 * is observed, in slot 0, and only its whole-object change triggers work.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.main.bean.message.text.GuardianNotification;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public class ItemReceiveGuardianNotificationBindingImpl extends ItemReceiveGuardianNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With no id map every bound view is located through its binding tag.
        sViewsWithIds = null;
    }

    // each bit marks a changed variable or observed field
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView notificationTextView;

    public ItemReceiveGuardianNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots hold the root (0), messageText (1) and the notification TextView (2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemReceiveGuardianNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves a single observable slot, used for the message.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the lookup tag left on each view once it has been mapped.
        this.messageText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.notificationTextView = (android.widget.TextView) bindings[2];
        this.notificationTextView.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit 0x8, which every mask in executeBindings includes, so the
        // first pass binds all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is also the only bit that applies setNotificationTextMaxWidth, so that call
                // runs once per full refresh.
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
        // Unknown ids return false; this layout has no activity variable, so id 4 is rejected
        // here.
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
        // Observes the new message in slot 0, replacing the previous one, so its whole-object
        // changes reach onChangeMessage.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter adapter) {
        // Bit 0x2 only reaches the created-time binding under mask 0xf.
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer position) {
        // Bit 0x4 likewise only reaches the created-time binding.
        this.mPosition = position;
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
    /**
     * Only whole-object changes (field id 0) are handled; any specific property notification
     * returns false and causes no rebind.
     */
    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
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
        // Copying and clearing under the lock keeps changes made during binding for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        java.lang.Integer position = mPosition;
        int positionInt = 0;
        java.lang.String messageGuardianNotificationNotificationForReceiveUser = null;

        // 0xf holds every bit this binding uses, so any change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0x9 is message or full refresh. A null message or a null notification
                // leaves the text null, and that null is still applied.
                if ((dirtyFlags & 0x9L) != 0) {
                    GuardianNotification messageGuardianNotification = null;
                    if(message != null) {
                    // read message.guardianNotification
                    messageGuardianNotification = message.getGuardianNotification();
                    }
                    if (messageGuardianNotification != null) {
                        messageGuardianNotificationNotificationForReceiveUser = messageGuardianNotification.getNotificationTextForReceiveUser();
                    }
                }
                // safeUnbox turns a null position into 0.
                positionInt = safeUnbox(position);
        }
        // The created time is rebound on any change, since all four bits are in 0xf.
        if ((dirtyFlags & 0xfL) != 0) {
            TextMessageAdapter.bindCreatedTime(this.messageText, adapter, positionInt, message);
        }
        // When only adapter or position changed the notification text is left as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.notificationTextView, messageGuardianNotificationNotificationForReceiveUser);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full refresh, so the width rule is applied once rather than on every
            // message change.
            HiNowDbMessage.setNotificationTextMaxWidth(this.notificationTextView, true);
        }
    }
}
