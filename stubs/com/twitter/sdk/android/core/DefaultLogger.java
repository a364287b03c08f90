/* Stand-in for Twitter Kit (not served here): the log level handed to TwitterConfig. */
package com.twitter.sdk.android.core;

public class DefaultLogger {

    final int logLevel;

    public DefaultLogger(int logLevel) {
        this.logLevel = logLevel;
    }
}
