/*
 * Keeps the message lists and chat views in step with the server. Each public method sends one API
 * request through the shared ResultTransformer and ioToMain chain. It then writes the result into
 * ChatUserRepository or MessageRepository, or publishes it through one of the LiveData fields. The
 * unread sync merges server conversations with cached ones for each chat user type before saving
 * them. It uses the syncing flag to block overlapping runs, and that flag is cleared only in the
 * repository's onCleared callback. Listeners learn that a sync attempt finished through a
 * ChatUserEvent posted on EventBus.
 */
package com.evtebex.main.viewmodel;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.evtebex.base.log.LogFacade;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.message.MessageFilterResult;
import com.evtebex.main.bean.message.MessageReadStatus;
import com.evtebex.main.bean.message.MessageReadStatusList;
import com.evtebex.main.bean.message.text.RecentMessageList;
import com.evtebex.main.bean.message.text.TranslateResult;
import com.evtebex.main.bean.message.text.UnreadMessageList;
import com.evtebex.main.bean.message.text.UnreadNumber;
import com.evtebex.main.bean.message.transmission.GiftReceivedResultList;
import com.evtebex.main.bean.user.TextChatUser;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.evtebex.main.event.ChatUserEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.hinow.mobile.lite.R;

public class MessageViewModel extends ViewModel {

    /** 是否正在同步未读消息 */
    private boolean syncing = false;

    /**
     * Emits the userId given to markMessagesRead, only after the server accepts the read request.
     */
    private MutableLiveData<String> readUserIdLiveData = new MutableLiveData<>();

    MutableLiveData<Object> refreshLiveData = new MutableLiveData<>();
    /**
     * Set to null by the branch of setAllMessageRead that skips the dialog; the value carries no
     * data, so each emission is only a signal.
     */
    MutableLiveData<Object> allReadLiveData = new MutableLiveData<>();
    /**
     * Holds the latest result of filterMessages, with the keyword that was passed in written into
     * its room number.
     */
    private MutableLiveData<MessageFilterResult> filterResultLiveData = new MutableLiveData<>();

    /**
     * Reports true from the start of loadUnreadMessageList until one of its onCleared callbacks
     * runs, whether the request succeeded, came back empty or failed.
     */
    public boolean isSyncing() {
        return syncing;
    }

    /**
     * 同步待处理的 IM 消息到数据库
     */
    public void loadUnreadMessageList() {
        // A call made while a sync is in flight returns at once without a request; the flag is
        // reset only inside the onCleared callbacks below.
        if (syncing) {
            return;
        }
        syncing = true;
        // ProgressSubscriber delivers the unwrapped result to onSuccess or the failure to onError,
        // and every exit path ends in clearSyncState.
        ApiClient.apiService
                .queryUnreadMessageList()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<UnreadMessageList>() {
                    @Override
                    protected void onSuccess(UnreadMessageList list) {

                        // 如果存在未读消息
                        if (list != null && list.getSendUserList() != null && !list.getSendUserList().isEmpty()) {

                            List<HiNowDbChatUser> sendUserList = list.getSendUserList();
                            SparseArray<List<HiNowDbChatUser>> sparseArray = new SparseArray<>();

                            for (HiNowDbChatUser ownerUser : sendUserList) {
                                int userType;
                                // Notification is checked first, so a message that is both a
                                // notification and from a stranger gets type 1. These lines call
                                // getLastMessage without a null check, so every server entry must
                                // carry a last message.
                                if (ownerUser.getLastMessage().isNotification()) {
                                    userType = 1;
                                } else if (ownerUser.getLastMessage().isStranger()) {
                                    userType = 2;
                                } else {
                                    userType = 3;
                                }

                                // 填充 UserType
                                ownerUser.getLastMessage().setChatUserType(userType);
                                // Stores the computed type on the message and sets send status 1
                                // on every entry received from the server.
                                ownerUser.getLastMessage().setSendStatus(1);

                                // Groups entries into one list per type, creating the list the
                                // first time a type appears, and keeps server order within a
                                // group; entries typed 3, 2, 3 give key 2 -> [second] and key 3 ->
                                // [first, third].
                                if (sparseArray.get(userType) != null) {
                                    sparseArray.get(userType).add(ownerUser);
                                } else {
                                    List<HiNowDbChatUser> subList = new ArrayList<>();
                                    subList.add(ownerUser);
                                    sparseArray.put(userType, subList);
                                }
                            }

                            List<HiNowDbChatUser> mergeList = new ArrayList<>();

                            // 尝试和本地缓存的 UnreadMessage 消息对比
                            int countFactor = sparseArray.size();
                            // SparseArray walks its keys in ascending order, so mergeList holds
                            // types 1, 2, 3 in that order whatever the server order was. Only
                            // types present in the response are merged; cached users of other
                            // types are not loaded here.
                            for (int i = 0; i < countFactor; i++) {
                                int userType = sparseArray.keyAt(i);
                                // Cached conversations of the same type; matches are removed from
                                // this list through its iterator, so it has to be mutable.
                                List<HiNowDbChatUser> databaseList = ChatUserRepository.getInstance().getChatUsers(userType);
                                List<HiNowDbChatUser> resultList = sparseArray.valueAt(i);

                                if (databaseList != null && !databaseList.isEmpty()) {

                                    // 移除相同用户
                                    Iterator<HiNowDbChatUser> pendingListIterator = resultList.iterator();
                                    // For each server user, the first cached row with the same
                                    // user id decides which copy survives: the one whose last
                                    // message has the later createdTime. A tie keeps the cached
                                    // copy and drops the server one. If the cached row has no last
                                    // message, the cached row is dropped. Example: cached 100 and
                                    // server 200 removes the cached row; cached 200 and server 200
                                    // removes the server row.
                                    while (pendingListIterator.hasNext()) {
                                        HiNowDbChatUser pendingUser = pendingListIterator.next();

                                        Iterator<HiNowDbChatUser> cacheListIterator = databaseList.iterator();
                                        while (cacheListIterator.hasNext()) {
                                            HiNowDbChatUser cacheUser = cacheListIterator.next();
                                            if (cacheUser.getUserId().equals(pendingUser.getUserId())) {

                                                // 两个用户都有消息, 判断最新的消息时间
                                                if (pendingUser.getLastMessage() != null && cacheUser.getLastMessage() != null) {
                                                    // 如果消息更新, 移除数据库消息
                                                    if (cacheUser.getLastMessage().getCreatedTime() < pendingUser.getLastMessage().getCreatedTime()) {
                                                        cacheListIterator.remove();
                                                    } else {
                                                        pendingListIterator.remove();
                                                    }

                                                } else {
                                                    cacheListIterator.remove();
                                                }

                                                // Stopping at the first match compares each server
                                                // user with at most one cached row, and it keeps
                                                // pendingListIterator.remove to at most one call per
                                                // next, which Iterator requires.
                                                break;
                                            }
                                        }
                                    }

                                    // Surviving cached rows are appended after surviving server
                                    // rows, so a user found on both sides appears once, as the
                                    // newer copy. Cached users with no server entry are kept as
                                    // well.
                                    resultList.addAll(databaseList);
                                }

                                mergeList.addAll(resultList);
                            }

                            // Runs over the merged list, so cached rows also get their guardian
                            // flag copied from the guardian notification payload before saving.
                            for (HiNowDbChatUser ownerUser : mergeList) {
                                // 填充守护状态
                                if (ownerUser.getLastMessage() != null && ownerUser.getLastMessage().isGuardianNotification()) {
                                    ownerUser.getLastMessage().setGuardian(ownerUser.getLastMessage().getGuardianNotification().isGuardian());
                                }
                            }

                            // The sync state is cleared only after onSaved, so the ChatUserEvent
                            // is posted only after both repository steps have finished.
                            ChatUserRepository.getInstance().saveChatUsers(mergeList,
                                    new ChatUserRepository.ChatUserCallback() {
                                        @Override
                                        public void onSaved() {
                                            ChatUserRepository.getInstance().clearSyncState(new ChatUserRepository.ChatUserCallback() {
                                                @Override
                                                public void onCleared() {
                                                    syncing = false;
                                                    // Type -1 is posted on each of the three exit paths,
                                                    // so listeners get one event per sync attempt that
                                                    // reaches onCleared.
                                                    EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
                                                }
                                            }, false);
                                        }
                                    });

                        } else {
                            // A null or empty server list skips merging and saving, but still
                            // clears the sync state so the syncing guard is released.
                            ChatUserRepository.getInstance().clearSyncState(new ChatUserRepository.ChatUserCallback() {
                                @Override
                                public void onCleared() {
                                    syncing = false;
                                    EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
                                }
                            }, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps the subscriber's default error handling; the sync
                        // state is then cleared as on success, so a failed request does not leave
                        // the guard set.
                        super.onError(e);
                        ChatUserRepository.getInstance().clearSyncState(new ChatUserRepository.ChatUserCallback() {
                            @Override
                            public void onCleared() {
                                syncing = false;
                                EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
                            }
                        }, false);
                    }
                });
    }

    /**
     * 同步未读消息数
     */
    public void loadUnreadNumber() {
        // Stores the server's total unread count in ChatUserRepository; no LiveData here is
        // updated, so observers have to read it from the repository.
        ApiClient.apiService
                .queryUnreadNumber()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<UnreadNumber>() {
                    @Override
                    protected void onSuccess(UnreadNumber number) {
                        ChatUserRepository.getInstance().updateUnreadCount(number.getUnreadCount());
                    }
                });
    }

    public MutableLiveData<Object> getAllReadLiveData() {
        return allReadLiveData;
    }

    public MutableLiveData<String> getReadUserIdLiveData() {
        return readUserIdLiveData;
    }

    public MutableLiveData<Object> getRefreshLiveData() {
        return refreshLiveData;
    }

    public MutableLiveData<MessageFilterResult> getFilterResultLiveData() {
        return filterResultLiveData;
    }

    /**
     * Success is ignored and a failure is only logged; no local state changes either way.
     */
    public void resetRelationshipToStranger(String userId) {
        ApiClient.apiService
                .relationshipResetToStranger(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("MessageViewModel",
                        "resetRelationshipToStranger failed -> " + throwable.getMessage()));
    }

    /**
     * Sends the message's parsed content with the target language, and ProgressSubscriber is given
     * the context and a translating label. On success the row found by owner id and local id is
     * stored with the translation and flagged true.
     */
    public void translateMessage(Context context, HiNowDbMessage message, String language) {
        ApiClient.apiService
                .translate(message.getOwnerId(), message.getParseContent(), language)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<TranslateResult>(context, R.string.text_chat_translating) {
                    @Override
                    protected void onSuccess(TranslateResult translateResult) {
                        MessageRepository.getInstance().updateTranslationState(message.getOwnerId(),
                                message.getLocalId(), true, translateResult.getTranslation());
                    }
                });
    }

    /**
     * 将与指定用户聊天记录设为已读
     */
    public void markMessagesRead(Context context, int targetChatUserType, final String userId, boolean withChatUserUpdate) {
        // The server marks messages from userId as read. Only after that does readUserIdLiveData
        // emit userId, and only when withChatUserUpdate is true is the cached conversation of
        // targetChatUserType also marked read. A failed request changes nothing locally.
        ApiClient.apiService
                .setMessageReadByUid(userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object response) {
                        readUserIdLiveData.setValue(userId);

                        if (withChatUserUpdate) {
                            ChatUserRepository.getInstance().markChatUserRead(targetChatUserType, userId);

                        }
                    }
                });
    }

    /**
     * messageIds goes to the server as one string. The ids reported read are written with receipt
     * state 1 in a single repository call, which is skipped when none are read.
     */
    public void syncReadStatus(final String userId, String messageIds) {
        ApiClient.apiService
                .queryMessageReadStatus(messageIds)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<MessageReadStatusList>() {
                    @Override
                    protected void onSuccess(MessageReadStatusList readStatusList) {
                        List<String> list = new ArrayList<>();
                        for (MessageReadStatus status : readStatusList.getReadStatusList()) {
                            if (status.isRead()) {
                                list.add(status.getMessageId());
                            }
                        }
                        if (!list.isEmpty()) {
                            MessageRepository.getInstance().updateReceiptStateByIds(userId, list, 1);
                        }

                        // Only the type-3 record is looked up, so conversations stored under types
                        // 1 or 2 never get their receipt state changed here.
                        HiNowDbChatUser chatUserRecord = ChatUserRepository.getInstance()
                                .getChatUser(3, userId);
                        if (chatUserRecord != null && chatUserRecord.getLastMessage() != null &&
                                chatUserRecord.getLastMessage().isMySend() &&
                                chatUserRecord.getLastMessage().isSendSuccess() &&
                                chatUserRecord.getLastMessage().isEnableReceipt()) {
                            for (MessageReadStatus status : readStatusList.getReadStatusList()) {
                                // The conversation is updated only when its last message was sent
                                // by this user, sent successfully and has receipts enabled, and
                                // the server reports that same id as read. The id string is parsed
                                // with Long.parseLong, so a non-numeric id would throw inside
                                // onSuccess.
                                if (status.isRead() && status.getMessageId().equals(chatUserRecord.getLastMessage().getId())) {
                                    ChatUserRepository.getInstance()
                                            .updateReceiptState(userId,
                                                    Long.parseLong(status.getMessageId()),
                                                    1);
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 设置陌生人列表全部已读提示对话框
     */
    public void confirmSetStrangerAllRead(Context context, String roomOwner) {
        // Nothing is sent until the user confirms, and cancel only dismisses the dialog. On
        // confirm, roomOwner goes to setMessageReadByUids, and SetStrangerAllReadCallback handles
        // the result with this view model, the context and roomOwner.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.common_tips);
        builder.setMessage(R.string.message_set_stranger_all_read);
        builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
            ApiClient.apiService
                    .setMessageReadByUids(roomOwner)
                    .compose(ResultTransformer.transformResult())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new SetStrangerAllReadCallback(this, context, roomOwner));
        });

        // Touches outside the dialog do not dismiss it, so the user has to pick one of the two
        // buttons.
        final AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 将所有消息设置为已读
     */
    public void setAllMessageRead(Context context, boolean enableConfirm) {
        // With enableConfirm, the request waits for the dialog's confirm button and
        // SetAllReadCallback handles the result. Without it, the request is sent at once and a
        // success emits null on allReadLiveData.
        if (enableConfirm) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.common_tips);
            builder.setMessage(R.string.message_set_all_read);
            builder.setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton(R.string.common_confirm, (dialog, which) -> {
                ApiClient.apiService
                        .setAllMessageRead()
                        .compose(ResultTransformer.transformResult())
                        .compose(RxSchedulers.ioToMain())
                        .subscribe(new SetAllReadCallback(this, context));
            });

            final AlertDialog dialog = builder.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        } else {
            ApiClient.apiService
                    .setAllMessageRead()
                    .compose(ResultTransformer.transformResult())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ProgressSubscriber<Object>(context) {
                        @Override
                        protected void onSuccess(Object response) {
                            allReadLiveData.setValue(null);
                        }
                    });
        }
    }

    /**
     * Fetches one page of messages with chatUser and merges it with every cached message for that
     * user, then saves the combined list.
     */
    public void loadRecentMessages(TextChatUser chatUser, int page, int pageSize) {

        ApiClient.apiService
                .queryRecentMessageList(chatUser.getUserId(), page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<RecentMessageList>() {
                    @Override
                    protected void onSuccess(RecentMessageList resultList) {
                        // getMessagePage is dereferenced without a check, so the response must
                        // carry a message page; a null or empty list ends the method with nothing
                        // saved.
                        List<HiNowDbMessage> resultMessageList = resultList.getMessagePage().getList();
                        if (resultMessageList != null && !resultMessageList.isEmpty()) {

                            for (HiNowDbMessage dbMessage : resultMessageList) {
                                // Each server message gets send status 1, is assigned to chatUser,
                                // and gets receipt state 1 if the server reports it read,
                                // otherwise 0.
                                dbMessage.setSendStatus(1);
                                dbMessage.setOwnerId(chatUser.getUserId());
                                dbMessage.setReceiptState(dbMessage.isRead() ? 1 : 0);

                                // 如果为 NonNotification 消息, 并且指定了 ChatUser,
                                // 用户名和头像，则向其填充数据
                                if ((!dbMessage.isNotification()) && (!TextUtils.isEmpty(chatUser.getUsername())
                                        && !TextUtils.isEmpty(chatUser.getAvatar()))) {
                                    // Sender name and avatar are copied only onto non-notification
                                    // messages, and only when both chatUser fields are non-empty;
                                    // if either is empty, neither is set.
                                    dbMessage.setSendUsername(chatUser.getUsername());
                                    dbMessage.setSendUserAvatar(chatUser.getAvatar());
                                }

                                // Every message takes chatUser's type regardless of its own
                                // content.
                                dbMessage.setChatUserType(chatUser.getChatUserType());
                            }

                            // 找到用户本地记录的旧消息，移除服务端结果中与其相同的消息
                            List<HiNowDbMessage> cacheMessageList = MessageRepository.getInstance().getMessageList(chatUser.getUserId());
                            if (cacheMessageList != null && !cacheMessageList.isEmpty()) {
                                // For each cached message, the first server message with the same
                                // id is dropped, so the cached copy wins for duplicates. Example:
                                // server ids 5, 6, 7 and cached ids 6, 9 leave server 5 and 7, and
                                // then cached 6 and 9 are appended.
                                for (final HiNowDbMessage cacheMessage : cacheMessageList) {
                                    Iterator<HiNowDbMessage> iterator = resultMessageList.iterator();
                                    while (iterator.hasNext()) {
                                        HiNowDbMessage message = iterator.next();
                                        if (message.getId().equals(cacheMessage.getId())) {
                                            iterator.remove();
                                            break;
                                        }
                                    }
                                }

                                // 合并分组
                                resultMessageList.addAll(cacheMessageList);
                            }

                            // The list is sorted by the message type's own compareTo and then
                            // reversed, so it is saved in descending order of that comparison;
                            // with that order ascending by id, 5, 7, 6, 9 is saved as 9, 7, 6, 5.
                            if (!resultMessageList.isEmpty()) {

                                // 重新排列
                                Collections.sort(resultMessageList);
                                Collections.reverse(resultMessageList);

                                // 保存该用户的消息列表
                                MessageRepository.getInstance().saveOwnerMessageList(chatUser.getUserId(), resultMessageList);
                            }
                        }
                    }
                });
    }

    /**
     * Success is ignored and a failure is only logged.
     */
    public void readInstantMessage(String messageId) {
        ApiClient.apiService
                .readInstantMessage(messageId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> {
                }, throwable -> LogFacade.error("MessageViewModel",
                        "readInstantMessage failed -> " + throwable.getMessage()));
    }

    /**
     * listStr goes to the server as one string; each result flagged accepted updates the matching
     * message of userId, and a null result list changes nothing.
     */
    public void checkGiftReceived(final String userId, String listStr) {
        ApiClient.apiService
                .checkGiftReceived(listStr)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<GiftReceivedResultList>() {
                    @Override
                    protected void onSuccess(GiftReceivedResultList resultList) {
                        List<GiftReceivedResultList.GiftReceivedResult> receivedResultList = resultList.getList();
                        if (receivedResultList != null) {
                            for (GiftReceivedResultList.GiftReceivedResult result : receivedResultList) {
                                if (result.isAccepted()) {
                                    MessageRepository.getInstance().updateGiftAccepted(userId, result.getMessageId());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Local state changes only after the server accepts the recall: the message row is marked
     * recalled first, then the conversation entry for the same user and message id.
     */
    public void recallMessage(Context context, String userId, String messageId) {
        ApiClient.apiService
                .recallMessage(messageId, userId)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>(context) {
                    @Override
                    protected void onSuccess(Object response) {
                        MessageRepository.getInstance().markRecalled(userId, messageId);
                        ChatUserRepository.getInstance().markRecalled(userId, messageId);
                    }
                });
    }

    /**
     * keyword is sent as the first filter argument and is also written back as the result's room
     * number before publishing, so observers can tell which keyword a result belongs to.
     */
    public void filterMessages(final String keyword, String messageUserId, String searchContent) {
        ApiClient.apiService
                .messageFilter(keyword, messageUserId, searchContent)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<MessageFilterResult>() {
                    @Override
                    protected void onSuccess(MessageFilterResult result) {
                        result.setRoomNumber(keyword);
                        filterResultLiveData.setValue(result);
                    }
                });
    }
}
