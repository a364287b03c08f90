/*
 * Wraps a page of MatchHistory records together with a diamond price kept as text. The records sit
 * one level down in the nested UserPage, so callers reach them through getUserPage().getList() and
 * must handle a null page or list.
 */
package com.evtebex.main.bean.match;

import java.util.List;

public class MatchHistoryList {

    /** 用户分页 */
    private UserPage userPage;

    /** 钻石价格 */
    private String diamondPrice;

    public String getDiamondPrice() {
        return diamondPrice;
    }

    public UserPage getUserPage() {
        return userPage;
    }

    public void setDiamondPrice(String diamondPrice) {
        this.diamondPrice = diamondPrice;
    }

    public void setUserPage(UserPage userPage) {
        this.userPage = userPage;
    }

    @Override
    public String toString() {
        return "MatchHistoryList{" +
                "userPage=" + userPage +
                ", diamondPrice='" + diamondPrice + '\'' +
                '}';
    }

    /**
     * Static nested holder whose only content is the list of match history entries; toString
     * prints the list's own representation.
     */
    public static class UserPage {

        private List<MatchHistory> list;

        public List<MatchHistory> getList() {
            return list;
        }

        public void setList(List<MatchHistory> list) {
            this.list = list;
        }

        @Override
        public String toString() {
            return "UserPage{" +
                    "list=" + list +
                    '}';
        }
    }
}
