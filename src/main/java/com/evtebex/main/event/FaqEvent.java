/*
 * Immutable event holding one URL, fixed at construction and exposed through a getter and
 * toString.
 */
package com.evtebex.main.event;

/**
 * 常见问题事件: a FAQ page to open from the customer-service chat.
 */

public class FaqEvent {

    private final String url;

    public FaqEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "FaqEvent{" +
            "url=" + url +
            '}';
    }
}
