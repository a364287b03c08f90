/*
 * Immutable value a page reads to choose its error display after a request fails.
 */
package com.evtebex.main.bean.api;

/**
 * What a page shows after a failed request: state 1 is a network failure, state 2 a server
 * error; msg is the text to display.
 */
public class ApiErrorState {

    /**
     * Only 1 and 2 carry meaning, and nothing here checks the value.
     */
    private final int state;
    private final String msg;

    public ApiErrorState(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
