/*
 * Holds an integer follow status and reads it as a boolean through isFollow.
 */
package com.evtebex.main.bean.contacts;

public class FollowStatus {

    //10 means followed
    private int status;

    public int getStatus() {
        return status;
    }

    /**
     * Only the exact value 10 gives true; 0, the default, or any other value gives false.
     */
    public boolean isFollow() {
        return status == 10;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FollowStatus{" +
                "status=" + status +
                '}';
    }
}
