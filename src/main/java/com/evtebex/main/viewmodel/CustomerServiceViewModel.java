/*
 * Syncs the customer-service conversation between the server and the local repositories, and
 * exposes no LiveData of its own. loadRecentMessages merges a fetched page into MessageRepository,
 * keeping stored copies over duplicates. markCustomerServiceMessagesRead resets the local unread
 * count only after the server accepts the read call. loadUnreadCustomerServiceList saves the first
 * unread sender as a chat user and then posts a ChatUserEvent, so listeners find out through
 * EventBus rather than through a return value.
 */
package com.evtebex.main.viewmodel;

import com.evtebex.base.util.GsonUtil;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ProgressSubscriber;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.api.RxSchedulers;
import com.evtebex.main.bean.message.text.RecentMessageList;
import com.evtebex.main.bean.message.text.UnreadMessageList;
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

public class CustomerServiceViewModel extends BaseViewModel {

    /**
     * Load customer service user recent messages by pages.
     */
    public void loadRecentMessages(TextChatUser chatUser, int page, int pageSize) {
        // Failures fall back to ProgressSubscriber's default handling, and nothing is stored
        // locally.
        ApiClient.apiService.queryCustomerServiceRecentMessageList(chatUser.getUserId(), page, pageSize)
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<RecentMessageList>() {
                    @Override
                    protected void onSuccess(RecentMessageList recentMessageList) {
                        List<HiNowDbMessage> messages = recentMessageList.getMessagePage().getList();
                        // An empty or missing page returns early, so the stored list is left
                        // exactly as it was.
                        if (messages == null || messages.isEmpty()) {
                            return;
                        }

                        for (HiNowDbMessage message : messages) {
                            // Every fetched message gets send status 1 plus this chat user's id
                            // and type before merging, so the saved copies belong to this
                            // conversation.
                            message.setSendStatus(1);

                            message.setOwnerId(chatUser.getUserId());
                            message.setChatUserType(chatUser.getChatUserType());
                        }

                        // The stored list is read synchronously on the callback thread, which is
                        // the main thread after ioToMain.
                        List<HiNowDbMessage> currentMessageList
                                = MessageRepository.getInstance().getMessageList(chatUser.getUserId());
                        if (currentMessageList != null && !currentMessageList.isEmpty()) {
                            // remove duplicated message
                            for (HiNowDbMessage cMessage : currentMessageList) {
                                // For each stored message, the first fetched message with the same
                                // id is removed, so the stored copy wins. For example, fetched ids
                                // [a, b, c] and stored [b, d] leave [a, c], which becomes [a, c,
                                // b, d] after the merge. This edits the response list in place, so
                                // it must be mutable.
                                Iterator<HiNowDbMessage> iterator = messages.iterator();
                                while (iterator.hasNext()) {
                                    HiNowDbMessage nMessage = iterator.next();
                                    if (nMessage.getId().equals(cMessage.getId())) {
                                        iterator.remove();
                                        break;
                                    }
                                }
                            }

                            // re-merge current message list
                            messages.addAll(currentMessageList);
                        }

                        if (!messages.isEmpty()) {
                            // sort messages
                            Collections.sort(messages);
                            // Collections.sort uses HiNowDbMessage's own compareTo, and reversing
                            // the result stores the list in the opposite of that natural order.
                            // The whole merged list then replaces this owner's saved messages.
                            Collections.reverse(messages);

                            // then store messages
                            MessageRepository.getInstance().saveOwnerMessageList(chatUser.getUserId(), messages);
                        }
                    }
                });
    }

    /**
     * Mark customer service messages read.
     */
    public void markCustomerServiceMessagesRead() {
        // The local reset happens only in onSuccess. A failed server call leaves the local unread
        // count unchanged.
        ApiClient.apiService.setCustomerServiceMessageRead()
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // 5 and "5086" are passed as they stand. The same literal id is also the
                        // only filter entry in loadUnreadCustomerServiceList, and 5 matches the
                        // chat user type posted there.
                        ChatUserRepository.getInstance().resetUnread(5, "5086");
                    }
                });
    }

    public void loadUnreadCustomerServiceList() {
        // define filter list
        List<String> filterList = new ArrayList<>();
        // Gson turns this one-element list into the JSON array string ["5086"], which is sent as a
        // single request parameter.
        filterList.add("5086");

        ApiClient.apiService.queryCustomerServiceUnreadList(GsonUtil.getInstance().getGson().toJson(filterList))
                .compose(ResultTransformer.transformResult())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ProgressSubscriber<UnreadMessageList>() {

                    @Override
                    protected void onSuccess(UnreadMessageList unreadMessageList) {
                        if (unreadMessageList != null) {
                            // Only the first sender in the list is saved, and any others are
                            // ignored.
                            if (unreadMessageList.getSendUserList() != null && !unreadMessageList.getSendUserList().isEmpty()) {
                                HiNowDbChatUser chatUser = unreadMessageList.getSendUserList().get(0);
                                ChatUserRepository.getInstance().saveChatUser(chatUser);
                            }
                        }

                        // The event is posted on every success, even when the response or sender
                        // list is null or empty, so listeners run even when nothing was saved.
                        EventBus.getDefault().post(new ChatUserEvent()
                                .setChatUserType(5)
                                .setAction(5));
                    }
                });
    }
}
