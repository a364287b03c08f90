/*
 * Carries the diamond balance returned after buying a check-in card.
 */
package com.evtebex.main.bean.mall;

/**
 * Buy check in card response.
 */
public class BuyCheckInCardResult {

    /**
     * An int here, while the other purchase results keep the balance as a String. It defaults to 0
     * when never set.
     */
    private int currentDiamond; // current diamond amount

    public int getCurrentDiamond() {
        return currentDiamond;
    }

    public void setCurrentDiamond(int currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    @Override
    public String toString() {
        return "BuyCheckInCardResult{" +
                "currentDiamond=" + currentDiamond +
                '}';
    }
}
