/*
 * Binds a received picture message to its row. Only the avatar image, its click handler and the
 * status text are written; the picture views are located but not updated here. Setters and
 * observed message changes OR bits into dirtyFlags and request a rebind, and executeBindings takes
 * the bits under the instance lock and rebinds the views whose masks match. Only the message is
 * observed, as local field 0. A tap on the avatar opens the sender's profile using the message and
 * activity current at click time.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

import tv.hinow.mobile.lite.R;

public class ItemReceiveNormalPictureBindingImpl extends ItemReceiveNormalPictureBinding implements ItemClickListener.OnItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids only fill the slots after the tagged ones: 3 for pictureLayout, 4
        // for pictureImage and 5 for loadingProgressBar, the indices the private constructor
        // casts.
        sViewsWithIds.put(R.id.picture_layout, 3);
        sViewsWithIds.put(R.id.picture_iv, 4);
        sViewsWithIds.put(R.id.loading_progress_bar, 5);
    }

    @Nullable
    private final View.OnClickListener itemClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 message replaced, 0x2 unreadCount, 0x4 adapter, 0x8 activity, 0x10 message field
     * 35, 0x20 everything.
     */
    private long dirtyFlags = -1L;

    public ItemReceiveNormalPictureBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private ItemReceiveNormalPictureBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // A single observer slot, for the message only.
        super(component, view, 1, (SimpleDraweeView) bindings[2], (TextView) bindings[1], (ContentLoadingProgressBar) bindings[5], (SimpleDraweeView) bindings[4], (ConstraintLayout) bindings[3]);
        avatar.setTag(null);
        statusText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        itemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask tested in executeBindings, so this forces all three view
            // updates.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Variable ids come from the generated BR class.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (2 == variableId) {
            setMessage((HiNowDbMessage) variable);
        } else if (5 == variableId) {
            setUnreadCount((Integer) variable);
        } else if (3 == variableId) {
            setAdapter((TextMessageAdapter) variable);
        } else if (4 == variableId) {
            setActivity((Activity) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChanged((HiNowDbMessage) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(HiNowDbMessage message, int fieldId) {
        // Field id 0 means the whole message changed and counts as a replacement; field 35 touches
        // only the avatar group.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setMessage(@Nullable HiNowDbMessage message) {
        // Moves observation to the new message, so a replaced message stops dirtying this row.
        updateRegistration(0, message);
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setUnreadCount(@Nullable Integer unreadCount) {
        this.unreadCount = unreadCount;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setAdapter(@Nullable TextMessageAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setActivity(@Nullable Activity activity) {
        // Bit 0x8 appears in no mask, so this rebind writes no view; the activity is read only in
        // onItemClick.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String url = null;
        synchronized (this) {
            // Take and reset the bits atomically, so changes made during the pass schedule another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        HiNowDbMessage message = this.message;
        Integer unreadCount = this.unreadCount;
        TextMessageAdapter adapter = this.adapter;

        int unreadCountValue = 0;
        if ((dirtyFlags & 0x37L) != 0) {
            // 0x31 covers everything, field 35 or a message replacement; a null message leaves url
            // null for the avatar loader.
            if ((dirtyFlags & 0x31L) != 0) {
                if (message != null) {
                    url = message.getSendUserAvatar();
                }
            }
        }
        // 0x27 covers everything, adapter, unreadCount or message. For example, setUnreadCount
        // alone sets 0x2. That passes the outer 0x37 check but not 0x31, so the avatar is not
        // reloaded, and only the status text rebinds, with a null count unboxed to 0.
        if ((dirtyFlags & 0x27L) != 0) {
            unreadCountValue = safeUnbox(unreadCount);
        }
        // Only a full invalidation attaches the listener; data changes leave it in place.
        if ((dirtyFlags & 0x20L) != 0) {
            this.avatar.setOnClickListener(itemClickListener);
        }

        if ((dirtyFlags & 0x31L) != 0) {
            HiNowDbMessage.loadMessageAvatar(avatar, url, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            TextMessageAdapter.bindCreatedTime(this.statusText, adapter, unreadCountValue, message);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A null message makes the tap do nothing; the stored activity is passed as it is, even if
        // null.
        HiNowDbMessage message = this.message;
        Activity activity = this.activity;
        if (message != null) {
            Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
