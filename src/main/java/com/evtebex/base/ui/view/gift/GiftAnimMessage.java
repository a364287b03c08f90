/*
 * A mutable record of one gift event: who sent it, at what VIP level, which gift and how many,
 * plus two fields the display updates while it runs. GiftAnimManager matches rows by sendUid and
 * giftId and adds merged counts into giftNum; GiftView refreshes updateTime on each count step and
 * sets isComboAnimationOver when its count-up passes giftNum.
 */
package com.evtebex.base.ui.view.gift;

public class GiftAnimMessage {

    private String sendUid;

    private String sendUsername;

    /**
     * Selects the entry animation asset in GiftView, e.g. level 3 gives vip3_entry.svga.
     */
    private int vipLevel;

    private String giftId;

    private String giftName;

    private String giftUrl;

    /**
     * Target of the count-up; merges add to it while the row is shown.
     */
    private int giftNum;

    /**
     * Set true once the count-up passes giftNum; the manager then restarts the count-up after a
     * merge.
     */
    private boolean isComboAnimationOver;

    /**
     * Epoch ms of the row's last change, 0 until a GiftView shows it; the manager removes the row
     * once this is 4000 ms old.
     */
    private long updateTime;

    /**
     * Leaves all strings null and numbers zero; such a message needs sendUid set before it can be
     * shown and matched.
     */
    public GiftAnimMessage() {
    }

    public GiftAnimMessage(
            String sendUid, String sendUsername,
            int vipLevel, String giftId,
            String giftName, String giftUrl,
            int giftNum) {
        this.sendUid = sendUid;
        this.sendUsername = sendUsername;
        this.vipLevel = vipLevel;
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
        this.giftNum = giftNum;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getSendUid() {
        return sendUid;
    }

    public String getSendUsername() {
        return sendUsername;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isComboAnimationOver() {
        return isComboAnimationOver;
    }

    public void setComboAnimationOver(boolean comboAnimationOver) {
        isComboAnimationOver = comboAnimationOver;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setSendUid(String sendUid) {
        this.sendUid = sendUid;
    }

    public void setSendUsername(String sendUsername) {
        this.sendUsername = sendUsername;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    @Override
    public String toString() {
        return "GiftAnimMessage{" +
                "sendUid='" + sendUid + '\'' +
                ", sendUsername='" + sendUsername + '\'' +
                ", vipLevel=" + vipLevel +
                ", giftId='" + giftId + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftUrl='" + giftUrl + '\'' +
                ", giftNum=" + giftNum +
                ", isComboAnimationOver=" + isComboAnimationOver +
                ", updateTime=" + updateTime +
                '}';
    }
}
