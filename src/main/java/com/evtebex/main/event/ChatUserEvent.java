/*
 * Carries a change to a conversation user list as an action code, a chat user type and the list
 * positions involved. The setters return this, so an event is built by chaining, for example new
 * ChatUserEvent().setAction(INSERT).setInsertPosition(0). Positions left unset stay at -1, which
 * lets a receiver tell an unused position from index 0.
 */
package com.evtebex.main.event;

/**
 * 会话用户更新事件
 */

public class ChatUserEvent {

    /**
     * Action codes for setAction. DELETE_AND_INSERT lets one event carry both a delete position
     * and an insert position.
     */
    public static final int INSERT                = 1;  // 添加事件
    public static final int DELETE                = 2;  // 删除事件
    public static final int DELETE_AND_INSERT     = 3;  // 删除+添加事件
    public static final int UPDATE                = 4;  // 更新事件
    public static final int REFRESH_ALL           = 5;  // 刷新事件

    private int chatUserType;    // 会话类型
    private int action;          // 动作  添加/删除/更新...
    /**
     * Holds -1 until set, and the same holds for the two position fields below.
     */
    private int insertPosition    = -1;
    private int deletePosition    = -1;
    private int updatePosition    = -1;

    public ChatUserEvent() {
    }

    public int getAction() {
        return action;
    }

    public int getChatUserType() {
        return chatUserType;
    }

    public int getDeletePosition() {
        return deletePosition;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public int getUpdatePosition() {
        return updatePosition;
    }

    public ChatUserEvent setAction(int action) {
        this.action = action;
        return this;
    }

    public ChatUserEvent setChatUserType(int chatUserType) {
        this.chatUserType = chatUserType;
        return this;
    }

    public ChatUserEvent setDeletePosition(int deletePosition) {
        this.deletePosition = deletePosition;
        return this;
    }

    public ChatUserEvent setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;

        return this;
    }

    public ChatUserEvent setUpdatePosition(int updatePosition) {
        this.updatePosition = updatePosition;
        return this;
    }

    /**
     * Prints all five fields for logging.
     */
    @Override
    public String toString() {
        return "ChatUserEvent{" +
            "chatUserType=" + chatUserType +
            ", action=" + action +
            ", insertPosition=" + insertPosition +
            ", deletePosition=" + deletePosition +
            ", updatePosition=" + updatePosition +
            '}';
    }
}
