/*
 * Declares the Room queries for the HiNowDbMessage table, which holds chat messages per owning
 * user. Rows are inserted with a local id and read back by owner in created_time order. They are
 * then patched in place: by local id for send status, server path, translation and the full server
 * reply, or by message_server_id or owner_id for type, content, avatar and receipt changes.
 * Receipt updates only ever raise receipt_state.
 */
package com.evtebex.main.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.List;

@Dao
public interface MessageDao {

    /**
     * A row with the same primary key is overwritten rather than rejected, and the returned value
     * is the SQLite rowid of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HiNowDbMessage message);

    /**
     * @param ownerId 表所属用户id
     * @return 消息列表
     */
    @Query("SELECT * FROM HiNowDbMessage WHERE owner_id =(:ownerId) ORDER BY created_time")
    List<HiNowDbMessage> getMessagesByOwner(String ownerId);

    @Query("DELETE FROM HiNowDbMessage")
    void deleteAll();

    @Query("DELETE FROM HiNowDbMessage WHERE id =(:localMessageId)")
    void deleteById(long localMessageId);

    @Query("UPDATE HiNowDbMessage SET send_status =(:sendStatus),send_failed_reason=(:sendFailedReason) WHERE id =(:localMessageId)")
    void updateSendStatus(long localMessageId, int sendStatus, int sendFailedReason);

    @Query("UPDATE HiNowDbMessage SET server_save_path =(:serverSavePath) WHERE id =(:localMessageId)")
    void updateServerSavePath(long localMessageId, String serverSavePath);

    /**
     * Copies the server's view of a sent message onto the local row in one statement, so a caller
     * holding only the local id can fill in message_server_id, time, status and receipt fields
     * together.
     */
    @Query("UPDATE HiNowDbMessage SET message_server_id=(:serverMessageId),content =(:content),created_time=(:createdTime),send_status =(:sendStatus),send_failed_reason=(:sendFailedReason),remark=(:remark),enable_receipt=(:enableReceipt),receipt_state=(:receiptState) WHERE id =(:localMessageId)")
    void updateMessage(long localMessageId, String serverMessageId, String content, long createdTime, int sendStatus, int sendFailedReason, String remark, boolean enableReceipt, int receiptState);

    @Query("UPDATE HiNowDbMessage SET show_translation =(:showTranslation) WHERE id =(:localMessageId)")
    void updateShowTranslation(long localMessageId, boolean showTranslation);

    @Query("UPDATE HiNowDbMessage SET show_translation =(:showTranslation),translation=(:translation) WHERE id =(:localMessageId)")
    void updateTranslation(long localMessageId, boolean showTranslation, String translation);

    /**
     * Keyed by message_server_id, so every row carrying that server id is changed, and rows not
     * yet given a server id cannot be reached this way.
     */
    @Query("UPDATE HiNowDbMessage SET type=(:type) WHERE message_server_id=(:serverMessageId)")
    void updateType(String serverMessageId, int type);

    /**
     * Matches on owner_id, so every message stored under that owner gets the same send_user_avatar
     * value.
     */
    @Query("UPDATE HiNowDbMessage SET send_user_avatar=(:avatar) WHERE owner_id =(:uid)")
    void updateSendUserAvatar(String uid, String avatar);

    @Query("UPDATE HiNowDbMessage SET content =(:content),remark=(:remark) WHERE message_server_id=(:serverMessageId)")
    void updateContentAndRemark(String serverMessageId, String content, String remark);

    /**
     * Rowids come back in the same order as the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(List<HiNowDbMessage> messageDbList);

    @Query("SELECT * FROM HiNowDbMessage")
    List<HiNowDbMessage> getAll();

    @Query("DELETE FROM HiNowDbMessage WHERE owner_id =(:uid)")
    void deleteByOwner(String uid);

    /**
     * The less-than guard only moves receipt_state upward: with receiptState 2, rows at 0 or 1
     * become 2 while a row at 3 keeps 3.
     */
    @Query("UPDATE HiNowDbMessage SET receipt_state=(:receiptState) WHERE owner_id =(:uid) AND receipt_state<(:receiptState)")
    void updateReceiptStateByOwner(String uid, int receiptState);

    @Query("UPDATE HiNowDbMessage SET content =(:content) WHERE message_server_id =(:serverMessageId)")
    void updateContentByServerId(String serverMessageId, String content);

    @Query("UPDATE HiNowDbMessage SET receipt_state=(:receiptState) WHERE message_server_id =(:serverMessageId) AND receipt_state<(:receiptState)")
    void updateReceiptStateByServerId(String serverMessageId, int receiptState);

    @Query( "UPDATE HiNowDbMessage SET receipt_state=(:receiptState) WHERE message_server_id in (:list) AND receipt_state<(:receiptState)")
    void updateReceiptStateByServerIds(List<String> list, int receiptState);
}
