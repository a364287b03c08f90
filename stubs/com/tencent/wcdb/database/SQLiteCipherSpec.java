/*
 * Stand-in for Tencent WCDB's SQLiteCipherSpec (WCDB's native SQLCipher engine is not runnable
 * here). It only records the cipher settings HiNowDbManager passes; WCDBOpenHelperFactory accepts
 * them and does not apply them, so the database file is NOT encrypted.
 */
package com.tencent.wcdb.database;

public class SQLiteCipherSpec {

    private int pageSize = 4096;

    private int kdfIteration;

    public SQLiteCipherSpec() {
    }

    public SQLiteCipherSpec setPageSize(int size) {
        pageSize = size;
        return this;
    }

    public SQLiteCipherSpec setKDFIteration(int iter) {
        kdfIteration = iter;
        return this;
    }

    @Override
    public String toString() {
        return "SQLiteCipherSpec{pageSize=" + pageSize + ", kdfIteration=" + kdfIteration + '}';
    }
}
