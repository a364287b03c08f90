/*
 * Binds one chat-list row to a HiNowDbChatUser and that user's last HiNowDbMessage: avatar,
 * username, unread badge, preview text, time, tag, send-status and receipt icons, and a
 * sticky-on-top background. Setters and observable change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later snapshots and clears those bits, reads the models,
 * and writes only the views whose masks match. The user is observed in local slot 0 and its last
 * message in slot 1, so edits to either object refresh the row; the fragment is read only when the
 * avatar is clicked.
 */
package com.evtebex.main.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.base.util.DateFormatter;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.image.Navigator;

import tv.hinow.mobile.lite.R;

/**
 * Implements the click callback so the avatar listener built in the constructor can route clicks
 * back to onItemClick.
 */
public class ItemMessageBindingImpl extends ItemMessageBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only content_layout is located by id, at slot 9 of the 10-slot bindings array;
        // mapBindings fills slots 0 to 8 itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView unreadCountView;
    @NonNull
    private final TextView tagView;
    @NonNull
    private final TextView previewView;
    /**
     * Avatar click listener, created once in the constructor with source id 1 and attached on the
     * first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 10 views by slot, which the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observable slot 0 for the user and slot 1 for its last
        // message; the slots passed here become the base class's public view fields.
        super(bindingComponent, root, 2
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Each tagged view has its tag reset to null once it is held in a field; the content
        // layout in slot 9 is left untouched.
        this.avatarView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unreadCountView = (android.widget.TextView) bindings[2];
        this.unreadCountView.setTag(null);
        this.tagView = (android.widget.TextView) bindings[4];
        this.tagView.setTag(null);
        this.previewView = (android.widget.TextView) bindings[8];
        this.previewView.setTag(null);
        this.receiptView.setTag(null);
        this.sendStatusView.setTag(null);
        this.timeView.setTag(null);
        this.usernameView.setTag(null);
        // Links the root view to this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // one-time listener and width setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-rebind bit: every view mask in executeBindings includes it,
                // and it alone triggers the listener and preview-width block.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the fragment bit 0x4, which refreshes
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 goes to setUser and id 1 to setFragment; any other id returns false so the
        // caller knows this layout lacks it.
        if (2 == variableId) {
            setUser((com.evtebex.main.db.model.HiNowDbChatUser) variable);
        }
        else if (1 == variableId) {
            setFragment((androidx.fragment.app.Fragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable androidx.fragment.app.Fragment Fragment) {
        // The fragment feeds no view: its bit 0x4 is excluded by the 0xffb mask in
        // executeBindings, and it is only read when the avatar is clicked.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setUser(@Nullable com.evtebex.main.db.model.HiNowDbChatUser User) {
        // Registering before storing moves the slot-0 observer to the new user, so its property
        // changes arrive through onFieldChange and a replaced user's changes stop arriving.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 is in every view mask (0x809, 0x811, 0x821, 0x841, 0x803, 0x883, 0x903,
            // 0xa03, 0xc03), because the last message is also read through the user.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the user registered in setUser and slot 1 the message registered in
        // executeBindings; returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onUserChanged((com.evtebex.main.db.model.HiNowDbChatUser) object, fieldId);
            case 1 :
                return onMessageChanged((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }
    // Marks the bindings that depend on the changed user property as dirty.
    private boolean onUserChanged(com.evtebex.main.db.model.HiNowDbChatUser User, int fieldId) {
        // Field id 0 means the whole user changed and sets the same bit as setUser. Each other
        // listed id sets one bit that a mask in executeBindings tests; for example, 52 sets 0x8,
        // which mask 0x809 uses to pick the row background.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // This user field sets 0x2, the same bit as a whole-message change, so the last
            // message is re-read and re-registered and every view built from it is refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Unlisted field ids return false and cause no rebind.
        return false;
    }
    // Marks the bindings that depend on the changed message property as dirty.
    private boolean onMessageChanged(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Field id 0 sets 0x2 and refreshes all message views. Ids 18, 59, 29 and 50 set 0x80,
        // 0x100, 0x200 and 0x400, which feed the tag (mask 0x883), send status (0x903), receipt
        // (0xa03) and preview text (0xc03).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits for the next rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HiNowDbChatUser user = mUser;
        // Starts as GONE so an empty tag on a non-guardian message stays hidden; only the
        // non-empty branch below makes it VISIBLE.
        int tagTextVisibility = View.GONE;
        int user_unreadCount;
        boolean isUnreadOverflow;
        Drawable rootBackground;
        HiNowDbMessage message;
        boolean messageIsGuardian;
        Drawable messageSendStatusDrawable;
        int sendStatusVisibility;
        Drawable messageReceiptDrawable;
        int receiptVisibility;
        String userUsername;
        String userAvatar;
        int unreadCountVisibility;
        String messageParseContent;
        String formattedTime;

        // flags from 0x1000L upwards record which branch each condition took
        if ((dirtyFlags & 0xffbL) != 0) {
            // Mask 0xffb covers every bit up to 0x800 except the fragment's 0x4, so a
            // fragment-only change skips all model reads.
            if ((dirtyFlags & 0x811L) != 0 && user != null) {
                // read user.getAvatar()
                userAvatar = user.getAvatar();
            } else {
                userAvatar = null;
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (user != null) {
                    // read user.unreadCount
                    user_unreadCount = user.getUnreadCount();
                } else {
                    user_unreadCount = 0;
                }
                // Example: 150 unread gives isUnreadOverflow true and the text "99+"; 5 gives "5";
                // 0 gives "0" with the badge GONE.
                isUnreadOverflow = user_unreadCount > 99;
                boolean unreadCountIsZero = user_unreadCount == 0;
                // Branch bit 0x40000 (not overflowing) is what later allows String.valueOf to be
                // computed; 0x80000 marks overflow.
                if ((dirtyFlags & 0x821L) != 0) {
                    if (isUnreadOverflow) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (unreadCountIsZero) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // read (user.unreadCount == 0) ? View.GONE : View.VISIBLE
                unreadCountVisibility = unreadCountIsZero ? View.GONE : View.VISIBLE;
            } else {
                // With the unread bits clean these are placeholders; the badge block is skipped
                // because mask 0x821 is not set.
                user_unreadCount = 0;
                isUnreadOverflow = false;
                unreadCountVisibility = View.VISIBLE;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                boolean userIsStickyOnTop;
                if (user != null) {
                    // read user.isStickyOnTop()
                    userIsStickyOnTop = user.isStickyOnTop();
                } else {
                    userIsStickyOnTop = false;
                }
                // Branch bits 0x2000 and 0x1000 record the choice. The drawable is resolved
                // through the root layout: selector_message_sticky when sticky, otherwise
                // selector_background.
                if ((dirtyFlags & 0x809L) != 0) {
                    if (userIsStickyOnTop) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read user.isStickyOnTop() ? R.drawable.selector_message_sticky : R.drawable.selector_background
                rootBackground = androidx.databinding.ViewDataBinding.getDrawableFromResource(rootLayout,
                        userIsStickyOnTop ? R.drawable.selector_message_sticky : R.drawable.selector_background);
            } else {
                rootBackground = null;
            }
            if ((dirtyFlags & 0xf83L) != 0) {
                if (user != null) {
                    // read user.lastMessage
                    message = user.getLastMessage();
                } else {
                    message = null;
                }
                // Re-registering slot 1 on each read moves the observer to the current last
                // message, so a new message object is watched and a null one drops the old watch.
                updateRegistration(1, message);
                // Preview text is read only when 0x400 or an upstream user or message bit is
                // dirty; a missing message leaves it null.
                if ((dirtyFlags & 0xc03L) != 0 && message != null) {
                    // read user.lastMessage.parseContent
                    messageParseContent = message.getParseContent();
                } else {
                    messageParseContent = null;
                }
                if ((dirtyFlags & 0x883L) != 0) {
                    if (message != null) {
                        // read user.lastMessage.guardian
                        messageIsGuardian = message.isGuardian();
                    } else {
                        messageIsGuardian = false;
                    }
                    if ((dirtyFlags & 0x883L) != 0) {
                        // Guardian sets 0x8000 and 0x8000000, otherwise 0x4000 and 0x4000000; the
                        // non-guardian bits later open the tag read and its emptiness test.
                        if (messageIsGuardian) {
                                dirtyFlags |= 0x8000L | 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L | 0x4000000L;
                        }
                    }
                } else {
                    messageIsGuardian = false;
                }
                if ((dirtyFlags & 0x903L) != 0) {
                    // read user.lastMessage.sendStatus
                    int messageSendStatus = message != null ? message.getSendStatus() : 0;
                    // With no message the drawable stays null; the icon's visibility then follows
                    // only whether a drawable exists, GONE when null.
                    if (message != null) {
                        // read user.lastMessage.getSendStatusDrawable(user.lastMessage.sendStatus)
                        messageSendStatusDrawable = message.getSendStatusDrawable(messageSendStatus);
                    } else {
                        messageSendStatusDrawable = null;
                    }
                    boolean sendStatusDrawableIsNull = messageSendStatusDrawable == null;
                    if ((dirtyFlags & 0x903L) != 0) {
                        if (sendStatusDrawableIsNull) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    sendStatusVisibility = sendStatusDrawableIsNull ? View.GONE : View.VISIBLE;
                } else {
                    messageSendStatusDrawable = null;
                    sendStatusVisibility = View.VISIBLE;
                }
                // Time is formatted from the message's created time, or from 0L when there is no
                // message.
                if ((dirtyFlags & 0x803L) != 0) {
                    // read user.lastMessage.createdTime
                    formattedTime = DateFormatter.formatRelative(message != null ? message.getCreatedTime() : 0L);
                } else {
                    formattedTime = null;
                }
                if ((dirtyFlags & 0xa03L) != 0) {
                    int messageReceiptState;
                    if (message != null) {
                        // read user.lastMessage.receiptState
                        messageReceiptState = message.getReceiptState();
                    } else {
                        messageReceiptState = 0;
                    }
                    boolean messageShowReceipt;
                    // Visibility and icon come from the same receipt state, so they agree; with no
                    // message the receipt is hidden with no drawable.
                    if (message != null) {
                        messageShowReceipt = message.showReceipt(messageReceiptState);
                        messageReceiptDrawable = message.getReceiptDrawable(messageReceiptState);
                    } else {
                        messageReceiptDrawable = null;
                        messageShowReceipt = false;
                    }
                    if ((dirtyFlags & 0xa03L) != 0) {
                        if (messageShowReceipt) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    receiptVisibility = messageShowReceipt ? View.VISIBLE : View.GONE;
                } else {
                    messageReceiptDrawable = null;
                    receiptVisibility = View.VISIBLE;
                }
            } else {
                // None of the message masks is dirty, so these are placeholders that no view block
                // below will use.
                message = null;
                messageSendStatusDrawable = null;
                sendStatusVisibility = View.VISIBLE;
                messageReceiptDrawable = null;
                receiptVisibility = View.VISIBLE;
                messageParseContent = null;
                formattedTime = null;
                messageIsGuardian = false;
            }
            if ((dirtyFlags & 0x841L) != 0 && user != null) {
                // read user.username
                userUsername = user.getUsername();
            } else {
                userUsername = null;
            }
        } else {
            // At most the fragment bit is dirty here, so no view block below runs and every value
            // is a placeholder.
            unreadCountVisibility = View.VISIBLE;
            messageParseContent = null;
            user_unreadCount = 0;
            rootBackground = null;
            message = null;
            messageSendStatusDrawable = null;
            sendStatusVisibility = View.VISIBLE;
            messageReceiptDrawable = null;
            receiptVisibility = View.VISIBLE;
            isUnreadOverflow = false;
            messageIsGuardian = false;
            userAvatar = null;
            formattedTime = null;
            userUsername = null;
        }
        // read String.valueOf(user.unreadCount)
        String userUnreadCountString = (dirtyFlags & 0x40000L) != 0 ? String.valueOf(user_unreadCount) : null;
        String messageTag;
        // The tag text is read only on the non-guardian path; a guardian message never has its own
        // tag read.
        if ((dirtyFlags & 0x4004000L) != 0) {
            if (message != null) {
                // read user.lastMessage.tag
                messageTag = message.getTag();
            } else {
                messageTag = null;
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                // Example: a non-guardian message with a tag of "hot" makes the tag VISIBLE, while
                // a null or empty tag leaves it GONE.
                boolean messageTagEmpty = TextUtils.isEmpty(messageTag);
                if ((dirtyFlags & 0x4000000L) != 0) {
                    if (messageTagEmpty) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if (!messageTagEmpty) {
                    tagTextVisibility = View.VISIBLE;
                }
            } else {
                tagTextVisibility = View.VISIBLE;
            }
        } else {
            messageTag = null;
            tagTextVisibility = View.VISIBLE;
        }
        int tagVisibility;
        if ((dirtyFlags & 0x883L) != 0) {
            // guardian messages show the guardian label instead of their tag
            if (messageIsGuardian) {
                messageTag = tagView.getResources().getString(R.string.profile_guardian);
            }
            // Guardian rows always show the tag view with the guardian label; other rows follow
            // tagTextVisibility.
            tagVisibility = messageIsGuardian ? View.VISIBLE : tagTextVisibility;
        } else {
            messageTag = null;
            tagVisibility = View.VISIBLE;
        }
        // read user.unreadCount > 99 ? "99+" : String.valueOf(user.unreadCount)
        String unreadCountText = (dirtyFlags & 0x821L) != 0 ? (isUnreadOverflow ? "99+" : userUnreadCountString) : null;
        // Runs only on a full rebind: attaches the avatar click listener and applies the preview's
        // maximum width once, not on every data change.
        if ((dirtyFlags & 0x800L) != 0) {
            this.avatarView.setOnClickListener(mCallback1);
            com.evtebex.main.db.model.HiNowDbMessage.setMessageMaxWidth(this.previewView, true);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            // The avatar reloads only when the user or the bit set by user field 53 is dirty (mask
            // 0x811); with no user, the URL passed is null.
            com.evtebex.main.db.model.HiNowDbChatUser.loadChatUserAvatar(this.avatarView, userAvatar, 0, 0, 48, 48);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootBackground);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            // Text and visibility update together, so the badge never shows a stale count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unreadCountView, unreadCountText);
            this.unreadCountView.setVisibility(unreadCountVisibility);
        }
        if ((dirtyFlags & 0x883L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, messageTag);
            this.tagView.setVisibility(tagVisibility);
        }
        if ((dirtyFlags & 0xc03L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.previewView, messageParseContent);
        }
        if ((dirtyFlags & 0xa03L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.receiptView, messageReceiptDrawable);
            this.receiptView.setVisibility(receiptVisibility);
        }
        if ((dirtyFlags & 0x903L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.sendStatusView, messageSendStatusDrawable);
            this.sendStatusView.setVisibility(sendStatusVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, formattedTime);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, userUsername);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        HiNowDbChatUser user = mUser;
        androidx.fragment.app.Fragment fragment = mFragment;
        // Reads the current user and fragment at click time. The click is dropped unless both are
        // set, and sourceId and the clicked view are ignored.
        if (fragment != null) {
            Context context = fragment.getContext();
            if (user != null) {
                Navigator.openUserProfile(context, user.getUserId());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
