/*
 * Stores chat message rows in the HiNowDbMessage SQLite table through Room, and reads them back as
 * HiNowDbMessage objects. The constructor builds one insertion adapter and fourteen reusable
 * update and delete statements. Every write method binds its arguments, runs inside a database
 * transaction, and gives any shared statement back afterwards. The two read methods copy each row
 * column by column into a new entity. Each row has two identifiers: the local `id` column, which
 * the entity calls localId, and `message_server_id`, which the entity calls id. Some methods match
 * rows on one of these and some on the other.
 */
package com.evtebex.main.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao against a single RoomDatabase. All compiled SQL except the IN-list receipt
 * update is created once in the constructor and kept for the life of the instance. Booleans are
 * written as 1 or 0 and read back as "not zero", so the stored form stays consistent between
 * writes and reads.
 */
@SuppressWarnings("unchecked")
public final class HiNowMessageDaoImpl implements MessageDao {
  /**
   * The database that every method uses to begin and end transactions, run queries and compile the
   * one ad hoc statement. It is never replaced after construction.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities for insert and insertAll. It owns the 28-column INSERT text and the
   * mapping from entity getters to placeholders, so any change to the columns must change both
   * together.
   */
  private final EntityInsertionAdapter<HiNowDbMessage> __insertionAdapterOfHiNowDbMessage;

  /**
   * Each SharedSQLiteStatement field holds one fixed SQL text. A method acquires it, binds its
   * placeholders, runs it and releases it, so repeated calls reuse the same compiled statement
   * instead of compiling again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServerSavePath;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTranslation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShowTranslation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentAndRemark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContent;

  /**
   * Shared by updateReceiptStateByServerId only. Its SQL can only move receipt_state upward for
   * one server id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReceiptByServerId;

  /**
   * Shared by updateReceiptStateByOwner only. It applies the same upward-only rule to every row of
   * one owner.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReceiptByOwner;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateType;

  /**
   * Only creates the adapter and statement objects. No SQL runs here, so building the DAO does not
   * touch any rows.
   */
  public HiNowMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHiNowDbMessage = new EntityInsertionAdapter<HiNowDbMessage>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 goes through nullif, so a localId of 0 is stored as NULL instead of 0.
        // Because of OR REPLACE, a row that clashes with an existing unique or primary key
        // replaces that row instead of failing the insert. The column order in this text must
        // match the bind indexes 1 to 28 below.
        return "INSERT OR REPLACE INTO `HiNowDbMessage` (`id`,`message_server_id`,`owner_id`,`type`,`send_user_id`,`send_user_avatar`,`send_username`,`receive_user_id`,`content`,`created_time`,`send_status`,`read`,`audio_message_played`,`enable_add_friend`,`send_failed_reason`,`local_save_path`,`server_save_path`,`is_robot`,`show_translation`,`translation`,`is_stranger`,`chat_user_type`,`is_friend`,`remark`,`tag`,`is_guardian`,`receipt_state`,`enable_receipt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HiNowDbMessage value) {
        // localId is bound as a plain long. For example, a value of 0 becomes NULL through
        // nullif(?, 0), while a value of 42 is kept as 42.
        stmt.bindLong(1, value.getLocalId());
        // Each nullable String is bound as SQL NULL when it is null, because bindString does not
        // accept a null value. The same two-way branch is repeated for every String column below.
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getOwnerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwnerId());
        }
        stmt.bindLong(4, value.getType());
        if (value.getSendUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSendUserId());
        }
        if (value.getSendUserAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSendUserAvatar());
        }
        if (value.getSendUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSendUsername());
        }
        if (value.getReceiveUserId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReceiveUserId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getContent());
        }
        // createdTime and sendStatus are copied as they are. getMessagesByOwner sorts on
        // created_time, so the unit used here sets the order of that list.
        stmt.bindLong(10, value.getCreatedTime());
        stmt.bindLong(11, value.getSendStatus());
        final int _tmp;
        // Each boolean is stored as 1 or 0. The read methods treat any nonzero value as true, so a
        // true flag survives the round trip.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAudioMessagePlayed() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnableAddFriend() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        stmt.bindLong(15, value.getSendFailedReason());
        if (value.getLocalSavePath() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLocalSavePath());
        }
        if (value.getServerSavePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getServerSavePath());
        }
        final int _tmp_3;
        _tmp_3 = value.isRobot() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isShowTranslation() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        if (value.getTranslation() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTranslation());
        }
        final int _tmp_5;
        _tmp_5 = value.isStranger() ? 1 : 0;
        stmt.bindLong(21, _tmp_5);
        stmt.bindLong(22, value.getChatUserType());
        final int _tmp_6;
        _tmp_6 = value.isFriend() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        if (value.getRemark() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRemark());
        }
        if (value.getTag() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getTag());
        }
        final int _tmp_7;
        _tmp_7 = value.isGuardian() ? 1 : 0;
        stmt.bindLong(26, _tmp_7);
        // receiptState is stored unchanged. The receipt update statements later compare it with
        // `<`, so larger numbers count as later states.
        stmt.bindLong(27, value.getReceiptState());
        final int _tmp_8;
        _tmp_8 = value.isEnableReceipt() ? 1 : 0;
        stmt.bindLong(28, _tmp_8);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every message of every owner.
        final String _query = "DELETE FROM HiNowDbMessage";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the local `id` column (the entity's localId), not message_server_id.
        final String _query = "DELETE FROM HiNowDbMessage WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes the status and the failure reason together, so the reason is overwritten even
        // when the caller passes the previous value.
        final String _query = "UPDATE HiNowDbMessage SET send_status =(?),send_failed_reason=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Overwrites eight columns of one row found by its local id. This and the insert adapter
        // are the only SQL here that writes message_server_id, which the server-id keyed
        // statements later match on.
        final String _query = "UPDATE HiNowDbMessage SET message_server_id=(?),content =(?),created_time=(?),send_status =(?),send_failed_reason=(?),remark=(?),enable_receipt=(?),receipt_state=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServerSavePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbMessage SET server_save_path =(?) WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the display flag and the translated text together. The statement below changes only
        // the flag and leaves translation as it is.
        final String _query = "UPDATE HiNowDbMessage SET show_translation =(?),translation=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShowTranslation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbMessage SET show_translation =(?) WHERE id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentAndRemark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed by message_server_id, so it has no effect on rows whose server id is still NULL.
        final String _query = "UPDATE HiNowDbMessage SET content =(?),remark=(?) WHERE message_server_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiNowDbMessage WHERE owner_id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbMessage SET content =(?) WHERE message_server_id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReceiptByServerId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The `receipt_state<(?)` guard only ever raises the value. For example, a row at state 1
        // updated with 2 becomes 2, and a later call with 1 leaves it at 2 because 2<1 is false. A
        // row whose receipt_state is NULL never matches, because comparing NULL with `<` is not
        // true.
        final String _query = "UPDATE HiNowDbMessage SET receipt_state=(?) WHERE message_server_id =(?) AND receipt_state<(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReceiptByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbMessage SET receipt_state=(?) WHERE owner_id =(?) AND receipt_state<(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes send_user_avatar on every row of the owner, whoever the sender of each row is.
        final String _query = "UPDATE HiNowDbMessage SET send_user_avatar=(?) WHERE owner_id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches message_server_id, even though updateType names its parameter id.
        final String _query = "UPDATE HiNowDbMessage SET type=(?) WHERE message_server_id=(?)";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HiNowDbMessage hiNowDbMessage) {
    // Fails at once if the call is made inside a Room suspending transaction. Every method checks
    // this before touching the database.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row, which the caller can use as the
      // localId for the id-keyed methods.
      final long _result = __insertionAdapterOfHiNowDbMessage.insertAndReturnId(hiNowDbMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByOwner(final String ownerId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared statement. It must be released in the finally block, or that compiled
    // statement is not returned for the next caller.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
    int _argIndex = 1;
    // A null ownerId is bound as NULL. `owner_id = NULL` is never true in SQL, so a null owner
    // deletes nothing instead of deleting rows that have no owner.
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    __db.beginTransaction();
    try {
      // The number of affected rows that executeUpdateDelete returns is ignored. Callers cannot
      // tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is not handed back while it is still
      // part of the open transaction.
      __preparedStmtOfDeleteByOwner.release(_stmt);
    }
  }

  @Override
  public void updateReceiptStateByServerId(final String serverId, final int receiptState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReceiptByServerId.acquire();
    int _argIndex = 1;
    // receiptState fills both the SET value and the `<` guard, so one number is both the new state
    // and the threshold. The same value is bound again at index 3.
    _stmt.bindLong(_argIndex, receiptState);
    _argIndex = 2;
    // A null serverId binds NULL, and `message_server_id = NULL` matches no row, so the call
    // changes nothing.
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, receiptState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReceiptByServerId.release(_stmt);
    }
  }

  @Override
  public long[] insertAll(final List<HiNowDbMessage> messageList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the whole list in one transaction, so either every row is stored or none is. The
      // returned ids follow the order of messageList.
      final long[] _result = __insertionAdapterOfHiNowDbMessage.insertAndReturnIdsArray(messageList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Clears the whole table inside a transaction. Any existing row is removed, whatever its
      // owner.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void updateContentByServerId(final String serverId, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContent.acquire();
    int _argIndex = 1;
    // content is placeholder 1 and serverId is placeholder 2, following the SQL order rather than
    // the parameter order.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContent.release(_stmt);
    }
  }

  @Override
  public void deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // id is the local row id. A server id must go through the message_server_id methods instead.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateReceiptStateByOwner(final String ownerId, final int receiptState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReceiptByOwner.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, receiptState);
    _argIndex = 2;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, receiptState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReceiptByOwner.release(_stmt);
    }
  }

  @Override
  public void updateSendStatus(final long id, final int status, final int failedReason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendStatus.acquire();
    int _argIndex = 1;
    // The index order 1, 2, 3 follows the SQL text (status, reason, id) rather than the parameter
    // order (id, status, failedReason).
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, failedReason);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSendStatus.release(_stmt);
    }
  }

  @Override
  public List<HiNowDbMessage> getAll() {
    // Has no ORDER BY, so the rows come back in whatever order SQLite returns them. Use
    // getMessagesByOwner when the order matters.
    final String _sql = "SELECT * FROM HiNowDbMessage";
    // Acquired with 0 arguments because this SQL has no placeholders. The statement is released in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal. The whole table is read into memory before the
    // method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if the
      // table lacks any expected column, so a schema without one of these columns fails here
      // rather than returning partial objects.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_server_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "send_user_id");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "send_user_avatar");
      final int _cursorIndexOfSendUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "send_username");
      final int _cursorIndexOfReceiveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_user_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfAudioMessagePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_message_played");
      final int _cursorIndexOfEnableAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_friend");
      final int _cursorIndexOfSendFailedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "send_failed_reason");
      final int _cursorIndexOfLocalSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_save_path");
      final int _cursorIndexOfServerSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "server_save_path");
      final int _cursorIndexOfIsRobot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_robot");
      final int _cursorIndexOfShowTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "show_translation");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfStranger = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stranger");
      final int _cursorIndexOfChatUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_user_type");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGuardian = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guardian");
      final int _cursorIndexOfReceiptState = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_state");
      final int _cursorIndexOfEnableReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_receipt");
      // The list is sized to the cursor's row count. An empty table yields an empty list, not
      // null.
      final List<HiNowDbMessage> _result = new ArrayList<HiNowDbMessage>(_cursor.getCount());
      // Each row creates a new entity, so the returned objects do not share state with each other.
      while (_cursor.moveToNext()) {
        final HiNowDbMessage _item;
        _item = new HiNowDbMessage();
        final long _tmpLocalId;
        // The `id` column fills localId, while message_server_id (read next) fills the entity's
        // id. Mixing these two up would link rows to the wrong identifier.
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpSendUserId;
        _tmpSendUserId = _cursor.getString(_cursorIndexOfSendUserId);
        _item.setSendUserId(_tmpSendUserId);
        final String _tmpSendUserAvatar;
        _tmpSendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.setSendUserAvatar(_tmpSendUserAvatar);
        final String _tmpSendUsername;
        _tmpSendUsername = _cursor.getString(_cursorIndexOfSendUsername);
        _item.setSendUsername(_tmpSendUsername);
        final String _tmpReceiveUserId;
        _tmpReceiveUserId = _cursor.getString(_cursorIndexOfReceiveUserId);
        _item.setReceiveUserId(_tmpReceiveUserId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.setSendStatus(_tmpSendStatus);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        // Any nonzero stored value reads as true, matching the 1/0 encoding used by the insertion
        // adapter.
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final boolean _tmpAudioMessagePlayed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAudioMessagePlayed);
        _tmpAudioMessagePlayed = _tmp_1 != 0;
        _item.setAudioMessagePlayed(_tmpAudioMessagePlayed);
        final boolean _tmpEnableAddFriend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableAddFriend);
        _tmpEnableAddFriend = _tmp_2 != 0;
        _item.setEnableAddFriend(_tmpEnableAddFriend);
        final int _tmpSendFailedReason;
        _tmpSendFailedReason = _cursor.getInt(_cursorIndexOfSendFailedReason);
        _item.setSendFailedReason(_tmpSendFailedReason);
        final String _tmpLocalSavePath;
        _tmpLocalSavePath = _cursor.getString(_cursorIndexOfLocalSavePath);
        _item.setLocalSavePath(_tmpLocalSavePath);
        final String _tmpServerSavePath;
        _tmpServerSavePath = _cursor.getString(_cursorIndexOfServerSavePath);
        _item.setServerSavePath(_tmpServerSavePath);
        final boolean _tmpIsRobot;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRobot);
        _tmpIsRobot = _tmp_3 != 0;
        _item.setRobot(_tmpIsRobot);
        final boolean _tmpShowTranslation;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowTranslation);
        _tmpShowTranslation = _tmp_4 != 0;
        _item.setShowTranslation(_tmpShowTranslation);
        final String _tmpTranslation;
        _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        _item.setTranslation(_tmpTranslation);
        final boolean _tmpIsStranger;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStranger);
        _tmpIsStranger = _tmp_5 != 0;
        _item.setStranger(_tmpIsStranger);
        final int _tmpChatUserType;
        _tmpChatUserType = _cursor.getInt(_cursorIndexOfChatUserType);
        _item.setChatUserType(_tmpChatUserType);
        final boolean _tmpIsFriend;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFriend);
        _tmpIsFriend = _tmp_6 != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final boolean _tmpIsGuardian;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfGuardian);
        _tmpIsGuardian = _tmp_7 != 0;
        _item.setGuardian(_tmpIsGuardian);
        final int _tmpReceiptState;
        _tmpReceiptState = _cursor.getInt(_cursorIndexOfReceiptState);
        _item.setReceiptState(_tmpReceiptState);
        final boolean _tmpEnableReceipt;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnableReceipt);
        _tmpEnableReceipt = _tmp_8 != 0;
        _item.setEnableReceipt(_tmpEnableReceipt);
        _result.add(_item);
      }
      // Returned while the cursor is still open. The finally block then closes the cursor and
      // releases the statement.
      return _result;
    } finally {
      // Runs even when a column lookup throws, so the cursor and the pooled query are always
      // freed.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMessage(final long id, final String serverMessageId, final String content,
                            final long createdTime, final int sendStatus, final int failedReason,
                            final String remark, final boolean enableReceipt,
                            final int receiptState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessage.acquire();
    // Bind indexes 1 to 8 follow the SET list in the SQL, and the local id comes last at 9.
    // Reordering the SQL without reordering these binds would write values into the wrong columns.
    int _argIndex = 1;
    if (serverMessageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverMessageId);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, createdTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, failedReason);
    _argIndex = 6;
    // A null remark binds NULL and clears the stored remark. There is no "keep the old value"
    // option.
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 7;
    final int _tmp;
    // enableReceipt is stored as 1 or 0, the same encoding the read methods decode.
    _tmp = enableReceipt ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 8;
    // receiptState is written directly, without the upward-only guard that the receipt methods
    // use. A call here can therefore lower the state.
    _stmt.bindLong(_argIndex, receiptState);
    _argIndex = 9;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessage.release(_stmt);
    }
  }

  @Override
  public void updateServerSavePath(final long id, final String serverSavePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerSavePath.acquire();
    int _argIndex = 1;
    // A null path binds NULL, which clears server_save_path for that row.
    if (serverSavePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverSavePath);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateServerSavePath.release(_stmt);
    }
  }

  @Override
  public void updateTranslation(final long id, final boolean showTranslation,
                                final String translation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTranslation.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean goes in as 1 or 0 at index 1, and the text follows at 2. A null translation
    // clears the stored text.
    _tmp = showTranslation ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (translation == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, translation);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTranslation.release(_stmt);
    }
  }

  @Override
  public void updateShowTranslation(final long id, final boolean showTranslation) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShowTranslation.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = showTranslation ? 1 : 0;
    // Only the flag changes here, so any stored translation text remains in place.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShowTranslation.release(_stmt);
    }
  }

  @Override
  public void updateContentAndRemark(final String serverId, final String content,
                                     final String remark) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentAndRemark.acquire();
    // content goes to 1, remark to 2 and serverId to 3. A null serverId matches no rows.
    int _argIndex = 1;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (remark == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, remark);
    }
    _argIndex = 3;
    if (serverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serverId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContentAndRemark.release(_stmt);
    }
  }

  @Override
  public void updateSendUserAvatar(final String ownerId, final String avatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
    int _argIndex = 1;
    // avatar is bound before ownerId because SET comes before WHERE in the SQL.
    if (avatar == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatar);
    }
    _argIndex = 2;
    if (ownerId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ownerId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAvatar.release(_stmt);
    }
  }

  @Override
  public void updateType(final String id, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateType.acquire();
    int _argIndex = 1;
    // The `id` parameter is bound against message_server_id, so it expects a server id and not a
    // local row id.
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateType.release(_stmt);
    }
  }

  @Override
  public List<HiNowDbMessage> getMessagesByOwner(final String ownerId) {
    // Rows come back in ascending created_time order. Rows with the same time have no defined
    // order between them.
    final String _sql = "SELECT * FROM HiNowDbMessage WHERE owner_id =(?) ORDER BY created_time";
    // Acquired with one argument slot for owner_id. The statement is released in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null ownerId binds NULL, and `owner_id = NULL` matches nothing, so the result is an empty
    // list.
    if (ownerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same column lookup and row mapping as getAll. The two must stay in step whenever
      // a column is added or renamed.
      final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_server_id");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSendUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "send_user_id");
      final int _cursorIndexOfSendUserAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "send_user_avatar");
      final int _cursorIndexOfSendUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "send_username");
      final int _cursorIndexOfReceiveUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_user_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "created_time");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "send_status");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfAudioMessagePlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_message_played");
      final int _cursorIndexOfEnableAddFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_add_friend");
      final int _cursorIndexOfSendFailedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "send_failed_reason");
      final int _cursorIndexOfLocalSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_save_path");
      final int _cursorIndexOfServerSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "server_save_path");
      final int _cursorIndexOfIsRobot = CursorUtil.getColumnIndexOrThrow(_cursor, "is_robot");
      final int _cursorIndexOfShowTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "show_translation");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final int _cursorIndexOfStranger = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stranger");
      final int _cursorIndexOfChatUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_user_type");
      final int _cursorIndexOfFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfGuardian = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guardian");
      final int _cursorIndexOfReceiptState = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_state");
      final int _cursorIndexOfEnableReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_receipt");
      // Sized from the filtered row count. An owner with no messages yields an empty list.
      final List<HiNowDbMessage> _result = new ArrayList<HiNowDbMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HiNowDbMessage _item;
        _item = new HiNowDbMessage();
        final long _tmpLocalId;
        _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
        _item.setLocalId(_tmpLocalId);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpOwnerId;
        _tmpOwnerId = _cursor.getString(_cursorIndexOfOwnerId);
        _item.setOwnerId(_tmpOwnerId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpSendUserId;
        _tmpSendUserId = _cursor.getString(_cursorIndexOfSendUserId);
        _item.setSendUserId(_tmpSendUserId);
        final String _tmpSendUserAvatar;
        _tmpSendUserAvatar = _cursor.getString(_cursorIndexOfSendUserAvatar);
        _item.setSendUserAvatar(_tmpSendUserAvatar);
        final String _tmpSendUsername;
        _tmpSendUsername = _cursor.getString(_cursorIndexOfSendUsername);
        _item.setSendUsername(_tmpSendUsername);
        final String _tmpReceiveUserId;
        _tmpReceiveUserId = _cursor.getString(_cursorIndexOfReceiveUserId);
        _item.setReceiveUserId(_tmpReceiveUserId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        _item.setSendStatus(_tmpSendStatus);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _item.setRead(_tmpRead);
        final boolean _tmpAudioMessagePlayed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAudioMessagePlayed);
        _tmpAudioMessagePlayed = _tmp_1 != 0;
        _item.setAudioMessagePlayed(_tmpAudioMessagePlayed);
        final boolean _tmpEnableAddFriend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfEnableAddFriend);
        _tmpEnableAddFriend = _tmp_2 != 0;
        _item.setEnableAddFriend(_tmpEnableAddFriend);
        final int _tmpSendFailedReason;
        _tmpSendFailedReason = _cursor.getInt(_cursorIndexOfSendFailedReason);
        _item.setSendFailedReason(_tmpSendFailedReason);
        final String _tmpLocalSavePath;
        _tmpLocalSavePath = _cursor.getString(_cursorIndexOfLocalSavePath);
        _item.setLocalSavePath(_tmpLocalSavePath);
        final String _tmpServerSavePath;
        _tmpServerSavePath = _cursor.getString(_cursorIndexOfServerSavePath);
        _item.setServerSavePath(_tmpServerSavePath);
        final boolean _tmpIsRobot;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRobot);
        _tmpIsRobot = _tmp_3 != 0;
        _item.setRobot(_tmpIsRobot);
        final boolean _tmpShowTranslation;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfShowTranslation);
        _tmpShowTranslation = _tmp_4 != 0;
        _item.setShowTranslation(_tmpShowTranslation);
        final String _tmpTranslation;
        _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        _item.setTranslation(_tmpTranslation);
        final boolean _tmpIsStranger;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfStranger);
        _tmpIsStranger = _tmp_5 != 0;
        _item.setStranger(_tmpIsStranger);
        final int _tmpChatUserType;
        _tmpChatUserType = _cursor.getInt(_cursorIndexOfChatUserType);
        _item.setChatUserType(_tmpChatUserType);
        final boolean _tmpIsFriend;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFriend);
        _tmpIsFriend = _tmp_6 != 0;
        _item.setFriend(_tmpIsFriend);
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        _item.setRemark(_tmpRemark);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        _item.setTag(_tmpTag);
        final boolean _tmpIsGuardian;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfGuardian);
        _tmpIsGuardian = _tmp_7 != 0;
        _item.setGuardian(_tmpIsGuardian);
        final int _tmpReceiptState;
        _tmpReceiptState = _cursor.getInt(_cursorIndexOfReceiptState);
        _item.setReceiptState(_tmpReceiptState);
        final boolean _tmpEnableReceipt;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfEnableReceipt);
        _tmpEnableReceipt = _tmp_8 != 0;
        _item.setEnableReceipt(_tmpEnableReceipt);
        _result.add(_item);
      }
      // Returns the ordered list, and the finally block then closes the cursor and releases the
      // query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateReceiptStateByServerIds(final List<String> serverIds, final int receiptState) {
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled on every call because the IN list needs one placeholder per server id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE HiNowDbMessage SET receipt_state=(");
    _stringBuilder.append("?");
    _stringBuilder.append(") WHERE message_server_id in (");
    final int _inputSize = serverIds.size();
    // Appends one `?` per id, separated by commas. For example, three ids give `in (?,?,?)`.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND receipt_state<(");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly rather than through a shared statement, because the SQL text changes with
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholder 1 is the new state. The server ids take placeholders 2 to 1 plus the list size,
    // in list order.
    _stmt.bindLong(_argIndex, receiptState);
    _argIndex = 2;
    for (String _item : serverIds) {
      // A null entry binds NULL, and NULL never equals a message_server_id in an IN list, so that
      // entry matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The guard value goes in the last slot. For example, three ids put it at 2 + 3 = 5, which is
    // the fifth `?` in the text.
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, receiptState);
    // All matching rows update in one transaction. The upward-only guard still skips any row whose
    // state is already at or above receiptState.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
