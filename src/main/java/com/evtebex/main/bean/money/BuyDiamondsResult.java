/*
 * Holds a diamond purchase outcome: the new balance as a string and a status string that the two
 * boolean checks compare against fixed literals.
 */
package com.evtebex.main.bean.money;

public class BuyDiamondsResult {
    private String currentDiamond;

    private String status;

    /**
     * Calling equals on the literal makes a null status give false instead of throwing; isSuccess
     * below works the same way.
     */
    public boolean isConsumed() { //token已经消费完成
        return "consumed".equals(status);
    }

    public boolean isSuccess() {
        return "successful".equals(status);
    }

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public String getStatus() {
        return status;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BuyDiamondsResult{" +
                ", currentDiamond='" + currentDiamond + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
