/*
 * Binds one received video message row to its views. It holds a message, a position, an adapter
 * and an activity, and records each change as a bit in mDirtyFlags: message 0x1, position 0x2,
 * adapter 0x4, activity 0x8, message property 35 as 0x10, and 0x20 for a full invalidate. Every
 * setter then requests a rebind. executeBindings takes the bits and updates only the avatar,
 * status text or duration text whose mask they overlap. The message is observed through slot 0, so
 * its own change notifications come in through onFieldChange. Avatar clicks come back through
 * onItemClick.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemReceiveNormalVideoBindingImpl extends ItemReceiveNormalVideoBinding
        implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the views that have an id but no binding expression to slots 4 to 7 of the bindings
     * array, so mapBindings can find them; slots 0 to 3 hold the views that carry expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 4);
        sViewsWithIds.put(R.id.picture_iv, 5);
        sViewsWithIds.put(R.id.loading_progress_bar, 6);
        sViewsWithIds.put(R.id.video_play_iv, 7);
    }

    // one bit per variable or observed property still waiting to be bound
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemReceiveNormalVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 8 slots, one more than the highest slot
        // used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemReceiveNormalVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the message, which setMessage
        // registers.
        super(bindingComponent, root, 1
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[6]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.ImageView) bindings[7]
        );
        // These tags were only needed to locate the views during mapBindings, so they are cleared
        // once the views are stored.
        this.avatar.setTag(null);
        this.statusText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        // Marks everything dirty, so the first pass binds every view, including the avatar click
        // listener, which only the full-invalidate bit sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so overwriting any other pending bits
            // here loses nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Flags start at -1 and return to 0 only when executeBindings takes them, so a new
            // binding reports pending work until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts variable ids 2, 5, 3 and 4; any other id returns false, so the caller can tell
        // that this binding has no such variable.
        if (2 == variableId) {
            setMessage((com.evtebex.main.db.model.HiNowDbMessage) variable);
        } else if (5 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (3 == variableId) {
            setAdapter((com.evtebex.main.ui.adapter.TextMessageAdapter) variable);
        } else if (4 == variableId) {
            setActivity((android.app.Activity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMessage(@Nullable com.evtebex.main.db.model.HiNowDbMessage Message) {
        // Moves the observer in slot 0 to the new message before storing it, so that message's
        // later property changes reach onFieldChange.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        // The position is kept in the field unreadCount, and executeBindings reads it back from
        // there as position.
        this.unreadCount = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.adapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setActivity(@Nullable android.app.Activity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is observed, so any other slot returns false and asks for no rebind.
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Field id 0 means the whole message changed and sets 0x1. Id 35 sets 0x10, which appears
        // only in the avatar mask 0x31. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a change made while views are
            // being updated sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        java.lang.Integer position = this.unreadCount;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = this.adapter;
        boolean ifZero = false;
        java.lang.String androidXmlDimenAndroidXTextSize3sp = null;
        java.lang.String messageUrl = null;
        int ifZeroAndroidVisibilityVisible8ElseA = 0;
        com.evtebex.main.bean.message.text.NormalVideo normalVideoMessageNormalVideo = null;

        // 0x37 covers message, position, adapter, property 35 and full invalidate. The activity
        // bit 0x8 is absent because no bound view reads the activity.
        if ((dirtyFlags & 0x37L) != 0) {


            // Example: a change to property 35 sets 0x10. Since 0x10 & 0x31 is nonzero and 0x10 &
            // 0x21 is zero, only the avatar URL is re-read and the avatar reloaded.
            if ((dirtyFlags & 0x31L) != 0) {

                if (message != null) {
                    // read message.getSendUserAvatar()
                    messageUrl = message.getSendUserAvatar();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                if (message != null) {
                    // read message.getNormalVideo()
                    normalVideoMessageNormalVideo = message.getNormalVideo();
                }
                // A null message or a null video gives a duration of 0. For example, duration 0
                // makes ifZero true, so the text is set to GONE.
                int duration = normalVideoMessageNormalVideo != null ? normalVideoMessageNormalVideo.getDuration() : 0;
                ifZero = duration == 0;
                androidXmlDimenAndroidXTextSize3sp = com.evtebex.main.image.TimeFormat.toClockString(duration);
                // the duration text is hidden when the video has no duration
                ifZeroAndroidVisibilityVisible8ElseA = (ifZero) ? android.view.View.GONE : android.view.View.VISIBLE;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (ifZero) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // read position == null ? 0 : position.intValue()
        int positionAdapterZeroPositionIntValue = ((dirtyFlags & 0x27L) != 0) ? androidx.databinding.ViewDataBinding.safeUnbox(position) : 0;

        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is set only on a full invalidate, since it reads message and activity
            // at click time rather than at bind time.
            this.avatar.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // With a null message, messageUrl stays null and is passed through as is.
            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatar, messageUrl, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // The status text depends on message, position and adapter together, so a change to
            // any of them rebinds it. A null position reaches this call as 0 through safeUnbox.
            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.statusText, adapter, positionAdapterZeroPositionIntValue, message);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidXmlDimenAndroidXTextSize3sp);
            // Text and visibility come from the same duration in the same pass, so the clock
            // string and its visibility never disagree.
            this.mboundView3.setVisibility(ifZeroAndroidVisibilityVisible8ElseA);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // message
        com.evtebex.main.db.model.HiNowDbMessage message = this.message;
        // message != null
        boolean messageJavaLangObjectNull = false;
        // activity
        android.app.Activity activity = this.activity;


        // The click position and view are ignored. Message and activity are read at click time, so
        // a null message turns the click into a no-op rather than opening a profile.
        messageJavaLangObjectNull = (message) != (null);
        if (messageJavaLangObjectNull) {


            com.evtebex.main.image.Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
