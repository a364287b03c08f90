/*
 * Holds what a login returns: the account record plus the user's following, follower and friend
 * counts. The counts are stored as Strings exactly as set, with no parsing, so callers convert
 * them before comparing or adding.
 */
package com.evtebex.main.bean.login;

import com.evtebex.main.db.model.HiNowDbAccount;

/**
 * Login result.
 */
public class LoginResult {
    private String followingCount;  // following amount of current user
    private String friendCount;  // friend amount of current user
    /**
     * Despite the similar names, this holds the followed count and followingCount holds the
     * following count. Keep them apart when mapping data in.
     */
    private String followedCount;  // followed amount of current user
    private HiNowDbAccount currentUser;  // account info

    public HiNowDbAccount getCurrentUser() {
        return currentUser;
    }

    public String getFollowedCount() {
        return followedCount;
    }

    public String getFollowingCount() {
        return followingCount;
    }

    public String getFriendCount() {
        return friendCount;
    }

    public void setCurrentUser(HiNowDbAccount currentUser) {
        this.currentUser = currentUser;
    }

    public void setFollowedCount(String followedCount) {
        this.followedCount = followedCount;
    }

    public void setFollowingCount(String followingCount) {
        this.followingCount = followingCount;
    }

    public void setFriendCount(String friendCount) {
        this.friendCount = friendCount;
    }

    @Override
    public String toString() {
        // Lists currentUser first, in a different order from the field declarations. Each count is
        // quoted, so a null count prints as 'null'.
        return "LoginResult{" +
                "currentUser=" + currentUser +
                ", followedCount='" + followedCount + '\'' +
                ", followingCount='" + followingCount + '\'' +
                ", friendCount='" + friendCount + '\'' +
                '}';
    }
}
