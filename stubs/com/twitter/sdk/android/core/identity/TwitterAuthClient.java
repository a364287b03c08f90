/* Stand-in for Twitter Kit's sign-in client (Twitter's sign-in service is not reachable here):
 * authorize never succeeds; it reports a failure to the callback at once, so no authorization is
 * ever left pending. */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        // The failure is delivered synchronously on the calling thread, before authorize returns,
        // where Twitter Kit opens its sign-in screen and reports later.
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /**
     * Nothing is pending, so there is nothing to cancel.
     */
    public void cancelAuthorize() {
    }

    /**
     * No sign-in screen is ever started, so no result belongs to this client.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
