/*
 * Parsed holder of one avatar address; nothing else about the rival is kept.
 */
package com.evtebex.main.bean.money;

/**
 * The challenger shown next to the signed-in user in the diamond ranking notice.
 */
public class RivalUser {

    /**
     * Null if the reply omits the field.
     */
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    @Override
    public String toString() {
        return "RivalUser{" +
                "avatar='" + avatar + '\'' +
                '}';
    }
}
