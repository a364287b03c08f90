/* Stand-in for Firebase Authentication (its sign-in service is not reachable here): the signed-in
 * user. Its id token is minted locally from the credential it signed in with, as an unsigned JWT
 * ("alg":"none"):
 *   header  {"alg":"none","typ":"JWT"}
 *   payload {"iss":"hinow-firebase-auth-stand-in","sub":uid,"user_id":uid,"iat":s,"exp":s+3600,
 *            "firebase":{"sign_in_provider":provider},"token":the credential as given}
 * so that the app's own server can read back the custom token (or provider token) it relates to.
 * A new token is minted on a forced refresh or after the last one expired. */
package com.google.firebase.auth;

import android.net.Uri;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseUser {

    private static final String ISSUER = "hinow-firebase-auth-stand-in";

    private static final long TOKEN_LIFETIME_SECONDS = 3600L;

    private final String uid;
    private final String provider;
    private final String credential;

    private String idToken;
    private long idTokenExpiresAt;

    FirebaseUser(String uid, String provider, String credential) {
        this.uid = uid;
        this.provider = provider;
        this.credential = credential;
    }

    public synchronized Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000L;
        if (forceRefresh || idToken == null || now >= idTokenExpiresAt) {
            try {
                idToken = mintIdToken(now);
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
            idTokenExpiresAt = now + TOKEN_LIFETIME_SECONDS;
        }
        // The task is complete at once, even when a new token is minted. The library's refresh
        // goes to the server, so its task can finish later.
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    /**
     * The sign-in providers reachable here give no profile, so there is no display name.
     */
    public String getDisplayName() {
        return null;
    }

    /**
     * Likewise there is no profile picture.
     */
    public Uri getPhotoUrl() {
        return null;
    }

    private String mintIdToken(long issuedAt) throws JSONException {
        JSONObject header = new JSONObject();
        header.put("alg", "none");
        header.put("typ", "JWT");

        JSONObject firebase = new JSONObject();
        firebase.put("sign_in_provider", provider);

        JSONObject payload = new JSONObject();
        payload.put("iss", ISSUER);
        payload.put("sub", uid);
        payload.put("user_id", uid);
        payload.put("iat", issuedAt);
        payload.put("exp", issuedAt + TOKEN_LIFETIME_SECONDS);
        payload.put("firebase", firebase);
        payload.put("token", credential);

        return encodeSegment(header.toString()) + "." + encodeSegment(payload.toString()) + ".";
    }

    private static String encodeSegment(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
