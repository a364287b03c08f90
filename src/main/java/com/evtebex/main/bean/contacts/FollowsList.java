/*
 * Mirrors FansList for Follows entries: a followingPage field holds one page of the list with its
 * total row count.
 */
package com.evtebex.main.bean.contacts;

import java.util.List;

public class FollowsList {

    // 关注列表信息
    private Page followingPage;

    public Page getFollowingPage() {
        return followingPage;
    }

    public void setFollowingPage(Page page) {
        this.followingPage = page;
    }

    @Override
    public String toString() {
        return "FollowsList{" +
                "followingPage=" + followingPage +
                '}';
    }

    /**
     * Non-static inner class, so creating one needs an enclosing FollowsList instance, for example
     * outer.new Page().
     */
    public class Page {

        private List<Follows> list;
        // 总行数
        private int totalRow;

        public List<Follows> getList() {
            return list;
        }

        public int getTotalRow() {
            return totalRow;
        }

        /**
         * The list reference is stored as given, so later changes to the caller's list show
         * through getList.
         */
        public void setList(List<Follows> list) {
            this.list = list;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        @Override
        public String toString() {
            return "Page{" +
                    "list=" + list +
                    ", totalRow=" + totalRow +
                    '}';
        }
    }
}
