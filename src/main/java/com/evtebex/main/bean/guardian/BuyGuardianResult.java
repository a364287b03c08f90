/*
 * Carries the single value returned after buying a guardian: the buyer's diamond balance as a
 * String, held with no parsing or checks.
 */
package com.evtebex.main.bean.guardian;

/**
 * Buy guardian response bean.
 */
public class BuyGuardianResult {

    private String currentDiamond; // latest diamond amount

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    @Override
    public String toString() {
        return "BuyGuardianResult{" +
                "currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}
