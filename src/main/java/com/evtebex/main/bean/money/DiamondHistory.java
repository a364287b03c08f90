/*
 * Holds one diamond history entry: a username, an avatar reference and a diamond amount kept as a
 * string, so any arithmetic must parse it first. DiamondNoticeList keeps these in its buy log
 * list.
 */
package com.evtebex.main.bean.money;

public class DiamondHistory {
    private String username;
    private String avatar;
    private String diamond;

    public String getAvatar() {
        return avatar;
    }

    public String getDiamond() {
        return diamond;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Log output labels these entries DiamondsBuyLog rather than the class name, which matters
     * when searching logs.
     */
    @Override
    public String toString() {
        return "DiamondsBuyLog{" +
                "username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", diamond='" + diamond + '\'' +
                '}';
    }
}
