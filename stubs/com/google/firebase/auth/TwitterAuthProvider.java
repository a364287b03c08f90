/* Stand-in for Firebase Authentication (not served here): credentials from Twitter's OAuth 1.0a
 * token and secret. */
package com.google.firebase.auth;

public class TwitterAuthProvider {

    public static AuthCredential getCredential(String token, String secret) {
        if (token == null || token.isEmpty() || secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("Must specify a non-empty token and secret.");
        }
        return new AuthCredential("twitter.com", token + ":" + secret);
    }
}
