/*
 * Data holder for one diamond-history entry: who it is from, the text shown, the VIP level that
 * picks the SVGA asset, and timing data. The constructor with arguments builds the uid from the
 * current millisecond time. The manager treats two messages with the same uid as the same
 * on-screen entry. The no-argument constructor leaves uid null, and updateTime stays 0 until an
 * entry view stamps it.
 */
package com.evtebex.main.ui.view.diamondHistory;

public class DiamondHistoryMessage {
    /**
     * Used as the identity when the manager checks whether a message is already shown.
     */
    private String uid;
    private String username;
    private String avatar;
    private String content;
    private int vipLevel;
    /**
     * Milliseconds when the entry view was built; the manager removes an entry once at least 2500
     * ms have passed since then.
     */
    private long updateTime;

    public DiamondHistoryMessage() {
    }

    public DiamondHistoryMessage(String username, String avatar, String content, int vipLevel) {
        // Messages created in the same millisecond get the same uid, so only the first of them is
        // shown while it is on screen.
        this.uid = String.valueOf(System.currentTimeMillis());
        this.username = username;
        this.avatar = avatar;
        this.content = content;
        this.vipLevel = vipLevel;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUsername() {
        return username;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "DiamondHistoryMessage{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", content='" + content + '\'' +
                ", vipLevel=" + vipLevel +
                ", updateTime=" + updateTime +
                '}';
    }
}
