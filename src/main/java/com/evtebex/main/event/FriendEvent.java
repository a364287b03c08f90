/*
 * Describes one friend-related change as an int action code with an optional uid and alias. The
 * three constructors set the action alone, the action with the uid, or all three values, and any
 * field not passed stays null.
 */
package com.evtebex.main.event;

/**
 * 好友相关事件
 */

public class FriendEvent {

    /**
     * Action codes 1 to 8. The paired codes, such as FREE_CHAT and CANCEL_FREE_CHAT or MUTED and
     * CANCEL_MUTED, turn a setting on and off.
     */
    public static final int DELETE            = 1;    // 删除
    public static final int REFRESH           = 2;    // 刷新
    public static final int UPDATE_ALIAS      = 3;    // 更新备注
    public static final int BLOCK             = 4;    // 拉黑
    public static final int FREE_CHAT         = 5;    // 开启免费通话
    public static final int CANCEL_FREE_CHAT  = 6;    // 关闭免费通话
    public static final int MUTED             = 7;    // 静音
    public static final int CANCEL_MUTED      = 8;    // 取消静音

    private int action;
    private String uid;       // 更新的用户uid
    /**
     * The new alias text, set through the three-argument constructor or setAlias, and null
     * otherwise.
     */
    private String alias;

    public FriendEvent(int action) {
        this.action = action;
    }

    public FriendEvent(int action, String uid) {
        this.action = action;
        this.uid = uid;
    }

    public FriendEvent(int action, String uid, String alias) {
        this.action = action;
        this.uid = uid;
        this.alias = alias;
    }

    public int getAction() {
        return action;
    }

    public String getAlias() {
        return alias;
    }

    public String getUid() {
        return uid;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The alias is left out of this string, so logs show only the action and the uid.
     */
    @Override
    public String toString() {
        return "FriendEvent{" +
            "action=" + action +
            ", uid='" + uid + '\'' +
            '}';
    }
}
