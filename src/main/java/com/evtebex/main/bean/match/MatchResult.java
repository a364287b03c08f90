/*
 * Holds the outcome of a match request: a match id, a room number, a token, a random text and the
 * current diamond count. Every field is a string with plain accessors, and toString prints all of
 * them, the token included.
 */
package com.evtebex.main.bean.match;

public class MatchResult {

    private String matchId;

    private String roomNumber;

    /**
     * Stored with no checks; whatever value is set is also printed by toString.
     */
    private String token;

    private String randomText;

    // 当前钻石数
    private String currentDiamond;

    /**
     * Returns the count as the exact string that was set, so callers must parse it before doing
     * arithmetic.
     */
    public String getCurrentDiamond() {
        return currentDiamond;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getRandomText() {
        return randomText;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public String getToken() {
        return token;
    }

    public void setCurrentDiamond(String currentDiamond) {
        this.currentDiamond = currentDiamond;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setRandomText(String randomText) {
        this.randomText = randomText;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "MatchResult{" +
                "matchId='" + matchId + '\'' +
                ", roomNumber='" + roomNumber + '\'' +
                ", token='" + token + '\'' +
                ", randomText='" + randomText + '\'' +
                ", currentDiamond='" + currentDiamond + '\'' +
                '}';
    }
}
