/*
 * Shows one participant's tile in a video chat, with avatar, name, chat time and a microphone-off
 * icon, and opens a user info dialog when the tile is tapped. init must be called with the host
 * activity before the view is used: it keeps the activity weakly, sizes and loads the avatar,
 * binds the tap, and creates the activity-scoped view models once. The user-info observer replaces
 * mUserDetail and forwards each new detail to the dialog if one exists. The contacts observer
 * flags the current detail as friend or request-sent. The dialog is built on the first tap and
 * dropped in release, which also runs when the view leaves the window.
 */
package com.evtebex.main.ui.view.chat.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.ui.activity.BaseActivity;
import com.evtebex.base.ui.view.BaseConstrainLayout;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.dialog.UserInfoDialog;
import com.evtebex.main.image.DeviceUtil;
import com.evtebex.main.image.FrescoUtil;
import com.evtebex.main.ui.view.chat.IUserInfoView;
import com.evtebex.main.viewmodel.ContactsViewModel;
import com.evtebex.main.viewmodel.UserInfoViewModel;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class VideoChatUserInfoView extends BaseConstrainLayout implements IUserInfoView {

    /**
     * Held weakly so the tile does not keep the activity alive; every use calls get() and expects
     * the activity to still be there.
     */
    private WeakReference<BaseActivity> mActRef;

    /**
     * Starts as the object passed to init and is replaced by each detail the view model emits; the
     * contacts observer mutates whichever object is current at that moment.
     */
    private UserDetail mUserDetail;
    private String mRoomNumber;
    /**
     * Null until the first tap and again after release, so the next tap builds a new dialog.
     */
    private UserInfoDialog mUserInfoDialog;
    /**
     * Bound in initView; the setters below do nothing while these are still null.
     */
    private TextView mChatTimeTV;
    private ImageView mMicrophoneOffIV;

    private UserInfoViewModel mUserInfoViewModel;
    private ContactsViewModel mContactsViewModel;

    public VideoChatUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewModelProvider keyed on the activity returns the same instance to every view in that
     * activity, so the add-friend result is shared with them.
     */
    private void initContactsViewModel() {
        mContactsViewModel = new ViewModelProvider(mActRef.get()).get(ContactsViewModel.class);
        // Using the activity as lifecycle owner means results arrive only while it is started and
        // the observer is removed when it is destroyed.
        mContactsViewModel.getAddFriendResult().observe(mActRef.get(), addFriendResult -> {
            if (addFriendResult.isFriend()) {
                mUserDetail.setFriend(true);
            } else {
                mUserDetail.setSendFriendRequest(true);
            }
        });
    }

    /**
     * Registers the observer before loadUserDetail, so the detail fetched here reaches mUserDetail
     * and any open dialog.
     */
    private void initUserInfoViewModel() {
        mUserInfoViewModel = new ViewModelProvider(mActRef.get()).get(UserInfoViewModel.class);
        mUserInfoViewModel.getUserDetail().observe(mActRef.get(), userDetail -> {
            mUserDetail = userDetail;
            if (mUserInfoDialog != null) {
                mUserInfoDialog.setUserDetail(userDetail);
            }
        });
        // Requests a fresh detail right away, so the tile's data can refresh even before the
        // dialog is first opened.
        mUserInfoViewModel.loadUserDetail(mUserDetail.getUserId());
    }

    private void showUserInfoDialog() {
        // The first tap builds the dialog with the current detail and the shared contacts view
        // model, then asks for a fresh detail that the observer pushes into it; later taps only
        // show it again.
        if (mUserInfoDialog == null) {
            mUserInfoDialog = new UserInfoDialog(mActRef.get());
            mUserInfoDialog.bindData(mRoomNumber, mUserDetail, mContactsViewModel);
            mUserInfoViewModel.loadUserDetail(mUserDetail.getUserId());
        }
        mUserInfoDialog.show();
    }

    @Override
    public void becomeFriend() {
        // Does nothing if the dialog was never opened or has been released.
        if (mUserInfoDialog != null) {
            mUserInfoDialog.markAsFriend();
        }
    }

    @Override
    public void init(BaseActivity activity, String roomNumber, UserDetail userDetail) {
        mActRef = new WeakReference<>(activity);
        mRoomNumber = roomNumber;
        mUserDetail = userDetail;

        // Worked case: with a 1080 px screen and dpToPx giving 5 px for 1.5 dp, (1080 - 5) / 2 =
        // 537.5 rounds to 538 px wide, and 538 * 1.1 = 591.8 rounds to 592 px high.
        int screenWidth = DeviceUtil.getScreenWidth(getContext());
        //屏幕宽度-1.5dp的间隔宽度，平均分
        int containerWidth = Math.round((screenWidth - DensityUtil.dpToPx(getContext(), 1.5f)) / 2.f);
        int containerHeight = Math.round(containerWidth * 1.1f);
        // The 40 dp size is the decode target passed to the resize setters, separate from the
        // display box set by width and height.
        int avatarSize = DensityUtil.dpToPx(mActRef.get(), 40);
        SimpleDraweeView draweeView = findViewById(R.id.avatar_iv);
        FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
        config.setUrl(mUserDetail.getAvatar());
        config.setOssProcess(true);
        config.setWidth(containerWidth);
        config.setHeight(containerHeight);
        config.setResizeWidth(avatarSize);
        config.setResizeHeight(avatarSize);
        FrescoUtil.loadImage(draweeView, config);

        TextView usernameTV = findViewById(R.id.username_tv);
        usernameTV.setText(mUserDetail.getUsername());
        // The microphone-off icon starts hidden until the caller reports a muted microphone.
        setMicrophoneOffVisible(false);

        setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showUserInfoDialog();
            }
        });

        // The null checks let init run again without registering a second pair of observers.
        if (mContactsViewModel == null) {
            initContactsViewModel();
        }

        if (mUserInfoViewModel == null) {
            initUserInfoViewModel();
        }
    }

    @Override
    public void initView(Context context, AttributeSet attrs, View view) {
        mChatTimeTV = view.findViewById(R.id.chat_time_tv);
        mMicrophoneOffIV = view.findViewById(R.id.microphone_off_iv);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference so the next tap
     * builds a dialog with the data current at that time.
     */
    public void release() {
        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
            mUserInfoDialog.dismiss();
        }
        mUserInfoDialog = null;
    }

    @Override
    public void setMicrophoneOffVisible(boolean visible) {
        if (mMicrophoneOffIV != null) {
            mMicrophoneOffIV.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public void updateChatTime(String time) {
        if (mChatTimeTV != null) {
            mChatTimeTV.setText(time);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_video_chat_user_info;
    }
}
