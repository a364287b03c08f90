/*
 * Carries one gift sent in a chat and works out its acceptance text for either side. Most fields
 * are plain data, but giftAccepted is a bindable property, so data-binding layouts refresh when
 * setGiftAccepted runs. getGiftReceivedStatus reads giftAccepted and compares
 * giftAcceptExpiredTime with the device clock to choose a string. A static binding adapter loads
 * the gift image into a Fresco SimpleDraweeView, converting the layout's dp sizes to pixels first.
 */
package com.evtebex.main.bean.message.text;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.library.baseAdapters.BR;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evtebex.base.util.ContextToast;
import com.evtebex.base.util.DensityUtil;
import com.evtebex.main.image.FrescoUtil;

import tv.hinow.mobile.lite.R;

public class GiftMessage extends BaseObservable {

    private String picUrl;

    private String giftName;

    private String giftId;

    private String gifUrl;

    private int type;

    private String toUserId;

    private String giftAmount;

    private String giftOrderId;

    private boolean giftAccepted;

    private String giftDiamond;
    private String giftCoin;

    /**
     * Compared with System.currentTimeMillis() in getGiftReceivedStatus, so it is read as epoch
     * milliseconds. Left at 0, it always counts as already past.
     */
    private long giftAcceptExpiredTime;

    public String getGiftDiamond() {
        return giftDiamond;
    }

    public void setGiftDiamond(String giftDiamond) {
        this.giftDiamond = giftDiamond;
    }

    public String getGiftCoin() {
        return giftCoin;
    }

    public void setGiftCoin(String giftCoin) {
        this.giftCoin = giftCoin;
    }

    /**
     * Type 30 and type 20 are the only values these two checks recognise. Any other type makes
     * both return false.
     */
    public boolean isSVGAGift() {
        return type == 30;
    }

    public boolean isGifGift() {
        return type == 20;
    }

    public String getGiftOrderId() {
        return giftOrderId;
    }

    public void setGiftOrderId(String giftOrderId) {
        this.giftOrderId = giftOrderId;
    }

    public long getGiftAcceptExpiredTime() {
        return giftAcceptExpiredTime;
    }

    @Bindable
    public boolean isGiftAccepted() {
        return giftAccepted;
    }

    /**
     * Must notify after the field is set, or bound views read the old value.
     */
    public void setGiftAccepted(boolean giftAccepted) {
        this.giftAccepted = giftAccepted;
        notifyPropertyChanged(BR.giftAccepted);
    }

    public void setGiftAcceptExpiredTime(long giftAcceptExpiredTime) {
        this.giftAcceptExpiredTime = giftAcceptExpiredTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getGiftAmount() {
        return giftAmount;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    /**
     * Acceptance wins over expiry on both sides. For the sender, an unaccepted gift reads rejected
     * once the deadline passes and waiting before it. For the receiver, it reads expired once the
     * deadline passes and tap-to-accept before it.
     */
    public String getGiftReceivedStatus(boolean isSendUser, String coin) {
        if (isSendUser) {
            if (giftAccepted) {
                return ContextToast.getInstance().getString(R.string.message_gift_accepted);
            }

            // The test is strictly greater, so at the exact expiry millisecond the gift is still
            // pending. For example, expiry 1000 with clock 1000 gives waiting, and clock 1001
            // gives rejected.
            if (System.currentTimeMillis() > giftAcceptExpiredTime) {
                return ContextToast.getInstance().getString(R.string.message_gift_rejected);
            } else {
                return ContextToast.getInstance().getString(R.string.message_gift_wait_accept);
            }
        } else {
            if (giftAccepted) {
                return ContextToast.getInstance().getString(R.string.message_gift_accepted);
            }
            if (System.currentTimeMillis() > giftAcceptExpiredTime) {
                return ContextToast.getInstance().getString(R.string.message_gift_expired);
            } else {
                return ContextToast.getInstance().getString(R.string.message_gift_tap_to_accept);
            }
        }
    }

    /**
     * requireAll = false lets a layout set only some of these attributes. Any int attribute that
     * is not set arrives as 0.
     */
    @BindingAdapter(value = {"chatGift", "ossWidth", "ossHeight", "resizeWidth", "resizeHeight"}, requireAll = false)
    public static void loadChatGift(SimpleDraweeView view, String url, int ossWidth, int ossHeight, int resizeWidth, int resizeHeight) {
        // Returns without loading for a null view or a view with no context, because the dp-to-px
        // conversion needs a Context.
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }

        // A null or empty url skips the load entirely, so the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(url)) {
            // Both the OSS processing size and the resize size are converted from dp with the
            // view's context before FrescoUtil.loadImage is called.
            FrescoUtil.FrescoConfig config = new FrescoUtil.FrescoConfig();
            config.setUrl(url);
            config.setOssProcess(true);
            config.setWidth(DensityUtil.dpToPx(context, ossWidth));
            config.setHeight(DensityUtil.dpToPx(context, ossHeight));
            config.setResizeWidth(DensityUtil.dpToPx(context, resizeWidth));
            config.setResizeHeight(DensityUtil.dpToPx(context, resizeHeight));
            FrescoUtil.loadImage(view, config);
        }
    }

    @Override
    public String toString() {
        return "GiftMessage{" +
                "picUrl='" + picUrl + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftId='" + giftId + '\'' +
                ", gifUrl='" + gifUrl + '\'' +
                ", type=" + type +
                ", toUserId='" + toUserId + '\'' +
                ", giftAmount='" + giftAmount + '\'' +
                ", giftOrderId='" + giftOrderId + '\'' +
                ", giftAccepted=" + giftAccepted +
                ", giftDiamond='" + giftDiamond + '\'' +
                ", giftCoin='" + giftCoin + '\'' +
                ", giftAcceptExpiredTime=" + giftAcceptExpiredTime +
                '}';
    }
}
