/*
 * Binds a row showing a sent guardian notification. The adapter writes the created time into
 * textView, and textView2 gets the text from getNotificationTextForReceiveUser() on the message's
 * guardian notification. Setters set dirty bits and request a rebind, and executeBindings
 * snapshots and clears those bits under the lock. Only the message is observed, in slot 0, and
 * only its whole-object change is handled.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSendGuardianNotificationBindingImpl extends ItemSendGuardianNotificationBinding  {

    /**
     * There are no includes and no id-mapped views, so all three views, root included, are found
     * by tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView textView2;

    public ItemSendGuardianNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses three slots: 0 is the root layout, 1 is textView and 2 is textView2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSendGuardianNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observation slot, used for the message.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.textView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[2];
        this.textView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; 0x1 is the message, 0x2 the adapter and 0x4 the
                // position.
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
        // Ids 2, 3 and 5 select message, adapter and position. This row has no activity, so id 4
        // and any other id return false.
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
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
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
                return onMessageChange((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChange(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Only a whole-message change is handled. Any other fieldId returns false and causes no
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String guardianNotificationNotificationTextForReceiveUser = null;
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        int positionSafeUnbox = 0;
        com.evtebex.main.bean.message.text.GuardianNotification guardianNotification = null;
        java.lang.Integer position = mPosition;

        // Mask 0xf covers every bit, so any change unboxes the position and rebinds the created
        // time. Only 0x9, meaning the message changed or a full rebind was requested, rereads the
        // notification text. Worked example: after setAdapter alone the flags are 0x2, so the
        // created time reruns but the text does not.
        if ((dirtyFlags & 0xfL) != 0) {




                if (
                        ((dirtyFlags & 0x9L) != 0)
                    ) {



                        // A null message or a null guardian notification leaves the text null, and
                        // setText then clears textView2.
                        if (message != null) {
                            // read message.guardianNotification
                            guardianNotification = message.getGuardianNotification();
                        }


                        if (guardianNotification != null) {
                            // read message.guardianNotification.getNotificationTextForReceiveUser()
                            guardianNotificationNotificationTextForReceiveUser = guardianNotification.getNotificationTextForReceiveUser();
                        }
                }

                // read position.safeUnbox()
                positionSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.textView, adapter, positionSafeUnbox, message);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, guardianNotificationNotificationTextForReceiveUser);
        }
        // The max width of textView2 is set only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.textView2, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
