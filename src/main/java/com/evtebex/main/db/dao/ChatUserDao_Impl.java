/*
 * Moves chat users between Java objects and the HiNowDbChatUser table through Room. Both insert
 * methods share one INSERT OR REPLACE adapter. Each update or delete reuses a
 * SharedSQLiteStatement built in the constructor, and both read methods go through queryChatUsers
 * with different SQL. Every write first checks assertNotSuspendingTransaction and then runs in its
 * own transaction. Each acquired statement is handed back with release in a finally block, so the
 * next caller can reuse it. The only shared state is the RoomDatabase and these cached statements;
 * query results are never kept between calls.
 */
package com.evtebex.main.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evtebex.main.db.model.HiNowDbChatUser;
import com.evtebex.main.db.model.HiNowDbMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link ChatUserDao}, returned by HiNowDatabase.chatUserDao(). The
 * last message is an embedded HiNowDbMessage whose 28 columns follow the 7 chat user columns in
 * the same table; a row whose embedded columns are all NULL reads back with a null last message.
 */
@SuppressWarnings("unchecked")
public final class ChatUserDao_Impl implements ChatUserDao {
  /**
   * Owns every transaction here, and every cached statement is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the 35-placeholder insert used by both insertChatUser and insertChatUsers.
   */
  private final EntityInsertionAdapter<HiNowDbChatUser> __insertionAdapterOfHiNowDbChatUser;

  /**
   * Each SharedSQLiteStatement field compiles its SQL on first acquire and hands the same
   * statement back while no other caller holds it. The method using it must therefore bind every
   * placeholder again on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateChatUserUsername;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChatUserAvatar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCountByUserId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCountByChatUserType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatUsersByUserId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChatUsers;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSendStatusAndFailedReason;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTypeByServerMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReceiptStateByServerMessageId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReceiptStateByOwner;

  public ChatUserDao_Impl(RoomDatabase __db) {
    // The statement objects are only created here; no SQL runs until a DAO method acquires one.
    this.__db = __db;
    this.__insertionAdapterOfHiNowDbChatUser = new EntityInsertionAdapter<HiNowDbChatUser>(__db) {
      @Override
      public String createQuery() {
        // The primary key is user_id, so REPLACE overwrites the whole row of that user.
        return "INSERT OR REPLACE INTO `HiNowDbChatUser` (`user_id`,`avatar`,`username`,`unread_count`,`online_status`,`mark_as_unread`,`sticky_on_top`,`id`,`message_server_id`,`owner_id`,`type`,`send_user_id`,`send_user_avatar`,`send_username`,`receive_user_id`,`content`,`created_time`,`send_status`,`read`,`audio_message_played`,`enable_add_friend`,`send_failed_reason`,`local_save_path`,`server_save_path`,`is_robot`,`show_translation`,`translation`,`is_stranger`,`chat_user_type`,`is_friend`,`remark`,`tag`,`is_guardian`,`receipt_state`,`enable_receipt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders in the exact order of the column list in createQuery: 1–7 are the chat
      // user and 8–35 the embedded message. Strings are null-checked first because bindString
      // rejects null.
      @Override
      public void bind(SupportSQLiteStatement stmt, HiNowDbChatUser value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatar());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        // The count and the three flags are primitives, so they need no null check. Booleans are
        // stored as 1 or 0.
        stmt.bindLong(4, value.getUnreadCount());
        stmt.bindLong(5, value.isOnlineStatus() ? 1 : 0);
        stmt.bindLong(6, value.isMarkAsUnread() ? 1 : 0);
        stmt.bindLong(7, value.isStickyOnTop() ? 1 : 0);
        final HiNowDbMessage _tmpLastMessage = value.getLastMessage();
        // Position 8 takes the message's local id and position 9 its server id, because the id
        // column belongs to the local id and message_server_id to getId().
        if (_tmpLastMessage != null) {
          stmt.bindLong(8, _tmpLastMessage.getLocalId());
          if (_tmpLastMessage.getId() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLastMessage.getId());
          }
          if (_tmpLastMessage.getOwnerId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpLastMessage.getOwnerId());
          }
          stmt.bindLong(11, _tmpLastMessage.getType());
          if (_tmpLastMessage.getSendUserId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpLastMessage.getSendUserId());
          }
          if (_tmpLastMessage.getSendUserAvatar() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpLastMessage.getSendUserAvatar());
          }
          if (_tmpLastMessage.getSendUsername() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpLastMessage.getSendUsername());
          }
          if (_tmpLastMessage.getReceiveUserId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLastMessage.getReceiveUserId());
          }
          if (_tmpLastMessage.getContent() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLastMessage.getContent());
          }
          stmt.bindLong(17, _tmpLastMessage.getCreatedTime());
          stmt.bindLong(18, _tmpLastMessage.getSendStatus());
          stmt.bindLong(19, _tmpLastMessage.isRead() ? 1 : 0);
          stmt.bindLong(20, _tmpLastMessage.isAudioMessagePlayed() ? 1 : 0);
          stmt.bindLong(21, _tmpLastMessage.isEnableAddFriend() ? 1 : 0);
          stmt.bindLong(22, _tmpLastMessage.getSendFailedReason());
          if (_tmpLastMessage.getLocalSavePath() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLastMessage.getLocalSavePath());
          }
          if (_tmpLastMessage.getServerSavePath() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpLastMessage.getServerSavePath());
          }
          stmt.bindLong(25, _tmpLastMessage.isRobot() ? 1 : 0);
          stmt.bindLong(26, _tmpLastMessage.isShowTranslation() ? 1 : 0);
          if (_tmpLastMessage.getTranslation() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpLastMessage.getTranslation());
          }
          stmt.bindLong(28, _tmpLastMessage.isStranger() ? 1 : 0);
          stmt.bindLong(29, _tmpLastMessage.getChatUserType());
          stmt.bindLong(30, _tmpLastMessage.isFriend() ? 1 : 0);
          if (_tmpLastMessage.getRemark() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpLastMessage.getRemark());
          }
          if (_tmpLastMessage.getTag() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpLastMessage.getTag());
          }
          stmt.bindLong(33, _tmpLastMessage.isGuardian() ? 1 : 0);
          stmt.bindLong(34, _tmpLastMessage.getReceiptState());
          stmt.bindLong(35, _tmpLastMessage.isEnableReceipt() ? 1 : 0);
        } else {
          // Binding 8–35 to NULL also stores NULL rather than 0 for the primitive fields, such as
          // type and created_time. Only all-NULL columns let queryChatUsers tell a missing message
          // from one that holds zeros.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
      }
    };
    this.__preparedStmtOfUpdateChatUserUsername = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new username and 2 is the user_id of the target row.
        final String _query = "UPDATE HiNowDbChatUser SET username = (?) WHERE user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateChatUserAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbChatUser SET avatar = (?) WHERE user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCountByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbChatUser SET unread_count =(?) WHERE user_id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the value goes into every row of the table.
        final String _query = "UPDATE HiNowDbChatUser SET unread_count =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCountByChatUserType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // chat_user_type is a column of the embedded message. A user with no last message has NULL
        // there, and NULL = ? is never true, so such rows are never changed.
        final String _query = "UPDATE HiNowDbChatUser SET unread_count =(?) WHERE chat_user_type =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatUsersByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiNowDbChatUser WHERE user_id =(?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChatUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiNowDbChatUser";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSendStatusAndFailedReason = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The status columns belong to the embedded message, but the row is chosen by user_id.
        // This therefore rewrites the status stored with that user's last message.
        final String _query = "UPDATE HiNowDbChatUser SET send_status=(?),send_failed_reason=(?) WHERE user_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTypeByServerMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only users whose stored last message has this server id are changed. A NULL id matches
        // nothing.
        final String _query = "UPDATE HiNowDbChatUser SET type=(?) WHERE message_server_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReceiptStateByServerMessageId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbChatUser SET receipt_state=(?) WHERE message_server_id=(?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReceiptStateByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because a NULL receipt_state never satisfies receipt_state<(?), users without a last
        // message are never touched. All three equality tests must hold at once.
        final String _query = "UPDATE HiNowDbChatUser SET receipt_state=(?) WHERE owner_id=(?) AND send_user_id=(?) AND receipt_state<(?)";
        return _query;
      }
    };
  }

  /**
   * A single insert still runs in a transaction. If insert throws, setTransactionSuccessful is
   * skipped and endTransaction in finally rolls the write back.
   */
  @Override
  public void insertChatUser(final HiNowDbChatUser chatUser) {
    // Room's check fails when the caller is inside a suspending transaction, where this blocking
    // path must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHiNowDbChatUser.insert(chatUser);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All users are written in one transaction: either every row is stored or none is.
   */
  @Override
  public void insertChatUsers(final List<HiNowDbChatUser> chatUserList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list commits an empty transaction and writes nothing. If the same user_id appears
      // twice in one list, the later entry wins, because each REPLACE overwrites the row stored
      // before it.
      __insertionAdapterOfHiNowDbChatUser.insert(chatUserList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HiNowDbChatUser> getAllChatUsers() {
    // created_time comes from the embedded message. SQLite treats NULL as smaller than any value,
    // so users without a last message come after all others in DESC order. For example, rows with
    // times 200, NULL and 100 are returned as 200, 100, NULL.
    return queryChatUsers("SELECT * FROM HiNowDbChatUser ORDER BY created_time DESC");
  }

  @Override
  public List<HiNowDbChatUser> getAll() {
    // There is no ORDER BY, so the row order is whatever SQLite returns.
    return queryChatUsers("SELECT * FROM HiNowDbChatUser");
  }

  @Override
  public void updateChatUserUsername(final String uid, final String username) {
    // The statement is bound before beginTransaction. It is released in finally after
    // endTransaction, so it returns to the pool even when the update throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatUserUsername.acquire();
    // A null username is stored as NULL. A null uid is bound as NULL, and user_id = NULL matches
    // no row, so nothing changes.
    if (username == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, username);
    }
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatUserUsername.release(_stmt);
    }
  }

  @Override
  public void updateChatUserAvatar(final String uid, final String avatar) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChatUserAvatar.acquire();
    if (avatar == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, avatar);
    }
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    __db.beginTransaction();
    try {
      // The count from executeUpdateDelete is discarded, so an unknown uid passes silently with
      // zero rows changed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChatUserAvatar.release(_stmt);
    }
  }

  @Override
  public void updateUnreadCountByUserId(final String uid, final int unreadNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCountByUserId.acquire();
    // The count is overwritten, not added to: a user holding 5 who is passed 0 ends with 0.
    _stmt.bindLong(1, unreadNumber);
    if (uid == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnreadCountByUserId.release(_stmt);
    }
  }

  @Override
  public void updateAllUnreadCount(final int unreadNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllUnreadCount.acquire();
    // A single statement overwrites the count in every row.
    _stmt.bindLong(1, unreadNumber);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAllUnreadCount.release(_stmt);
    }
  }

  @Override
  public void updateUnreadCountByChatUserType(final int unreadNumber, final int chatUserType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCountByChatUserType.acquire();
    // The binding order follows the SQL, not the parameter list: unreadNumber goes to placeholder
    // 1 and chatUserType to placeholder 2.
    _stmt.bindLong(1, unreadNumber);
    _stmt.bindLong(2, chatUserType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnreadCountByChatUserType.release(_stmt);
    }
  }

  @Override
  public void deleteChatUsersByUserId(final String uid) {
    __db.assertNotSuspendingTransaction();
    // user_id is the insert's REPLACE key, so this removes at most one row. A null uid removes
    // none.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatUsersByUserId.acquire();
    if (uid == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatUsersByUserId.release(_stmt);
    }
  }

  @Override
  public void deleteAllChatUsers() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChatUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChatUsers.release(_stmt);
    }
  }

  @Override
  public void updateSendStatusAndFailedReason(final String uid, final int sendStatus, final int sendFailedReason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSendStatusAndFailedReason.acquire();
    // The two values fill the SET placeholders 1 and 2. uid is bound last because it feeds the
    // WHERE placeholder 3.
    _stmt.bindLong(1, sendStatus);
    _stmt.bindLong(2, sendFailedReason);
    if (uid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSendStatusAndFailedReason.release(_stmt);
    }
  }

  @Override
  public void updateTypeByServerMessageId(final String serverMessageId, final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTypeByServerMessageId.acquire();
    // type fills placeholder 1 and the server id fills the WHERE placeholder 2. A null id changes
    // nothing.
    _stmt.bindLong(1, type);
    if (serverMessageId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, serverMessageId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTypeByServerMessageId.release(_stmt);
    }
  }

  /**
   * The id is bound as a number; the TEXT affinity of message_server_id turns it into text for the
   * comparison, so 12345 matches the stored "12345".
   */
  @Override
  public void updateReceiptStateByServerMessageId(final long serverMessageId, final int receiptState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReceiptStateByServerMessageId.acquire();
    _stmt.bindLong(1, receiptState);
    _stmt.bindLong(2, serverMessageId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReceiptStateByServerMessageId.release(_stmt);
    }
  }

  /**
   * The state is bound twice: position 1 is the new value and position 4 the bound of
   * receipt_state<(?), so the state only rises.
   */
  @Override
  public void updateReceiptStateByOwner(final String ownerId, final String myUid, final int receiptState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReceiptStateByOwner.acquire();
    _stmt.bindLong(1, receiptState);
    if (ownerId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, ownerId);
    }
    // ownerId and myUid fill the WHERE placeholders 2 and 3. A null in either matches no row,
    // because NULL never equals a value.
    if (myUid == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, myUid);
    }
    _stmt.bindLong(4, receiptState);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReceiptStateByOwner.release(_stmt);
    }
  }

  /**
   * Runs a SELECT * on HiNowDbChatUser and maps every row, embedded last message included.
   */
  private List<HiNowDbChatUser> queryChatUsers(final String _sql) {
    // The argument count is 0 because both callers pass complete SQL with no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened outside any transaction that this method starts.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once per query, so the mapping does not depend on the column
      // order that SELECT * produces. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "online_status");
      final int _cursorIndexOfMarkAsUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "mark_as_unread");
      final int _cursorIndexOfStickyOnTop = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky_on_top");
      // The embedded message's local id is read from id, and its server id from message_server_id.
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
      final int _cursorIndexOfIsStranger = CursorUtil.getColumnIndexOrThrow(_cursor, "is_stranger");
      final int _cursorIndexOfChatUserType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_user_type");
      final int _cursorIndexOfIsFriend = CursorUtil.getColumnIndexOrThrow(_cursor, "is_friend");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfIsGuardian = CursorUtil.getColumnIndexOrThrow(_cursor, "is_guardian");
      final int _cursorIndexOfReceiptState = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_state");
      final int _cursorIndexOfEnableReceipt = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_receipt");
      // The list is sized to the row count up front. An empty table gives an empty list, never
      // null.
      final List<HiNowDbChatUser> _result = new ArrayList<HiNowDbChatUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HiNowDbChatUser _item = new HiNowDbChatUser();
        _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _item.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setUnreadCount(_cursor.getInt(_cursorIndexOfUnreadCount));
        // Flags were written as 1 or 0, so any non-zero value reads back as true.
        _item.setOnlineStatus(_cursor.getInt(_cursorIndexOfOnlineStatus) != 0);
        _item.setMarkAsUnread(_cursor.getInt(_cursorIndexOfMarkAsUnread) != 0);
        _item.setStickyOnTop(_cursor.getInt(_cursorIndexOfStickyOnTop) != 0);
        // The embedded message exists only when at least one of its columns is not NULL.
        final boolean _lastMessageIsNull = _cursor.isNull(_cursorIndexOfLocalId)
            && _cursor.isNull(_cursorIndexOfId)
            && _cursor.isNull(_cursorIndexOfOwnerId)
            && _cursor.isNull(_cursorIndexOfType)
            && _cursor.isNull(_cursorIndexOfSendUserId)
            && _cursor.isNull(_cursorIndexOfSendUserAvatar)
            && _cursor.isNull(_cursorIndexOfSendUsername)
            && _cursor.isNull(_cursorIndexOfReceiveUserId)
            && _cursor.isNull(_cursorIndexOfContent)
            && _cursor.isNull(_cursorIndexOfCreatedTime)
            && _cursor.isNull(_cursorIndexOfSendStatus)
            && _cursor.isNull(_cursorIndexOfRead)
            && _cursor.isNull(_cursorIndexOfAudioMessagePlayed)
            && _cursor.isNull(_cursorIndexOfEnableAddFriend)
            && _cursor.isNull(_cursorIndexOfSendFailedReason)
            && _cursor.isNull(_cursorIndexOfLocalSavePath)
            && _cursor.isNull(_cursorIndexOfServerSavePath)
            && _cursor.isNull(_cursorIndexOfIsRobot)
            && _cursor.isNull(_cursorIndexOfShowTranslation)
            && _cursor.isNull(_cursorIndexOfTranslation)
            && _cursor.isNull(_cursorIndexOfIsStranger)
            && _cursor.isNull(_cursorIndexOfChatUserType)
            && _cursor.isNull(_cursorIndexOfIsFriend)
            && _cursor.isNull(_cursorIndexOfRemark)
            && _cursor.isNull(_cursorIndexOfTag)
            && _cursor.isNull(_cursorIndexOfIsGuardian)
            && _cursor.isNull(_cursorIndexOfReceiptState)
            && _cursor.isNull(_cursorIndexOfEnableReceipt);
        // One non-NULL column is enough to build a message. For example, after
        // updateSendStatusAndFailedReason writes send_status for a user that had no last message,
        // that user reads back with a message object.
        if (!_lastMessageIsNull) {
          final HiNowDbMessage _tmpLastMessage = new HiNowDbMessage();
          // Primitive fields are read with getLong and getInt, so they always receive a number
          // even when the row's embedded columns were written by a partial update.
          _tmpLastMessage.setLocalId(_cursor.getLong(_cursorIndexOfLocalId));
          _tmpLastMessage.setId(_cursor.getString(_cursorIndexOfId));
          _tmpLastMessage.setOwnerId(_cursor.getString(_cursorIndexOfOwnerId));
          _tmpLastMessage.setType(_cursor.getInt(_cursorIndexOfType));
          _tmpLastMessage.setSendUserId(_cursor.getString(_cursorIndexOfSendUserId));
          _tmpLastMessage.setSendUserAvatar(_cursor.getString(_cursorIndexOfSendUserAvatar));
          _tmpLastMessage.setSendUsername(_cursor.getString(_cursorIndexOfSendUsername));
          _tmpLastMessage.setReceiveUserId(_cursor.getString(_cursorIndexOfReceiveUserId));
          _tmpLastMessage.setContent(_cursor.getString(_cursorIndexOfContent));
          _tmpLastMessage.setCreatedTime(_cursor.getLong(_cursorIndexOfCreatedTime));
          _tmpLastMessage.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
          _tmpLastMessage.setRead(_cursor.getInt(_cursorIndexOfRead) != 0);
          _tmpLastMessage.setAudioMessagePlayed(_cursor.getInt(_cursorIndexOfAudioMessagePlayed) != 0);
          _tmpLastMessage.setEnableAddFriend(_cursor.getInt(_cursorIndexOfEnableAddFriend) != 0);
          _tmpLastMessage.setSendFailedReason(_cursor.getInt(_cursorIndexOfSendFailedReason));
          _tmpLastMessage.setLocalSavePath(_cursor.getString(_cursorIndexOfLocalSavePath));
          _tmpLastMessage.setServerSavePath(_cursor.getString(_cursorIndexOfServerSavePath));
          _tmpLastMessage.setRobot(_cursor.getInt(_cursorIndexOfIsRobot) != 0);
          _tmpLastMessage.setShowTranslation(_cursor.getInt(_cursorIndexOfShowTranslation) != 0);
          _tmpLastMessage.setTranslation(_cursor.getString(_cursorIndexOfTranslation));
          _tmpLastMessage.setStranger(_cursor.getInt(_cursorIndexOfIsStranger) != 0);
          _tmpLastMessage.setChatUserType(_cursor.getInt(_cursorIndexOfChatUserType));
          _tmpLastMessage.setFriend(_cursor.getInt(_cursorIndexOfIsFriend) != 0);
          _tmpLastMessage.setRemark(_cursor.getString(_cursorIndexOfRemark));
          _tmpLastMessage.setTag(_cursor.getString(_cursorIndexOfTag));
          _tmpLastMessage.setGuardian(_cursor.getInt(_cursorIndexOfIsGuardian) != 0);
          _tmpLastMessage.setReceiptState(_cursor.getInt(_cursorIndexOfReceiptState));
          _tmpLastMessage.setEnableReceipt(_cursor.getInt(_cursorIndexOfEnableReceipt) != 0);
          // The message is attached only on this branch. Otherwise the new HiNowDbChatUser keeps
          // whatever last message its constructor leaves.
          _item.setLastMessage(_tmpLastMessage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally also covers a failing column lookup, so the cursor never outlives this
      // call.
      _cursor.close();
      // release returns the RoomSQLiteQuery to Room's shared pool, so _statement must not be used
      // after this line.
      _statement.release();
    }
  }
}
