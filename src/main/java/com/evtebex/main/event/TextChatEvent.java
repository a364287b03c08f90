/*
 * Signals a change to a text chat message list as an action code, an optional uid and up to three
 * list positions. The setters chain, for example new
 * TextChatEvent().setAction(UPDATE).setUpdatePosition(5).setUid(uid). Positions that are not set
 * stay at -1.
 */
package com.evtebex.main.event;

/**
 * 文字聊天事件
 */

public class TextChatEvent {

    /**
     * Codes 1 to 5 describe changes to the list, while FINISH_ACTIVITY asks the receiver to close
     * its Activity.
     */
    public static final int INSERT             = 1;    // 插入
    public static final int DELETE             = 2;    // 删除
    public static final int DELETE_AND_INSERT  = 3;    // 删除+添加
    public static final int UPDATE             = 4;    // 更新
    public static final int REFRESH_ALL        = 5;    // 刷新全部
    public static final int FINISH_ACTIVITY    = 6;    // 关闭 Activity

    private int action;
    /**
     * A value of -1 marks a position as unused for the current action, and the same holds for the
     * two fields below.
     */
    private int insertPosition  = -1;
    private int deletePosition  = -1;
    private int updatePosition  = -1;

    /**
     * The user whose chat the event targets, which stays null unless setUid is called.
     */
    private String uid;                   // 用户uid

    public TextChatEvent() {
    }

    public int getAction() {
        return action;
    }

    public int getDeletePosition() {
        return deletePosition;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public String getUid() {
        return uid;
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    public TextChatEvent setAction(int action) {
        this.action = action;
        return this;
    }

    public TextChatEvent setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
        return this;
    }

    public TextChatEvent setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
        return this;
    }

    public TextChatEvent setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public TextChatEvent setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
        return this;
    }

    @Override
    public String toString() {
        return "TextChatEvent{" +
            "action=" + action +
            ", uid='" + uid + '\'' +
            ", insertPosition=" + insertPosition +
            ", deletePosition=" + deletePosition +
            ", updatePosition=" + updatePosition +
            '}';
    }
}
