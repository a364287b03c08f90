package com.evtebex.main.databinding;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evtebex.main.bean.user.BasicUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.click.ItemClickListener;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.ui.view.AudioRecorder;

import tv.hinow.mobile.lite.R;

public class ActivityTextChatBindingImpl extends ActivityTextChatBinding implements ItemClickListener.OnItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.navigation_iv, 11);
        sViewsWithIds.put(R.id.message_rv, 12);
        sViewsWithIds.put(R.id.message_edt, 13);
        sViewsWithIds.put(R.id.send_button, 14);
        sViewsWithIds.put(R.id.audio_button, 15);
        sViewsWithIds.put(R.id.gift_button, 16);
        sViewsWithIds.put(R.id.gift_viewstub, 17);
    }
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ActivityTextChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityTextChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AudioRecorder) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[16]
            , new ViewStubProxy((ViewStub) bindings[17])
            , (ImageView) bindings[5]
            , (EditText) bindings[13]
            , (RecyclerView) bindings[12]
            , (ImageView) bindings[11]
            , (TextView) bindings[6]
            , (View) bindings[3]
            , (ImageView) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[14]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[10]
            , (ImageView) bindings[9]
            );
        this.sendButtonIv.setTag(null);
        this.callIv.setTag(null);
        this.giftViewStub.setContainingBinding(this);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.giftButton.setTag(null);
        this.titleTv.setTag(null);
        this.busyView.setTag(null);
        this.pictureIv.setTag(null);
        this.unreadCountTv.setTag(null);
        this.nameTv.setTag(null);
        this.videoIv.setTag(null);
        setRootTag(root);
        mCallback2 = new ItemClickListener(this, 2);
        mCallback1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        if (33 == variableId) {
            setUserDetail((UserDetail) variable);
        }
        else if (11 == variableId) {
            setCount((Integer) variable);
        }
        else if (62 == variableId) {
            setUsername((String) variable);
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
    public void setUserDetail(@Nullable UserDetail UserDetail) {
        updateRegistration(0, UserDetail);
        this.mUserDetail = UserDetail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setCount(@Nullable Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setUsername(@Nullable String Username) {
        this.mUsername = Username;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Override
    public void setActivity(@Nullable Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDetailChanged((UserDetail) object, fieldId);
        }
        return false;
    }
    private boolean onDetailChanged(UserDetail Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
        UserDetail userDetail = mUserDetail;
        Integer count = mCount;
        String username = mUsername;
        boolean userDetailIsNull = false;
        boolean userDetailFree = false;
        int busyViewVisibility = 0;
        int countValue = 0;
        boolean countOver99 = false;
        int unreadCountTvVisibility = 0;
        boolean notBlocked = false;
        String friendAlias = null;
        boolean friendAliasEmpty = false;
        boolean mediaLocked = false;
        Drawable busyViewBackground = null;
        boolean notFriend = false;
        boolean hasChatError = false;
        Drawable callDrawable = null;
        Drawable pictureDrawable = null;
        Drawable videoDrawable = null;
        int sendButtonIvVisibility = 0;
        int giftButtonVisibility = 0;
        String unreadCountText = null;
        String nameText = null;

        if ((dirtyFlags & 0xf5L) != 0) {
            userDetailIsNull = userDetail == null;
            if ((dirtyFlags & 0x95L) != 0) {
                if (userDetailIsNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                if (userDetailIsNull) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (userDetailIsNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (userDetailIsNull) {
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x400000000L;
                }
            }
            if ((dirtyFlags & 0x81L) != 0) {
                busyViewVisibility = userDetailIsNull ? View.GONE : View.VISIBLE;
                if (userDetail != null) {
                    userDetailFree = userDetail.isFree();
                }
                if (userDetailFree) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
        }

        if ((dirtyFlags & 0x82L) != 0) {
            countValue = safeUnbox(count);
            countOver99 = countValue > 99;
            boolean countIsZero = countValue == 0;
            if (countOver99) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            if (countIsZero) {
                    dirtyFlags |= 0x200000000L;
            }
            else {
                    dirtyFlags |= 0x100000000L;
            }
            unreadCountTvVisibility = countIsZero ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x1400440500L) != 0) {
            if ((dirtyFlags & 0x400000L) != 0) {
                notBlocked = !(userDetail != null && userDetail.isBlockToTarget());
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if (userDetail != null) {
                    friendAlias = userDetail.getFriendAlias();
                }
                friendAliasEmpty = TextUtils.isEmpty(friendAlias);
                if (friendAliasEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                mediaLocked = !(userDetail != null && userDetail.enableSendPhotoAndVideo());
            }
            if ((dirtyFlags & 0x1000000000L) != 0) {
                boolean busy = userDetail != null && userDetail.isBusy();
                if (busy) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
                busyViewBackground = busy ? getDrawableFromResource(busyView, R.drawable.shape_busy) : getDrawableFromResource(busyView, R.drawable.shape_offline);
            }
            if ((dirtyFlags & 0x400000000L) != 0) {
                notFriend = !(userDetail != null && userDetail.isFriend());
            }
            if ((dirtyFlags & 0x400L) != 0) {
                hasChatError = !TextUtils.isEmpty(userDetail != null ? userDetail.getChatErrorInfo() : null);
            }
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            unreadCountText = String.valueOf(countValue);
        }

        if ((dirtyFlags & 0x81L) != 0) {
            // without a user everything is shown as locked
            if (userDetailIsNull) {
                    hasChatError = true;
            }
            if (userDetailIsNull) {
                    mediaLocked = true;
            }
            if (userDetailFree) {
                    busyViewBackground = getDrawableFromResource(busyView, R.drawable.shape_online);
            }
            if (hasChatError) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if (mediaLocked) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x100000L;
            }
            callDrawable = hasChatError ? getDrawableFromResource(callIv, R.drawable.ic_bottom_call_locked) : getDrawableFromResource(callIv, R.drawable.ic_bottom_call);
            pictureDrawable = mediaLocked ? getDrawableFromResource(pictureIv, R.drawable.ic_bottom_picture_locked) : getDrawableFromResource(pictureIv, R.drawable.ic_bottom_picture);
            videoDrawable = mediaLocked ? getDrawableFromResource(videoIv, R.drawable.ic_bottom_video_locked) : getDrawableFromResource(videoIv, R.drawable.ic_bottom_video);
        }
        else {
            busyViewBackground = null;
        }

        if ((dirtyFlags & 0x82L) != 0) {
            if (countOver99) {
                    unreadCountText = "99+";
            }
        }
        else {
            unreadCountText = null;
        }

        if ((dirtyFlags & 0xa1L) != 0) {
            if (userDetailIsNull) {
                    notBlocked = true;
            }
            if (notBlocked) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
            sendButtonIvVisibility = notBlocked ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xc1L) != 0) {
            if (userDetailIsNull) {
                    notFriend = true;
            }
            if (notFriend) {
                    dirtyFlags |= 0x8000000000L;
            }
            else {
                    dirtyFlags |= 0x4000000000L;
            }
            giftButtonVisibility = notFriend ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x100L) != 0) {
            if (friendAliasEmpty) {
                    friendAlias = username;
            }
        }
        else {
            friendAlias = null;
        }

        if ((dirtyFlags & 0x95L) != 0) {
            nameText = userDetailIsNull ? username : friendAlias;
        }

        if ((dirtyFlags & 0xa1L) != 0) {
            this.sendButtonIv.setVisibility(sendButtonIvVisibility);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.callIv, callDrawable);
            ViewBindingAdapter.setBackground(this.busyView, busyViewBackground);
            this.busyView.setVisibility(busyViewVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.pictureIv, pictureDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.videoIv, videoDrawable);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            this.giftButton.setOnClickListener(mCallback2);
            ViewUtil.setSelectedState(this.titleTv, true);
            this.nameTv.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.giftButton.setVisibility(giftButtonVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.unreadCountTv, unreadCountText);
            this.unreadCountTv.setVisibility(unreadCountTvVisibility);
        }
        if ((dirtyFlags & 0x95L) != 0) {
            TextViewBindingAdapter.setText(this.nameTv, nameText);
        }
        if (giftViewStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(giftViewStub.getBinding());
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        if (sourceId == 1) {
            BasicUser user = mUserDetail;
            Activity activity = mActivity;
            if (user != null) {
                Navigator.openUserInfo(activity, user.getUserId());
            }
        }
        else if (sourceId == 2) {
            UserDetail userDetail = mUserDetail;
            Navigator.onGiftShowAction(mActivity, userDetail);
        }
    }
    // dirty flags: 0x1 userDetail, 0x2 count, 0x4 username, 0x8 activity,
    // 0x10/0x20/0x40 userDetail property changes, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
