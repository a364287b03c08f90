/*
 * Holds one page of Fans entries plus a total row count, wrapped in a followedPage field.
 */
package com.evtebex.main.bean.contacts;

import java.util.List;

public class FansList {

    // 粉丝列表信息
    private Page followedPage;

    public Page getFollowedPage() {
        return followedPage;
    }

    public void setFollowedPage(Page page) {
        this.followedPage = page;
    }

    /**
     * A non-static inner class, so each Page instance belongs to an enclosing FansList instance.
     */
    public class Page {

        private List<Fans> list;
        // 总行数
        private int totalRow;

        public List<Fans> getList() {
            return list;
        }

        /**
         * totalRow is stored separately from the list, so nothing here ties it to list.size().
         */
        public int getTotalRow() {
            return totalRow;
        }

        public void setList(List<Fans> list) {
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
