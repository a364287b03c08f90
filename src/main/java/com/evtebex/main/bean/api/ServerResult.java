/*
 * Generic reply envelope that JSON is parsed into; ResultTransformer unwraps it.
 */
package com.evtebex.main.bean.api;

/**
 * Envelope of every API reply: {"code":0,"msg":"...","data":{...}}. Code 0 means success and
 * data then carries the payload; any other code is an error described by msg.
 */
public class ServerResult<T> {

    /**
     * There are no setters. A code left unset stays 0, and isSuccess then reports success.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
