/* Stand-in for Twitter Kit (not served here): a signed-in user's session with its OAuth token. */
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final TwitterAuthToken authToken;

    /**
     * Twitter Kit's session also carries the user's id and name, which this stub does not have.
     */
    public TwitterSession(TwitterAuthToken authToken) {
        this.authToken = authToken;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }
}
