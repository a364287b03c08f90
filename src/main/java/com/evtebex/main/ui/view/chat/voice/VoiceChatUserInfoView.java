/*
 * Shows one participant's tile in a voice chat, with a large avatar, name, chat time, a
 * microphone-off icon and an SVGA voice animation, and opens a user info dialog when the tile is
 * tapped. init must be called with the host activity first: it keeps the activity weakly, sizes
 * and loads the avatar, binds the tap, and creates the activity-scoped view models once. The
 * user-info observer replaces mUserDetail and forwards it to an open dialog, and the contacts
 * observer marks the current detail as friend or request-sent. The user detail is fetched only
 * when the dialog is first built. On detach, a showing dialog is dismissed and dropped.
 */
package com.evtebex.main.ui.view.chat.voice;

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
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;

import tv.hinow.mobile.lite.R;

public class VoiceChatUserInfoView extends BaseConstrainLayout implements IUserInfoView {

    /**
     * Held weakly so the tile does not keep the activity alive; each use calls get() and relies on
     * the activity still existing.
     */
    private WeakReference<BaseActivity> mActRef;

    /**
     * Set in init and then replaced by each detail the user-info view model emits; the contacts
     * observer changes whichever object is current.
     */
    private UserDetail mUserDetail;

    private String mRoomNumber;
    /**
     * Built on the first tap and reused by later taps until detach clears it.
     */
    private UserInfoDialog mUserInfoDialog;
    private TextView mChatTimeTV;
    private ImageView mMicrophoneOffIV;
    /**
     * Bound in initView together with the other child views; voiceAnim does nothing while it is
     * null.
     */
    private SVGAImageView mVoiceAnimIV;

    private UserInfoViewModel mUserInfoViewModel;
    private ContactsViewModel mContactsViewModel;

    public VoiceChatUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewModelProvider keyed on the activity hands every view in that activity the same
     * ContactsViewModel, so add-friend results are shared.
     */
    private void initContactsViewModel() {
        mContactsViewModel = new ViewModelProvider(mActRef.get()).get(ContactsViewModel.class);
        // A result with isFriend set marks the detail as a friend; any other result only records
        // that a request was sent.
        mContactsViewModel.getAddFriendResult().observe(mActRef.get(), addFriendResult -> {
            if (addFriendResult.isFriend()) {
                mUserDetail.setFriend(true);
            } else {
                mUserDetail.setSendFriendRequest(true);
            }
        });
    }

    /**
     * Only registers the observer here; no load is started, so mUserDetail keeps the init value
     * until the dialog asks for data.
     */
    private void initUserInfoViewModel() {
        mUserInfoViewModel = new ViewModelProvider(mActRef.get()).get(UserInfoViewModel.class);
        // The activity is the lifecycle owner, so updates arrive only while it is started and stop
        // when it is destroyed.
        mUserInfoViewModel.getUserDetail().observe(mActRef.get(), userDetail -> {
            mUserDetail = userDetail;
            if (mUserInfoDialog != null) {
                mUserInfoDialog.setUserDetail(userDetail);
            }
        });
    }

    private void showUserInfoDialog() {
        // The first tap builds and binds the dialog, then starts the fetch whose result the
        // observer pushes into it; later taps just show it again.
        if (mUserInfoDialog == null) {
            mUserInfoDialog = new UserInfoDialog(mActRef.get());
            mUserInfoDialog.bindData(mRoomNumber, mUserDetail, mContactsViewModel);
            mUserInfoViewModel.loadUserDetail(mUserDetail.getUserId());
        }
        mUserInfoDialog.show();
    }

    @Override
    public void becomeFriend() {
        // Does nothing when no dialog has been built.
        if (mUserInfoDialog != null) {
            mUserInfoDialog.markAsFriend();
        }
    }

    @Override
    public void init(BaseActivity activity, String roomNumber, UserDetail userDetail) {
        mActRef = new WeakReference<>(activity);
        mRoomNumber = roomNumber;
        mUserDetail = userDetail;

        // Worked case: with a 1080 px screen and 5 px for 1.5 dp, the width is round(1075 / 2) =
        // 538 px and the height is round(538 * 1.1) = 592 px.
        int screenWidth = DeviceUtil.getScreenWidth(getContext());
        //屏幕宽度-1.5dp的间隔宽度，平均分
        int containerWidth = Math.round((screenWidth - DensityUtil.dpToPx(getContext(), 1.5f)) / 2.f);
        int containerHeight = Math.round(containerWidth * 1.1f);
        // The voice tile decodes the avatar at 120 dp, larger than the 40 dp used by the video
        // tile.
        int avatarSize = DensityUtil.dpToPx(mActRef.get(), 120);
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
        // The microphone-off icon starts hidden.
        setMicrophoneOffVisible(false);

        setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showUserInfoDialog();
            }
        });

        // The null checks keep a repeated init from adding a second set of observers.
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
        mVoiceAnimIV = view.findViewById(R.id.voice_svga);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a dialog that is showing is dismissed and cleared; a built dialog that is not
        // showing is kept and reused by the next tap.
        if (mUserInfoDialog != null && mUserInfoDialog.isShowing()) {
            mUserInfoDialog.dismiss();
            mUserInfoDialog = null;
        }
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

    /**
     * Starts the SVGA animation only when it is not already running, so repeated calls do not
     * restart it.
     */
    public void voiceAnim() {
        if (mVoiceAnimIV != null && !mVoiceAnimIV.isAnimating()) {
            mVoiceAnimIV.startAnimation();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.view_voice_chat_user_info;
    }
}
