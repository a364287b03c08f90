/*
 * Wraps one UserDetail under the field record; getRecord returns null until setRecord is called.
 */
package com.evtebex.main.bean.user;

public class QueryUserDetailResult {

    private UserDetail record;

    public UserDetail getRecord() {
        return record;
    }

    public void setRecord(UserDetail record) {
        this.record = record;
    }

    @Override
    public String toString() {
        return "QueryUserDetailResult{" +
                "record=" + record +
                '}';
    }
}
