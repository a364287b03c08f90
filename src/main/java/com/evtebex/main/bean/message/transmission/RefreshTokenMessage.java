/*
 * Carries no data besides its fixed type code.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 刷新Token消息: tells the other side of a call to load a fresh media token.
 */
public class RefreshTokenMessage {

    /**
     * Has no setter, so every instance has the same type.
     */
    private int type = TransmissionMessageType.REFRESH_TOKEN;

    @Override
    public String toString() {
        return "RefreshTokenMessage{" +
                "type=" + type +
                '}';
    }
}
