/*
 * Immutable event object that carries only the uid given at construction; toString shows it for
 * logging.
 */
package com.evtebex.main.event;

/**
 * 购买相册权限事件: the album of the user with this uid has been bought.
 */

public class BuyAlbumPrivilegeEvent {

    private final String uid;

    public BuyAlbumPrivilegeEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "BuyAlbumPrivilegeEvent{" +
            "uid=" + uid +
            '}';
    }
}
