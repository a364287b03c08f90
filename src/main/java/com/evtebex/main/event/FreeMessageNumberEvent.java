/*
 * Immutable event holding a single int count set once in the constructor; no range is checked, so
 * zero or negative values pass through unchanged.
 */
package com.evtebex.main.event;

/**
 * 免费消息数事件: the number of free text messages left after a send.
 */

public class FreeMessageNumberEvent {

    private final int number;

    public FreeMessageNumberEvent(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    @Override
    public String toString() {
        return "FreeMessageNumberEvent{" +
            "number=" + number +
            '}';
    }
}
