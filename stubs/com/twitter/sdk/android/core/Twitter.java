/* Stand-in for Twitter Kit (not served here): initialize keeps the configuration; nothing is sent
 * to Twitter. */
package com.twitter.sdk.android.core;

public class Twitter {

    private static TwitterConfig config;

    public static void initialize(TwitterConfig config) {
        Twitter.config = config;
    }
}
