/*
 * Wraps one FriendPage, which holds a list of Friend entries and a total row count.
 */
package com.evtebex.main.bean.contacts;

import java.util.List;

/**
 * the result returns from server.
 */

public class FriendList {

    /**
     * returns friend list info
     */
    private FriendPage friendPage;

    public FriendPage getFriendPage() {
        return friendPage;
    }

    public void setFriendPage(FriendPage friendPage) {
        this.friendPage = friendPage;
    }

    @Override
    public String toString() {
        return "QueryFriendListResult{" +
                "friendPage=" + friendPage +
                '}';
    }

    /**
     * Static nested class, unlike the Page classes in FansList and FollowsList, so it can be
     * created without a FriendList instance.
     */
    public static class FriendPage {

        private List<Friend> list;
        /**
         * Kept independent of list, so it may differ from list.size(); nothing here keeps them in
         * step.
         */
        private int totalRow;

        public List<Friend> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setList(List<Friend> list) {
            this.list = list;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        @Override
        public String toString() {
            return "FriendPage{" +
                    "list=" + list +
                    ", totalRow=" + totalRow +
                    '}';
        }
    }
}
