/*
 * Holds a list of MessageReadStatus entries behind a getter and setter; the list is stored and
 * returned as given and may be null.
 */
package com.evtebex.main.bean.message;

import java.util.List;

public class MessageReadStatusList {

    private List<MessageReadStatus> readStatusList;

    public List<MessageReadStatus> getReadStatusList() {
        return readStatusList;
    }

    public void setReadStatusList(List<MessageReadStatus> readStatusList) {
        this.readStatusList = readStatusList;
    }

    @Override
    public String toString() {
        return "MessageReadStatusList{" +
                "readStatusList=" + readStatusList +
                '}';
    }
}
