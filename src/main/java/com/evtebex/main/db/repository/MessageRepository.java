/*
 * Keeps each conversation's messages in two places: an in-memory list per owner uid in
 * messageCache, and the database rows behind MessageDao. It keeps the two in step. Most update
 * methods change the cached HiNowDbMessage objects at once, inside the call itself. They then post
 * a task that writes the same change through the DAO and logs the milliseconds since startTime.
 * loadMessageList and saveOwnerMessageList fill the cache, while lookups such as findMessageById
 * and indexOfLocalId only read it. Each method that posts a DAO task calls initDao first, because
 * those tasks use the messageDao field, and list changes are announced with TextChatEvent posts on
 * the EventBus.
 */
package com.evtebex.main.db.repository;

import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.GsonUtil;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.bean.message.text.GiftMessage;
import com.evtebex.main.bean.message.text.InstantMessage;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.dao.MessageDao;
import com.evtebex.main.db.marker.DbMarker;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.event.TextChatEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MessageRepository extends BaseRepository implements DbMarker {
    /**
     * Set by initDao and read directly by the posted tasks here and by SaveMessageTask, so it must
     * be set before any of those tasks runs.
     */
    MessageDao messageDao;
    /**
     * getInstance hands out the repository that this holder's instance() method builds.
     */
    private static Singleton<MessageRepository> instanceHolder = new Singleton<MessageRepository>() {
        @Override
        public MessageRepository instance() {
            return new MessageRepository();
        }
    };
    /**
     * Keyed by owner uid. getMessageList returns the stored list itself, so callers that add,
     * remove or edit items change the cache directly. A missing key means the conversation was
     * never loaded or was removed, and many methods then skip the in-memory step and only write
     * the database.
     */
    private ConcurrentHashMap<String, List<HiNowDbMessage>> messageCache = new ConcurrentHashMap<>();

    public static MessageRepository getInstance() {
        return instanceHolder.getInstance();
    }

    /**
     * Finds the first cached message whose server id equals serverMessageId, marks its gift as
     * accepted, stores the re-serialised gift JSON as its content and writes that content by
     * server id. Nothing reaches the database if uid is not cached, the id is not found, or the
     * message is not a gift with a parsed GiftMessage.
     */
    public void updateGiftAccepted(String uid, final String serverMessageId) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list == null)
            return;
        for (HiNowDbMessage message : list) {
            if (serverMessageId.equals(message.getId())) {
                if (message.isGift()) {
                    GiftMessage giftMessage = message.getGiftMessage();
                    if (giftMessage != null) {
                        giftMessage.setGiftAccepted(true);
                        // The JSON is kept on the cached message, and the posted task reads
                        // message.getContent() when it runs, so memory and database get the same
                        // text.
                        message.setContent(GsonUtil.getInstance().getGson().toJson(giftMessage));
                        postTask(new ThreadExecutor.VoidTask() {
                            @Override
                            protected Void doInBackground() {
                                messageDao.updateContentByServerId(serverMessageId, message.getContent());
                                LogFacade.info("MessageRepository", "updateGiftAccepted uid(" + uid + ") serverMessageId(" + serverMessageId + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                                return null;
                            }
                        });
                    }
                }
                // Stops at the first id match even when that message is not a gift, so later
                // entries with the same id are never touched.
                break;
            }
        }
    }

    public MessageDao getMessageDao() {
        initDao();
        return messageDao;
    }

    /**
     * synchronized so two callers cannot both see null and fetch the DAO twice; once set, it is
     * never reset.
     */
    public synchronized void initDao() {
        if (messageDao == null) {
            messageDao = HiNowDbManager.getInstance().getDatabase().messageDao();
        }
    }

    /**
     * Sets the avatar on every cached message of uid without checking who sent it, then posts the
     * DAO update by uid even when nothing is cached.
     */
    public void updateAvatar(final String uid, final String avatar) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list != null) {
            for (HiNowDbMessage message : list) {
                message.setSendUserAvatar(avatar);
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateSendUserAvatar(uid, avatar);
                LogFacade.info("MessageRepository", "updateAvatar uid(" + uid + ") avatar(" + avatar + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public interface MessageListener {

    }

    /**
     * Empty defaults let a caller override only the events it needs: onListLoaded from
     * loadMessageList, onMessageSaved from the save path, and onFinished from
     * deleteMessageListByUid.
     */
    public static class MessageCallbackAdapter implements MessageListener {
        public void onListLoaded(String uid, List<HiNowDbMessage> list) {
        }

        public void onMessageSaved(HiNowDbMessage message, int position) {
        }

        public void onFinished() {
        }
    }

    public void deleteMessageListByUid(final String uid, final MessageCallbackAdapter callback) {
        initDao();
        final long startTime = System.currentTimeMillis();
        // The cached list is dropped before the delete is posted, so later reads get null at once
        // rather than rows that are about to go.
        messageCache.remove(uid);
        postRunnable(new ThreadExecutor.Task<Void>() {
            @Override
            protected Void doInBackground() {
                messageDao.deleteByOwner(uid);
                LogFacade.info("MessageRepository", "deleteMessageListByUid took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }

            // onFinished comes after doInBackground has deleted the rows, and only when a callback
            // was given.
            @Override
            protected void onPostExecute(Void data) {
                if (callback != null) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * Reads every row of uid through the DAO. In onPostExecute it resets messages still marked as
     * sending, replaces the cached list for uid with a synchronized wrapper around the result, and
     * hands that cached list to the callback.
     */
    public void loadMessageList(final String uid, final MessageCallbackAdapter callback) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postRunnable(new ThreadExecutor.Task<List<HiNowDbMessage>>() {
            @Override
            protected List<HiNowDbMessage> doInBackground() {
                return messageDao.getMessagesByOwner(uid);
            }

            @Override
            protected void onPostExecute(List<HiNowDbMessage> data) {
                LogFacade.info("MessageRepository", "getMessageListFromDb took " + (System.currentTimeMillis() - startTime) + "ms");
                for (HiNowDbMessage message : data) {
                    // 初始化为发送中的消息置为失败
                    if (message.isSending()) {
                        LogFacade.error("MessageRepository", "reset ownerId(" + message.getOwnerId() + ") localMessageId(" + message.getLocalId() + ") from SENDING to SEND_FAILED");
                        message.setSendStatus(-1);
                        message.setSendFailedReason(-2);
                        // The new list is cached only after this loop, so updateSendStatus looks
                        // in the list cached before this load. On a first load there is none, so
                        // it takes its database-only branch, and the row object changed just above
                        // keeps the new status.
                        updateSendStatus(message.getOwnerId(),
                                message.getLocalId(),
                                -1,
                                -2,
                                "");
                    }
                }
                LogFacade.info("MessageRepository", "create MessageList ownerId(" + uid + ") size(" + data.size() + ")");
                // put replaces any list cached earlier for uid, so list references handed out
                // before this load stop seeing later cache changes.
                messageCache.put(uid, Collections.synchronizedList(data));
                if (callback != null)
                    callback.onListLoaded(uid, messageCache.get(uid));
            }
        });
    }

    /**
     * Inserts the given list and then caches it as the whole history for uid. Room returns one row
     * id per inserted item in the same order, which is how data[i] is matched to messages.get(i).
     * An empty list skips the last-message update.
     */
    public void saveOwnerMessageList(final String uid, final List<HiNowDbMessage> messages) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postRunnable(new ThreadExecutor.Task<long[]>() {
            @Override
            protected long[] doInBackground() {
                return messageDao.insertAll(messages);
            }

            @Override
            protected void onPostExecute(final long[] data) {
                for (int i = 0, size = messages.size(); i < size; i++) {
                    // Example: for three messages with data {10, 11, 12}, messages.get(0) gets
                    // local id 10 and messages.get(2) gets 12.
                    messages.get(i).setLocalId(data[i]);
                }
                if (!messages.isEmpty()) {
                    ChatUserRepository.getInstance().updateLastMessage(messages.get(messages.size() - 1));
                }
                // The caller's own list object is cached, not a copy, so later changes through
                // either reference are shared.
                messageCache.put(uid, messages);
                EventBus.getDefault().post(new TextChatEvent().setUid(uid).setAction(5));
                LogFacade.info("MessageRepository", "saveMessageList ownerId(" + uid + ") size(" + messages.size() + ") took " + (System.currentTimeMillis() - startTime) + "ms");
            }
        });
    }

    /**
     * Searches only the cache and compares against the text form of serverMessageId, so 42 matches
     * an id of "42" but not "042". Returns null when uid is not cached, the list is empty or
     * nothing matches.
     */
    public HiNowDbMessage findMessageById(String uid, long serverMessageId) {
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list == null || list.isEmpty()) {
            return null;
        }
        int position = -1;
        for (int i = 0, size = list.size(); i < size; i++) {
            HiNowDbMessage message = list.get(i);
            if (!TextUtils.isEmpty(message.getId()) && message.getId().equals(String.valueOf(serverMessageId))) {
                position = i;
                break;
            }
        }
        if (position == -1) {
            return null;
        }
        return list.get(position);
    }

    /**
     * Only inserts: the cache, the local ids and the last-message update are left untouched,
     * unlike saveOwnerMessageList.
     */
    public void saveMessageList(final List<HiNowDbMessage> messages) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.insertAll(messages);
                LogFacade.info("MessageRepository", "saveMessageList took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Sets the read flag for the side that applies: the sender's flag when the cached message is
     * mine, otherwise the receiver's. The picture and video paths differ only in which getter
     * yields the InstantMessage.
     */
    public void markInstantMessageRead(String uid, final String serverMessageId, final String remark) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        String json = null;
        if (list != null && !list.isEmpty()) {
            for (HiNowDbMessage message : list) {
                if (!TextUtils.isEmpty(message.getId()) && message.getId().equals(serverMessageId)) {
                    if (message.isInstantPicture()) {
                        InstantMessage instantMessage = message.getInstantPicture();
                        if (instantMessage != null) {
                            if (message.isMySend()) {
                                instantMessage.setSendUserRead(true);
                            } else {
                                instantMessage.setReceiveUserRead(true);
                            }
                            json = GsonUtil.getInstance().getGson().toJson(instantMessage);
                            message.setContent(json);
                        }
                    } else if (message.isInstantVideo()) {
                        InstantMessage instantMessage = message.getInstantVideo();
                        if (instantMessage != null) {
                            if (message.isMySend()) {
                                instantMessage.setSendUserRead(true);
                            } else {
                                instantMessage.setReceiveUserRead(true);
                            }
                            json = GsonUtil.getInstance().getGson().toJson(instantMessage);
                            message.setContent(json);
                        }
                    }
                    // The remark is set on any matched message. json stays null for a message that
                    // is neither an instant picture nor a video, or whose InstantMessage is null,
                    // so that change lives only in memory.
                    message.setRemark(remark);
                    break;
                }
            }
        }
        // The database is written only when JSON was built above, so an uncached uid or an unknown
        // id writes nothing.
        if (!TextUtils.isEmpty(json)) {
            final String content = json;
            postTask(new ThreadExecutor.VoidTask() {
                @Override
                protected Void doInBackground() {
                    messageDao.updateContentAndRemark(serverMessageId, content, remark);
                    LogFacade.info("MessageRepository", "readInstantMessage serverMessageId(" + serverMessageId + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                    return null;
                }
            });
        }
    }

    /**
     * Empties every cached conversation at once; the posted task then deletes all rows.
     */
    public void clearAll() {
        initDao();
        final long startTime = System.currentTimeMillis();
        messageCache.clear();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.deleteAll();
                LogFacade.info("MessageRepository", "deleteAll took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Cached receipt states only move up: with a cached state of 2, an incoming 1 leaves it at 2.
     * The DAO call gets receiptState as passed and is posted whether or not the message is cached.
     */
    public void updateReceiptState(final String uid, final long messageId, final int receiptState) {
        initDao();
        final long startTime = System.currentTimeMillis();
        HiNowDbMessage message = findMessageById(uid, messageId);
        if (message != null) {
            if (receiptState > message.getReceiptState()) {
                message.setReceiptState(receiptState);
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateReceiptStateByServerId(String.valueOf(messageId), receiptState);
                LogFacade.info("MessageRepository", "updateReceiptState serverMessageId(" + messageId + ") receiptState(" + receiptState + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * For each cached message, scans serverIds and stops at the first match, so n cached messages
     * and m ids cost up to n times m comparisons. The same only-upward rule as updateReceiptState
     * holds in memory.
     */
    public void updateReceiptStateByIds(final String uid, final List<String> serverIds, final int receiptState) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list != null) {
            for (HiNowDbMessage message : list) {
                for (String serverId : serverIds) {
                    if (serverId.equals(message.getId())) {
                        if (receiptState > message.getReceiptState()) {
                            message.setReceiptState(receiptState);
                        }
                        break;
                    }
                }
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateReceiptStateByServerIds(serverIds, receiptState);
                LogFacade.info("MessageRepository", "updateReceiptState messageServerIdList size(" + serverIds.size() + ") receiptState(" + receiptState + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Raises each cached message of uid to receiptState where that is higher, then writes
     * receiptState for the whole owner in the database.
     */
    public void updateReceiptStateForAll(final String uid, final int receiptState) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list != null) {
            for (HiNowDbMessage message : list) {
                if (receiptState > message.getReceiptState()) {
                    message.setReceiptState(receiptState);
                }
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateReceiptStateByOwner(uid, receiptState);
                LogFacade.info("MessageRepository", "updateReceiptStateForAll ownerId(" + uid + ") receiptState(" + receiptState + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    public void markRecalled(String uid, final String serverMessageId) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list != null && !list.isEmpty()) {
            for (int i = 0, size = list.size(); i < size; i++) {
                HiNowDbMessage message = list.get(i);
                if (!TextUtils.isEmpty(message.getId()) && message.getId().equals(serverMessageId)) {
                    // 999 is the type of a recalled message
                    message.setType(999);
                    // The event carries list index i so a listener can refresh just that row. It
                    // is posted only when the message is cached, but the database type is changed
                    // either way.
                    EventBus.getDefault().post(new TextChatEvent().setUid(uid).setAction(4).setUpdatePosition(i));
                    break;
                }
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateType(serverMessageId, 999);
                LogFacade.info("MessageRepository", "recall serverMessageId(" + serverMessageId + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Looks the message up by local id. An empty translation changes only the show flag, both in
     * memory and in the DAO call, and keeps any text already set in memory. A non-empty one stores
     * the flag and the text.
     */
    public void updateTranslationState(final String uid, final long localMessageId, final boolean showTranslation, final String translation) {
        initDao();
        final long startTime = System.currentTimeMillis();
        HiNowDbMessage message = findMessageByLocalId(uid, localMessageId);
        if (message != null) {
            if (showTranslation != message.isShowTranslation()) {
                message.setShowTranslation(showTranslation);
            }
            if (!TextUtils.isEmpty(translation)) {
                message.setTranslation(translation);
            }
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                if (TextUtils.isEmpty(translation)) {
                    messageDao.updateShowTranslation(localMessageId, showTranslation);
                } else {
                    messageDao.updateTranslation(localMessageId, showTranslation, translation);
                }
                LogFacade.info("MessageRepository", "updateTranslationState localMessageId(" + localMessageId + ") showTranslation(" + showTranslation + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Sets the path on the cached message when found, and always posts the DAO write by local id.
     */
    public void updateServerSavePath(final String uid, final long localMessageId, final String serverSavePath) {
        initDao();
        final long startTime = System.currentTimeMillis();
        HiNowDbMessage message = findMessageByLocalId(uid, localMessageId);
        if (message != null) {
            message.setServerSavePath(serverSavePath);
        }
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                messageDao.updateServerSavePath(localMessageId, serverSavePath);
                LogFacade.info("MessageRepository", "updateServerSavePath localMessageId(" + localMessageId + ") serverSavePath(" + serverSavePath + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Applies the server's reply to the cached message with localMessageId: server id, content,
     * time, status 1, receipt state -1 and reason 0. Nothing happens at all, not even a database
     * write, when that message is not in the cached list of uid.
     */
    public void updateMessageIfSendByApiSuccess(final long localMessageId, final String serverMessageId, final String uid, final String content, final long createdTime, final boolean isFriend, final boolean isStranger, final String remark, final String tag, final boolean isEnableReceipt) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        int position = indexOfLocalId(list, localMessageId);
        if (position != -1) {
            final HiNowDbMessage message = list.get(position);
            message.setId(serverMessageId);
            message.setContent(content);
            message.setCreatedTime(createdTime);
            message.setSendStatus(1);
            message.setReceiptState(-1);
            message.setSendFailedReason(0);
            message.setStranger(isStranger);
            message.setFriend(isFriend);
            // An existing tag is kept; the given tag is used only when the message has none.
            if (TextUtils.isEmpty(message.getTag()) && !TextUtils.isEmpty(tag)) {
                message.setTag(tag);
            }
            message.setRemark(remark);
            message.setEnableReceipt(isEnableReceipt);
            // Example: in a list of five, a message at position 2 is removed and appended at index
            // 4, and the event reports delete 2 and insert 4.
            if (position != list.size() - 1) {
                // Move the message to the end and re-insert it so it gets a new local id
                list.remove(position);
                list.add(message);
                // The event is posted only when the uid stored under "in_text_chat_activity_uid"
                // equals this uid; when nothing is stored, "-1" is compared instead.
                if (MemoryDataCache.getInstance().getString("in_text_chat_activity_uid", "-1").equals(uid)) {
                    EventBus.getDefault().post(new TextChatEvent().setUid(uid).setAction(3).setDeletePosition(position).setInsertPosition(list.size() - 1));
                }
                postTask(new ThreadExecutor.VoidTask() {
                    @Override
                    protected Void doInBackground() {
                        // The old row is deleted and the whole updated object is inserted, so the
                        // insert carries every field set above and no separate updateMessage call
                        // is needed.
                        messageDao.deleteById(localMessageId);
                        long oldLocalId = message.getLocalId();
                        // localId is cleared before the insert, and the id the DAO returns is
                        // stored on the same object the cache holds, so once this runs
                        // indexOfLocalId finds the message under the new id.
                        message.setLocalId(0);
                        long newLocalId = messageDao.insert(message);
                        message.setLocalId(newLocalId);
                        LogFacade.info("MessageRepository", "updateMessageIfSendByApiSuccess uid(" + uid + ") oldLocalMessageId(" + oldLocalId + ") newLocalMessageId(" + newLocalId + ")");
                        ChatUserRepository.getInstance().updateLastMessage(message);
                        return null;
                    }
                });
            } else {
                // The message is already last, so there is no reordering; the row is updated in
                // place by local id with the same values set above.
                ChatUserRepository.getInstance().updateLastMessage(message);
                postTask(new ThreadExecutor.VoidTask() {
                    @Override
                    protected Void doInBackground() {
                        messageDao.updateMessage(localMessageId, serverMessageId, content, createdTime, 1, 0, remark, isEnableReceipt, -1);
                        LogFacade.info("MessageRepository", "updateMessageIfSendByApiSuccess localMessageId(" + localMessageId + ") serverMessageId(" + serverMessageId + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                        return null;
                    }
                });
            }
        }
    }

    /**
     * synchronized so two status updates cannot reorder the same cached list at once;
     * loadMessageList also calls it. When the message is not cached, only the database row is
     * updated.
     */
    public synchronized void updateSendStatus(String uid, final long localMessageId, final int sendStatus, final int sendFailedReason, String remark) {
        initDao();
        final long startTime = System.currentTimeMillis();
        List<HiNowDbMessage> list = getMessageList(uid);
        int position = indexOfLocalId(list, localMessageId);
        if (position != -1) {
            int length = list.size();
            LogFacade.info("MessageRepository", "updateSendStatus ownerUid(" + uid + ") pos(" + position + ") list size(" + length + ")");
            final HiNowDbMessage message = list.get(position);
            // Status 1 stamps the current time, clears the failure reason and, unless the message
            // is already last, moves it to the end, as updateMessageIfSendByApiSuccess does.
            if (sendStatus == 1) {
                message.setCreatedTime(System.currentTimeMillis());
                message.setSendStatus(1);
                message.setSendFailedReason(0);
                if (!TextUtils.isEmpty(remark)) {
                    message.setRemark(remark);
                }
                if (position != length - 1) {
                    list.remove(position);
                    list.add(message);
                    if (MemoryDataCache.getInstance().getString("in_text_chat_activity_uid", "-1").equals(uid)) {
                        EventBus.getDefault().post(new TextChatEvent().setUid(uid).setAction(3).setDeletePosition(position).setInsertPosition(list.size() - 1));
                    }
                    postTask(new ThreadExecutor.VoidTask() {
                        @Override
                        protected Void doInBackground() {
                            // As in updateMessageIfSendByApiSuccess, the row is deleted and
                            // reinserted with localId 0, so the new time and status travel with
                            // the inserted object rather than through the DAO's updateSendStatus.
                            messageDao.deleteById(localMessageId);
                            message.setLocalId(0);
                            long newLocalId = messageDao.insert(message);
                            message.setLocalId(newLocalId);
                            LogFacade.info("MessageRepository", "updateSendStatus uid(" + uid + ") new localMessageId(" + newLocalId + ")");
                            ChatUserRepository.getInstance().updateLastMessage(message);
                            return null;
                        }
                    });
                } else {
                    ChatUserRepository.getInstance().updateLastMessage(message);
                    postTask(new ThreadExecutor.VoidTask() {
                        @Override
                        protected Void doInBackground() {
                            messageDao.updateSendStatus(localMessageId, sendStatus, sendFailedReason);
                            LogFacade.info("MessageRepository", "updateSendStatus localMessageId(" + localMessageId + ") sendStatus(" + sendStatus + ") sendFailedReason(" + sendFailedReason + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                            return null;
                        }
                    });
                }
            } else {
                // Any other status is stored as given with its reason, and the message keeps its
                // place in the list.
                message.setSendStatus(sendStatus);
                message.setSendFailedReason(sendFailedReason);
                if (!TextUtils.isEmpty(remark)) {
                    message.setRemark(remark);
                }
                ChatUserRepository.getInstance().updateLastMessage(message);
                postTask(new ThreadExecutor.VoidTask() {
                    @Override
                    protected Void doInBackground() {
                        messageDao.updateSendStatus(localMessageId, sendStatus, sendFailedReason);
                        LogFacade.info("MessageRepository", "updateSendStatus localMessageId(" + localMessageId + ") sendStatus(" + sendStatus + ") sendFailedReason(" + sendFailedReason + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                        return null;
                    }
                });
            }
        } else {
            // The message is not in the cache, or uid has no cached list, so only the row is
            // updated.
            postTask(new ThreadExecutor.VoidTask() {
                @Override
                protected Void doInBackground() {
                    messageDao.updateSendStatus(localMessageId, sendStatus, sendFailedReason);
                    LogFacade.info("MessageRepository", "updateSendStatus localMessageId(" + localMessageId + ") sendStatus(" + sendStatus + ") sendFailedReason(" + sendFailedReason + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                    return null;
                }
            });
        }
    }

    /**
     * All the work, including the insert and the cache update, happens in SaveMessageTask; initDao
     * must run here because that task reads messageDao directly.
     */
    public void saveMessage(final HiNowDbMessage message, final MessageCallbackAdapter callback) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new SaveMessageTask(this, message, startTime, callback));
    }

    /**
     * Cache-only lookup by local id; returns null in the same cases as findMessageById.
     */
    public HiNowDbMessage findMessageByLocalId(String uid, long localMessageId) {
        List<HiNowDbMessage> list = getMessageList(uid);
        if (list == null || list.isEmpty()) {
            return null;
        }
        int position = indexOfLocalId(list, localMessageId);
        if (position == -1) {
            return null;
        }
        return list.get(position);
    }

    /**
     * Linear scan that returns the first index whose local id equals localMessageId, or -1 for a
     * null or empty list or no match.
     */
    public int indexOfLocalId(List<HiNowDbMessage> list, long localMessageId) {
        int result = -1;
        if (list == null || list.isEmpty()) {
            return result;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            HiNowDbMessage item = list.get(i);
            if (item.getLocalId() == localMessageId) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the cached list itself, or null when uid is not cached; it never loads from the
     * database.
     */
    public List<HiNowDbMessage> getMessageList(String uid) {
        return messageCache.get(uid);
    }
}
