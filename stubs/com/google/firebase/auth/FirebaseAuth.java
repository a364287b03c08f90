/* Stand-in for Firebase Authentication (its sign-in service is not reachable here). A custom
 * token comes from the app's own server, which has already checked the user (the phone OTP), so
 * any non-empty custom token is accepted; so is a credential from Google, Facebook or Twitter.
 * The user's uid is the "uid" claim of a custom token in JWT form, else the "sub" claim of a JWT
 * id token, else derived from the provider and token (SHA-256, hex, first 28 characters), so the
 * same token always gives the same uid. The user is kept in memory for the process. */
package com.google.firebase.auth;

import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        // No initialized FirebaseApp is needed here, whereas the library's getInstance fails
        // without one.
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (TextUtils.isEmpty(token)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return signIn("custom", token);
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null) {
            throw new NullPointerException("credential must not be null");
        }
        return signIn(credential.provider, credential.token);
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    private Task<AuthResult> signIn(String provider, String token) {
        final FirebaseUser user = new FirebaseUser(uidOf(provider, token), provider, token);
        synchronized (this) {
            currentUser = user;
        }
        AuthResult result = () -> user;
        // The task is already complete when returned, so listeners run at once. The library's
        // sign-in finishes only after a server round trip and can end in a failed task, but this
        // one never does.
        return Tasks.forResult(result);
    }

    private static String uidOf(String provider, String token) {
        String[] parts = token.split("\\.");
        if (parts.length >= 2) {
            try {
                JSONObject claims = new JSONObject(new String(
                        Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                        StandardCharsets.UTF_8));
                String uid = claims.optString("uid", claims.optString("sub", ""));
                if (!uid.isEmpty()) {
                    return uid;
                }
            } catch (Exception e) {
                // not a JWT: fall through to the derived uid
            }
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest((provider + ":" + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(0, 28);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
