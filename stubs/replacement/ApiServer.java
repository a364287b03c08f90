/* Replacement for the app's HTTP API backend (the real service can't be reached): a small
 * in-memory server on 127.0.0.1 speaking the same form-encoded requests as ApiClient.ApiService
 * and answering in the ServerResult envelope {"code":0,"msg":"success","data":...}. */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's API server, kept in memory.
 * <p>
 * Start it with {@code new ApiServer().start(0)} (0 = a free port) and point the app at
 * {@link #url()} through the system property {@code hinow.api.urls}. Endpoints are a map of
 * "METHOD /path" to {@link Handler}; {@link #post} and {@link #get} add more (see
 * {@link #addSessionEndpoints()} for the pattern). A handler returns the reply's data (any object
 * Gson can write, or null) or throws {@link ApiError} for an error reply; {@link Call#user()}
 * gives the signed-in user of the request's "token" header or fails with {@link #LOGIN_EXPIRED}.
 * Requests are handled one at a time, so handlers may use the state without locking.
 */
public class ApiServer {

    public static final int OK = 0;
    /** A required field is missing or malformed. */
    public static final int BAD_REQUEST = 1001;
    /** The OTP does not match the last one sent to that number. */
    public static final int WRONG_OTP = 1002;
    /** No token, or one this server did not issue (the app's "login expired"). */
    public static final int LOGIN_EXPIRED = 3300;

    /** Handles one endpoint. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An error reply: the envelope carries this code and message and no data. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its method, path, form/query fields and token. */
    public class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;

        Call(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        /** The field's value, or null when it was not sent. */
        public String param(String name) {
            return params.get(name);
        }

        /** The field's value; fails with BAD_REQUEST when it is missing or empty. */
        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(BAD_REQUEST, name + " is required");
            }
            return value;
        }

        /** The user the token belongs to, or null. */
        public User userOrNull() {
            String userId = token == null ? null : tokens.get(token);
            return userId == null ? null : users.get(userId);
        }

        /** The user the token belongs to; fails with LOGIN_EXPIRED otherwise. */
        public User user() throws ApiError {
            User user = userOrNull();
            if (user == null) {
                throw new ApiError(LOGIN_EXPIRED, "Login expired, please log in again");
            }
            return user;
        }
    }

    /** A registered account. */
    public static class User {
        public final String userId;
        /** "phone:&lt;number&gt;" for phone sign-up, otherwise the sign-in token it registered with. */
        public final String identity;
        /** The account as the app stores it (fields of HiNowDbAccount), without the token. */
        public final JsonObject profile = new JsonObject();
        public int followingCount;
        public int followedCount;
        public int friendCount;
        public String phoneNumber;
        public String registrationToken;
        public String channel;
        public String referrer;
        public boolean foreground;

        User(String userId, String identity) {
            this.userId = userId;
            this.identity = identity;
        }
    }

    /** What /updateAdvertiserInfo was given, and by whom (null when signed out). */
    public static class DeviceInfo {
        public final String userId;
        public final Map<String, String> fields;

        DeviceInfo(String userId, Map<String, String> fields) {
            this.userId = userId;
            this.fields = fields;
        }
    }

    /** One /client/addErrorLog report. */
    public static class ErrorLog {
        public final String userId;
        public final String errorCode;
        public final String errorInfo;

        ErrorLog(String userId, String errorCode, String errorInfo) {
            this.userId = userId;
            this.errorCode = errorCode;
            this.errorInfo = errorInfo;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();

    // state
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> userIdsByIdentity = new HashMap<>();
    /** token -> userId */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone number -> last OTP sent and not yet used */
    private final Map<String, String> otps = new HashMap<>();
    /** custom token -> identity ("phone:&lt;number&gt;") */
    private final Map<String, String> customTokens = new HashMap<>();
    private final List<DeviceInfo> deviceInfos = new ArrayList<>();
    private final List<ErrorLog> errorLogs = new ArrayList<>();
    private long nextUserId = 10000001L;

    private HttpServer server;
    private ExecutorService executor;

    public ApiServer() {
        addSessionEndpoints();
        addMeEndpoints();
    }

    /** Adds (or replaces) a form-encoded POST endpoint. */
    public ApiServer post(String path, Handler handler) {
        routes.put("POST " + normalize(path), handler);
        return this;
    }

    /** Adds (or replaces) a GET endpoint; its fields are the query parameters. */
    public ApiServer get(String path, Handler handler) {
        routes.put("GET " + normalize(path), handler);
        return this;
    }

    /** Listens on 127.0.0.1:port; port 0 picks a free one. */
    public synchronized ApiServer start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "ApiServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    /** The base URL to put into hinow.api.urls, e.g. http://127.0.0.1:41234 */
    public synchronized String url() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---- state, for the endpoints of later issues and for tests ----

    public synchronized User user(String userId) {
        return users.get(userId);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The OTP last sent to this number and not yet used (what the SMS would have carried). */
    public synchronized String otpFor(String phoneNumber) {
        return otps.get(phoneNumber);
    }

    public synchronized List<DeviceInfo> deviceInfos() {
        return new ArrayList<>(deviceInfos);
    }

    public synchronized List<ErrorLog> errorLogs() {
        return new ArrayList<>(errorLogs);
    }

    // ---- session endpoints ----

    private void addSessionEndpoints() {
        post("/sendOtp", call -> {
            String phoneNumber = call.require("phoneNumber");
            otps.put(phoneNumber, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        post("/getCustomTokenByValidateOtp", call -> {
            String phoneNumber = call.require("phoneNumber");
            String otp = call.require("otp");
            if (!otp.equals(otps.get(phoneNumber))) {
                throw new ApiError(WRONG_OTP, "Invalid verification code");
            }
            otps.remove(phoneNumber);
            String customToken = newToken();
            customTokens.put(customToken, "phone:" + phoneNumber);
            JsonObject data = new JsonObject();
            data.addProperty("customToken", customToken);
            return data;
        });
        post("/user/login", call -> {
            String identity = identityOf(call.require("idToken"));
            String userId = userIdsByIdentity.get(identity);
            if (userId == null) {
                // known sign-in, no account yet: the app registers next
                return new JsonObject();
            }
            User user = users.get(userId);
            user.registrationToken = call.param("registrationToken");
            return loginResult(user, issueToken(user));
        });
        post("/user/register", call -> {
            String identity = identityOf(call.require("idToken"));
            String userId = userIdsByIdentity.get(identity);
            User user = userId == null ? register(identity, call) : users.get(userId);
            return loginResult(user, issueToken(user));
        });
        get("/user/current", call -> loginResult(call.user(), call.token));
        get("/user/logout", call -> {
            call.user();
            tokens.remove(call.token);
            return null;
        });
        post("/updateAdvertiserInfo", call -> {
            User user = call.userOrNull();
            if (user != null && call.param("registrationToken") != null) {
                user.registrationToken = call.param("registrationToken");
            }
            deviceInfos.add(new DeviceInfo(user == null ? null : user.userId, new LinkedHashMap<>(call.params)));
            return null;
        });
        post("/user/notifyFront", call -> {
            User user = call.user();
            user.foreground = Boolean.parseBoolean(call.require("front"));
            JsonObject data = new JsonObject();
            // accounts without a phone number are asked to bind one
            data.addProperty("isReminderBindPhoneNumber", user.phoneNumber == null);
            return data;
        });
        post("/client/addErrorLog", call -> {
            User user = call.userOrNull();
            errorLogs.add(new ErrorLog(user == null ? null : user.userId,
                    call.param("errorCode"), call.param("errorInfo")));
            return null;
        });
    }

    private String identityOf(String idToken) {
        String identity = customTokens.get(idToken);
        return identity != null ? identity : idToken;
    }

    private User register(String identity, Call call) {
        String userId = String.valueOf(nextUserId++);
        User user = new User(userId, identity);
        if (identity.startsWith("phone:")) {
            user.phoneNumber = identity.substring("phone:".length());
        }
        user.channel = call.param("channel");
        user.referrer = call.param("sharedUserSerial");
        JsonObject p = user.profile;
        p.addProperty("id", Long.parseLong(userId));
        p.addProperty("userId", userId);
        p.addProperty("serial", userId);
        p.addProperty("avatar", call.param("avatar"));
        p.addProperty("username", call.param("username"));
        p.addProperty("gender", parseInt(call.param("gender"), 10));
        p.addProperty("birthday", call.param("birthday"));
        p.addProperty("age", ageOf(call.param("birthday")));
        p.addProperty("diamond", "0");
        p.addProperty("unconvertiblePoint", "0");
        p.addProperty("newVip", false);
        p.addProperty("newVipLifetime", false);
        p.addProperty("newVipExpiryTime", 0L);
        p.addProperty("hidden", false);
        p.addProperty("isReminder", true);
        p.addProperty("genderChangeable", true);
        users.put(userId, user);
        userIdsByIdentity.put(identity, userId);
        return user;
    }

    private String issueToken(User user) {
        String token = newToken();
        tokens.put(token, user.userId);
        return token;
    }

    /** The LoginResult the app reads: the account with its token, and the three counts as text. */
    private JsonObject loginResult(User user, String token) {
        JsonObject account = user.profile.deepCopy();
        account.addProperty("token", token);
        account.addProperty("followingCount", String.valueOf(user.followingCount));
        account.addProperty("followedCount", String.valueOf(user.followedCount));
        account.addProperty("friendCount", String.valueOf(user.friendCount));
        JsonObject result = new JsonObject();
        result.add("currentUser", account);
        result.addProperty("followingCount", String.valueOf(user.followingCount));
        result.addProperty("followedCount", String.valueOf(user.followedCount));
        result.addProperty("friendCount", String.valueOf(user.friendCount));
        return result;
    }

    private String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static int parseInt(String value, int defValue) {
        try {
            return value == null ? defValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private static String ageOf(String birthday) {
        if (birthday == null) {
            return null;
        }
        try {
            return String.valueOf(Period.between(LocalDate.parse(birthday.trim()), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = normalize(exchange.getRequestURI().getPath());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            if ("POST".equals(method)) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                send(exchange, 404, envelope(404, "no such endpoint: " + method + " " + path, null));
                return;
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            String body;
            synchronized (this) {
                Call call = new Call(method, path, Collections.unmodifiableMap(params), token);
                try {
                    body = envelope(OK, "success", handler.handle(call));
                } catch (ApiError e) {
                    body = envelope(e.code, e.getMessage(), null);
                }
            }
            send(exchange, 200, body);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private String envelope(int code, String msg, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", gson.toJsonTree(data));
        return gson.toJson(envelope);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** "user/login", "/user/login" and "/user/login/" are the same endpoint. */
    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    // ---- me: profile, album, relations, blocks, feedback ----

    /** One picture of a user's album. */
    public static class AlbumPicture {
        public final String id;
        public final String url;

        AlbumPicture(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** userId -> its album, newest first */
    private final Map<String, List<AlbumPicture>> albums = new HashMap<>();
    /** userId -> its friends' ids, in the order they became friends */
    private final Map<String, List<String>> friends = new HashMap<>();
    /** userId -> the ids it follows */
    private final Map<String, List<String>> follows = new HashMap<>();
    /** userId -> the ids it blocked, newest last */
    private final Map<String, List<String>> blocks = new HashMap<>();
    /** "userId: email: content" of each /feedback, in order */
    private final List<String> feedbacks = new ArrayList<>();
    private long nextAlbumId = 1;

    /** Makes two registered users friends (what an accepted friend request leaves behind). */
    public synchronized void makeFriends(String userId, String otherUserId) {
        for (String[] pair : new String[][]{{userId, otherUserId}, {otherUserId, userId}}) {
            List<String> list = friends.computeIfAbsent(pair[0], k -> new ArrayList<>());
            if (!list.contains(pair[1])) {
                list.add(pair[1]);
            }
        }
    }

    public synchronized List<String> blockedBy(String userId) {
        return new ArrayList<>(blocks.getOrDefault(userId, Collections.emptyList()));
    }

    public synchronized List<AlbumPicture> album(String userId) {
        return new ArrayList<>(albums.getOrDefault(userId, Collections.emptyList()));
    }

    public synchronized List<String> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private void addMeEndpoints() {
        post("/user/profileUpdate", call -> {
            User user = call.user();
            JsonObject p = user.profile;
            String username = call.param("username");
            if (username != null) {
                if (username.trim().isEmpty()) {
                    throw new ApiError(BAD_REQUEST, "username is required");
                }
                p.addProperty("username", username.trim());
            }
            if (call.param("biography") != null) {
                p.addProperty("biography", call.param("biography"));
            }
            if (call.param("birthday") != null) {
                if (ageOf(call.param("birthday")) == null) {
                    throw new ApiError(BAD_REQUEST, "birthday is malformed");
                }
                p.addProperty("birthday", call.param("birthday"));
                p.addProperty("age", ageOf(call.param("birthday")));
            }
            if (call.param("gender") != null) {
                int gender = parseInt(call.param("gender"), 0);
                if (gender != 10 && gender != 20) {
                    throw new ApiError(BAD_REQUEST, "gender is malformed");
                }
                if (!p.get("genderChangeable").getAsBoolean() && gender != p.get("gender").getAsInt()) {
                    throw new ApiError(BAD_REQUEST, "gender can be changed once");
                }
                p.addProperty("gender", gender);
                p.addProperty("genderChangeable", false);
            }
            for (String field : new String[]{"avatar", "videoUrl", "backgroundStartTime", "backgroundEndTime"}) {
                if (call.param(field) != null) {
                    p.addProperty(field, call.param(field));
                }
            }
            for (String field : new String[]{"hidden", "isBackground"}) {
                if (call.param(field) != null) {
                    p.addProperty(field, Boolean.parseBoolean(call.param(field)));
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentDiamond", p.get("diamond").getAsString());
            return data;
        });
        post("/user/upload", call -> {
            User user = call.user();
            String url = call.require("filePath");
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            // target 20: an album picture
            if (parseInt(call.param("target"), 0) == 20) {
                AlbumPicture picture = new AlbumPicture(String.valueOf(nextAlbumId++), url);
                albums.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0, picture);
                data.add("album", albumJson(picture));
            }
            return data;
        });
        post("/user/albumList", call -> {
            call.user();
            List<JsonObject> list = new ArrayList<>();
            for (AlbumPicture picture : albums.getOrDefault(call.require("userId"), Collections.emptyList())) {
                list.add(albumJson(picture));
            }
            return page("albumPage", list, call);
        });
        post("/user/deleteAlbum", call -> {
            User user = call.user();
            List<?> ids = gson.fromJson(call.require("albumIds"), List.class);
            albums.getOrDefault(user.userId, new ArrayList<>()).removeIf(picture -> ids.contains(picture.id));
            return null;
        });
        post("/friend/list", call -> {
            User user = call.user();
            List<JsonObject> list = new ArrayList<>();
            List<String> blocked = blocks.getOrDefault(user.userId, Collections.emptyList());
            for (String friendId : friends.getOrDefault(user.userId, Collections.emptyList())) {
                if (!blocked.contains(friendId)) {
                    list.add(userJson(friendId));
                }
            }
            return page("friendPage", list, call);
        });
        post("/friend/delete", call -> {
            User user = call.user();
            String other = call.require("friendUserId");
            friends.getOrDefault(user.userId, new ArrayList<>()).remove(other);
            friends.getOrDefault(other, new ArrayList<>()).remove(user.userId);
            return null;
        });
        post("/friend/block", call -> {
            User user = call.user();
            String target = knownUser(call.require("targetUserId"));
            List<String> list = blocks.computeIfAbsent(user.userId, k -> new ArrayList<>());
            if (!list.contains(target)) {
                list.add(target);
            }
            return null;
        });
        post("/friend/unblock", call -> {
            User user = call.user();
            blocks.getOrDefault(user.userId, new ArrayList<>()).remove(call.require("targetUserId"));
            return null;
        });
        post("/friend/blockedList", call -> {
            User user = call.user();
            List<JsonObject> list = new ArrayList<>();
            List<String> blocked = new ArrayList<>(blocks.getOrDefault(user.userId, Collections.emptyList()));
            Collections.reverse(blocked);
            for (String blockedId : blocked) {
                list.add(userJson(blockedId));
            }
            return page("blockedPage", list, call);
        });
        post("/user/follow", call -> {
            User user = call.user();
            String target = knownUser(call.require("id"));
            List<String> list = follows.computeIfAbsent(user.userId, k -> new ArrayList<>());
            boolean follow = !list.remove(target);
            if (follow) {
                list.add(target);
            }
            user.followingCount = list.size();
            users.get(target).followedCount += follow ? 1 : -1;
            JsonObject data = new JsonObject();
            // 10: followed
            data.addProperty("status", follow ? 10 : 0);
            return data;
        });
        post("/user/followList", call -> {
            User user = call.user();
            List<JsonObject> list = new ArrayList<>();
            // type 20: whom I follow; type 10: who follows me
            boolean following = parseInt(call.require("type"), 0) == 20;
            List<String> mine = follows.getOrDefault(user.userId, Collections.emptyList());
            for (Map.Entry<String, List<String>> entry : follows.entrySet()) {
                if (following && entry.getKey().equals(user.userId)) {
                    for (String id : entry.getValue()) {
                        JsonObject item = userJson(id);
                        // 20: follow each other, 30: not followed back
                        item.addProperty("status", follows.getOrDefault(id, Collections.emptyList()).contains(user.userId) ? 20 : 30);
                        list.add(item);
                    }
                } else if (!following && entry.getValue().contains(user.userId)) {
                    JsonObject item = userJson(entry.getKey());
                    item.addProperty("status", mine.contains(entry.getKey()) ? 20 : 30);
                    list.add(item);
                }
            }
            return page(following ? "followingPage" : "followedPage", list, call);
        });
        post("/feedback", call -> {
            User user = call.user();
            feedbacks.add(user.userId + ": " + call.param("email") + ": " + call.require("content"));
            return null;
        });
    }

    private String knownUser(String userId) throws ApiError {
        if (!users.containsKey(userId)) {
            throw new ApiError(BAD_REQUEST, "no such user: " + userId);
        }
        return userId;
    }

    /** Another user as the lists show them: the profile, without anything private. */
    private JsonObject userJson(String userId) {
        JsonObject p = users.get(userId).profile;
        JsonObject item = new JsonObject();
        for (String field : new String[]{"userId", "serial", "username", "avatar", "gender", "age", "biography", "newVip"}) {
            if (p.has(field)) {
                item.add(field, p.get(field));
            }
        }
        item.addProperty("onlineStatus", users.get(userId).foreground);
        return item;
    }

    private JsonObject albumJson(AlbumPicture picture) {
        JsonObject item = new JsonObject();
        item.addProperty("id", picture.id);
        item.addProperty("url", picture.url);
        item.addProperty("locked", false);
        return item;
    }

    /** The page pageNumber (from 1) of pageSize items, under the given name, with the total. */
    private JsonObject page(String name, List<JsonObject> all, Call call) {
        int pageNumber = Math.max(1, parseInt(call.param("pageNumber"), 1));
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
        int from = Math.min(all.size(), (pageNumber - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        JsonObject page = new JsonObject();
        page.add("list", gson.toJsonTree(all.subList(from, to)));
        page.addProperty("totalRow", all.size());
        page.addProperty("pageNumber", pageNumber);
        page.addProperty("pageSize", pageSize);
        JsonObject data = new JsonObject();
        data.add(name, page);
        return data;
    }
}
