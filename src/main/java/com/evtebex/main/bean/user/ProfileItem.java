/*
 * Pairs a content string and a keyword with a click listener for one clickable item; all three
 * come in through the constructor and can each be replaced by a setter.
 */
package com.evtebex.main.bean.user;

import android.view.View;

public class ProfileItem {

    private String content;
    private String keyWord;
    /**
     * Holds a View.OnClickListener, so the item keeps whatever the listener captures alive for as
     * long as the item itself is held; it may be null.
     */
    private View.OnClickListener clickListener;

    public ProfileItem(String content, String keyword, View.OnClickListener clickListener) {
        this.content = content;
        this.keyWord = keyword;
        this.clickListener = clickListener;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public String getContent() {
        return content;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public String toString() {
        return "ProfileItem{" +
                "content='" + content + '\'' +
                ", keyWord='" + keyWord + '\'' +
                ", clickListener=" + clickListener +
                '}';
    }
}
