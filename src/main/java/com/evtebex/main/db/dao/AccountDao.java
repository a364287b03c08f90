/*
 * Room data-access methods for the locally stored account: insert writes the whole record,
 * getAccount reads it back, and each update rewrites one or a few columns of the row with the
 * given id.
 */
package com.evtebex.main.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evtebex.main.db.model.HiNowDbAccount;

@Dao
public interface AccountDao {
  /**
   * REPLACE means inserting an account whose id already exists replaces that row instead of
   * failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(HiNowDbAccount account);

  /**
   * Returns the first row found, or null when the table is empty, for example right after
   * deleteAll.
   */
  @Query("SELECT * FROM HiNowDbAccount LIMIT 1")
  HiNowDbAccount getAccount();

  /**
   * Like every update here, an id that matches no row changes nothing and raises no error.
   */
  @Query("UPDATE HiNowDbAccount SET avatar=(:avatar) WHERE id =(:id)")
  void updateAvatar(long id, String avatar);

  @Query("UPDATE HiNowDbAccount SET username=(:nickname) WHERE id =(:id)")
  void updateUsername(long id, String nickname);

  @Query("UPDATE HiNowDbAccount SET birthday=(:birthday) WHERE id =(:id)")
  void updateBirthday(long id, String birthday);

  @Query("UPDATE HiNowDbAccount SET biography=(:biography) WHERE id =(:id)")
  void updateBiography(long id, String biography);

  /**
   * Counts are stored as TEXT, so the given strings are written unchanged.
   */
  @Query("UPDATE HiNowDbAccount SET following_count=(:followsCount) WHERE id =(:id)")
  void updateFollowingCount(long id, String followsCount);

  @Query("UPDATE HiNowDbAccount SET followed_count=(:fansNumber) WHERE id =(:id)")
  void updateFollowedCount(long id, String fansNumber);

  @Query("UPDATE HiNowDbAccount SET friend_count=(:friendNumber) WHERE id =(:id)")
  void updateFriendCount(long id, String friendNumber);

  /**
   * Booleans are bound as 0 or 1 to fit the INTEGER NOT NULL columns, and gender and its
   * changeable flag change in one statement.
   */
  @Query("UPDATE HiNowDbAccount SET gender=(:gender),gender_changeable=(:genderChangeable) WHERE id =(:id)")
  void updateGenderAndChangeable(long id, int gender, boolean genderChangeable);

  /**
   * Writes all three VIP columns in one statement so they are never left partly updated.
   */
  @Query(
      "UPDATE HiNowDbAccount SET new_vip=(:newVip),new_vip_lifetime=(:newVipLifetime),new_vip_expiry_time=(:newVipExpiryTime) WHERE id =(:id)")
  void updateVip(long id, boolean newVip, boolean newVipLifetime, long newVipExpiryTime);

  @Query("UPDATE HiNowDbAccount SET hidden =(:enable) WHERE id =(:id)")
  void updateHidden(long id, boolean enable);

  @Query("UPDATE HiNowDbAccount SET is_reminder =(:enable),reminder_frequency =(:frequency) WHERE id =(:id)")
  void updateReminder(long id, boolean enable, int frequency);

  @Query("UPDATE HiNowDbAccount SET unconvertible_point=(:points) WHERE id =(:id)")
  void updatePoints(long id, String points);

  @Query("UPDATE HiNowDbAccount SET diamond=(:diamonds) WHERE id =(:id)")
  void updateDiamond(long id, String diamonds);

  /**
   * Removes every account row regardless of id.
   */
  @Query("DELETE FROM HiNowDbAccount")
  void deleteAll();
}
