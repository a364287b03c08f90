/*
 * Extends UserInfo with a request id, an apply id, a creation timestamp and an integer result;
 * only the result is observable, firing BR.result when set so bound views refresh.
 */
package com.evtebex.main.bean.contacts;

import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import com.evtebex.main.bean.user.UserInfo;

/**
 * the base friend request bean.
 */
public class FriendRequest extends UserInfo {

    /**
     * result of the friend request
     */
    private int result;
    /**
     * Two separate string identifiers, applyId and id, are kept, each with its own getter and
     * setter.
     */
    private String applyId;
    private String id;
    /**
     * the request create time,timestamp
     */
    private long createdTime;

    public String getApplyId() {
        return applyId;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public String getId() {
        return id;
    }

    @Bindable
    public int getResult() {
        return result;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResult(int result) {
        this.result = result;
        notifyPropertyChanged(BR.result);
    }

    @Override
    public String toString() {
        return "FriendRequest{" +
                "result=" + result +
                ", applyId='" + applyId + '\'' +
                ", id='" + id + '\'' +
                ", createdTime=" + createdTime +
                '}';
    }
}
