/*
 * Holds VIP purchase options: the available VipSku entries plus the user's current VIP state,
 * lifetime flag and expiry time.
 */
package com.evtebex.main.bean.vip;

import java.util.List;

public class VipSkuList {

    /**
     * Stays null until setSkuList is called. getSkuList returns the stored list itself, so callers
     * must handle null, and any changes they make are shared.
     */
    private List<VipSku> skuList;

    /** 是否VIP */
    private boolean isVip;

    /** 是否终身VIP */
    private boolean isLifetime;

    /** 过期时间 */
    private long vipExpiryTime;

    public List<VipSku> getSkuList() {
        return skuList;
    }

    public long getVipExpiryTime() {
        return vipExpiryTime;
    }

    public boolean isLifetime() {
        return isLifetime;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setLifetime(boolean lifetime) {
        isLifetime = lifetime;
    }

    public void setSkuList(List<VipSku> skuList) {
        this.skuList = skuList;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setVipExpiryTime(long vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }

    @Override
    public String toString() {
        return "VipSkuList{" +
                "skuList=" + skuList +
                ", isVip=" + isVip +
                ", isLifetime=" + isLifetime +
                ", vipExpiryTime=" + vipExpiryTime +
                '}';
    }
}
