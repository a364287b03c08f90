/*
 * Holds only a diamond balance, kept as a string, so callers must parse it before any arithmetic;
 * it is null until set.
 */
package com.evtebex.main.bean.money;

public class UpdateNicknameResult {
    private String currentDiamond;

    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    @Override
    public String toString() {
        return "UpdateNicknameResult{" +
                "currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}
