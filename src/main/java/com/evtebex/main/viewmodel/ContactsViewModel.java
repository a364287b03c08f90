/*
 * Backs the contacts screens. Each public action sends one request through ApiClient.apiService,
 * passes it through ResultTransformer.transformResult and RxSchedulers.ioToMain, and reports the
 * outcome by setting one of the MutableLiveData fields that screens read through the getters.
 * Success handlers also update AccountManager counters and ChatUserRepository, and some post
 * FriendEvent objects to EventBus, so other parts of the app can react without observing this
 * model. The five page loaders publish failures to errorState after the usual error toast. The
 * actions that subclass ProgressSubscriber directly keep its default failure handling. Deleting
 * and blocking first ask for confirmation in a dialog on the top activity, and only the confirm
 * button sends the request.
 */
package com.evtebex.main.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.evtebex.base.util.ActivityStack;
import com.evtebex.base.util.ContextToast;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ExceptionHandler;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.api.ApiErrorState;
import com.evtebex.main.bean.contacts.AddFriendResult;
import com.evtebex.main.bean.contacts.Fans;
import com.evtebex.main.bean.contacts.FansList;
import com.evtebex.main.bean.contacts.FollowStatus;
import com.evtebex.main.bean.contacts.Follows;
import com.evtebex.main.bean.contacts.FollowsList;
import com.evtebex.main.bean.contacts.FreeChatResult;
import com.evtebex.main.bean.contacts.Friend;
import com.evtebex.main.bean.contacts.FriendList;
import com.evtebex.main.bean.contacts.FriendRequest;
import com.evtebex.main.bean.contacts.FriendRequestList;
import com.evtebex.main.bean.settings.BlockList;
import com.evtebex.main.bean.settings.BlockedUser;
import com.evtebex.main.bean.user.UserDetail;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.event.FriendEvent;
import com.evtebex.main.message.IMReceiverHandler;
import com.evtebex.main.session.AccountManager;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

/**
 * Contact data view model
 */
public class ContactsViewModel extends BaseViewModel {

    MutableLiveData<String> lastMessage = new MutableLiveData<>();

    MutableLiveData<String> pendingMessage = new MutableLiveData<>();

    /**
     * Holds the id of the user last confirmed for blocking. showBlockDialog sets it as soon as
     * confirm is pressed, before the block request is sent.
     */
    private MutableLiveData<String> blockedUserId = new MutableLiveData<>();

    /**
     * Shared by loadFollows, loadFriendList, loadFans, loadFriendRequests and loadBlockList, so an
     * observer cannot tell from the value alone which loader failed. Each value is built by
     * toErrorState from the inherited base view model.
     */
    private MutableLiveData<ApiErrorState> errorState = new MutableLiveData<>();

    private MutableLiveData<List<Friend>> friendList = new MutableLiveData<>();

    /**
     * toggleFollow sets exactly one of this field and unfollowedUserId per successful call, chosen
     * by the FollowStatus the server returns.
     */
    private MutableLiveData<String> followedUserId = new MutableLiveData<>();
    private MutableLiveData<String> unfollowedUserId = new MutableLiveData<>();
    private MutableLiveData<List<Follows>> followsList = new MutableLiveData<>();

    private MutableLiveData<List<Fans>> fansList = new MutableLiveData<>();

    private MutableLiveData<List<FriendRequest>> friendRequestList = new MutableLiveData<>();
    /**
     * In-flight guard for loadFriendRequests. It is true from the moment a request is sent until
     * its onSuccess or showErrorToast override runs.
     */
    private boolean requestingFriendRequests;

    /**
     * Receives the alias exactly as submitted, which may be empty. It does not receive the
     * username that replaces an empty alias elsewhere.
     */
    private MutableLiveData<String> aliasUpdated = new MutableLiveData<>();

    private MutableLiveData<String> mutedUserId = new MutableLiveData<>();
    private MutableLiveData<String> unmutedUserId = new MutableLiveData<>();

    private MutableLiveData<String> freeChatEnabledUserId = new MutableLiveData<>();
    private MutableLiveData<String> freeChatCancelledUserId = new MutableLiveData<>();

    private MutableLiveData<List<BlockedUser>> blockedUserList = new MutableLiveData<>();
    private MutableLiveData<String> unblockedUserId = new MutableLiveData<>();

    /**
     * Set to the requester's id after handleFriendRequest succeeds, whatever type value was sent.
     */
    private MutableLiveData<String> handledRequestUserId = new MutableLiveData<>();

    public MutableLiveData<String> getUnblockedUserId() {
        return unblockedUserId;
    }

    public MutableLiveData<String> getUnfollowedUserId() {
        return unfollowedUserId;
    }

    /**
     * Add friend with result request.
     */
    public MutableLiveData<AddFriendResult> addFriendResult = new MutableLiveData<>();

    /**
     * The backing field is also public, so callers can reach it directly. Both addFriend overloads
     * write their results here.
     */
    public MutableLiveData<AddFriendResult> getAddFriendResult() {
        return addFriendResult;
    }

    public MutableLiveData<String> getAliasUpdated() {
        return aliasUpdated;
    }

    public MutableLiveData<ApiErrorState> getErrorState() {
        return errorState;
    }

    public MutableLiveData<String> getLastMessage() {
        return lastMessage;
    }

    public MutableLiveData<List<BlockedUser>> getBlockedUserList() {
        return blockedUserList;
    }

    public MutableLiveData<String> getFreeChatCancelledUserId() {
        return freeChatCancelledUserId;
    }

    public MutableLiveData<String> getUnmutedUserId() {
        return unmutedUserId;
    }

    public MutableLiveData<String> getBlockedUserId() {
        return blockedUserId;
    }

    public MutableLiveData<String> getPendingMessage() {
        return pendingMessage;
    }

    public MutableLiveData<List<Fans>> getFansList() {
        return fansList;
    }

    public MutableLiveData<String> getFollowedUserId() {
        return followedUserId;
    }

    public MutableLiveData<List<Follows>> getFollowsList() {
        return followsList;
    }

    public MutableLiveData<String> getFreeChatEnabledUserId() {
        return freeChatEnabledUserId;
    }

    public MutableLiveData<List<Friend>> getFriendList() {
        return friendList;
    }

    public MutableLiveData<List<FriendRequest>> getFriendRequestList() {
        return friendRequestList;
    }

    public MutableLiveData<String> getMutedUserId() {
        return mutedUserId;
    }

    public MutableLiveData<String> getHandledRequestUserId() {
        return handledRequestUserId;
    }

    /**
     * The dialog is built on the activity at the top of ActivityStack, not on the passed context.
     * The passed context is only handed to DeleteFriendCallback together with this model and the
     * user id.
     */
    public void showDeleteFriendDialog(Context context, String userId, String username) {
        WeakReference<Activity> currentContext = ActivityStack.getInstance().getTopActivity();
        // The WeakReference is null-checked before get() is called. Nothing is shown if there is
        // no top activity, if it has been collected, or if it is destroyed.
        if (currentContext != null && currentContext.get() != null && !currentContext.get().isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext.get());
            builder.setTitle(R.string.common_tips);
            // The username is substituted into the formatted tip string, so a null username would
            // be formatted as the text "null".
            builder.setMessage(currentContext.get().getString(R.string.text_chat_delete_friend_tip, username));
            builder.setNegativeButton(R.string.common_cancel,
                    (dialogInterface, i) -> dialogInterface.dismiss());
            // Only this button sends deleteFriend. Cancel just dismisses, and no request or
            // LiveData change happens.
            builder.setPositiveButton(R.string.common_confirm, (dialogInterface, i) ->
                    ApiClient.apiService.deleteFriend(userId)
                    .compose(ResultTransformer.transformResult())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new DeleteFriendCallback(this, context, userId)));
            AlertDialog dialog = builder.show();
            // Both setCancelable(false) and setCanceledOnTouchOutside(false) are applied, so the
            // back key and outside touches do not close it. The user has to press one of the two
            // buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Load follows list by pages.
     */
    public void loadFollows(int page, int pageSize) {
        // The leading 20 is passed to queryFollows unchanged, and page and pageSize go straight
        // through. Nothing here checks their ranges.
        ApiClient.apiService.queryFollows(20, page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FollowsList>() {
                    @Override
                    protected void onSuccess(FollowsList followsList) {
                        // The counter is set from the server's total row count, not from the size
                        // of this page. For example, a page of 20 items with totalRow 57 stores
                        // 57.
                        AccountManager.getInstance()
                                .updateFollowingCount(followsList.getFollowingPage().getTotalRow());

                        // The LiveData receives only the current page, replacing the previous
                        // value. Any appending across pages has to happen in the observer.
                        ContactsViewModel.this.followsList.setValue(followsList.getFollowingPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));
                    }
                });
    }

    /**
     * Load friend list by pages.
     */
    public void loadFriendList(int page, int pageSize) {
        // This works like loadFollows, but with no extra leading argument. The friend counter
        // comes from the friend page's totalRow.
        ApiClient.apiService.queryFriendList(page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FriendList>() {
                    @Override
                    protected void onSuccess(FriendList friendList) {
                        AccountManager.getInstance()
                                .updateFriendCount(friendList.getFriendPage().getTotalRow());
                        ContactsViewModel.this.friendList.setValue(friendList.getFriendPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));
                    }
                });
    }

    /**
     * The server decides the new state: one call flips it, and the returned FollowStatus tells
     * which way. The local following count moves by exactly one instead of being reloaded, so it
     * only stays accurate if every toggle goes through here.
     */
    public void toggleFollow(Context context, String userId) {
        ApiClient.apiService.updateFollowStatus(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FollowStatus>(context) {
                    @Override
                    protected void onSuccess(FollowStatus status) {
                        // A true isFollow() means the user is now followed. It publishes
                        // followedUserId, increments the count and shows the follow toast.
                        // Otherwise the unfollow counterparts run.
                        if (status.isFollow()) {
                            followedUserId.setValue(userId);
                            AccountManager.getInstance().incrementFollowingCount();
                            ContextToast.getInstance().showToastRes(R.string.common_follow_success);
                        } else {
                            unfollowedUserId.setValue(userId);
                            AccountManager.getInstance().decrementFollowingCount();
                            ContextToast.getInstance().showToastRes(R.string.common_unfollow_success);
                        }
                    }
                });
    }

    /**
     * Block user.
     */
    public void showBlockDialog(Context context, int currentTab, String userId) {
        // This uses the same top-activity guard as showDeleteFriendDialog. currentTab is not used
        // here and is only forwarded to BlockUserCallback.
        WeakReference<Activity> currentContext = ActivityStack.getInstance().getTopActivity();
        if (currentContext != null && currentContext.get() != null && !currentContext.get().isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext.get());
            builder.setTitle(R.string.common_tips);
            builder.setMessage(R.string.profile_block_tip);
            builder.setNegativeButton(R.string.common_cancel,
                    (dialogInterface, i) -> dialogInterface.dismiss());
            builder.setPositiveButton(R.string.common_confirm, (dialogInterface, i) -> {
                // It is published before the request is sent, so observers see this id even while
                // the block call is still pending.
                blockedUserId.setValue(userId);
                ApiClient.apiService.blockUser(userId)
                        .compose(ResultTransformer.transformResult())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new BlockUserCallback(this, context, userId, currentTab));
            });
            AlertDialog dialog = builder.show();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * type is forwarded to the server unchanged, and the success handler does not branch on it.
     * Every success publishes the user id, adds one to the friend count and refreshes
     * ChatUserRepository.
     */
    public void handleFriendRequest(Context context, String userId, String type) {
        ApiClient.apiService.handleFriendRequest(userId, type)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        handledRequestUserId.setValue(userId);

                        // update friend count and added friend
                        AccountManager.getInstance().incrementFriendCount();
                        ChatUserRepository.getInstance().refresh();
                    }
                });
    }

    /**
     * On success only unblockedUserId changes. No counter or repository is touched here.
     */
    public void removeBlockedUser(Context context, String userId) {
        ApiClient.apiService.removeBlockedUser(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        unblockedUserId.setValue(userId);
                    }
                });
    }

    public void loadFriendRequests(int page, int pageSize) {
        // A call made while another is in flight is dropped rather than queued, so its page and
        // pageSize are lost. The caller has to retry after the earlier request reports back.
        if (requestingFriendRequests) {
            return;
        }
        requestingFriendRequests = true;

        ApiClient.apiService.queryFriendRequestList(page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FriendRequestList>() {

                    @Override
                    protected void onSuccess(FriendRequestList friendRequestList) {
                        // The flag is cleared before anything else, so a later call can proceed
                        // even if the code after this line throws.
                        requestingFriendRequests = false;
                        // The list holds only this page. The pending-request count in
                        // ChatUserRepository is then set from the server's totalRow for the whole
                        // list.
                        ContactsViewModel.this.friendRequestList.setValue(friendRequestList.getRequestPage().getList());

                        // update request count
                        ChatUserRepository.getInstance().updateRequestCount(friendRequestList.getRequestPage().getTotalRow());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));

                        // The flag is cleared after errorState is set. Without this, every later
                        // loadFriendRequests call would return early.
                        requestingFriendRequests = false;
                    }
                });
    }

    /**
     * On success it publishes mutedUserId and posts a FriendEvent carrying 7 and the user id to
     * EventBus. cancelMuteGoogleNotification does the same with 8.
     */
    public void muteGoogleNotification(Context context, String userId) {
        ApiClient.apiService.muteGoogleNotification(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        mutedUserId.setValue(userId);
                        EventBus.getDefault().post(new FriendEvent(7, userId));
                    }
                });
    }

    public void loadFans(int page, int pageSize) {
        // The leading 10 is passed to queryFans unchanged. The followed counter in AccountManager
        // is set from the followed page's totalRow, in the same way as loadFollows.
        ApiClient.apiService.queryFans(10, page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FansList>() {
                    @Override
                    protected void onSuccess(FansList fansList) {
                        AccountManager.getInstance()
                                .updateFollowedCount(fansList.getFollowedPage().getTotalRow());

                        ContactsViewModel.this.fansList.setValue(fansList.getFollowedPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));
                    }
                });
    }

    public void cancelMuteGoogleNotification(Context context, String userId) {
        ApiClient.apiService.cancelMuteGoogleNotification(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        unmutedUserId.setValue(userId);
                        EventBus.getDefault().post(new FriendEvent(8, userId));
                    }
                });
    }

    /**
     * If the server returns a message, it is labeled with this user's avatar and display name and
     * passed to IMReceiverHandler.handleTextMessage. Only then are the EventBus post (code 5) and
     * the LiveData update done. A result with no message skips straight to those last two steps.
     */
    public void enableFreeChat(Context context, UserDetail user) {
        ApiClient.apiService.enableFreeChat(user.getUserId())
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FreeChatResult>(context) {
                    @Override
                    protected void onSuccess(FreeChatResult result) {
                        if (result.getMessage() != null) {
                            HiNowDbMessage message = result.getMessage();
                            message.setSendUserAvatar(user.getAvatar());
                            // TextUtils.isEmpty is true for both null and "". For example, an
                            // alias of null or "" labels the message with getUsername(), while an
                            // alias "Bob" labels it "Bob".
                            message.setSendUsername(TextUtils.isEmpty(user.getFriendAlias()) ? user.getUsername() : user.getFriendAlias());

                            IMReceiverHandler.handleTextMessage(message);
                        }

                        EventBus.getDefault().post(new FriendEvent(5, user.getUserId()));
                        freeChatEnabledUserId.setValue(user.getUserId());
                    }
                });
    }

    /**
     * This is the same as addFriend except that the message text is sent too. Both overloads
     * publish the raw AddFriendResult and leave interpreting it to the observer.
     */
    public void addFriendWithMessage(Context context, String userId, String message) {
        ApiClient.apiService.addFriend(userId, message)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AddFriendResult>(context) {
                    @Override
                    protected void onSuccess(AddFriendResult result) {
                        addFriendResult.setValue(result);
                    }
                });
    }

    public void addFriend(Context context, String userId) {
        ApiClient.apiService.addFriend(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<AddFriendResult>(context) {
                    @Override
                    protected void onSuccess(AddFriendResult result) {
                        addFriendResult.setValue(result);
                    }
                });
    }

    /**
     * aliasUpdated gets the alias as entered. The EventBus event (code 3) and ChatUserRepository
     * get the display name, which falls back to username when alias is empty. For example, alias
     * "" with username "amy" publishes "" but stores "amy".
     */
    public void updateFriendAlias(Context context, String userId, String alias, String username) {
        ApiClient.apiService.updateAlias(userId, alias)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object result) {
                        aliasUpdated.setValue(alias);

                        EventBus.getDefault().post(new FriendEvent(3, userId, TextUtils.isEmpty(alias) ? username : alias));

                        // update chat user alias
                        ChatUserRepository.getInstance().updateFriendAlias(userId, TextUtils.isEmpty(alias) ? username : alias);
                    }
                });
    }

    /**
     * This mirrors enableFreeChat, with the same message labeling and order, but posts FriendEvent
     * code 6 and sets freeChatCancelledUserId.
     */
    public void cancelFreeChat(Context context, UserDetail user) {
        ApiClient.apiService.cancelFreeChat(user.getUserId())
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<FreeChatResult>(context) {
                    @Override
                    protected void onSuccess(FreeChatResult result) {
                        if (result.getMessage() != null) {
                            HiNowDbMessage message = result.getMessage();
                            message.setSendUserAvatar(user.getAvatar());
                            message.setSendUsername(TextUtils.isEmpty(user.getFriendAlias()) ? user.getUsername() : user.getFriendAlias());

                            IMReceiverHandler.handleTextMessage(message);
                        }

                        EventBus.getDefault().post(new FriendEvent(6, user.getUserId()));
                        freeChatCancelledUserId.setValue(user.getUserId());
                    }
                });
    }

    /**
     * Unlike the other page loaders, this one updates no AccountManager counter. It only publishes
     * the current page of blocked users.
     */
    public void loadBlockList(int page, int pageSize) {
        ApiClient.apiService.queryBlockList(page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<BlockList>() {
                    @Override
                    protected void onSuccess(BlockList blockList) {
                        // The page list replaces the previous value. A null list from the server
                        // is published as null.
                        blockedUserList.setValue(blockList.getBlockedPage().getList());
                    }

                    @Override
                    protected void showErrorToast(ExceptionHandler.ResponseException exception) {
                        super.showErrorToast(exception);
                        errorState.setValue(toErrorState(exception));
                    }
                });
    }
}
