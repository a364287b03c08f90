/*
 * Wraps a single HiNowDbMessage under a message field, with a getter, a setter and a text form.
 */
package com.evtebex.main.bean.contacts;

import com.evtebex.main.db.model.HiNowDbMessage;

/**
 * the message of type for 'freeChat' payload
 */

public class FreeChatResult {

    private HiNowDbMessage message;

    public HiNowDbMessage getMessage() {
        return message;
    }

    public void setMessage(HiNowDbMessage message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints the message through its own toString, or null if unset.
        return "FreeChatResult{" +
                "message=" + message +
                '}';
    }
}
