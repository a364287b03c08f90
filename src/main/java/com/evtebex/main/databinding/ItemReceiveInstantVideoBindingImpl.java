/*
 * Binds a received instant-video message to its row. Setters and observed field changes each OR a
 * bit into dirtyFlags and request a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose mask overlaps them. Two objects are observed: the message as local
 * field 0, and the video derived from its content as local field 1, which is re-registered on
 * every video-related pass. A tap on the avatar reads the current message and activity and opens
 * the sender's profile. Every access to dirtyFlags after construction happens under the instance
 * lock.
 */
package com.evtebex.main.databinding;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.main.bean.message.text.InstantMessage;
import com.evtebex.main.bean.message.text.InstantVideo;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.ui.adapter.TextMessageAdapter;

import tv.hinow.mobile.lite.R;

public class ItemReceiveInstantVideoBindingImpl extends ItemReceiveInstantVideoBinding implements ItemClickListener.OnItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids but no binding expression get the slots after the bound ones,
        // videoLayout at 7 and pictureImage at 8, matching the indices the private constructor
        // casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_layout, 7);
        sViewsWithIds.put(R.id.picture_iv, 8);
    }

    @Nullable
    private final View.OnClickListener itemClickListener;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ImageView readIcon;

    /**
     * Bit set of pending work: 0x1 message replaced, 0x2 video replaced, 0x4 unreadCount, 0x8
     * adapter, 0x10 activity, 0x20/0x40/0x80 message fields 35/46/42, 0x100 video field 14, 0x200
     * everything. It starts as all ones, and the constructor's invalidateAll narrows it to 0x200.
     */
    private long dirtyFlags = -1L;

    public ItemReceiveInstantVideoBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ItemReceiveInstantVideoBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // A local field count of 2 reserves observer slots for the message (0) and the derived
        // video (1).
        super(component, view, 2, (SimpleDraweeView) bindings[2], (TextView) bindings[1], (ContentLoadingProgressBar) bindings[4], (SimpleDraweeView) bindings[8], (TextView) bindings[6], (ConstraintLayout) bindings[7], (ImageView) bindings[5]);
        // Clearing the tags removes the binding markers mapBindings used to find these views.
        avatar.setTag(null);
        statusText.setTag(null);
        loadingProgressBar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        readIcon = (ImageView) bindings[3];
        readIcon.setTag(null);
        remarkText.setTag(null);
        playIcon.setTag(null);
        setRootTag(view);
        itemClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 is the only bit present in every view mask, so a full invalidation rebinds
            // everything, including the click listener and width setup that run on no other bit.
            dirtyFlags = 512;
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
        // Routes observer callbacks by registration slot: 0 is the message registered in
        // setMessage, 1 is the video registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onMessageChanged((HiNowDbMessage) object, fieldId);
            case 1:
                return onVideoChanged((InstantVideo) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(HiNowDbMessage message, int fieldId) {
        // Field id 0 means the whole object changed, so it is handled like replacing the message;
        // each other id marks only the view group that reads that property.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onVideoChanged(InstantVideo video, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else {
            return false;
        }
    }

    public void setMessage(@Nullable HiNowDbMessage message) {
        // Registering before storing moves the observer from the old message to the new one, so
        // field changes on a replaced message no longer dirty this row.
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
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setAdapter(@Nullable TextMessageAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setActivity(@Nullable Activity activity) {
        // Bit 0x10 is in no view mask, so this rebind changes no view; the activity matters only
        // when the avatar is tapped.
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HiNowDbMessage message = this.message;
        Integer unreadCount = this.unreadCount;
        TextMessageAdapter adapter = this.adapter;
        InstantMessage instantVideo = null;
        int unreadVisibility = 0;
        String url = null;
        String remark = null;
        int readVisibility = 0;
        int remarkVisibility = 0;
        if ((dirtyFlags & 0x3efL) != 0) {
            if ((dirtyFlags & 0x221L) != 0) {
                if (message != null) {
                    url = message.getSendUserAvatar();
                }
            }
            // 0x281 covers everything, field 42 or a message replacement. For example, a field-42
            // change alone sets 0x80. That bit passes this check and the outer 0x3ef, but misses
            // 0x221, 0x343 and 0x20d, so only the remark text and its visibility are rewritten.
            if ((dirtyFlags & 0x281L) != 0) {
                if (message != null) {
                    remark = message.getRemark();
                }

                // TextUtils.isEmpty treats null and an empty string alike, so a null message or a
                // missing remark hides remarkText as GONE (8).
                boolean hasRemark = !TextUtils.isEmpty(remark);
                if ((dirtyFlags & 0x281L) != 0) {
                    if (hasRemark) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }

                if (!hasRemark) {
                    remarkVisibility = 8;
                }
            }
            // 0x343 covers everything, message field 46, video field 14, a video replacement or a
            // message replacement.
            if ((dirtyFlags & 0x343L) != 0) {
                String fileUrl = null;
                if (message != null) {
                    fileUrl = message.getContent();
                }

                if (message != null) {
                    // The video is rebuilt from the message content on each pass, so it must be
                    // re-registered below; when the message is null it stays null.
                    instantVideo = message.getInstantVideo(fileUrl);
                }

                // Observes the current video in slot 1 and drops the previous one; passing null
                // stops observation, and a null video counts as unread.
                updateRegistration(1, instantVideo);

                boolean read = false;
                if (instantVideo != null) {
                    read = instantVideo.isReceiveUserRead();
                }

                if ((dirtyFlags & 0x343L) != 0) {
                    if (read) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    }
                }

                // progress bar and play icon hide once the receiver has read the video, the read icon shows
                if (read) {
                    unreadVisibility = View.GONE;
                } else {
                    unreadVisibility = View.VISIBLE;
                }
                readVisibility = read ? View.VISIBLE : View.GONE;
            }
        }
        int unreadCountValue = 0;
        // 0x20d covers everything, adapter, unreadCount or message; a null unreadCount unboxes to
        // 0.
        if ((dirtyFlags & 0x20dL) != 0) {
            unreadCountValue = safeUnbox(unreadCount);
        }
        // Runs only on a full invalidation (0x200), not on data changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.avatar.setOnClickListener(itemClickListener);
            HiNowDbMessage.setNotificationTextMaxWidth(remarkText, true);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            HiNowDbMessage.loadMessageAvatar(avatar, url, 0, 0, 39, 39);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            TextMessageAdapter.bindCreatedTime(this.statusText, adapter, unreadCountValue, message);
        }
        if ((dirtyFlags & 0x343L) != 0) {
            this.loadingProgressBar.setVisibility(unreadVisibility);
            this.readIcon.setVisibility(readVisibility);
            this.playIcon.setVisibility(unreadVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.remarkText, remark);
            this.remarkText.setVisibility(remarkVisibility);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the fields at click time rather than at binding time, so a later setActivity takes
        // effect without any view update; a null message makes the tap do nothing.
        HiNowDbMessage message = this.message;
        Activity activity = this.activity;
        if (message != null) {
            Navigator.openUserProfile(activity, message.getSendUserId());
        }
    }
}
