/* Stand-in for Firebase Authentication (not served here): credentials from Google Sign-In. */
package com.google.firebase.auth;

public class GoogleAuthProvider {

    /**
     * Either token may be null, not both; the id token is used when there is one.
     */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential("google.com", idToken != null ? idToken : accessToken);
    }
}
