/*
 * Declares the Room queries for HiNowDbChatUser rows: inserts that replace on conflict, full
 * reads, deletes, and column updates keyed by user_id, message_server_id or owner.
 */
package com.evtebex.main.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtebex.main.db.model.HiNowDbChatUser;

import java.util.List;

@Dao
public interface ChatUserDao {

    /**
     * REPLACE means a conflicting row is removed and then written again in full.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatUser(HiNowDbChatUser chatUser);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertChatUsers(List<HiNowDbChatUser> chatUserList);

    /**
     * Returns newest first, ordered by created_time descending.
     */
    @Query("SELECT * FROM HiNowDbChatUser ORDER BY created_time DESC")
    List<HiNowDbChatUser> getAllChatUsers();

    /**
     * Every stored chat user, in no particular order (used by the chat backup).
     */
    @Query("SELECT * FROM HiNowDbChatUser")
    List<HiNowDbChatUser> getAll();

    @Query("UPDATE HiNowDbChatUser SET username = (:username) WHERE user_id=(:uid)")
    void updateChatUserUsername(String uid, String username);

    @Query("UPDATE HiNowDbChatUser SET avatar = (:avatar) WHERE user_id=(:uid)")
    void updateChatUserAvatar(String uid, String avatar);

    @Query("UPDATE HiNowDbChatUser SET unread_count =(:unreadNumber) WHERE user_id =(:uid)")
    void updateUnreadCountByUserId(String uid, int unreadNumber);

    /**
     * Has no WHERE clause, so it touches every row; passing 0 clears all unread counts.
     */
    @Query("UPDATE HiNowDbChatUser SET unread_count =(:unreadNumber)")
    void updateAllUnreadCount(int unreadNumber);

    @Query("UPDATE HiNowDbChatUser SET unread_count =(:unreadNumber) WHERE chat_user_type =(:chatUserType)")
    void updateUnreadCountByChatUserType(int unreadNumber, int chatUserType);

    @Query("DELETE FROM HiNowDbChatUser WHERE user_id =(:uid)")
    void deleteChatUsersByUserId(String uid);

    @Query("DELETE FROM HiNowDbChatUser")
    void deleteAllChatUsers();

    @Query("UPDATE HiNowDbChatUser SET send_status=(:sendStatus),send_failed_reason=(:sendFailedReason) WHERE user_id=(:uid)")
    void updateSendStatusAndFailedReason(String uid, int sendStatus,int sendFailedReason);

    @Query("UPDATE HiNowDbChatUser SET type=(:type) WHERE message_server_id=(:serverMessageId)")
    void updateTypeByServerMessageId(String serverMessageId, int type);

    @Query("UPDATE HiNowDbChatUser SET receipt_state=(:receiptState) WHERE message_server_id=(:serverMessageId)")
    void updateReceiptStateByServerMessageId(long serverMessageId, int receiptState);

    /**
     * Only raises receipt_state. With a stored 2, calling with 1 leaves the row unchanged, while
     * calling with 3 stores 3. Rows must also match both ownerId and myUid.
     */
    @Query("UPDATE HiNowDbChatUser SET receipt_state=(:receiptState) " +
            "WHERE owner_id=(:ownerId) AND send_user_id=(:myUid) AND receipt_state<(:receiptState)")
    void updateReceiptStateByOwner(String ownerId, String myUid, int receiptState);
}
