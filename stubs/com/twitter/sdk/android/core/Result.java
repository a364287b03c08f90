/* Stand-in for Twitter Kit (not served here): a successful result and its data. */
package com.twitter.sdk.android.core;

public class Result<T> {

    public final T data;

    /**
     * Twitter Kit's Result also holds the HTTP response; only the data is kept here.
     */
    public Result(T data) {
        this.data = data;
    }
}
