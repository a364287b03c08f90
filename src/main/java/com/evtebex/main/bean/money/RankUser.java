/*
 * Holds one ranked user: an int rank plus a username and avatar string, and DiamondNoticeList
 * keeps one of these. toString quotes the int rank, so logs show rank='3' rather than rank=3.
 */
package com.evtebex.main.bean.money;

public class RankUser {
    private int rank;
    private String username;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getRank() {
        return rank;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "RankUser{" +
                "rank='" + rank + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
