/*
 * Channel gift event built from a Gift, an amount, the sending IMBasicUser and a recipient id,
 * with type fixed to "gift". The constructor copies the picture URL, the name and the id as text
 * from the Gift, and keeps the animation URL only for SVGA gifts. getGift rebuilds a minimal Gift
 * from the id and picture alone. getSvgaName derives a trailing name from the stored animation
 * URL.
 */
package com.evtebex.main.bean.message.channel;

import android.text.TextUtils;

import com.evtebex.main.bean.Gift;
import com.evtebex.main.bean.user.IMBasicUser;

public class GiftMessage {
    private String picUrl;
    private String giftName;
    private String giftId;
    private String svgaUrl;
    private int giftAmount;
    private IMBasicUser fromUser;
    private String toUserId;
    private String type;

    public GiftMessage(Gift gift, int amount, IMBasicUser fromUser, String toUserId) {
        this.picUrl = gift.getPicUrl();
        this.giftName = gift.getName();
        // The id is stored as text through String.valueOf, so it can be rebuilt later by getGift
        // from the string form.
        this.giftId = String.valueOf(gift.getId());
        // For non-SVGA gifts svgaUrl stays null, and getSvgaName then returns an empty string.
        if (gift.isSVGAGift()) {
            this.svgaUrl = gift.getGifUrl();
        }
        this.giftAmount = amount;
        this.fromUser = fromUser;
        this.toUserId = toUserId;
        type = "gift";
    }

    public IMBasicUser getFromUser() {
        return fromUser;
    }

    /**
     * Returns a new Gift with only the id, the picture URL and a count of 0; the name, amount and
     * animation URL are not carried over.
     */
    public Gift getGift() {
        Gift gift = new Gift();
        gift.setId(getGiftId());
        gift.setCount(0);
        gift.setPicUrl(picUrl);
        return gift;
    }

    public int getGiftAmount() {
        return giftAmount;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSvgaName() {
        if (TextUtils.isEmpty(svgaUrl)) {
            return "";
        } else {
            // Keeps everything from the last slash on, slash included: for "a/b/c.svga" it returns
            // "/c.svga".
            return svgaUrl.substring(svgaUrl.lastIndexOf("/"));
        }

    }

    public String getSvgaUrl() {
        return svgaUrl;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getType() {
        return type;
    }

    public void setFromUser(IMBasicUser fromUser) {
        this.fromUser = fromUser;
    }

    public void setGiftAmount(int giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSvgaUrl(String svgaUrl) {
        this.svgaUrl = svgaUrl;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "GiftMessage{" +
                "picUrl='" + picUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftId='" + giftId + '\'' +
                ", svgaUrl='" + svgaUrl + '\'' +
                ", giftAmount=" + giftAmount +
                ", fromUser=" + fromUser +
                ", toUserId='" + toUserId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
