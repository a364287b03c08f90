/*
 * Wraps one RequestPage holding FriendRequest entries and a total row count, and defines the
 * status constant for requests still waiting.
 */
package com.evtebex.main.bean.contacts;

import java.util.List;

/**
 * the result returns from server.
 */
public class FriendRequestList {

    //waiting to handle
    public static final int WAIT_HANDLE = 10;

    /**
     * returns friend request list info
     */
    private RequestPage requestPage;

    /**
     * Returns null until setRequestPage is called.
     */
    public RequestPage getRequestPage() {
        return requestPage;
    }

    public void setRequestPage(RequestPage requestPage) {
        this.requestPage = requestPage;
    }

    @Override
    public String toString() {
        return "FriendRequestList{" +
                "requestPage=" + requestPage +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing FriendRequestList instance.
     */
    public class RequestPage {

        private List<FriendRequest> list;
        /**
         * Independent of list.size(); a value of 0 alongside a non-empty list is not prevented
         * here.
         */
        private int totalRow;

        public List<FriendRequest> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setList(List<FriendRequest> list) {
            this.list = list;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        @Override
        public String toString() {
            return "RequestPage{" +
                    "list=" + list +
                    ", totalRow=" + totalRow +
                    '}';
        }
    }
}
