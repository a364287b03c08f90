/*
 * Room queries for stored search entries: insert or replace one, read all, or clear all.
 */
package com.evtebex.main.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtebex.main.db.model.HiNowDbSearch;

import java.util.List;

@Dao
public interface SearchDao {

    /**
     * Returns the rowid, and an existing id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(HiNowDbSearch search);

    @Query("SELECT * FROM HiNowDbSearch")
    List<HiNowDbSearch> getAll();

    @Query("DELETE FROM HiNowDbSearch")
    void deleteAll();

}
