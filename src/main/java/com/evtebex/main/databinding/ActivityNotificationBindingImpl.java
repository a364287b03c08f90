/*
 * Binds a notification screen: a count shown in titleTv and a chat user's username shown in
 * tvMessage. Each setter stores its value, ORs a dirty bit into mDirtyFlags under
 * synchronized(this), notifies its property id and requests a rebind. The chat user is also
 * observed in local slot 0, so its whole-object changes set the same bit through onFieldChange.
 * executeBindings takes and clears the bits in one step, then recomputes and writes only the views
 * whose bits were set.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.base.ui.pagestate.PageStateView;
import com.evtebex.main.bean.user.BasicUser;
import com.evtebex.main.bean.user.TextChatUser;

import tv.hinow.mobile.lite.R;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached only by id are listed here with their slot in the bindings array; the root
        // (slot 0) and titleTv and tvMessage (slots 1 and 2) are found by mapBindings through
        // their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.navigation_iv, 4);
        sViewsWithIds.put(R.id.message_rv, 5);
        sViewsWithIds.put(R.id.page_state_view, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, slot 0 being the chat user. Casts follow
        // the superclass constructor's parameter order, so bindings[5] (message_rv) is the first
        // view argument.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[4]
            , (PageStateView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.titleTv.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        // Starts with the 0x8 bit so the first executeBindings writes both text views before any
        // setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes both the 0xa and 0x9 masks, so every
                // bound value is recomputed.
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
        // Ids 11 and 60 are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false so the caller knows it was not handled, and a value of the wrong type
        // throws ClassCastException on the cast.
        if (11 == variableId) {
            setNotificationCount((Integer) variable);
        }
        else if (60 == variableId) {
            setChatUser((TextChatUser) variable);
        }
        else if (4 == variableId) {
            setActivity((Activity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationCount(@Nullable Integer NotificationCount) {
        // The field is written outside the lock; executeBindings reads it after taking the bits,
        // so a value set during a pass is picked up on the rebind requested below.
        this.mNotificationCount = NotificationCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setChatUser(@Nullable TextChatUser ChatUser) {
        // Moves the observer in local slot 0 from the previous user to this one so its changes
        // reach onFieldChange; passing null only removes the old registration.
        updateRegistration(0, ChatUser);
        this.mChatUser = ChatUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((TextChatUser) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(TextChatUser User, int fieldId) {
        // fieldId 0 is the library's whole-object change; only that marks the username dirty, and
        // other property ids return false so no rebind follows.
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
        // Reading and clearing in one lock means a setter running during this pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer notificationCount = mNotificationCount;
        BasicUser chatUser = mChatUser;
        int safeUnboxNotificationCount = 0;
        boolean notificationCountOver99 = false;
        int notificationCountVisibility = 0;
        String chatUserUsername = null;
        String stringValueOfNotificationCount = null;
        String notificationCountText = null;

        // 0xa combines the count bit 0x2 and the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
                // safeUnbox turns a null count into 0, so a null count hides the text just like
                // zero.
                safeUnboxNotificationCount = ViewDataBinding.safeUnbox(notificationCount);
                notificationCountOver99 = safeUnboxNotificationCount > 99;
                boolean notificationCountZero = safeUnboxNotificationCount == 0;
            // Bits 0x10 to 0x80 record which branch applied; only 0x40 is read later. Count 150
            // sets 0x80, skips String.valueOf and shows "99+"; count 7 sets 0x40 and shows "7".
            if((dirtyFlags & 0xaL) != 0) {
                if(notificationCountOver99) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(notificationCountZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A zero count removes the text from layout; any other value, including negatives,
                // shows it.
                notificationCountVisibility = notificationCountZero ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // A null user leaves the username null, which clears tvMessage.
            if (chatUser != null) {
                chatUserUsername = chatUser.getUsername();
            }
        }
        // The number string is built only for counts of 99 or less, since above 99 it would be
        // replaced by "99+".
        if ((dirtyFlags & 0x40L) != 0) {
                stringValueOfNotificationCount = String.valueOf(safeUnboxNotificationCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                notificationCountText = notificationCountOver99 ? "99+" : stringValueOfNotificationCount;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Text and visibility are written together under the same mask, so they never disagree
            // after a pass.
            TextViewBindingAdapter.setText(this.titleTv, notificationCountText);
            this.titleTv.setVisibility(notificationCountVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvMessage, chatUserUsername);
        }
    }
    // dirty flag
    // 0x1: chatUser, 0x2: notificationCount, 0x8: invalidate all,
    // 0x10/0x20: count non-zero/zero, 0x40/0x80: count up to 99/above 99
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
