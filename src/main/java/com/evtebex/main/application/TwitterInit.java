/*
 * Initialises the Twitter SDK once at startup with a DEBUG-level DefaultLogger, an auth config
 * built from the consumer key and secret strings, and debug mode off. All options are set on the
 * builder before Twitter.initialize receives the built config.
 */
package com.evtebex.main.application;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evtebex.main.HiNowApp;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

public class TwitterInit implements HiNowApp.AppInitializer {

    @Override
    public void initialize(@NonNull Context context) {
        TwitterConfig.Builder builder = new TwitterConfig.Builder(context);
        builder.logger(new DefaultLogger(Log.DEBUG));
        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                "YOUR_TWITTER_CONSUMER_KEY",
                "YOUR_TWITTER_CONSUMER_SECRET");
        builder.twitterAuthConfig(authConfig);
        builder.debug(false);
        Twitter.initialize(builder.build());
    }
}
