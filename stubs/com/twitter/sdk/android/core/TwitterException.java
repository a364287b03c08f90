/* Stand-in for Twitter Kit (not served here): a failed Twitter operation. */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String detailMessage) {
        super(detailMessage);
    }
}
