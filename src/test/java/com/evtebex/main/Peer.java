/*
 * Acts as a second user that calls the API server directly over HTTP with its own token, leaving
 * the app's saved session alone. register signs up through the same client stack as PageHost; post
 * builds a form body, sends it with the token header and parses the reply as JSON, and sendText is
 * post with the message fields.
 */
package com.evtebex.main;

import com.evtebex.main.bean.login.LoginResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Another user, on another phone: signed up at the API server, calling it with its own token. */
public final class Peer {
    public final String userId;
    public final String token;

    private Peer(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    /** Signs up by phone, with a profile picture (the app drops chat messages of senders without one). */
    public static Peer register(String phone, String username, String avatar) {
        return of(PageHost.registerByPhone(phone, username, avatar));
    }

    /** The user of a sign-up, calling the server from another session. */
    public static Peer of(LoginResult result) {
        // Only the id and token are kept; the app's saved account is not changed.
        return new Peer(result.getCurrentUser().getUserId(), result.getCurrentUser().getToken());
    }

    /** A form POST as this user; returns the reply's envelope {code, msg, data}. */
    public JsonObject post(String path, String... nameValues) throws IOException {
        StringBuilder form = new StringBuilder();
        // nameValues alternate name and value, and only values are URL-encoded: ("type", "text",
        // "content", "a b") gives "type=text&content=a+b". An odd count throws at the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            form.append(form.length() == 0 ? "" : "&").append(nameValues[i]).append('=')
                    .append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(Servers.api.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The token is sent in a header named "token", not as a form field.
        connection.setRequestProperty("token", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException from getInputStream on an error status, so a
        // refused call fails the test instead of returning an envelope.
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }

    /** Sends a text to the user as this user's app does; returns the server's message id. */
    public String sendText(String toUserId, String content) throws IOException {
        // The id is read from data.message.id; a reply without those fields throws instead of
        // returning null.
        JsonElement data = post("/message/send", "type", "text", "receiveUserId", toUserId, "content", content).get("data");
        return data.getAsJsonObject().getAsJsonObject("message").get("id").getAsString();
    }
}
