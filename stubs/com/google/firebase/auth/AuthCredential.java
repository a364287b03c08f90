/* Stand-in for Firebase Authentication (its sign-in service is not reachable here): a credential
 * from a sign-in provider, as handed to FirebaseAuth.signInWithCredential. */
package com.google.firebase.auth;

public class AuthCredential {

    /**
     * The provider id, such as "google.com".
     */
    final String provider;

    /**
     * What the provider gave: an id token, an access token, or "token:secret" for OAuth 1.0a.
     */
    final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
