/*
 * Carries the outcome of a VIP purchase: whether the account is now VIP, whether that VIP is
 * lifetime, the new expiry time and a current diamond value. It is a plain holder with matching
 * getters and setters and a toString that lists every field.
 */
package com.evtebex.main.bean.vip;

public class BuyVipResult {

    private boolean newVip;

    private boolean newVipLifetime;

    private long newVipExpiryTime;
    
    /**
     * Kept as a String rather than a number, so callers must parse it if they need arithmetic.
     */
    private String currentDiamond;

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public long getNewVipExpiryTime() {
        return newVipExpiryTime;
    }

    public boolean isNewVip() {
        return newVip;
    }

    public boolean isNewVipLifetime() {
        return newVipLifetime;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setNewVip(boolean newVip) {
        this.newVip = newVip;
    }

    public void setNewVipExpiryTime(long newVipExpiryTime) {
        this.newVipExpiryTime = newVipExpiryTime;
    }

    public void setNewVipLifetime(boolean newVipLifetime) {
        this.newVipLifetime = newVipLifetime;
    }

    @Override
    public String toString() {
        return "BuyVipResult{" +
                "newVip=" + newVip +
                ", newVipLifetime=" + newVipLifetime +
                ", newVipExpiryTime=" + newVipExpiryTime +
                ", currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}
