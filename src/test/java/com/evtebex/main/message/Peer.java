package com.evtebex.main.message;

import com.evtebex.main.Servers;
import com.evtebex.main.api.ApiClient;
import com.evtebex.main.api.ResultTransformer;
import com.evtebex.main.bean.login.LoginResult;
import com.evtebex.main.bean.phone.VerifyOtpResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The other user of a chat, on another phone: signed up at the API server, calling it with its own token. */
final class Peer {
    final String userId;
    final String token;

    private Peer(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /** Signs up by phone, with a profile picture (the app drops chat messages of senders without one). */
    static Peer register(String phone, String username, String avatar) {
        ApiClient.apiService.sendOtp(phone, 1, "test").compose(ResultTransformer.transformResult()).toBlocking().first();
        VerifyOtpResult verified = ApiClient.apiService.verifyOtp(phone, Servers.api.otpFor(phone))
                .compose(ResultTransformer.<VerifyOtpResult>transformResult()).toBlocking().first();
        LoginResult result = ApiClient.apiService.register(verified.getCustomToken(), avatar, username, "2", "2000-01-01", "test", "")
                .compose(ResultTransformer.<LoginResult>transformResult()).toBlocking().first();
        return new Peer(result.getCurrentUser().getUserId(), result.getCurrentUser().getToken());
    }

    /** The user of a sign-up, calling the server from another session. */
    static Peer of(LoginResult result) {
        return new Peer(result.getCurrentUser().getUserId(), result.getCurrentUser().getToken());
    }

    /** A form POST as this user; returns the reply's envelope {code, msg, data}. */
    JsonObject post(String path, String... nameValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Servers.api.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** Sends a text to the user as this user's app does; returns the server's message id. */
    String sendText(String toUserId, String content) throws IOException {
        JsonElement data = post("/message/send", "type", "text", "receiveUserId", toUserId, "content", content).get("data");
        return data.getAsJsonObject().getAsJsonObject("message").get("id").getAsString();
    }

    /** A tap as a person makes it: buttons drop a second tap within 600 ms of the last. */
    static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(650);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets background work and the main looper run for half a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }
}
