/*
 * Wraps the relation string returned after adding a friend and exposes one check of it.
 */
package com.evtebex.main.bean.contacts;

/**
 * the result of adding new friend
 */

public class AddFriendResult {

    //friends:好友
    private String relation;

    public String getRelation() {
        return relation;
    }

    /**
     * Calling equals on the literal keeps this false rather than throwing when relation is null.
     */
    public boolean isFriend() {
        return "friends".equals(relation);
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    @Override
    public String toString() {
        return "AddFriendResult{" +
                "relation='" + relation + '\'' +
                '}';
    }
}
