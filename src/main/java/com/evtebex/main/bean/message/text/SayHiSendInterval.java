/*
 * Holds a receiving user's id and a list of intervals stored as bracketed, comma-separated text,
 * and parses that text into integers on request.
 */
package com.evtebex.main.bean.message.text;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SayHiSendInterval {
    private String receiveUserId;
    private String sendIntervals;

    /**
     * Null or empty text gives null, "[]" gives an empty list, and "[5,10]" gives [5, 10].
     * Brackets are removed wherever they appear, not only at the ends. A space after a comma, as
     * in "[5, 10]", makes parseInt throw NumberFormatException.
     */
    public List<Integer> getIntervalList() {
        if (TextUtils.isEmpty(sendIntervals)) {
            return null;
        } else {
            String interval = sendIntervals.replace("[", "").replace("]", "");
            List<Integer> list = new ArrayList<>();
            if (interval.isEmpty()) {
                return list;
            }
            String[] strings = interval.split(",");
            for (String s : strings) {
                list.add(Integer.parseInt(s));
            }
            return list;
        }
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getSendIntervals() {
        return sendIntervals;
    }

    public void setSendIntervals(String sendIntervals) {
        this.sendIntervals = sendIntervals;
    }

    @Override
    public String toString() {
        return "SayHiSendInterval{" +
                "receiveUserId='" + receiveUserId + '\'' +
                ", sendIntervals='" + sendIntervals + '\'' +
                '}';
    }
}
