/*
 * Builds and holds the app's encrypted Room database and carries older schemas forward.
 * getInstance hands out the manager from a static provider. init must run before getDatabase
 * returns anything but null. It wires nine static migrations, one per version step from 405 to
 * 414, and an encrypting open helper into the Room builder. clearRepositories empties account,
 * chat-user and message data through their repositories rather than through the database directly.
 */
package com.evtebex.main.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evtebex.base.log.LogFacade;
import com.evtebex.base.util.Singleton;
import com.evtebex.main.db.repository.AccountRepository;
import com.evtebex.main.db.repository.ChatUserRepository;
import com.evtebex.main.db.repository.MessageRepository;
import com.tencent.wcdb.database.SQLiteCipherSpec;
import com.tencent.wcdb.room.db.WCDBOpenHelperFactory;

public class HiNowDbManager {

  /**
   * Cipher parameters passed to the open helper factory in init: 4096-byte pages and 64000
   * key-derivation iterations, used each time the file is opened.
   */
  private static final SQLiteCipherSpec cipherSpec =
      new SQLiteCipherSpec().setPageSize(4096).setKDFIteration(64000);

  /**
   * Static provider behind getInstance; its instance() override supplies the manager that
   * getInstance returns.
   */
  private static Singleton<HiNowDbManager> instanceProvider =
      new Singleton<HiNowDbManager>() {
        @Override
        public HiNowDbManager instance() {
          return new HiNowDbManager();
        }
      };

  private HiNowDatabase database;

  public static HiNowDbManager getInstance() {
    return instanceProvider.getInstance();
  }

  /**
   * Room chains migrations by their start and end versions, so a file stored at 408 runs 408→409,
   * then 409→410, and so on up to the version the database class declares.
   */
  private static final Migration migration405To406 =
      new Migration(405, 406) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          // SQLite requires a default when adding a NOT NULL column, so existing message rows get
          // 0. The chat-user twin stays nullable, and each definition must match its entity
          // because Room checks the migrated schema against it.
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN is_stranger INTEGER NOT NULL DEFAULT 0");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN is_stranger INTEGER");
        }
      };

  private static final Migration migration406To407 =
      new Migration(406, 407) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN is_friend INTEGER NOT NULL DEFAULT 0");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN is_friend INTEGER");
        }
      };

  private static final Migration migration407To408 =
      new Migration(407, 408) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbChatUser ADD COLUMN online_status INTEGER NOT NULL DEFAULT 0");
        }
      };

  private static final Migration migration408To409 =
      new Migration(408, 409) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL("ALTER TABLE HiNowDbMessage ADD COLUMN remark TEXT");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN remark TEXT");
        }
      };
  private static final Migration migration409To410 =
      new Migration(409, 410) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL("ALTER TABLE HiNowDbMessage ADD COLUMN tag TEXT");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN tag TEXT");
        }
      };

  private static final Migration migration410To411 =
      new Migration(410, 411) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN enable_add_friend INTEGER NOT NULL DEFAULT 0");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN enable_add_friend INTEGER");
        }
      };

  private static final Migration migration411To412 =
      new Migration(411, 412) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN is_guardian INTEGER NOT NULL DEFAULT 0");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN is_guardian INTEGER");
        }
      };

  private static final Migration migration412To413 =
      new Migration(412, 413) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN enable_receipt INTEGER NOT NULL DEFAULT 0");
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN receipt_state INTEGER NOT NULL DEFAULT 0");
          // Existing message rows take 3 as their chat user type, unlike the 0 default of the
          // other added flags.
          database.execSQL(
              "ALTER TABLE HiNowDbMessage ADD COLUMN chat_user_type INTEGER NOT NULL DEFAULT 3");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN enable_receipt INTEGER");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN receipt_state INTEGER");
          database.execSQL("ALTER TABLE HiNowDbChatUser ADD COLUMN chat_user_type INTEGER");
          // These drops have no IF EXISTS, so all three tables must be present at version 412 or
          // execSQL throws and the upgrade fails.
          database.execSQL("DROP TABLE HiNowDbOrder");
          database.execSQL("DROP TABLE HiNowDbUser");
          database.execSQL("DROP TABLE HiNowDbFriend");
          // IF NOT EXISTS keeps a table a file already has. The column lists, including the
          // single-column primary key on HiNowDbAccount, must match what Room expects for the
          // entities.
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS HiNowDbSearch (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, searchType INTEGER NOT NULL, keyword TEXT, tagId TEXT, create_time INTEGER NOT NULL)");
          database.execSQL(
              "CREATE TABLE IF NOT EXISTS HiNowDbAccount (id INTEGER NOT NULL, user_id TEXT, serial TEXT, token TEXT, avatar TEXT, gender INTEGER NOT NULL, age TEXT, username TEXT, birthday TEXT, county_name TEXT, biography TEXT, video TEXT, county_flag TEXT, county_code TEXT, new_vip_expiry_time INTEGER NOT NULL, new_vip INTEGER NOT NULL, new_vip_lifetime INTEGER NOT NULL, diamond TEXT, unconvertible_point TEXT, is_background INTEGER NOT NULL, background_start_time TEXT, background_end_time TEXT, followed_count TEXT, following_count TEXT, friend_count TEXT, share_link TEXT, hidden INTEGER NOT NULL, is_reminder INTEGER NOT NULL, reminder_frequency INTEGER NOT NULL, gender_changeable INTEGER NOT NULL, PRIMARY KEY(id))");
        }
      };

  private static final Migration migration413To414 =
      new Migration(413, 414) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
          database.execSQL(
              "ALTER TABLE HiNowDbChatUser ADD COLUMN sticky_on_top INTEGER NOT NULL DEFAULT 0");
        }
      };

  /**
   * Synchronized together with the null check so concurrent first calls build only one database;
   * later calls return at once and ignore their context.
   */
  public synchronized void init(Context context) {
    if (database == null) {
      long t = System.currentTimeMillis();
      // allowMainThreadQueries lets DAO calls run on the UI thread without Room throwing.
      // fallbackToDestructiveMigration drops and recreates tables when no migration path covers
      // the stored version, for example a file older than 405, losing its data. The WCDB factory
      // encrypts the file with the cipher spec and turns on write-ahead logging with asynchronous
      // checkpoints.
      database =
          Room.databaseBuilder(
                  context,
                  HiNowDatabase.class,
                  "hinow-db")
              .addMigrations(migration405To406)
              .addMigrations(migration406To407)
              .addMigrations(migration407To408)
              .addMigrations(migration408To409)
              .addMigrations(migration409To410)
              .addMigrations(migration410To411)
              .addMigrations(migration411To412)
              .addMigrations(migration412To413)
              .addMigrations(migration413To414)
              .allowMainThreadQueries()
              .fallbackToDestructiveMigration()
              .openHelperFactory(
                  new WCDBOpenHelperFactory()
                      .passphrase("passphrase".getBytes())
                      .cipherSpec(cipherSpec)
                      .writeAheadLoggingEnabled(true)
                      .asyncCheckpointEnabled(true))
              .build();
      // Room opens the file lazily on first access, so this time covers configuring the builder
      // rather than opening or migrating the database.
      LogFacade.info(
          "HiNowDbManager", "create HiNowDatabase took " + (System.currentTimeMillis() - t) + "ms");
    }
  }

  /**
   * Not synchronized, and returns null until init has run.
   */
  public HiNowDatabase getDatabase() {
    return database;
  }

  /**
   * Shares the monitor with init so clearing cannot overlap database creation; repositories are
   * cleared in the order account, chat users, messages.
   */
  public synchronized void clearRepositories() {
    AccountRepository.getInstance().deleteAll();
    ChatUserRepository.getInstance().clearAll();
    MessageRepository.getInstance().clearAll();
  }
}
