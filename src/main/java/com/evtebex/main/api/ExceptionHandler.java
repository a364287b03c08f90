/*
 * toResponseException maps a Throwable by checking types in order. An existing ResponseException
 * passes through, an HttpException keeps its status as the code, and a Gson parse error becomes
 * PARSE. Any other IOException becomes NETWORK, and anything else becomes UNKNOWN. Messages come
 * from string resources through ContextToast, and the original throwable is kept as the cause.
 */
package com.evtebex.main.api;

import com.evtebex.base.util.ContextToast;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

import tv.hinow.mobile.lite.R;

/**
 * Turns whatever a request chain failed with into a {@link ResponseException} carrying a code and
 * a text that can be shown to the user.
 */
public class ExceptionHandler {
    /**
     * The server's "login expired" code: the request carried no token or one the server does not
     * know.
     */
    public static final int LOGIN_EXPIRED = 3300;
    /**
     * Used for anything the other branches do not match.
     */
    public static final int UNKNOWN = 10001;
    /**
     * No connection, a timeout or a broken connection.
     */
    public static final int NETWORK = 10002;
    /**
     * The reply could not be read as the expected JSON.
     */
    public static final int PARSE = 10003;

    public static ResponseException toResponseException(Throwable e) {
        if (e instanceof ResponseException) {
            return (ResponseException) e;
        }
        // an HTTP status other than 2xx keeps its status as the code
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // For example, HTTP 502 gives code 502 and the error-code text formatted with 502.
            return new ResponseException(httpException.code(),
                    ContextToast.getInstance().getString(R.string.common_error_code, httpException.code()), e);
        }
        // Gson's JsonSyntaxException, which the converter raises for a malformed body, is a
        // JsonParseException and lands here.
        if (e instanceof JsonParseException) {
            return new ResponseException(PARSE,
                    ContextToast.getInstance().getString(R.string.common_error_code, PARSE), e);
        }
        // Covers failed connections, timeouts and the interceptor's no-URL IOException alike.
        if (e instanceof IOException) {
            return new ResponseException(NETWORK,
                    ContextToast.getInstance().getString(R.string.common_network_error), e);
        }
        return new ResponseException(UNKNOWN,
                ContextToast.getInstance().getString(R.string.common_unknown_exception), e);
    }

    /**
     * A failed request: the server's error code and message, or one of the local codes above.
     */
    public static class ResponseException extends Exception {
        /**
         * Holds a server code, an HTTP status or one of the local constants above.
         */
        private final int code;

        public ResponseException(int code, String message) {
            super(message);
            this.code = code;
        }

        public ResponseException(int code, String message, Throwable cause) {
            super(message, cause);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
