/*
 * Holds the detail content for a privilege: a title, picture URLs, a header background int and
 * description text. It is Serializable, so the whole object can go through Java serialization.
 */
package com.evtebex.main.bean.vip;

import java.io.Serializable;
import java.util.Arrays;

public class VipPrivilegeDesc implements Serializable {

    private String title;

    private String[] picUrl;

    private int headerBackground;

    private String desc;

    public VipPrivilegeDesc(String title, String[] picUrl, int headerBackground, String desc) {
        this.title = title;
        // The array is kept by reference, not copied. Later changes to the caller's array, or to
        // the one getPicUrl returns, show up here.
        this.picUrl = picUrl;
        this.headerBackground = headerBackground;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getHeaderBackground() {
        return headerBackground;
    }

    public String[] getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeaderBackground(int headerBackground) {
        this.headerBackground = headerBackground;
    }

    public void setPicUrl(String[] picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the URLs themselves instead of the array's identity, and prints
        // "null" for a null array.
        return "VipPrivilegeDesc{" +
                "title='" + title + '\'' +
                ", picUrl=" + Arrays.toString(picUrl) +
                ", headerBackground=" + headerBackground +
                ", desc='" + desc + '\'' +
                '}';
    }
}
