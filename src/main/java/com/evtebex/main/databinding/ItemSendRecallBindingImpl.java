/*
 * Binds a recall row. Three setters store the message, the adapter and the position; each one ORs
 * its own bit into one dirty mask and asks for a rebind. executeBindings later takes that mask,
 * rewrites the time text, and sets the notification width on a full refresh. The message is also
 * registered as observable slot 0, so its own change events come back through onFieldChange and
 * set the same bit that its setter sets.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

public class ItemSendRecallBindingImpl extends ItemSendRecallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mNotificationView;

    public ItemSendRecallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected: index 0 is the root layout, 1 is the recall text and 2 is the
        // notification view, as the private constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSendRecallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; only the message uses one, at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.recallText.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNotificationView = (android.widget.TextView) bindings[2];
        this.mNotificationView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with just the invalidate-all bit, which still passes
        // every test in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    // variable ids: 2 message, 3 adapter, 5 position
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setMessage((HiNowDbMessage) variable);
        }
        else if (3 == variableId) {
            setAdapter((TextMessageAdapter) variable);
        }
        else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessage(@Nullable HiNowDbMessage Message) {
        // Moves the change listener at slot 0 from the previous message to this one, so that
        // message's later notifications reach onFieldChange.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAdapter(@Nullable TextMessageAdapter Adapter) {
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
                return onChangeMessage((HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMessage(HiNowDbMessage Message, int fieldId) {
        // Field id 0 stands for a change to the whole object; any other field id sets no bit and
        // returns false, so no rebind follows.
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
            // The mask is read and cleared in one locked step, so a setter that runs during
            // binding sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HiNowDbMessage message = mMessage;
        TextMessageAdapter adapter = mAdapter;
        java.lang.Integer position = mPosition;
        int positionUnboxed = 0;

        // safeUnbox turns a null position into 0, so an unset position binds as row 0.
        if ((dirtyFlags & 0xfL) != 0) {

                // read position
                positionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        // Mask 0xf covers all four bits, so any setter call, message event or full refresh
        // rewrites the time text. For example, setAdapter sets 0x2, and 0x2 & 0xf is nonzero.
        if ((dirtyFlags & 0xfL) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.recallText, adapter, positionUnboxed, message);
        }
        // Runs only on a full refresh, because the width call depends on none of the variables.
        if ((dirtyFlags & 0x8L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.setNotificationTextMaxWidth(this.mNotificationView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): adapter
        flag 2 (0x4L): position
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
