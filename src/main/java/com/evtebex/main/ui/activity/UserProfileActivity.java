/*
 * Loads one user's profile by uid and renders it, sending every action on that user through view
 * models. The cached profile and then the fresh one both pass through showUserDetail, which swaps
 * the observed UserDetail, rebinds the header and bottom bar, and queries guardian info. The tab
 * pager is built once, when the fresh profile or an error arrives, and later reloads are pushed
 * into its fragments. Actions read the shared userDetail field and pass requireLogin first, login
 * results and login success events reload the profile, and release detaches the status listener
 * and the gift dialog.
 */
package com.evtebex.main.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.ui.activity.PermissionActivity;
import com.evtebex.base.ui.slideback.SlideBack;
import com.evtebex.base.ui.statusbar.statusbar.StatusBarCompat;
import com.evtebex.base.util.SingleClickListener;
import com.evtebex.main.bean.guardian.GuardianInfo;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.databinding.ActivityUserProfileBinding;
import com.evtebex.main.dialog.GiftDialog;
import com.evtebex.main.event.LoginSuccessEvent;
import com.evtebex.main.event.VerifyOtpSuccessEvent;
import com.evtebex.main.image.Navigator;
import com.evtebex.main.image.ViewUtil;
import com.evtebex.main.session.AccountManager;
import com.evtebex.main.session.LoginManager2;
import com.evtebex.main.ui.fragment.profile.ProfileAlbumFragment;
import com.evtebex.main.ui.fragment.profile.ProfileDetailFragment;
import com.evtebex.main.ui.fragment.profile.ProfileGiftFragment;
import com.evtebex.main.ui.view.LoadingView;
import com.evtebex.main.ui.view.NetworkErrorView;
import com.evtebex.main.ui.view.ServerErrorView;
import com.evtebex.main.viewmodel.CallViewModel;
import com.evtebex.main.viewmodel.ContactsViewModel;
import com.evtebex.main.viewmodel.FaqViewModel;
import com.evtebex.main.viewmodel.GiftViewModel;
import com.evtebex.main.viewmodel.GuardianViewModel;
import com.evtebex.main.viewmodel.SayHiViewModel;
import com.evtebex.main.viewmodel.UserInfoViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.hinow.mobile.lite.R;

/**
 * Another user's profile (extra "uid"): header, then details, album and gifts as tabs, and a
 * bottom bar to chat, send a gift or call. The cached profile shows at once while the fresh one
 * loads. Anything that acts on the user needs a signed-in user; signed out it offers the login
 * options.
 */
public class UserProfileActivity extends PermissionActivity {

    /**
     * OTP request code of the phone login started from Navigator.showLoginOptions.
     */
    private static final int REQUEST_CODE_PHONE_LOGIN = 1011;

    /**
     * chatType of chat/create1V1Room for a video and for a voice-only call.
     */
    private static final int CALL_TYPE_VIDEO = 10;
    private static final int CALL_TYPE_VOICE = 20;

    /**
     * Report type of a report about a user outside any call or chat.
     */
    private static final int REPORT_TYPE_USER = 40;

    private ActivityUserProfileBinding binding;

    private UserInfoViewModel userInfoViewModel;
    private ContactsViewModel contactsViewModel;
    private GuardianViewModel guardianViewModel;
    private CallViewModel callViewModel;
    private SayHiViewModel sayHiViewModel;
    private GiftViewModel giftViewModel;
    private FaqViewModel faqViewModel;

    private String uid;
    /**
     * The profile on screen: null until the first cached or fresh one is shown, and most actions
     * and observers do nothing while it is null; showUserDetail replaces it and moves
     * statusCallback to the new object.
     */
    private UserDetail userDetail;
    private GuardianInfo guardianInfo;
    /**
     * Set once by setupPager so the adapter is attached only one time; later profiles reach the
     * tabs through refreshPagerFragments.
     */
    private boolean pagerReady;
    /**
     * Created on first use and kept for the life of the screen; its send listener reads userDetail
     * only when a gift is sent, so it uses the latest profile.
     */
    private GiftDialog giftDialog;

    /**
     * Creation time; the login options shown here pass it as the request source, so only the
     * phone login started from this screen is finished here.
     */
    private long timestamp;

    /**
     * Keeps the call button in step with the user's status (an invitation to come online
     * changes it).
     */
    private final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // BR._all stands for a change of all properties at once, which also has to refresh the
            // bar.
            if (propertyId == BR.status || propertyId == BR._all) {
                updateBottomBar();
            }
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.activity_user_profile;
    }

    @NonNull
    @Override
    public String tag() {
        return "UserProfileActivity";
    }

    @Override
    public boolean requireEventBus() {
        return true;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid is read before the timestamp and checked after it; without one nothing is bound
        // and the screen closes at once.
        uid = getIntent().getStringExtra("uid");
        timestamp = savedInstanceState != null
                ? savedInstanceState.getLong("timestamp", System.currentTimeMillis())
                : System.currentTimeMillis();
        if (TextUtils.isEmpty(uid)) {
            logError("onCreate -> no uid");
            finish();
            return;
        }

        // Slide-to-close is on unless the preference turns it off, and it is never attached in
        // right-to-left layouts.
        if (MmkvDataPref.getInstance().getBoolean("slide_back", true) && !ViewUtil.isRtl()) {
            SlideBack.create().attachToActivity(this);
        }
        StatusBarCompat.translucentStatusBar(this);

        binding = (ActivityUserProfileBinding) getViewDataBinding();
        binding.setActivity(this);
        // loaded stays false until a profile is bound.
        binding.setLoaded(false);

        initViews();
        initStateViews();
        initViewModels();
        // Cached first, then the network; the cached observer only applies while no profile is
        // shown, so a fresh profile that arrives first is not replaced by the cache.
        userInfoViewModel.loadCachedUserDetail(uid);
        userInfoViewModel.loadUserDetail(uid);
    }

    private void initViews() {
        binding.leftIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.shareIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                shareProfile();
            }
        });
        // No single-click guard here; the menu itself returns early until a profile is shown.
        binding.moreIcon.setOnClickListener(v -> showMoreMenu(v));
        binding.followIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // requireLogin returns true when signed out, so follow is toggled only for a
                // signed-in user.
                if (!requireLogin()) {
                    contactsViewModel.toggleFollow(UserProfileActivity.this, uid);
                }
            }
        });
        binding.messageIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                addFriend();
            }
        });
        binding.favoriteIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showGuardianDialog();
            }
        });
        binding.chatIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openChat();
            }
        });
        binding.giftIcon.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showGiftDialog();
            }
        });
        binding.editText.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                call();
            }
        });
        // Header actions wait for the profile.
        binding.followIcon.setVisibility(View.GONE);
        binding.messageIcon.setVisibility(View.GONE);
        binding.shareIcon.setVisibility(View.GONE);
        binding.moreIcon.setVisibility(View.GONE);
        // Rating and share also stay hidden until showUserDetail decides from the score and the
        // share link.
        binding.ratingBar.setVisibility(View.GONE);
    }

    private void initStateViews() {
        // Loading, network-error and server-error views are registered; the refresh of either
        // error view shows loading again and refetches only the fresh profile, not the cache.
        binding.pageStateView.register(new LoadingView(this).setLoadingMsg(getString(R.string.common_loading)))
                .register(new NetworkErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .register(new ServerErrorView(this).setTextColor(getResources().getColor(R.color.color_content))
                        .setRefreshButtonBackground(R.drawable.shape_error_refresh))
                .setOnRefreshListener(() -> {
                    binding.pageStateView.showLoading();
                    userInfoViewModel.loadUserDetail(uid);
                });
        binding.pageStateView.showLoading();
    }

    private void initViewModels() {
        // One provider owned by this activity, so the view models and their LiveData outlive
        // recreation.
        ViewModelProvider provider = new ViewModelProvider(this);
        userInfoViewModel = provider.get(UserInfoViewModel.class);
        contactsViewModel = provider.get(ContactsViewModel.class);
        guardianViewModel = provider.get(GuardianViewModel.class);
        callViewModel = provider.get(CallViewModel.class);
        sayHiViewModel = provider.get(SayHiViewModel.class);
        giftViewModel = provider.get(GiftViewModel.class);
        faqViewModel = provider.get(FaqViewModel.class);

        userInfoViewModel.getCachedUserDetail().observe(this, cached -> {
            // The cache only fills the page until the fresh profile arrives.
            if (cached != null && userDetail == null) {
                showUserDetail(cached);
            }
        });
        // Order matters: showUserDetail sets userDetail first, tabs already built get the new
        // profile, and setupPager builds the tabs only on the first call.
        userInfoViewModel.getUserDetail().observe(this, detail -> {
            if (detail != null) {
                showUserDetail(detail);
                if (pagerReady) {
                    refreshPagerFragments(detail);
                }
                setupPager();
            }
        });
        // With no profile shown, state 1 picks the network error view and every other state the
        // server error view, each with the error's message.
        userInfoViewModel.getErrorState().observe(this, apiErrorState -> {
            if (userDetail != null) {
                // Offline with a cached profile: the cached one stays and its tabs are shown.
                setupPager();
            } else if (apiErrorState.getState() == 1) {
                binding.pageStateView.showNetworkError(apiErrorState.getMsg());
            } else {
                binding.pageStateView.showServerError(apiErrorState.getMsg());
            }
        });

        // Follow results arrive as user ids and may be for other users; onFollowChanged ignores
        // those.
        contactsViewModel.getFollowedUserId().observe(this, id -> onFollowChanged(id, true));
        contactsViewModel.getUnfollowedUserId().observe(this, id -> onFollowChanged(id, false));
        contactsViewModel.getAddFriendResult().observe(this, result -> {
            if (userDetail == null || result == null) {
                return;
            }
            // A friend result clears the pending request; otherwise the request is marked sent,
            // which selects the add-friend icon.
            if (result.isFriend()) {
                userDetail.setSendFriendRequest(false);
                userDetail.setFriend(true);
            } else {
                userDetail.setSendFriendRequest(true);
            }
            updateHeaderActions();
        });
        contactsViewModel.getBlockedUserId().observe(this, id -> {
            // Only blocks of this profile's user count; the flag makes openChat refuse from then
            // on.
            if (uid.equals(id)) {
                if (userDetail != null) {
                    userDetail.setBlockToTarget(true);
                }
                toast(R.string.profile_block_successfully);
            }
        });

        // The field is replaced even with null, so showGuardianDialog always uses the latest
        // answer.
        guardianViewModel.getGuardianInfo().observe(this, info -> {
            guardianInfo = info;
            // The guardian icon is selected only when the guardian is the signed-in user; a null
            // info or guardian leaves it unselected.
            binding.favoriteIcon.setSelected(info != null && info.getGuardianUser() != null
                    && TextUtils.equals(info.getGuardianUser().getUserId(), AccountManager.getInstance().getUserId()));
        });
    }

    private void showUserDetail(UserDetail detail) {
        // The old profile loses the status listener before the new one gets it, so a replaced
        // object no longer drives the bottom bar.
        if (userDetail != null) {
            userDetail.removeOnPropertyChangedCallback(statusCallback);
        }
        userDetail = detail;
        userDetail.addOnPropertyChangedCallback(statusCallback);
        binding.setUserDetail(detail);
        binding.setLoaded(true);
        // Pending bindings are flushed before the visibility settings below, so those are applied
        // last.
        binding.executePendingBindings();

        // Example: a score of 4 shows the bar rated 4; 0 or less hides the rating bar.
        if (detail.getScore() > 0) {
            binding.ratingBar.setVisibility(View.VISIBLE);
            binding.ratingBar.setRating(detail.getScore());
        } else {
            binding.ratingBar.setVisibility(View.GONE);
        }
        binding.shareIcon.setVisibility(TextUtils.isEmpty(detail.getShareLink()) ? View.GONE : View.VISIBLE);
        updateHeaderActions();
        updateBottomBar();

        // Guardian info is fetched for every profile shown, cached and fresh, but never for one's
        // own or while signed out.
        if (!isMe() && AccountManager.getInstance().isLoggedIn()) {
            guardianViewModel.queryGuardianInfo(uid);
        }
    }

    /**
     * Follow, add friend, guardian and the menu act on another user only.
     */
    private void updateHeaderActions() {
        boolean other = userDetail != null && !isMe();
        binding.followIcon.setVisibility(other ? View.VISIBLE : View.GONE);
        binding.moreIcon.setVisibility(other ? View.VISIBLE : View.GONE);
        binding.favoriteIcon.setVisibility(other ? View.VISIBLE : View.GONE);
        // The add-friend icon hides once the users are friends and is shown selected while a
        // request is pending.
        binding.messageIcon.setVisibility(other && !userDetail.isFriend() ? View.VISIBLE : View.GONE);
        binding.messageIcon.setSelected(other && userDetail.isSendFriendRequest());
    }

    /**
     * The bar shows when the server offers it and the profile is not one's own; the call button
     * follows the user's status.
     */
    private void updateBottomBar() {
        if (userDetail == null) {
            return;
        }
        boolean show = !isMe() && userDetail.isShowBottomMenu();
        binding.contentLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            return;
        }
        // Only call button 0 is read; its name, enabled state and icon come from the profile, so a
        // status change updates all three through statusCallback.
        binding.editText.setText(userDetail.getCallButtonName(0));
        binding.editText.setEnabled(userDetail.isCallButtonEnable(0));
        binding.editText.setCompoundDrawablesRelativeWithIntrinsicBounds(userDetail.getCallButtonIcon(0), null, null, null);
        // Voice-only users show the voice price, others the profile price; an empty price hides
        // the price text.
        String price = userDetail.isOnlyVoice() ? userDetail.getVoicePrice() : userDetail.getProfilePrice();
        if (TextUtils.isEmpty(price)) {
            binding.balanceText.setVisibility(View.GONE);
        } else {
            binding.balanceText.setVisibility(View.VISIBLE);
            binding.balanceText.setText(getString(R.string.profile_price_unit, price));
        }
    }

    private void setupPager() {
        // Runs at most once and needs a profile; both the fresh-profile and the error observers
        // call it.
        if (pagerReady || userDetail == null) {
            return;
        }
        pagerReady = true;
        // The tabs get the profile current at build time; later profiles are pushed by
        // refreshPagerFragments.
        final UserDetail detail = userDetail;
        final String[] titles = {getString(R.string.profile_detail), getString(R.string.profile_album),
                getString(R.string.profile_gifts)};
        // Only the visible tab is resumed, and the offscreen limit of three keeps every tab
        // created, so refreshPagerFragments reaches each one.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions follow the titles: 0 details, 1 album, 2 gifts.
                switch (position) {
                    case 1: {
                        ProfileAlbumFragment fragment = new ProfileAlbumFragment();
                        fragment.setUserDetail(detail);
                        return fragment;
                    }
                    case 2: {
                        ProfileGiftFragment fragment = new ProfileGiftFragment();
                        fragment.setUserDetail(detail);
                        return fragment;
                    }
                    case 0:
                    default: {
                        ProfileDetailFragment fragment = new ProfileDetailFragment();
                        fragment.setUserDetail(detail);
                        return fragment;
                    }
                }
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Hands a reloaded profile to the tabs already built.
     */
    private void refreshPagerFragments(UserDetail detail) {
        // Every fragment of the activity's manager is scanned, and only the three tab types are
        // updated.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileDetailFragment) {
                ((ProfileDetailFragment) fragment).setUserDetail(detail);
            } else if (fragment instanceof ProfileAlbumFragment) {
                ((ProfileAlbumFragment) fragment).setUserDetail(detail);
            } else if (fragment instanceof ProfileGiftFragment) {
                ((ProfileGiftFragment) fragment).setUserDetail(detail);
            }
        }
    }

    private boolean isMe() {
        // TextUtils.equals also treats two nulls as equal.
        return TextUtils.equals(uid, AccountManager.getInstance().getUserId());
    }

    /**
     * Signed out, this shows the login options and returns true: the action has to wait.
     */
    private boolean requireLogin() {
        if (AccountManager.getInstance().isLoggedIn()) {
            return false;
        }
        Navigator.showLoginOptions(this, timestamp);
        return true;
    }

    private void onFollowChanged(String id, boolean following) {
        // Ignores other users, a missing profile and a state that already matches, so a repeated
        // event does not count twice.
        if (userDetail == null || !uid.equals(id) || userDetail.isFollowing() == following) {
            return;
        }
        userDetail.setFollowing(following);
        int count = 0;
        // Example: followedCount "12" becomes "13" on follow; an unparsable count is logged and
        // taken as 0, so follow gives "1" and Math.max keeps unfollow at "0".
        try {
            count = Integer.parseInt(userDetail.getFollowedCount());
        } catch (NumberFormatException e) {
            logError("onFollowChanged -> followedCount " + userDetail.getFollowedCount());
        }
        userDetail.setFollowedCount(String.valueOf(Math.max(0, count + (following ? 1 : -1))));
    }

    private void addFriend() {
        if (userDetail == null || requireLogin()) {
            return;
        }
        // A friend or a pending request only toasts the current friend status, and no second
        // request is sent.
        if (userDetail.isFriend() || userDetail.isSendFriendRequest()) {
            toast(userDetail.getFriendStatus(userDetail.isFriend(), userDetail.isSendFriendRequest()));
            return;
        }
        contactsViewModel.addFriend(this, uid);
    }

    /**
     * Friends and users already greeted go straight to the chat; anyone else is greeted first,
     * which opens the chat once the greeting is stored.
     */
    private void openChat() {
        if (userDetail == null || requireLogin()) {
            return;
        }
        // Blocking is checked before the friend test, so even a friend cannot be chatted with once
        // blocked here.
        if (userDetail.isBlockToTarget()) {
            toast(R.string.profile_blocked_tip);
            return;
        }
        if (userDetail.isFriend() || userDetail.isSayHi()) {
            Navigator.openTextChat(this, userDetail.createTextChatUser());
        } else {
            sayHiViewModel.sayHi(this, userDetail);
        }
    }

    /**
     * A free user is called; an offline one is invited to come online.
     */
    private void call() {
        if (userDetail == null || requireLogin()) {
            return;
        }
        // A user who is neither free nor offline gets nothing from the tap.
        if (userDetail.isFree()) {
            callViewModel.startOutgoingCall(this, uid, userDetail.isOnlyVoice() ? CALL_TYPE_VOICE : CALL_TYPE_VIDEO);
        } else if (userDetail.isOffline()) {
            userInfoViewModel.sendInvitation(this, userDetail);
        }
    }

    private void showGiftDialog() {
        if (userDetail == null || requireLogin()) {
            return;
        }
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this);
            // The listener sends num of the chosen gift to the user of the current profile.
            giftDialog.setData(this, giftViewModel,
                    (num, gift) -> giftViewModel.sendGiftToUser(UserProfileActivity.this, userDetail, gift.getId(), num));
        }
        giftDialog.show();
    }

    /**
     * Who guards this user and what guardianship costs; it can be bought here.
     */
    private void showGuardianDialog() {
        if (userDetail == null || requireLogin()) {
            return;
        }
        // The message is the guardian's name and the price reminder, on two lines when both exist;
        // with neither it is empty.
        StringBuilder message = new StringBuilder();
        if (guardianInfo != null && guardianInfo.getGuardianUser() != null) {
            message.append(guardianInfo.getGuardianUser().getUsername());
        }
        if (guardianInfo != null && !TextUtils.isEmpty(guardianInfo.getPriceRemind())) {
            if (message.length() > 0) {
                message.append('\n');
            }
            message.append(guardianInfo.getPriceRemind());
        }
        // Cancel closes, the neutral button opens the guardian FAQ, and buy goes through
        // guardianViewModel with the current profile.
        new AlertDialog.Builder(this)
                .setTitle(R.string.profile_guardian)
                .setMessage(message.toString())
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                .setNeutralButton(R.string.profile_guardian_faq,
                        (dialog, which) -> faqViewModel.loadFaqDetail(this, getString(R.string.faq_guardian)))
                .setPositiveButton(R.string.common_buy, (dialog, which) -> guardianViewModel.buyGuardian(this, userDetail))
                .show();
    }

    private void shareProfile() {
        // Sharing needs a link; the share icon is hidden in the same case.
        if (userDetail == null || TextUtils.isEmpty(userDetail.getShareLink())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, userDetail.getShareLink());
        // The system chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, null));
    }

    private void showMoreMenu(View anchor) {
        if (userDetail == null) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(this, anchor);
        // Item 1 is report and 2 is block; the listener tests only for 1, so any other id blocks.
        popupMenu.getMenu().add(0, 1, 0, R.string.profile_menu_report);
        popupMenu.getMenu().add(0, 2, 1, R.string.profile_menu_block);
        popupMenu.setOnMenuItemClickListener(item -> {
            // Signed out, the tap is consumed and only the login options show.
            if (requireLogin()) {
                return true;
            }
            if (item.getItemId() == 1) {
                Navigator.openReportItem(this, REPORT_TYPE_USER, uid, "");
            } else {
                // The chat user type for the block dialog comes from the profile's text-chat user.
                contactsViewModel.showBlockDialog(this, userDetail.createTextChatUser().getChatUserType(), uid);
            }
            return true;
        });
        popupMenu.show();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the timestamp is saved; onCreate loads the profile again by uid.
        outState.putLong("timestamp", timestamp);
    }

    /**
     * Google sign-in, Facebook and Twitter return their results to the activity that started them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same per-result callback as MainActivity, so a new user's success opens say-hi from this
        // screen.
        LoginManager2.getInstance().handleActivityResult(this, requestCode, resultCode, data, new LoginResultCallback(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveVerifyOtpSuccessEvent(VerifyOtpSuccessEvent event) {
        // This screen and MainActivity both use code 1011; the timestamp tells them apart, so only
        // the instance that showed the options logs in.
        if (event.getRequestCodeForOtp() != REQUEST_CODE_PHONE_LOGIN || event.getRequestSource() != timestamp) {
            return;
        }
        logInfo("receiveVerifyOtpSuccessEvent " + event.toString());
        LoginManager2.getInstance().loginWithCustomToken(this, event.getCustomToken(), false, new LoginResultCallback(this));
    }

    /**
     * Relations (following, friend, bought album) depend on who is signed in: the profile is
     * loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginSuccessEvent(LoginSuccessEvent event) {
        userInfoViewModel.loadUserDetail(uid);
    }

    @Override
    public void release() {
        super.release();
        // Detaching the listener stops the profile object from calling into this released screen.
        if (userDetail != null) {
            userDetail.removeOnPropertyChangedCallback(statusCallback);
        }
        if (giftDialog != null) {
            // Dismissed so no dialog window stays attached to the released activity.
            giftDialog.dismiss();
            giftDialog = null;
        }
    }
}
