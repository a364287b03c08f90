/*
 * Binds one received text message row: the avatar, message content, created time and an optional
 * translation block. Each setter and each observed message property sets its own bit in
 * mDirtyFlags. The variables are message 0x1, position 0x2, adapter 0x4 and activity 0x8.
 * Properties 35, 46, 28 and 57 use 0x10 to 0x80, and 0x100 is the full invalidate. Every one of
 * these changes requests a rebind. executeBindings snapshots the bits and recomputes only the
 * values whose masks they hit, so a change to one message property refreshes one view. Avatar
 * clicks reach onItemClick, which opens the sender's profile.
 */
package com.evtebex.main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtebex.main.click.ItemClickListener;

import tv.hinow.mobile.lite.R;

public class ItemReceiveTextBindingImpl extends ItemReceiveTextBinding
        implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only translate_complete_iv is found by id, at slot 6; slots 0 to 5 are located through tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.translate_complete_iv, 6);
    }

    // one bit per variable or observed property still waiting to be bound
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemReceiveTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots, one more than the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemReceiveTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the message registered by
        // setMessage.
        super(bindingComponent, root, 1
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.avatarView.setTag(null);
        this.contentText.setTag(null);
        this.createdTimeText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.translationLayout.setTag(null);
        this.translationText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.evtebex.main.click.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask used by executeBindings, so it marks all views. It is also
            // the only bit that sets the click listener and the maximum widths.
            mDirtyFlags = 0x100L;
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
        // property changes reach onChangeMessage.
        updateRegistration(0, Message);
        this.mMessage = Message;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setAdapter(@Nullable com.evtebex.main.ui.adapter.TextMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setActivity(@Nullable android.app.Activity Activity) {
        this.mActivity = Activity;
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
                return onChangeMessage((com.evtebex.main.db.model.HiNowDbMessage) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMessage(com.evtebex.main.db.model.HiNowDbMessage Message, int fieldId) {
        // Each recognized property id gets its own bit, so executeBindings re-reads only what that
        // property feeds: 35 the avatar, 46 the content, 28 the translation visibility, 57 the
        // translation text. Any other id returns false and causes no rebind.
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
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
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
            // Copying and clearing under the lock means a property change during binding sets
            // fresh bits for another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        java.lang.Integer position = mPosition;
        com.evtebex.main.ui.adapter.TextMessageAdapter adapter = mAdapter;
        int ifElseMessageGetTranslationEqualsNullViewVisibilityGoneVie = 0;
        java.lang.String messageAvatar = null;
        boolean showTranslation = false;
        java.lang.String messageGetContent = null;
        java.lang.String messageGetTranslation = null;

        // 0x1f7 is every bit except 0x8; the activity is read only when clicked, so setting it
        // alone recomputes nothing.
        if ((dirtyFlags & 0x1f7L) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                if (message != null) {
                    // read message.getSendUserAvatar()
                    messageAvatar = message.getSendUserAvatar();
                }
            }
            // Example: a change to property 28 sets 0x40. That bit overlaps 0x141 but not 0x111,
            // 0x121 or 0x181, so only the translation visibility is recomputed and applied.
            if ((dirtyFlags & 0x141L) != 0) {

                // A null message leaves showTranslation false, so the translation layout is
                // hidden.
                if (message != null) {
                    // read message.isShowTranslation()
                    showTranslation = message.isShowTranslation();
                }
                if ((dirtyFlags & 0x141L) != 0) {
                    if (showTranslation) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read message.isShowTranslation() ? View.VISIBLE : View.GONE
                ifElseMessageGetTranslationEqualsNullViewVisibilityGoneVie = (showTranslation) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x121L) != 0) {

                if (message != null) {
                    // read message.getContent()
                    messageGetContent = message.getContent();
                }
            }
            // A null message leaves the translation null, and setText then shows it as empty.
            if ((dirtyFlags & 0x181L) != 0) {
                if (message != null) {
                    // read message.getTranslation()
                    messageGetTranslation = message.getTranslation();
                }
            }
        }
        // read position == null ? 0 : position.intValue()
        int positionZeroPositionIntValue = ((dirtyFlags & 0x107L) != 0) ? androidx.databinding.ViewDataBinding.safeUnbox(position) : 0;

        // None of these four calls reads the message, position or adapter, so they run only on a
        // full invalidate.
        if ((dirtyFlags & 0x100L) != 0) {

            this.avatarView.setOnClickListener(mCallback1);
            com.evtebex.main.db.model.HiNowDbMessage.setReceiveMessageMaxWidth(this.contentText, true);
            com.evtebex.main.db.model.HiNowDbMessage.setReceiveMessageMaxWidth(this.translationLayout, true);
            com.evtebex.main.db.model.HiNowDbMessage.setTranslationMaxWidth(this.translationText, true);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            com.evtebex.main.db.model.HiNowDbMessage.loadMessageAvatar(this.avatarView, messageAvatar, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, messageGetContent);
        }
        // The created time depends on message, position and adapter; a null position arrives as 0
        // through safeUnbox.
        if ((dirtyFlags & 0x107L) != 0) {

            com.evtebex.main.ui.adapter.TextMessageAdapter.bindCreatedTime(this.createdTimeText, adapter, positionZeroPositionIntValue, message);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.translationLayout.setVisibility(ifElseMessageGetTranslationEqualsNullViewVisibilityGoneVie);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.translationText, messageGetTranslation);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // message
        com.evtebex.main.db.model.HiNowDbMessage message = mMessage;
        // message != null
        boolean messageJavaLangObjectNull = false;
        // activity
        android.app.Activity activity = mActivity;


        // Both arguments are ignored. Message and activity are read at click time, so a null
        // message makes the click do nothing.
        messageJavaLangObjectNull = (message) != (null);
        if (messageJavaLangObjectNull) {


            com.evtebex.main.image.Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
