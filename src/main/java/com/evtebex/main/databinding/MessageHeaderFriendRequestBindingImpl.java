/*
 * Fills a friend-request header row from one FriendRequest: a message line built from the
 * username, a relative time, and matching visibility. Setting the request, or a whole-object
 * change, marks a dirty bit and asks for a rebind. executeBindings later reads and clears those
 * bits under the object's lock, then writes the views. Bit 0x1 means the request changed and 0x2
 * means everything was invalidated.
 */
package com.evtebex.main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.bean.contacts.FriendRequest;

import tv.hinow.mobile.lite.R;

public class MessageHeaderFriendRequestBindingImpl extends MessageHeaderFriendRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id only and get no values. Each id maps to its slot in the
        // seven-entry array that mapBindings fills; slots 1 to 3 are the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_iv, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
        sViewsWithIds.put(R.id.title_tv, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    public MessageHeaderFriendRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MessageHeaderFriendRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, used for the friend request. Array
        // slots 1 and 2 become the time icon and time text, and slot 3 is the message line kept
        // privately.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.timeIcon.setTag(null);
        this.timeTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced during
                // construction. 0x2 alone is enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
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
        // 36: variable id of friendRequest
        if (36 == variableId) {
            // A value of another type fails the cast with ClassCastException. Any other id leaves
            // the binding unchanged and returns false.
            setFriendRequest((FriendRequest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFriendRequest(@Nullable FriendRequest FriendRequest) {
        // Moves the slot-0 listener to the new request before storing it, so later notifications
        // from that object reach onFieldChange.
        updateRegistration(0, FriendRequest);
        this.mFriendRequest = FriendRequest;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFriendRequest((FriendRequest) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendRequest(FriendRequest object, int fieldId) {
        // 0: the whole object changed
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
            // Copies and clears under the lock, so changes that arrive while views are written set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FriendRequest friendRequest = mFriendRequest;
        boolean friendRequestNull = false;
        long mFriendRequestCreatedTime = 0;
        String friendRequestUsernameWantToAddAsFriend = null;
        String javaLangStringFriendRequestUsername = null;
        String friendRequestUsername = null;
        String mboundView3Text = null;
        String createdTimeText = null;
        int timeVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {
                if (friendRequest != null) {
                    mFriendRequestCreatedTime = friendRequest.getCreatedTime();
                }
                friendRequestNull = (friendRequest) == (null);
                if(friendRequestNull) {
                        // 0x8 and 0x20 mark the null branch, and 0x4 and 0x10 the non-null branch.
                        // Only 0x10 is read later, to decide whether the username text is built.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
                // Formatted even for a null request, using time 0; both time views then go GONE,
                // so the result is hidden.
                createdTimeText = DateFormatter.formatRelative(mFriendRequestCreatedTime);
                if (friendRequestNull) {
                    timeVisibility = View.GONE;
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                friendRequestUsername = friendRequest != null ? friendRequest.getUsername() : null;
                // For username u1 the line reads "u1" want to add you as friend, quotes included.
                // A null username appears as the text null inside the quotes.
                javaLangStringFriendRequestUsername = (("\"" + friendRequestUsername) + "\"");
                friendRequestUsernameWantToAddAsFriend = ((javaLangStringFriendRequestUsername) + (" want to add you as friend"));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With no request, the line shows the message_empty string resource instead.
            mboundView3Text = ((friendRequestNull) ? (mboundView3.getResources().getString(R.string.message_empty)) : (friendRequestUsernameWantToAddAsFriend));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four writes share the 0x3 mask, so text and visibility always change together.
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3Text);
            this.timeIcon.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.timeTv, createdTimeText);
            this.timeTv.setVisibility(timeVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
