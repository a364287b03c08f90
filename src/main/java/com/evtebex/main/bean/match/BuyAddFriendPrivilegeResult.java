/*
 * Wraps one HiNowDbMessage in a mutable holder with a getter, a setter and a toString that embeds
 * the message's own string form.
 */
package com.evtebex.main.bean.match;

import com.evtebex.main.db.model.HiNowDbMessage;

public class BuyAddFriendPrivilegeResult {
    private HiNowDbMessage message;

    public HiNowDbMessage getMessage() {
        return message;
    }

    public void setMessage(HiNowDbMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BuyAddFriendPrivilegeResult{" +
                "message=" + message +
                '}';
    }
}
