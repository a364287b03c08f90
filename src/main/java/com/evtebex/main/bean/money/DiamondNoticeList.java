/*
 * Gathers the data for a diamond notice view: text notices, a list of DiamondHistory purchase
 * entries, a comparison diamond count, the rival and rank users, and a feedback email. It is a
 * plain container filled through setters, so the lists and nested objects stay null until set,
 * while compareDiamond defaults to 0.
 */
package com.evtebex.main.bean.money;

import java.util.List;

public class DiamondNoticeList {
    private List<String> noticeList;
    private List<DiamondHistory> diamondBuyLogList;
    /**
     * An int, unlike the string diamond amounts in DiamondHistory, so it needs no parsing before
     * comparison or arithmetic.
     */
    private int compareDiamond;
    private RivalUser rivalUser; //挑战者
    private RankUser rankUser;//排名者
    /**
     * Stored as a plain string with no format check; toString wraps it in quotes.
     */
    private String feedbackEmail;

    public int getCompareDiamond() {
        return compareDiamond;
    }

    public List<DiamondHistory> getDiamondBuyLogList() {
        return diamondBuyLogList;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public List<String> getNoticeList() {
        return noticeList;
    }

    public RankUser getRankUser() {
        return rankUser;
    }

    public RivalUser getRivalUser() {
        return rivalUser;
    }

    public void setCompareDiamond(int compareDiamond) {
        this.compareDiamond = compareDiamond;
    }

    public void setDiamondBuyLogList(List<DiamondHistory> diamondBuyLogList) {
        this.diamondBuyLogList = diamondBuyLogList;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public void setNoticeList(List<String> noticeList) {
        this.noticeList = noticeList;
    }

    public void setRankUser(RankUser rankUser) {
        this.rankUser = rankUser;
    }

    public void setRivalUser(RivalUser rivalUser) {
        this.rivalUser = rivalUser;
    }

    @Override
    public String toString() {
        return "DiamondNoticeList{" +
                "noticeList=" + noticeList +
                ", diamondBuyLogList=" + diamondBuyLogList +
                ", compareDiamond=" + compareDiamond +
                ", rivalUser=" + rivalUser +
                ", rankUser=" + rankUser +
                ", feedbackEmail='" + feedbackEmail + '\'' +
                '}';
    }
}
