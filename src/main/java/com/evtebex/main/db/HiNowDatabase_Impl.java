/*
 * Builds and opens the SQLite database behind HiNowDatabase: it declares the four entity tables,
 * checks on open that tables on disk match those declarations, and hands out one cached DAO object
 * per DAO type. Room drives the open path: createOpenHelper wraps a RoomOpenHelper.Delegate, and
 * the helper calls createAllTables on a fresh file, the migrate hooks on a version change, and
 * onValidateSchema before onOpen. The DDL strings in createAllTables and the column maps in
 * onValidateSchema describe the same schema and must be changed together, or every open fails
 * validation. clearAllTables and the DAO getters share the open helper and the instance lock.
 */
package com.evtebex.main.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtebex.main.db.dao.AccountDao;
import com.evtebex.main.db.dao.AccountDaoImpl;
import com.evtebex.main.db.dao.ChatUserDao;
import com.evtebex.main.db.dao.ChatUserDao_Impl;
import com.evtebex.main.db.dao.MessageDao;
import com.evtebex.main.db.dao.HiNowMessageDaoImpl;
import com.evtebex.main.db.dao.SearchDao;
import com.evtebex.main.db.dao.SearchDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database used at runtime; every table, column and version here must agree with the
 * entity list and version 414 declared on HiNowDatabase.
 */
@SuppressWarnings("deprecation")
public final class HiNowDatabase_Impl extends HiNowDatabase {
  /**
   * Each DAO field stays null until its getter first runs and then holds one instance for the life
   * of this database; volatile lets the unlocked fast path in the getters see an instance written
   * under the lock by another thread.
   */
  private volatile AccountDao _accountDao;

  private volatile ChatUserDao _chatUserDao;

  private volatile MessageDao _messageDao;

  private volatile SearchDao _searchDao;

  /**
   * Builds the SQLite open helper, whose callback is a RoomOpenHelper that runs the delegate below
   * and compares the stored identity hash with the two hash strings passed after the delegate.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 414 given to the delegate is the schema version and equals the version in the @Database
    // annotation; an existing file with a lower version goes through migration before it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(414) {
      // Runs only when the database file has no tables yet; every statement uses IF NOT EXISTS, so
      // rerunning it after dropAllTables rebuilds the same schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id here is INTEGER NOT NULL PRIMARY KEY without AUTOINCREMENT, so the caller
        // supplies the account id; boolean and numeric fields are INTEGER NOT NULL, while counts
        // such as followed_count and diamond are stored as nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiNowDbAccount` (`id` INTEGER NOT NULL, `user_id` TEXT, `serial` TEXT, `token` TEXT, `avatar` TEXT, `gender` INTEGER NOT NULL, `age` TEXT, `username` TEXT, `birthday` TEXT, `county_name` TEXT, `biography` TEXT, `video` TEXT, `county_flag` TEXT, `county_code` TEXT, `new_vip_expiry_time` INTEGER NOT NULL, `new_vip` INTEGER NOT NULL, `new_vip_lifetime` INTEGER NOT NULL, `diamond` TEXT, `unconvertible_point` TEXT, `is_background` INTEGER NOT NULL, `background_start_time` TEXT, `background_end_time` TEXT, `followed_count` TEXT, `following_count` TEXT, `friend_count` TEXT, `share_link` TEXT, `hidden` INTEGER NOT NULL, `is_reminder` INTEGER NOT NULL, `reminder_frequency` INTEGER NOT NULL, `gender_changeable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT makes SQLite hand out ids that keep rising and are never reused after
        // deletes; an insert that leaves id as 0 gets the next value, for example 6 after rows 1
        // to 5 existed even if they were deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiNowDbSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchType` INTEGER NOT NULL, `keyword` TEXT, `tagId` TEXT, `create_time` INTEGER NOT NULL)");
        // Keyed by the TEXT user_id, so there is one row per user_id; the columns from id onward
        // repeat the HiNowDbMessage column names but are all nullable here, so a row may hold none
        // of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiNowDbChatUser` (`user_id` TEXT NOT NULL, `avatar` TEXT, `username` TEXT, `unread_count` INTEGER NOT NULL, `online_status` INTEGER NOT NULL, `mark_as_unread` INTEGER NOT NULL, `sticky_on_top` INTEGER NOT NULL, `id` INTEGER, `message_server_id` TEXT, `owner_id` TEXT, `type` INTEGER, `send_user_id` TEXT, `send_user_avatar` TEXT, `send_username` TEXT, `receive_user_id` TEXT, `content` TEXT, `created_time` INTEGER, `send_status` INTEGER, `read` INTEGER, `audio_message_played` INTEGER, `enable_add_friend` INTEGER, `send_failed_reason` INTEGER, `local_save_path` TEXT, `server_save_path` TEXT, `is_robot` INTEGER, `show_translation` INTEGER, `translation` TEXT, `is_stranger` INTEGER, `chat_user_type` INTEGER, `is_friend` INTEGER, `remark` TEXT, `tag` TEXT, `is_guardian` INTEGER, `receipt_state` INTEGER, `enable_receipt` INTEGER, PRIMARY KEY(`user_id`))");
        // Unlike the same-named columns in HiNowDbChatUser, the INTEGER columns here are NOT NULL,
        // so reading a row never yields null for type, created_time, read and the other flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HiNowDbMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_server_id` TEXT, `owner_id` TEXT, `type` INTEGER NOT NULL, `send_user_id` TEXT, `send_user_avatar` TEXT, `send_username` TEXT, `receive_user_id` TEXT, `content` TEXT, `created_time` INTEGER NOT NULL, `send_status` INTEGER NOT NULL, `read` INTEGER NOT NULL, `audio_message_played` INTEGER NOT NULL, `enable_add_friend` INTEGER NOT NULL, `send_failed_reason` INTEGER NOT NULL, `local_save_path` TEXT, `server_save_path` TEXT, `is_robot` INTEGER NOT NULL, `show_translation` INTEGER NOT NULL, `translation` TEXT, `is_stranger` INTEGER NOT NULL, `chat_user_type` INTEGER NOT NULL, `is_friend` INTEGER NOT NULL, `remark` TEXT, `tag` TEXT, `is_guardian` INTEGER NOT NULL, `receipt_state` INTEGER NOT NULL, `enable_receipt` INTEGER NOT NULL)");
        // room_master_table holds the identity hash that Room compares on every open to detect a
        // schema that differs from the one this class was built for.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so recreating the tables overwrites
        // the stored hash instead of adding a second row; the hash must equal the first string
        // passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0e27e6c6135cc6958a2e2a00fe73aa65')");
      }

      // Called during a destructive migration; all four entity tables are dropped, and with them
      // all stored accounts, searches, chat users and messages, before createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `HiNowDbAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `HiNowDbSearch`");
        _db.execSQL("DROP TABLE IF EXISTS `HiNowDbChatUser`");
        _db.execSQL("DROP TABLE IF EXISTS `HiNowDbMessage`");
        // mCallbacks is null when no callbacks were registered on the builder, so each loop checks
        // it first; the size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Registered callbacks are told after the drop, so they see an empty schema and can
            // reseed data once the tables are created.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Invoked after createAllTables on a brand-new file; it only forwards to registered
      // callbacks, in registration order.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs after schema validation has passed, on every open.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database on RoomDatabase so queries and transactions issued through
        // this object use this connection.
        mDatabase = _db;
        // Sets up change tracking on this connection before any callback runs, so writes made in
        // onOpen callbacks are already observed by the invalidation tracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations; it removes FTS sync triggers so a migration can alter tables
      // without them firing. No FTS table is declared here, so the shadow-table map below is empty
      // as well.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after a migration because there are no FTS tables, views or triggers to
      // restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the expected shape of each table with what TableInfo.read finds on disk and
      // returns the first mismatch, so tables after a failing one are not checked; Room turns a
      // false result into an exception that names the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity equals the column count of the table, 30 for HiNowDbAccount; each
        // entry is a TableInfo.Column built from name, type, notNull flag, primary-key position,
        // default value and origin.
        final HashMap<String, TableInfo.Column> _columnsHiNowDbAccount = new HashMap<String, TableInfo.Column>(30);
        // Primary-key position 1 marks id as the first and only key column; every other column
        // passes 0, meaning it is not part of the key.
        _columnsHiNowDbAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("serial", new TableInfo.Column("serial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("age", new TableInfo.Column("age", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("county_name", new TableInfo.Column("county_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("biography", new TableInfo.Column("biography", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("county_flag", new TableInfo.Column("county_flag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("county_code", new TableInfo.Column("county_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("new_vip_expiry_time", new TableInfo.Column("new_vip_expiry_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("new_vip", new TableInfo.Column("new_vip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("new_vip_lifetime", new TableInfo.Column("new_vip_lifetime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("diamond", new TableInfo.Column("diamond", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("unconvertible_point", new TableInfo.Column("unconvertible_point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("is_background", new TableInfo.Column("is_background", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("background_start_time", new TableInfo.Column("background_start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("background_end_time", new TableInfo.Column("background_end_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("followed_count", new TableInfo.Column("followed_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("following_count", new TableInfo.Column("following_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("friend_count", new TableInfo.Column("friend_count", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("share_link", new TableInfo.Column("share_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("is_reminder", new TableInfo.Column("is_reminder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("reminder_frequency", new TableInfo.Column("reminder_frequency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbAccount.put("gender_changeable", new TableInfo.Column("gender_changeable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the expected sets are empty and any index or
        // foreign key added to the table on disk makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiNowDbAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiNowDbAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiNowDbAccount = new TableInfo("HiNowDbAccount", _columnsHiNowDbAccount, _foreignKeysHiNowDbAccount, _indicesHiNowDbAccount);
        // Reads the live columns, foreign keys and indices of the named table from the open
        // database; a missing table yields an info with no columns, which never equals the
        // expected one.
        final TableInfo _existingHiNowDbAccount = TableInfo.read(_db, "HiNowDbAccount");
        // equals covers the table name, the columns with their type, nullability and key position,
        // and the foreign keys and indices, so a column that exists on disk but is nullable where
        // NOT NULL is expected also counts as a mismatch.
        if (! _infoHiNowDbAccount.equals(_existingHiNowDbAccount)) {
          // The message pairs the table name with its entity class and prints the expected and the
          // found layout, so the differing column can be read off directly.
          return new RoomOpenHelper.ValidationResult(false, "HiNowDbAccount(com.evtebex.main.db.model.HiNowDbAccount).\n"
                  + " Expected:\n" + _infoHiNowDbAccount + "\n"
                  + " Found:\n" + _existingHiNowDbAccount);
        }
        // The five HiNowDbSearch columns: id as key position 1, searchType and create_time NOT
        // NULL, keyword and tagId nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsHiNowDbSearch = new HashMap<String, TableInfo.Column>(5);
        _columnsHiNowDbSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbSearch.put("searchType", new TableInfo.Column("searchType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbSearch.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbSearch.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbSearch.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiNowDbSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiNowDbSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiNowDbSearch = new TableInfo("HiNowDbSearch", _columnsHiNowDbSearch, _foreignKeysHiNowDbSearch, _indicesHiNowDbSearch);
        final TableInfo _existingHiNowDbSearch = TableInfo.read(_db, "HiNowDbSearch");
        if (! _infoHiNowDbSearch.equals(_existingHiNowDbSearch)) {
          return new RoomOpenHelper.ValidationResult(false, "HiNowDbSearch(com.evtebex.main.db.model.HiNowDbSearch).\n"
                  + " Expected:\n" + _infoHiNowDbSearch + "\n"
                  + " Found:\n" + _existingHiNowDbSearch);
        }
        // 35 columns; the first seven are the user's own fields and the remaining 28 mirror
        // HiNowDbMessage.
        final HashMap<String, TableInfo.Column> _columnsHiNowDbChatUser = new HashMap<String, TableInfo.Column>(35);
        // user_id is TEXT, NOT NULL and key position 1, matching PRIMARY KEY(`user_id`) in the
        // DDL.
        _columnsHiNowDbChatUser.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("online_status", new TableInfo.Column("online_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("mark_as_unread", new TableInfo.Column("mark_as_unread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("sticky_on_top", new TableInfo.Column("sticky_on_top", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // In this table id is nullable with key position 0, whereas HiNowDbMessage declares its id
        // NOT NULL with key position 1; copying a column entry between the two tables would break
        // validation.
        _columnsHiNowDbChatUser.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("message_server_id", new TableInfo.Column("message_server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("send_user_id", new TableInfo.Column("send_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("send_user_avatar", new TableInfo.Column("send_user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("send_username", new TableInfo.Column("send_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("receive_user_id", new TableInfo.Column("receive_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("created_time", new TableInfo.Column("created_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("send_status", new TableInfo.Column("send_status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("audio_message_played", new TableInfo.Column("audio_message_played", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("enable_add_friend", new TableInfo.Column("enable_add_friend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("send_failed_reason", new TableInfo.Column("send_failed_reason", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("local_save_path", new TableInfo.Column("local_save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("server_save_path", new TableInfo.Column("server_save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("is_robot", new TableInfo.Column("is_robot", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("show_translation", new TableInfo.Column("show_translation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("is_stranger", new TableInfo.Column("is_stranger", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("chat_user_type", new TableInfo.Column("chat_user_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("is_friend", new TableInfo.Column("is_friend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("is_guardian", new TableInfo.Column("is_guardian", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("receipt_state", new TableInfo.Column("receipt_state", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbChatUser.put("enable_receipt", new TableInfo.Column("enable_receipt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiNowDbChatUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiNowDbChatUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiNowDbChatUser = new TableInfo("HiNowDbChatUser", _columnsHiNowDbChatUser, _foreignKeysHiNowDbChatUser, _indicesHiNowDbChatUser);
        final TableInfo _existingHiNowDbChatUser = TableInfo.read(_db, "HiNowDbChatUser");
        if (! _infoHiNowDbChatUser.equals(_existingHiNowDbChatUser)) {
          return new RoomOpenHelper.ValidationResult(false, "HiNowDbChatUser(com.evtebex.main.db.model.HiNowDbChatUser).\n"
                  + " Expected:\n" + _infoHiNowDbChatUser + "\n"
                  + " Found:\n" + _existingHiNowDbChatUser);
        }
        // 28 columns, matching the HiNowDbMessage DDL one to one, including AUTOINCREMENT id at
        // key position 1.
        final HashMap<String, TableInfo.Column> _columnsHiNowDbMessage = new HashMap<String, TableInfo.Column>(28);
        _columnsHiNowDbMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("message_server_id", new TableInfo.Column("message_server_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type and the other INTEGER columns in this map use notNull true, the reverse of the same
        // names in the HiNowDbChatUser map, which use false.
        _columnsHiNowDbMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("send_user_id", new TableInfo.Column("send_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("send_user_avatar", new TableInfo.Column("send_user_avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("send_username", new TableInfo.Column("send_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("receive_user_id", new TableInfo.Column("receive_user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("created_time", new TableInfo.Column("created_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("send_status", new TableInfo.Column("send_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("audio_message_played", new TableInfo.Column("audio_message_played", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("enable_add_friend", new TableInfo.Column("enable_add_friend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("send_failed_reason", new TableInfo.Column("send_failed_reason", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("local_save_path", new TableInfo.Column("local_save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("server_save_path", new TableInfo.Column("server_save_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("is_robot", new TableInfo.Column("is_robot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("show_translation", new TableInfo.Column("show_translation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("translation", new TableInfo.Column("translation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("is_stranger", new TableInfo.Column("is_stranger", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("chat_user_type", new TableInfo.Column("chat_user_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("is_friend", new TableInfo.Column("is_friend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("is_guardian", new TableInfo.Column("is_guardian", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("receipt_state", new TableInfo.Column("receipt_state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiNowDbMessage.put("enable_receipt", new TableInfo.Column("enable_receipt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHiNowDbMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHiNowDbMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiNowDbMessage = new TableInfo("HiNowDbMessage", _columnsHiNowDbMessage, _foreignKeysHiNowDbMessage, _indicesHiNowDbMessage);
        final TableInfo _existingHiNowDbMessage = TableInfo.read(_db, "HiNowDbMessage");
        if (! _infoHiNowDbMessage.equals(_existingHiNowDbMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "HiNowDbMessage(com.evtebex.main.db.model.HiNowDbMessage).\n"
                  + " Expected:\n" + _infoHiNowDbMessage + "\n"
                  + " Found:\n" + _existingHiNowDbMessage);
        }
        // Reached only when all four tables matched; Room then goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0e27e6c6135cc6958a2e2a00fe73aa65", "f22c94db6bf880ca970ad0823073d72e");
    // The helper configuration carries the application context, the file name from the Room
    // builder and the callback above; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so the SQLite driver used is chosen when the
    // database is built, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches these four tables by name; a DAO query that observes a table is re-run
   * when a write in a tracked table is reported.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views to map back to base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table list must match the entity tables; a table left out here would never trigger
    // invalidation for its observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HiNowDbAccount","HiNowDbSearch","HiNowDbChatUser","HiNowDbMessage");
  }

  /**
   * Deletes every row from all four tables inside one transaction, then compacts the file; the
   * table definitions themselves stay.
   */
  @Override
  public void clearAllTables() {
    // Fails when called on the main thread unless the builder allowed main-thread queries, since
    // the deletes, checkpoint and VACUUM can block.
    super.assertNotMainThread();
    // Getting the writable database opens the file and runs creation, migration and validation
    // first if that has not happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than the raw connection so the
      // invalidation tracker records the deletes and notifies observers when it ends.
      super.beginTransaction();
      // No foreign keys link these tables, so the delete order does not matter; if any delete
      // throws, setTransactionSuccessful is skipped and endTransaction rolls back all four.
      _db.execSQL("DELETE FROM `HiNowDbAccount`");
      _db.execSQL("DELETE FROM `HiNowDbSearch`");
      _db.execSQL("DELETE FROM `HiNowDbChatUser`");
      _db.execSQL("DELETE FROM `HiNowDbMessage`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, committed or rolled
      // back, before the checkpoint and VACUUM run.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file so that VACUUM afterwards
      // works on the current contents; the cursor is closed at once because only the side effect
      // is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller had already
      // opened an outer transaction; the deletes then take effect when that outer transaction
      // commits.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are returned and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Reads the volatile field once without locking; only the first callers, while it is still null,
   * take the lock.
   */
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      // Locking on this database and checking again means two threads racing on the first call
      // still create just one HiNowMessageDaoImpl; the loser of the race returns the winner's
      // instance.
      synchronized(this) {
        if(_messageDao == null) {
          // messageDao() returns the MessageDao interface, and the instance is cached in
          // _messageDao.
          _messageDao = new HiNowMessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same lazy pattern as messageDao: an unlocked read first, then a locked second check that
   * creates SearchDaoImpl at most once.
   */
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          // searchDao() returns the SearchDao interface, and the instance is cached in
          // _searchDao.
          _searchDao = new SearchDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  /**
   * Returns the single AccountDao for this database, creating it on first use.
   */
  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          // Created under the lock on this object and after a second null check, so concurrent
          // first calls share one AccountDaoImpl bound to this database.
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Same lazy pattern as the other getters; every caller receives the same ChatUserDao_Impl bound
   * to this database.
   */
  @Override
  public ChatUserDao chatUserDao() {
    if (_chatUserDao != null) {
      return _chatUserDao;
    } else {
      synchronized(this) {
        if(_chatUserDao == null) {
          // chatUserDao() returns the ChatUserDao interface, and the instance is cached in
          // _chatUserDao.
          _chatUserDao = new ChatUserDao_Impl(this);
        }
        return _chatUserDao;
      }
    }
  }
}
