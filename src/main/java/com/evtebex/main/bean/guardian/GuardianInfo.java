/*
 * Describes a guardian: the guardian's user record and a reminder text about price. Both are held
 * by reference with plain getters and setters and no validation.
 */
package com.evtebex.main.bean.guardian;

import com.evtebex.main.bean.user.BasicUser;

/**
 * Guardian info response bean.
 */
public class GuardianInfo {

    private BasicUser guardianUser; // guardian user info
    private String priceRemind; // remind message

    public BasicUser getGuardianUser() {
        return guardianUser;
    }

    public String getPriceRemind() {
        return priceRemind;
    }

    public void setGuardianUser(BasicUser guardianUser) {
        this.guardianUser = guardianUser;
    }

    public void setPriceRemind(String priceRemind) {
        this.priceRemind = priceRemind;
    }

    @Override
    public String toString() {
        // Prints priceRemind before guardianUser, the reverse of the field order, and builds the
        // user part from BasicUser's own toString.
        return "GuardianInfo{" +
                "priceRemind='" + priceRemind + '\'' +
                ", guardianUser=" + guardianUser +
                '}';
    }
}
