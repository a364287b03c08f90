package com.evtebex.main.db.repository;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.n.cache.MemoryDataCache;
import com.evtebex.base.thread.ThreadExecutor;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.HiNowDbManager;
import com.evtebex.main.db.dao.ChatUserDao;
import com.evtebex.main.db.marker.DbMarker;
import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;
import com.evtebex.main.event.ChatUserEvent;
import com.evtebex.main.event.TotalUnreadNumberEvent;
import com.evtebex.main.event.UnreadNumberEvent;
import com.evtebex.main.session.AccountManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository for the conversation list: one cached list per chat user type (1 notification,
 * 2 stranger, 3 normal, 5 customer service) sits in front of ChatUserDao. The lists are the ones
 * the screens show (adapters keep the list object itself), so they are only changed on the main
 * thread and never replaced; every change is followed by a ChatUserEvent carrying the position in
 * the list of that type, and the database write is queued on the "db" executor.
 */
public class ChatUserRepository extends BaseRepository implements DbMarker {

    private static final String TAG = "ChatUserRepository";

    private static Singleton<ChatUserRepository> instanceHolder = new Singleton<ChatUserRepository>() {
        @Override
        public ChatUserRepository instance() {
            return new ChatUserRepository();
        }
    };

    public static ChatUserRepository getInstance() {
        return instanceHolder.getInstance();
    }

    private ChatUserDao chatUserDao;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Chat user type to its list, kept in display order (sticky first, then newest last message).
     */
    private final Map<Integer, List<HiNowDbChatUser>> chatUserCache = new HashMap<>();

    /**
     * Total of unread messages: set from the server by updateUnreadCount and moved along by local
     * changes in between.
     */
    private int unreadCount;

    /**
     * Number of pending friend requests (chat user type 4 has no conversation rows).
     */
    private int requestCount;

    /**
     * True from saveChatUsers until clearSyncState: while a sync replaces the lists, single-row
     * events are not posted, the sync ends with one event for the whole list.
     */
    private boolean syncing;

    /**
     * Rows sorted sticky first, then by the time of the last message, newest first. Rows without a
     * last message go last.
     */
    private static final Comparator<HiNowDbChatUser> ORDER = (o1, o2) -> {
        if (o1.getLastMessage() == null || o2.getLastMessage() == null) {
            if (o1.isStickyOnTop() != o2.isStickyOnTop()) {
                return o1.isStickyOnTop() ? -1 : 1;
            }
            if (o1.getLastMessage() == o2.getLastMessage()) {
                return 0;
            }
            return o1.getLastMessage() == null ? 1 : -1;
        }
        return o1.compareTo(o2);
    };

    public synchronized void initDao() {
        if (chatUserDao == null) {
            chatUserDao = HiNowDbManager.getInstance().getDatabase().chatUserDao();
        }
    }

    public ChatUserDao getChatUserDao() {
        initDao();
        return chatUserDao;
    }

    /**
     * Reads every stored chat user and rebuilds the cached lists in place.
     *
     * @param notify when true, a ChatUserEvent of type -1 and the unread totals are posted after the
     *               lists are rebuilt
     */
    public void loadChatUsers(final ChatUserCallback callback, final boolean notify) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postRunnable(new ThreadExecutor.Task<List<HiNowDbChatUser>>() {
            @Override
            protected List<HiNowDbChatUser> doInBackground() {
                return chatUserDao.getAllChatUsers();
            }

            @Override
            protected void onPostExecute(List<HiNowDbChatUser> data) {
                runOnMain(() -> applyLoaded(data, callback, notify));
                LogFacade.info(TAG, "loadChatUsers size(" + (data == null ? 0 : data.size()) + ") took "
                        + (System.currentTimeMillis() - startTime) + "ms");
            }
        });
    }

    private void applyLoaded(List<HiNowDbChatUser> data, ChatUserCallback callback, boolean notify) {
        for (List<HiNowDbChatUser> list : chatUserCache.values()) {
            list.clear();
        }
        if (data != null) {
            for (HiNowDbChatUser chatUser : data) {
                getChatUsers(resolveChatUserType(chatUser)).add(chatUser);
            }
        }
        for (List<HiNowDbChatUser> list : chatUserCache.values()) {
            Collections.sort(list, ORDER);
        }
        unreadCount = sumUnread();
        if (notify) {
            EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
            postUnreadEvents(-1);
        }
        if (callback != null) {
            callback.onLoaded();
        }
    }

    /**
     * Reloads the lists from the database and tells every screen.
     */
    public void refresh() {
        loadChatUsers(null, true);
    }

    /**
     * The live list of one chat user type; an empty list is created on first use so a screen can
     * hold it before anything is loaded.
     */
    public List<HiNowDbChatUser> getChatUsers(int chatUserType) {
        List<HiNowDbChatUser> list = chatUserCache.get(chatUserType);
        if (list == null) {
            list = new ArrayList<>();
            chatUserCache.put(chatUserType, list);
        }
        return list;
    }

    public HiNowDbChatUser getChatUser(int chatUserType, String uid) {
        return find(getChatUsers(chatUserType), uid);
    }

    /**
     * Stores one chat user (as received from the server) in its list and in the database.
     */
    public void saveChatUser(final HiNowDbChatUser chatUser) {
        if (chatUser == null) {
            return;
        }
        runOnMain(() -> {
            putInCache(chatUser);
            unreadCount = sumUnread();
            postUnreadEvents(resolveChatUserType(chatUser));
        });
        persist(chatUser);
    }

    /**
     * Stores the merged result of a sync: each user replaces the cached row of the same id, the
     * lists are sorted again, and the database write happens before onSaved is called. The sync
     * stays open until clearSyncState.
     */
    public void saveChatUsers(final List<HiNowDbChatUser> chatUsers, final ChatUserCallback callback) {
        syncing = true;
        runOnMain(() -> {
            for (HiNowDbChatUser chatUser : chatUsers) {
                putInCache(chatUser);
            }
            for (List<HiNowDbChatUser> list : chatUserCache.values()) {
                Collections.sort(list, ORDER);
            }
            unreadCount = sumUnread();
        });
        saveChatUserList(chatUsers, callback);
    }

    /**
     * Writes the users to the database only; the cached lists are left as they are (a caller that
     * wants them follows with loadChatUsers). onSaved is called on the main thread after the write.
     */
    public void saveChatUserList(final List<HiNowDbChatUser> chatUsers, final ChatUserCallback callback) {
        initDao();
        final long startTime = System.currentTimeMillis();
        for (HiNowDbChatUser chatUser : chatUsers) {
            // Stored rows keep the type of the list they belong to.
            resolveChatUserType(chatUser);
        }
        postRunnable(new ThreadExecutor.Task<Void>() {
            @Override
            protected Void doInBackground() {
                chatUserDao.insertChatUsers(chatUsers);
                LogFacade.info(TAG, "saveChatUserList size(" + chatUsers.size() + ") took "
                        + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }

            @Override
            protected void onPostExecute(Void data) {
                if (callback != null) {
                    callback.onSaved();
                }
            }
        });
    }

    /**
     * Ends the sync that saveChatUsers opened and calls onCleared on the main thread.
     *
     * @param notify when true, a ChatUserEvent of type -1 and the unread totals are posted before
     *               onCleared; callers that post their own event pass false
     */
    public void clearSyncState(final ChatUserCallback callback, final boolean notify) {
        runOnMain(() -> {
            syncing = false;
            unreadCount = sumUnread();
            if (notify) {
                EventBus.getDefault().post(new ChatUserEvent().setChatUserType(-1));
                postUnreadEvents(-1);
            }
            if (callback != null) {
                callback.onCleared();
            }
        });
    }

    /**
     * Puts a message in front of its conversation: the row is created if needed, moved to its
     * new place and, for a new message from the other side whose chat is not open, its unread
     * count goes up by one. May be called from any thread.
     */
    public void updateLastMessage(final HiNowDbMessage message) {
        if (message == null || TextUtils.isEmpty(message.getOwnerId())) {
            return;
        }
        runOnMain(() -> applyLastMessage(message));
    }

    private void applyLastMessage(HiNowDbMessage message) {
        String uid = message.getOwnerId();
        int oldType = -1;
        int oldPosition = -1;
        HiNowDbChatUser chatUser = null;
        for (Map.Entry<Integer, List<HiNowDbChatUser>> entry : chatUserCache.entrySet()) {
            int index = indexOf(entry.getValue(), uid);
            if (index != -1) {
                oldType = entry.getKey();
                oldPosition = index;
                chatUser = entry.getValue().get(index);
                break;
            }
        }

        boolean counted = !isMine(message) && !message.isRead() && !isChatOpen(uid);
        if (chatUser == null) {
            chatUser = message.createChatUser();
            chatUser.setUnreadCount(counted ? 1 : 0);
        } else {
            HiNowDbMessage last = chatUser.getLastMessage();
            boolean sameMessage = last != null && isSameMessage(last, message);
            if (!sameMessage && last != null && message.getCreatedTime() < last.getCreatedTime()) {
                // An older message (e.g. from a history page) does not replace the newer one.
                return;
            }
            if (!sameMessage && counted) {
                chatUser.setUnreadCount(chatUser.getUnreadCount() + 1);
            } else {
                counted = false;
            }
            if (!isMine(message) && !message.isNotification() && !message.isCustomerService()) {
                if (!TextUtils.isEmpty(message.getSendUsername())) {
                    chatUser.setUsername(message.getSendUsername());
                }
                if (!TextUtils.isEmpty(message.getSendUserAvatar())) {
                    chatUser.setAvatar(message.getSendUserAvatar());
                }
            }
            chatUser.setLastMessage(message);
        }

        int newType = resolveChatUserType(chatUser);
        List<HiNowDbChatUser> newList = getChatUsers(newType);
        if (oldType != -1 && oldType != newType) {
            getChatUsers(oldType).remove(oldPosition);
            postListEvent(new ChatUserEvent().setChatUserType(oldType).setAction(ChatUserEvent.DELETE)
                    .setDeletePosition(oldPosition));
            oldPosition = -1;
        } else if (oldType != -1) {
            newList.remove(oldPosition);
        }
        int newPosition = insertionPoint(newList, chatUser);
        newList.add(newPosition, chatUser);
        if (oldPosition == -1) {
            postListEvent(new ChatUserEvent().setChatUserType(newType).setAction(ChatUserEvent.INSERT)
                    .setInsertPosition(newPosition));
        } else if (oldPosition != newPosition) {
            postListEvent(new ChatUserEvent().setChatUserType(newType).setAction(ChatUserEvent.DELETE_AND_INSERT)
                    .setDeletePosition(oldPosition).setInsertPosition(newPosition));
        } else {
            postListEvent(new ChatUserEvent().setChatUserType(newType).setAction(ChatUserEvent.UPDATE)
                    .setUpdatePosition(newPosition));
        }
        if (counted) {
            unreadCount++;
            postUnreadEvents(newType);
        }
        persist(chatUser);
    }

    /**
     * Raises the receipt state of the last message shown for the user when it is the given
     * message; the stored row is updated by server message id.
     */
    public void updateReceiptState(final String uid, final long serverMessageId, final int receiptState) {
        initDao();
        runOnMain(() -> {
            HiNowDbChatUser chatUser = findAnyType(uid);
            if (chatUser != null && chatUser.getLastMessage() != null
                    && String.valueOf(serverMessageId).equals(chatUser.getLastMessage().getId())
                    && receiptState > chatUser.getLastMessage().getReceiptState()) {
                chatUser.getLastMessage().setReceiptState(receiptState);
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateReceiptStateByServerMessageId(serverMessageId, receiptState);
                LogFacade.info(TAG, "updateReceiptState serverMessageId(" + serverMessageId + ") receiptState("
                        + receiptState + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Raises the receipt state of the user's last message when it is one of mine (the other side
     * has read the whole conversation).
     */
    public void updateReceiptStateForAll(final String uid, final int receiptState) {
        initDao();
        final String myUid = AccountManager.getInstance().getUserId();
        runOnMain(() -> {
            HiNowDbChatUser chatUser = findAnyType(uid);
            if (chatUser != null && chatUser.getLastMessage() != null && isMine(chatUser.getLastMessage())
                    && receiptState > chatUser.getLastMessage().getReceiptState()) {
                chatUser.getLastMessage().setReceiptState(receiptState);
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateReceiptStateByOwner(uid, myUid, receiptState);
                LogFacade.info(TAG, "updateReceiptStateForAll ownerId(" + uid + ") receiptState(" + receiptState
                        + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Marks the user's last message as recalled (type 999) when it is the given message.
     */
    public void markRecalled(final String uid, final String serverMessageId) {
        initDao();
        runOnMain(() -> {
            HiNowDbChatUser chatUser = findAnyType(uid);
            if (chatUser != null && chatUser.getLastMessage() != null
                    && !TextUtils.isEmpty(serverMessageId)
                    && serverMessageId.equals(chatUser.getLastMessage().getId())) {
                chatUser.getLastMessage().setType(999);
                int type = resolveChatUserType(chatUser);
                postListEvent(new ChatUserEvent().setChatUserType(type).setAction(ChatUserEvent.UPDATE)
                        .setUpdatePosition(indexOf(getChatUsers(type), uid)));
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateTypeByServerMessageId(serverMessageId, 999);
                LogFacade.info(TAG, "markRecalled serverMessageId(" + serverMessageId + ") took "
                        + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The server has marked the conversation read: its unread count goes to 0.
     */
    public void markChatUserRead(int chatUserType, String uid) {
        resetUnread(chatUserType, uid);
    }

    /**
     * Sets the unread count of one user to 0, in the list and in the database.
     */
    public void resetUnread(final int chatUserType, final String uid) {
        initDao();
        runOnMain(() -> {
            List<HiNowDbChatUser> list = getChatUsers(chatUserType);
            int index = indexOf(list, uid);
            if (index != -1 && list.get(index).getUnreadCount() > 0) {
                unreadCount = Math.max(0, unreadCount - list.get(index).getUnreadCount());
                list.get(index).setUnreadCount(0);
                postListEvent(new ChatUserEvent().setChatUserType(chatUserType).setAction(ChatUserEvent.UPDATE)
                        .setUpdatePosition(index));
                postUnreadEvents(chatUserType);
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateUnreadCountByUserId(uid, 0);
                LogFacade.info(TAG, "resetUnread uid(" + uid + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Sets the unread count of every user of one type to 0.
     */
    public void clearUnread(final int chatUserType) {
        initDao();
        runOnMain(() -> {
            final List<String> uids = new ArrayList<>();
            int cleared = 0;
            for (HiNowDbChatUser chatUser : getChatUsers(chatUserType)) {
                if (chatUser.getUnreadCount() > 0) {
                    cleared += chatUser.getUnreadCount();
                    chatUser.setUnreadCount(0);
                    uids.add(chatUser.getUserId());
                }
            }
            if (uids.isEmpty()) {
                return;
            }
            unreadCount = Math.max(0, unreadCount - cleared);
            postListEvent(new ChatUserEvent().setChatUserType(chatUserType).setAction(ChatUserEvent.REFRESH_ALL));
            postUnreadEvents(chatUserType);
            final long startTime = System.currentTimeMillis();
            postTask(new ThreadExecutor.VoidTask() {
                @Override
                protected Void doInBackground() {
                    // By user id: rows stored without a type (0) read back as type 3, so a match on
                    // chat_user_type would miss them.
                    for (String uid : uids) {
                        chatUserDao.updateUnreadCountByUserId(uid, 0);
                    }
                    LogFacade.info(TAG, "clearUnread type(" + chatUserType + ") size(" + uids.size() + ") took "
                            + (System.currentTimeMillis() - startTime) + "ms");
                    return null;
                }
            });
        });
    }

    /**
     * Sets every unread count, and the total, to 0.
     */
    public void clearUnreadCount() {
        initDao();
        runOnMain(() -> {
            for (List<HiNowDbChatUser> list : chatUserCache.values()) {
                for (HiNowDbChatUser chatUser : list) {
                    chatUser.setUnreadCount(0);
                }
            }
            unreadCount = 0;
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateAllUnreadCount(0);
                LogFacade.info(TAG, "clearUnreadCount took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Takes the unread total the server reports. A total of 0 means everything was read elsewhere,
     * so the per-user counts are cleared as well.
     */
    public void updateUnreadCount(final int count) {
        runOnMain(() -> {
            if (count <= 0 && sumUnread() > 0) {
                clearUnreadCount();
                for (Map.Entry<Integer, List<HiNowDbChatUser>> entry : chatUserCache.entrySet()) {
                    if (!entry.getValue().isEmpty()) {
                        postListEvent(new ChatUserEvent().setChatUserType(entry.getKey())
                                .setAction(ChatUserEvent.REFRESH_ALL));
                    }
                }
            }
            unreadCount = Math.max(0, count);
            postUnreadEvents(-1);
        });
    }

    /**
     * Unread messages of one type; for type 4 the number of pending friend requests.
     */
    public int getUnreadCount(int chatUserType) {
        if (chatUserType == HiNowDbMessage.FRIEND_REQUEST) {
            return requestCount;
        }
        int count = 0;
        for (HiNowDbChatUser chatUser : getChatUsers(chatUserType)) {
            count += chatUser.getUnreadCount();
        }
        return count;
    }

    /**
     * Unread messages of every type plus pending friend requests.
     */
    public int getTotalUnreadNumber() {
        return unreadCount + requestCount;
    }

    public int getTotalUnreadCount() {
        return getTotalUnreadNumber();
    }

    public void updateRequestCount(final int count) {
        runOnMain(() -> {
            requestCount = Math.max(0, count);
            postUnreadEvents(HiNowDbMessage.FRIEND_REQUEST);
        });
    }

    /**
     * Shows the alias (or the username when the alias was cleared) as the name of the user's row.
     */
    public void updateFriendAlias(final String uid, final String alias) {
        initDao();
        runOnMain(() -> {
            HiNowDbChatUser chatUser = findAnyType(uid);
            if (chatUser != null) {
                chatUser.setUsername(alias);
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.updateChatUserUsername(uid, alias);
                LogFacade.info(TAG, "updateFriendAlias uid(" + uid + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Pins the row to the top of its list; a user with no row yet gets one.
     */
    public void setStickyOnTop(final HiNowDbChatUser chatUser) {
        changeSticky(chatUser, true);
    }

    public void cancelStickyOnTop(final HiNowDbChatUser chatUser) {
        changeSticky(chatUser, false);
    }

    private void changeSticky(final HiNowDbChatUser chatUser, final boolean sticky) {
        if (chatUser == null) {
            return;
        }
        runOnMain(() -> {
            int type = resolveChatUserType(chatUser);
            List<HiNowDbChatUser> list = getChatUsers(type);
            int oldPosition = indexOf(list, chatUser.getUserId());
            HiNowDbChatUser target = oldPosition == -1 ? chatUser : list.get(oldPosition);
            target.setStickyOnTop(sticky);
            if (oldPosition != -1) {
                list.remove(oldPosition);
            }
            int newPosition = insertionPoint(list, target);
            list.add(newPosition, target);
            if (oldPosition == -1) {
                postListEvent(new ChatUserEvent().setChatUserType(type).setAction(ChatUserEvent.INSERT)
                        .setInsertPosition(newPosition));
            } else if (oldPosition != newPosition) {
                postListEvent(new ChatUserEvent().setChatUserType(type).setAction(ChatUserEvent.DELETE_AND_INSERT)
                        .setDeletePosition(oldPosition).setInsertPosition(newPosition));
            } else {
                postListEvent(new ChatUserEvent().setChatUserType(type).setAction(ChatUserEvent.UPDATE)
                        .setUpdatePosition(newPosition));
            }
            persist(target);
        });
    }

    /**
     * Removes the user's row from the list of that type and from the database.
     */
    public void deleteChatUser(final int chatUserType, final String uid) {
        initDao();
        runOnMain(() -> {
            List<HiNowDbChatUser> list = getChatUsers(chatUserType);
            int index = indexOf(list, uid);
            if (index != -1) {
                HiNowDbChatUser removed = list.remove(index);
                postListEvent(new ChatUserEvent().setChatUserType(chatUserType).setAction(ChatUserEvent.DELETE)
                        .setDeletePosition(index));
                if (removed.getUnreadCount() > 0) {
                    unreadCount = Math.max(0, unreadCount - removed.getUnreadCount());
                    postUnreadEvents(chatUserType);
                }
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.deleteChatUsersByUserId(uid);
                LogFacade.info(TAG, "deleteChatUser uid(" + uid + ") took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Empties every list and the table; the caller tells the screens.
     */
    public void deleteAllChatUsers() {
        initDao();
        runOnMain(() -> {
            for (List<HiNowDbChatUser> list : chatUserCache.values()) {
                list.clear();
            }
        });
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.deleteAllChatUsers();
                LogFacade.info(TAG, "deleteAllChatUsers took " + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * Forgets everything of the signed-out account: rows, unread totals and friend requests.
     */
    public void clearAll() {
        deleteAllChatUsers();
        runOnMain(() -> {
            unreadCount = 0;
            requestCount = 0;
            syncing = false;
        });
    }

    private void putInCache(HiNowDbChatUser chatUser) {
        for (List<HiNowDbChatUser> list : chatUserCache.values()) {
            int index = indexOf(list, chatUser.getUserId());
            if (index != -1) {
                // A cached row keeps its pinned state when the server copy replaces it.
                chatUser.setStickyOnTop(chatUser.isStickyOnTop() || list.get(index).isStickyOnTop());
                list.remove(index);
                break;
            }
        }
        List<HiNowDbChatUser> list = getChatUsers(resolveChatUserType(chatUser));
        list.add(insertionPoint(list, chatUser), chatUser);
    }

    private void persist(final HiNowDbChatUser chatUser) {
        initDao();
        final long startTime = System.currentTimeMillis();
        postTask(new ThreadExecutor.VoidTask() {
            @Override
            protected Void doInBackground() {
                chatUserDao.insertChatUser(chatUser);
                LogFacade.info(TAG, "save chatUser(" + chatUser.getUserId() + ") took "
                        + (System.currentTimeMillis() - startTime) + "ms");
                return null;
            }
        });
    }

    /**
     * The list a row belongs to: the notification and customer-service users by their fixed ids, a
     * stranger's message sent to me as a stranger row, otherwise the type the last message carries.
     * The type is written back on the message so the stored row keeps it.
     */
    private int resolveChatUserType(HiNowDbChatUser chatUser) {
        HiNowDbMessage message = chatUser.getLastMessage();
        int type;
        if (chatUser.isNotification()) {
            type = HiNowDbMessage.NOTIFICATION;
        } else if (chatUser.isCustomerService()) {
            type = HiNowDbMessage.CUSTOMER_SERVICE;
        } else if (message == null) {
            return HiNowDbMessage.NORMAL;
        } else if (message.getChatUserType() == HiNowDbMessage.NORMAL && message.isStranger() && !isMine(message)) {
            type = HiNowDbMessage.STRANGER;
        } else {
            type = message.getChatUserType();
        }
        if (message != null) {
            message.setChatUserType(type);
        }
        return type;
    }

    private void postUnreadEvents(int chatUserType) {
        if (chatUserType == -1) {
            for (Integer type : new ArrayList<>(chatUserCache.keySet())) {
                EventBus.getDefault().post(new UnreadNumberEvent(type, getUnreadCount(type)));
            }
        } else {
            EventBus.getDefault().post(new UnreadNumberEvent(chatUserType, getUnreadCount(chatUserType)));
        }
        EventBus.getDefault().post(new TotalUnreadNumberEvent(getTotalUnreadNumber()));
    }

    private void postListEvent(ChatUserEvent event) {
        if (!syncing) {
            EventBus.getDefault().post(event);
        }
    }

    private int sumUnread() {
        int count = 0;
        for (List<HiNowDbChatUser> list : chatUserCache.values()) {
            for (HiNowDbChatUser chatUser : list) {
                count += chatUser.getUnreadCount();
            }
        }
        return count;
    }

    private HiNowDbChatUser findAnyType(String uid) {
        for (List<HiNowDbChatUser> list : chatUserCache.values()) {
            HiNowDbChatUser chatUser = find(list, uid);
            if (chatUser != null) {
                return chatUser;
            }
        }
        return null;
    }

    private static HiNowDbChatUser find(List<HiNowDbChatUser> list, String uid) {
        int index = indexOf(list, uid);
        return index == -1 ? null : list.get(index);
    }

    private static int indexOf(List<HiNowDbChatUser> list, String uid) {
        if (list == null || uid == null) {
            return -1;
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            if (uid.equals(list.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * First position whose row sorts after the given one, so equal rows keep their order.
     */
    private static int insertionPoint(List<HiNowDbChatUser> list, HiNowDbChatUser chatUser) {
        int position = 0;
        while (position < list.size() && ORDER.compare(list.get(position), chatUser) <= 0) {
            position++;
        }
        return position;
    }

    private static boolean isSameMessage(HiNowDbMessage a, HiNowDbMessage b) {
        if (a == b) {
            return true;
        }
        if (a.getLocalId() != 0 && a.getLocalId() == b.getLocalId()) {
            return true;
        }
        return !TextUtils.isEmpty(a.getId()) && a.getId().equals(b.getId());
    }

    private static boolean isMine(HiNowDbMessage message) {
        String myUid = AccountManager.getInstance().getUserId();
        return myUid != null && myUid.equals(message.getSendUserId());
    }

    public static boolean isChatOpen(String uid) {
        return uid.equals(MemoryDataCache.getInstance().getString("in_text_chat_activity_uid", "-1"));
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Results of the asynchronous calls, delivered on the main thread; override the ones needed.
     */
    public static class ChatUserCallback {

        public void onLoaded() {
        }

        public void onSaved() {
        }

        public void onCleared() {
        }
    }
}
