/*
 * UserInfo extended with the online flag and blocking time that the block list shows.
 */
package com.evtebex.main.bean.settings;

import com.evtebex.main.bean.user.UserInfo;

/**
 * A user the signed-in user has blocked, with the time of blocking.
 */
public class BlockedUser extends UserInfo {

    /**
     * True when the user is online; it is read through isOnlineStatus.
     */
    private boolean onlineStatus;

    /**
     * Kept as the raw parsed number; its unit is not converted here.
     */
    private long blockedTime;

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    public long getBlockedTime() {
        return blockedTime;
    }

    @Override
    public String toString() {
        return "BlockedUser{" +
                "userId='" + getUserId() + '\'' +
                ", onlineStatus=" + onlineStatus +
                ", blockedTime=" + blockedTime +
                '}';
    }
}
