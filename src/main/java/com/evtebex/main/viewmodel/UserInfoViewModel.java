/*
 * Loads and edits profile data: the logged-in account, other users' details with a local cache,
 * and single-field edits of nickname, gender, birthday, bio and avatar. It also buys album
 * privileges and sends online invitations. Fetches write into AccountManager or MmkvDataPref
 * before publishing to LiveData. Each edit publishes its new value only after the server accepts
 * it, and mirrors it into AccountManager. loadUserDetail fills the cache under user_profile_ plus
 * the user id, and loadCachedUserDetail reads it back.
 */
package com.evtebex.main.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.n.pref.MmkvDataPref;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.money.UpdateNicknameResult;
import com.evtebex.main.bean.user.QueryUserDetailResult;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbAccount;
import com.evtebex.main.event.BuyAlbumPrivilegeEvent;
import com.evtebex.main.session.AccountManager;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * 个人信息ViewModel
 */
public class UserInfoViewModel extends BaseViewModel {

    private MutableLiveData<UserDetail> userDetail = new MutableLiveData<>();
    /**
     * Filled only from the local cache, kept apart from userDetail so observers can tell a cached
     * profile from a freshly loaded one.
     */
    private MutableLiveData<UserDetail> cachedUserDetail = new MutableLiveData<>();
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();
    private MutableLiveData<HiNowDbAccount> currentUser = new MutableLiveData<>();

    private MutableLiveData<String> nickname = new MutableLiveData<>();
    private MutableLiveData<Integer> gender = new MutableLiveData<>();
    private MutableLiveData<String> birthday = new MutableLiveData<>();
    private MutableLiveData<String> bio = new MutableLiveData<>();

    public UserInfoViewModel() {
        new MutableLiveData<>();
    }

    public MutableLiveData<UserDetail> getUserDetail() {
        return userDetail;
    }

    public void loadCurrentUser() {
        ApiClient.apiService.queryCurrentUser()
                .compose(ResultTransformer.<LoginResult>transformResult())
                .compose(RxSchedulers.<LoginResult>ioToMain())
                .subscribe(new ProgressSubscriber<LoginResult>() {

                    @Override
                    protected void onSuccess(LoginResult data) {
                        // The counts from the outer result are copied onto the account before it
                        // is saved, so the stored account carries follower, following and friend
                        // counts. A null account is not saved, but null is still published, the
                        // same value published on error.
                        HiNowDbAccount account = data.getCurrentUser();
                        if (null != account) {
                            account.setFollowedCount(data.getFollowedCount());
                            account.setFollowingCount(data.getFollowingCount());
                            account.setFriendCount(data.getFriendCount());

                            AccountManager.getInstance().saveAccount(account);
                        }

                        currentUser.setValue(account);
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        currentUser.setValue(null);
                    }
                });
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<String> getBio() {
        return bio;
    }

    public MutableLiveData<String> getBirthday() {
        return birthday;
    }

    public MutableLiveData<UserDetail> getCachedUserDetail() {
        return cachedUserDetail;
    }

    public MutableLiveData<HiNowDbAccount> getCurrentUser() {
        return currentUser;
    }

    public MutableLiveData<Integer> getGender() {
        return gender;
    }

    public MutableLiveData<String> getNickname() {
        return nickname;
    }

    /**
     * The cache is read only while logged in; otherwise null is published without touching it. A
     * missing entry also yields null, so observers get exactly one value per call.
     */
    public void loadCachedUserDetail(String userId) {
        if (AccountManager.getInstance().isLoggedIn()) {
            UserDetail detail = MmkvDataPref.getInstance().get(
                    "user_profile_" + userId, UserDetail.class, null);
            cachedUserDetail.setValue(detail);
        } else {
            cachedUserDetail.setValue(null);
        }
    }

    public void loadUserDetail(String userId) {
        ApiClient.apiService.queryUserDetail(userId)
                .compose(ResultTransformer.<QueryUserDetailResult>transformResult())
                .compose(RxSchedulers.<QueryUserDetailResult>ioToMain())
                .subscribe(new ProgressSubscriber<QueryUserDetailResult>() {

                    @Override
                    protected void onSuccess(QueryUserDetailResult data) {
                        // 缓存用户Profile
                        MmkvDataPref.getInstance().put("user_profile_" +
                                        data.getRecord().getUserId(),
                                data.getRecord());

                        userDetail.setValue(data.getRecord());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException e) {
                        super.showErrorToast(e);

                        errorState.setValue(toErrorState(e));
                    }
                });
    }

    /**
     * Nothing changes before the request. A failed edit leaves both the LiveData and
     * AccountManager at the old value, and a successful one never needs rolling back. The other
     * edit methods follow the same rule.
     */
    public void updateBirthday(final Context context, final String newBirthday) {
        ApiClient.apiService.updateBirthday(newBirthday)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        birthday.setValue(newBirthday);

                        AccountManager.getInstance().updateBirthday(newBirthday);
                    }
                });
    }

    public void updateNickname(final Context context, final String newNickname) {
        ApiClient.apiService.updateNickname(newNickname)
                .compose(ResultTransformer.<UpdateNicknameResult>transformResult())
                .compose(RxSchedulers.<UpdateNicknameResult>ioToMain())
                .subscribe(new ProgressSubscriber<UpdateNicknameResult>(context) {

                    @Override
                    protected void onSuccess(UpdateNicknameResult data) {
                        nickname.setValue(newNickname);

                        AccountManager.getInstance().updateUsername(newNickname);

                        // The diamond balance changes only when the response carries a non-empty
                        // string, parsed as a decimal int; for example, "120" stores 120.
                        if (!TextUtils.isEmpty(data.getCurrentDiamond())) {
                            AccountManager.getInstance().updateDiamond(Integer.parseInt(
                                    data.getCurrentDiamond()));
                        }
                    }
                });
    }

    public void updateGender(final Context context, final int newGender) {
        ApiClient.apiService.updateGender(newGender)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        gender.setValue(newGender);

                        AccountManager.getInstance().updateGender(newGender);
                    }
                });
    }

    public void updateBio(final Context context, final String newBio) {
        ApiClient.apiService.updateBio(newBio)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        bio.setValue(newBio);

                        AccountManager.getInstance().updateBiography(newBio);
                    }
                });
    }

    /**
     * Unlike the other edits, this one takes no Context and publishes no LiveData. Only the
     * account held by AccountManager receives the new avatar.
     */
    public void updateAvatar(final String newAvatar) {
        ApiClient.apiService.updateAvatar(newAvatar)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>() {

                    @Override
                    protected void onSuccess(Object data) {
                        AccountManager.getInstance().updateAvatar(newAvatar);
                    }
                });
    }

    public void buyAlbumPrivilege(final Context context, final String albumId) {
        ApiClient.apiService.buyAlbumPrivilege(albumId)
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        // Success is broadcast on the default EventBus with the album id instead
                        // of through LiveData. Any registered subscriber can react, not only the
                        // caller.
                        EventBus.getDefault().post(new BuyAlbumPrivilegeEvent(albumId));
                    }
                });
    }

    public void sendInvitation(final Context context, final UserDetail userDetail) {
        ApiClient.apiService.sendInvitationOnline(userDetail.getUserId())
                .compose(ResultTransformer.<Object>transformResult())
                .compose(RxSchedulers.<Object>ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {

                    @Override
                    protected void onSuccess(Object data) {
                        ContextToast.getInstance().showToastRes(R.string.profile_send_request_success);

                        // The status is written on the caller's UserDetail instance itself, so
                        // whoever holds that object sees it without a reload. Nothing is published
                        // to LiveData.
                        userDetail.setStatus(40);
                    }
                });
    }
}
