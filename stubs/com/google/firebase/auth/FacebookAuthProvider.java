/* Stand-in for Firebase Authentication (not served here): credentials from Facebook Login. */
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static AuthCredential getCredential(String accessToken) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("Must specify a non-empty accessToken.");
        }
        return new AuthCredential("facebook.com", accessToken);
    }
}
