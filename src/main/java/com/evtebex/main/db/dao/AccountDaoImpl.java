/*
 * Stores one kind of record, HiNowDbAccount, in a Room-managed SQLite table, and edits its columns
 * one or a few at a time. The constructor prepares an insert adapter and a set of reusable shared
 * statements, all bound to the same RoomDatabase. Each write method follows the same path: assert
 * it is not inside a suspending transaction, acquire its statement, bind arguments by position,
 * execute inside a transaction, then end the transaction and release the statement in finally.
 * getAccount reads back at most one row and turns the 0/1 integer columns back into booleans.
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

import com.evtebex.main.db.model.HiNowDbAccount;

public final class AccountDaoImpl implements AccountDao {
  /**
   * Source of every statement below and of the transactions each method opens; all members share
   * this one instance.
   */
  private final RoomDatabase database;

  /**
   * Writes a whole row. Because the SQL uses INSERT OR REPLACE, a row that conflicts on a unique
   * constraint is removed and replaced rather than causing an error.
   */
  private final EntityInsertionAdapter<HiNowDbAccount> accountInsertionAdapter;

  /**
   * Empties the table; used only by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Each shared statement below is a reusable prepared UPDATE whose last placeholder is always the
   * row id; acquire hands it out and release gives it back for the next call.
   */
  private final SharedSQLiteStatement updateHiddenStatement;

  private final SharedSQLiteStatement updateReminderStatement;

  private final SharedSQLiteStatement updateAvatarStatement;

  private final SharedSQLiteStatement updateUsernameStatement;

  private final SharedSQLiteStatement updateGenderStatement;

  private final SharedSQLiteStatement updateBirthdayStatement;

  private final SharedSQLiteStatement updateBiographyStatement;

  private final SharedSQLiteStatement updateUnconvertiblePointStatement;

  private final SharedSQLiteStatement updateDiamondStatement;

  private final SharedSQLiteStatement updateFriendCountStatement;

  private final SharedSQLiteStatement updateFollowedCountStatement;

  private final SharedSQLiteStatement updateFollowingCountStatement;

  private final SharedSQLiteStatement updateVipStatement;

  /**
   * Only builds statement objects here; no SQL runs until a method acquires one of them.
   */
  public AccountDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.accountInsertionAdapter = new EntityInsertionAdapter<HiNowDbAccount>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders. Position N in bind must match the Nth column
        // named here, so adding or reordering a column means renumbering every index in bind.
        return "INSERT OR REPLACE INTO `HiNowDbAccount` (`id`,`user_id`,`serial`,`token`,`avatar`,`gender`,`age`,`username`,`birthday`,`county_name`,`biography`,`video`,`county_flag`,`county_code`,`new_vip_expiry_time`,`new_vip`,`new_vip_lifetime`,`diamond`,`unconvertible_point`,`is_background`,`background_start_time`,`background_end_time`,`followed_count`,`following_count`,`friend_count`,`share_link`,`hidden`,`is_reminder`,`reminder_frequency`,`gender_changeable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HiNowDbAccount value) {
        // Position 1 is id; it is bound as a long with no null check.
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSerial() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSerial());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getToken());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        // gender is bound as an integer at position 6 with no null branch, unlike the string
        // fields around it.
        stmt.bindLong(6, value.getGender());
        if (value.getAge() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAge());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBirthday());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCountryName());
        }
        if (value.getBiography() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBiography());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideo());
        }
        if (value.getCountryFlag() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryFlag());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryCode());
        }
        // The VIP expiry time is bound as a long at 15, with no null branch.
        stmt.bindLong(15, value.getNewVipExpiryTime());
        final int _tmp = value.isNewVip() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1 = value.isNewVipLifetime() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.getDiamond() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getDiamond());
        }
        if (value.getUnconvertiblePoint() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUnconvertiblePoint());
        }
        final int _tmp_2 = value.isBackground() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.getBackgroundStartTime() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getBackgroundStartTime());
        }
        if (value.getBackgroundEndTime() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBackgroundEndTime());
        }
        // The three count columns (positions 23 to 25) are bound as strings, the same way the
        // update methods for them bind their values.
        if (value.getFollowedCount() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFollowedCount());
        }
        if (value.getFollowingCount() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFollowingCount());
        }
        if (value.getFriendCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFriendCount());
        }
        if (value.getShareLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getShareLink());
        }
        final int _tmp_3 = value.isHidden() ? 1 : 0;
        stmt.bindLong(27, _tmp_3);
        final int _tmp_4 = value.isReminder() ? 1 : 0;
        stmt.bindLong(28, _tmp_4);
        // reminder_frequency is bound at 29, between the two flags at 28 and 30.
        stmt.bindLong(29, value.getReminderFrequency());
        final int _tmp_5 = value.isGenderChangeable() ? 1 : 0;
        stmt.bindLong(30, _tmp_5);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiNowDbAccount";
        return _query;
      }
    };
    this.updateHiddenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is the new value first and the id second; updateHidden binds in
        // exactly that order.
        final String _query = "UPDATE HiNowDbAccount SET hidden =(?) WHERE id =(?)";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET is_background =(?) WHERE id =(?)";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET background_start_time =(?) WHERE id =(?)";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET background_end_time =(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateReminderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Takes three arguments: the reminder flag, the frequency, then the id, matching
        // updateReminder.
        final String _query = "UPDATE HiNowDbAccount SET is_reminder =(?),reminder_frequency =(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateAvatarStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET avatar=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateUsernameStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET username=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateGenderStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // gender and gender_changeable are set together in one statement, so a caller cannot
        // change one without supplying the other.
        final String _query = "UPDATE HiNowDbAccount SET gender=(?),gender_changeable=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateBirthdayStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET birthday=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateBiographyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET biography=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateUnconvertiblePointStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET unconvertible_point=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateDiamondStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET diamond=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateFriendCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET friend_count=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateFollowedCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET followed_count=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateFollowingCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE HiNowDbAccount SET following_count=(?) WHERE id =(?)";
        return _query;
      }
    };
    this.updateVipStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // All three VIP columns change in one statement, so a reader never sees the flags from one
        // update paired with the expiry time from another.
        final String _query = "UPDATE HiNowDbAccount SET new_vip=(?),new_vip_lifetime=(?),new_vip_expiry_time=(?) WHERE id =(?)";
        return _query;
      }
    };
  }

  /**
   * Runs the adapter inside a transaction. setTransactionSuccessful is reached only if insert does
   * not throw; otherwise endTransaction rolls the write back.
   */
  @Override
  public void insert(final HiNowDbAccount account) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      accountInsertionAdapter.insert(account);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * The parameter is bound before the transaction opens. Releasing in finally returns the
   * statement for reuse even when execution throws. The affected-row count is discarded, so an id
   * with no row changes nothing and reports nothing.
   */
  @Override
  public void updatePoints(final long id, final String unconvertiblePoint) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUnconvertiblePointStatement.acquire();
    // A null argument writes SQL NULL into unconvertible_point rather than leaving the old value.
    if (unconvertiblePoint == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, unconvertiblePoint);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateUnconvertiblePointStatement.release(_stmt);
    }
  }

  /**
   * Same acquire, bind, execute, release sequence as updatePoints; a null username stores NULL.
   */
  @Override
  public void updateUsername(final long id, final String username) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUsernameStatement.acquire();
    if (username == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, username);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateUsernameStatement.release(_stmt);
    }
  }

  /**
   * Stores the count as text exactly as given; null clears it.
   */
  @Override
  public void updateFollowedCount(final long id, final String followedCount) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFollowedCountStatement.acquire();
    if (followedCount == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, followedCount);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFollowedCountStatement.release(_stmt);
    }
  }

  /**
   * Birthday is stored as the given string; the code does not check its format.
   */
  @Override
  public void updateBirthday(final long id, final String birthday) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateBirthdayStatement.acquire();
    if (birthday == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, birthday);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateBirthdayStatement.release(_stmt);
    }
  }

  /**
   * The diamond value is kept as a string, like the other balance-style columns.
   */
  @Override
  public void updateDiamond(final long id, final String diamond) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateDiamondStatement.acquire();
    if (diamond == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, diamond);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateDiamondStatement.release(_stmt);
    }
  }

  /**
   * Null clears the avatar column.
   */
  @Override
  public void updateAvatar(final long id, final String avatar) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateAvatarStatement.acquire();
    if (avatar == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, avatar);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateAvatarStatement.release(_stmt);
    }
  }

  /**
   * Same pattern; only the friend_count column of the matching id changes.
   */
  @Override
  public void updateFriendCount(final long id, final String friendCount) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFriendCountStatement.acquire();
    if (friendCount == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, friendCount);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFriendCountStatement.release(_stmt);
    }
  }

  /**
   * Null stores NULL for biography.
   */
  @Override
  public void updateBiography(final long id, final String biography) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateBiographyStatement.acquire();
    if (biography == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, biography);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateBiographyStatement.release(_stmt);
    }
  }

  /**
   * Removes every row, not just the one getAccount would return; no parameters are bound.
   */
  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Uses LIMIT 1 with no ORDER BY, so if several rows exist, SQLite alone decides which one is
   * returned. Returns null when the table is empty.
   */
  @Override
  public HiNowDbAccount getAccount() {
    final String _sql = "SELECT * FROM HiNowDbAccount LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter. A column missing
      // from the table makes this lookup throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfSerial = CursorUtil.getColumnIndexOrThrow(_cursor, "serial");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "county_name");
      final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfCountryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "county_flag");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "county_code");
      final int _cursorIndexOfNewVipExpiryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "new_vip_expiry_time");
      final int _cursorIndexOfNewVip = CursorUtil.getColumnIndexOrThrow(_cursor, "new_vip");
      final int _cursorIndexOfNewVipLifetime = CursorUtil.getColumnIndexOrThrow(_cursor, "new_vip_lifetime");
      final int _cursorIndexOfDiamond = CursorUtil.getColumnIndexOrThrow(_cursor, "diamond");
      final int _cursorIndexOfUnconvertiblePoint = CursorUtil.getColumnIndexOrThrow(_cursor, "unconvertible_point");
      final int _cursorIndexOfIsBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "is_background");
      final int _cursorIndexOfBackgroundStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "background_start_time");
      final int _cursorIndexOfBackgroundEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "background_end_time");
      final int _cursorIndexOfFollowedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_count");
      final int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
      final int _cursorIndexOfFriendCount = CursorUtil.getColumnIndexOrThrow(_cursor, "friend_count");
      final int _cursorIndexOfShareLink = CursorUtil.getColumnIndexOrThrow(_cursor, "share_link");
      final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
      final int _cursorIndexOfIsReminder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_reminder");
      final int _cursorIndexOfReminderFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "reminder_frequency");
      final int _cursorIndexOfGenderChangeable = CursorUtil.getColumnIndexOrThrow(_cursor, "gender_changeable");
      final HiNowDbAccount _result;
      // moveToFirst is false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new HiNowDbAccount();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        _result.setSerial(_cursor.getString(_cursorIndexOfSerial));
        _result.setToken(_cursor.getString(_cursorIndexOfToken));
        _result.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
        _result.setGender(_cursor.getInt(_cursorIndexOfGender));
        _result.setAge(_cursor.getString(_cursorIndexOfAge));
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setBirthday(_cursor.getString(_cursorIndexOfBirthday));
        _result.setCountryName(_cursor.getString(_cursorIndexOfCountryName));
        _result.setBiography(_cursor.getString(_cursorIndexOfBiography));
        _result.setVideo(_cursor.getString(_cursorIndexOfVideo));
        _result.setCountryFlag(_cursor.getString(_cursorIndexOfCountryFlag));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _result.setNewVipExpiryTime(_cursor.getLong(_cursorIndexOfNewVipExpiryTime));
        final int _tmp;
        // Any nonzero stored integer counts as true: 1 gives true, 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfNewVip);
        _result.setNewVip(_tmp != 0);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfNewVipLifetime);
        _result.setNewVipLifetime(_tmp_1 != 0);
        _result.setDiamond(_cursor.getString(_cursorIndexOfDiamond));
        _result.setUnconvertiblePoint(_cursor.getString(_cursorIndexOfUnconvertiblePoint));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsBackground);
        _result.setBackground(_tmp_2 != 0);
        _result.setBackgroundStartTime(_cursor.getString(_cursorIndexOfBackgroundStartTime));
        _result.setBackgroundEndTime(_cursor.getString(_cursorIndexOfBackgroundEndTime));
        _result.setFollowedCount(_cursor.getString(_cursorIndexOfFollowedCount));
        _result.setFollowingCount(_cursor.getString(_cursorIndexOfFollowingCount));
        _result.setFriendCount(_cursor.getString(_cursorIndexOfFriendCount));
        _result.setShareLink(_cursor.getString(_cursorIndexOfShareLink));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHidden);
        _result.setHidden(_tmp_3 != 0);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReminder);
        _result.setReminder(_tmp_4 != 0);
        // reminder_frequency comes back as an int, mirroring bindLong at position 29 on insert.
        _result.setReminderFrequency(_cursor.getInt(_cursorIndexOfReminderFrequency));
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfGenderChangeable);
        _result.setGenderChangeable(_tmp_5 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object happen here, so they run even when
      // mapping a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds hidden as 1 or 0 at index 1 and the id at index 2, matching the placeholder order of
   * updateHiddenStatement.
   */
  @Override
  public void updateHidden(final long id, final boolean hidden) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateHiddenStatement.acquire();
    int _argIndex = 1;
    final int _tmp = hidden ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateHiddenStatement.release(_stmt);
    }
  }

  /**
   * For example, isReminder true with frequency 3 binds 1, 3, then the id.
   */
  @Override
  public void updateReminder(final long id, final boolean isReminder,
      final int reminderFrequency) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateReminderStatement.acquire();
    int _argIndex = 1;
    final int _tmp = isReminder ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, reminderFrequency);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateReminderStatement.release(_stmt);
    }
  }

  /**
   * Uses updateGenderStatement and binds gender, then the flag as 1 or 0, then the id.
   */
  @Override
  public void updateGenderAndChangeable(final long id, final int gender,
      final boolean genderChangeable) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateGenderStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, gender);
    _argIndex = 2;
    final int _tmp = genderChangeable ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateGenderStatement.release(_stmt);
    }
  }

  /**
   * Same pattern as updateFollowedCount, but for following_count.
   */
  @Override
  public void updateFollowingCount(final long id, final String followingCount) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateFollowingCountStatement.acquire();
    if (followingCount == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, followingCount);
    }
    _stmt.bindLong(2, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateFollowingCountStatement.release(_stmt);
    }
  }

  /**
   * For example, newVip true, newVipLifetime false and expiry 0 bind 1, 0, 0 and then the id,
   * updating all three VIP columns at once.
   */
  @Override
  public void updateVip(final long id, final boolean newVip, final boolean newVipLifetime,
      final long newVipExpiryTime) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateVipStatement.acquire();
    int _argIndex = 1;
    final int _tmp = newVip ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = newVipLifetime ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, newVipExpiryTime);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateVipStatement.release(_stmt);
    }
  }
}
