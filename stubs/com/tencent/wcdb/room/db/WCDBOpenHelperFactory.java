/*
 * Stand-in for Tencent WCDB's Room open-helper factory (WCDB's native SQLite/SQLCipher engine is
 * not runnable here). It hands every open on to AndroidX's FrameworkSQLiteOpenHelperFactory, so
 * Room works on the platform SQLite as usual. The passphrase and the cipher spec are accepted and
 * NOT applied: the database file is stored unencrypted. Write-ahead logging is passed on to the
 * helper (Room may set it again from its journal mode); asyncCheckpointEnabled has no
 * counterpart in the platform SQLite and is only recorded.
 */
package com.tencent.wcdb.room.db;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.tencent.wcdb.database.SQLiteCipherSpec;

public class WCDBOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {

    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    private byte[] passphrase;

    private SQLiteCipherSpec cipherSpec;

    private boolean writeAheadLoggingEnabled;

    private boolean asyncCheckpointEnabled;

    public WCDBOpenHelperFactory() {
    }

    public WCDBOpenHelperFactory passphrase(byte[] passphrase) {
        this.passphrase = passphrase;
        return this;
    }

    public WCDBOpenHelperFactory cipherSpec(SQLiteCipherSpec cipherSpec) {
        this.cipherSpec = cipherSpec;
        return this;
    }

    public WCDBOpenHelperFactory writeAheadLoggingEnabled(boolean enabled) {
        this.writeAheadLoggingEnabled = enabled;
        return this;
    }

    public WCDBOpenHelperFactory asyncCheckpointEnabled(boolean enabled) {
        this.asyncCheckpointEnabled = enabled;
        return this;
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        SupportSQLiteOpenHelper helper = delegate.create(configuration);
        helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        return helper;
    }
}
