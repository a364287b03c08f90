/* Replacement for the app's HTTP API backend (the real service can't be reached): a small
 * in-memory server on 127.0.0.1 speaking the same form-encoded requests as ApiClient.ApiService
 * and answering in the ServerResult envelope {"code":0,"msg":"success","data":...}. */
package replacement;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
public class ApiServer extends LoopbackHttpServer {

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
        /** calls to this user are voice calls only */
        public boolean onlyVoice;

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

    /** A home tab (the app's "index type"), with its language sub-tabs. */
    public static class IndexType {
        public final String id;
        public final String indexType;
        public final String title;
        /** language names, in tab order */
        public final List<String> languages = new ArrayList<>();

        IndexType(String id, String indexType, String title) {
            this.id = id;
            this.indexType = indexType;
            this.title = title;
        }
    }

    /** An anchor on the home lists: listed under its index types and its language. */
    public static class Anchor {
        public final String userId;
        public final String username;
        public final String language;
        public final List<String> indexTypes;
        public String avatar;
        public String age;
        public int gender = 20;
        public String countryName;
        public String countryFlag;
        public String countryCode;
        public boolean online = true;
        /** 10 free to call; anything else shows an online anchor as busy */
        public int availableStatus = 10;
        public boolean star;
        public boolean newVip;

        Anchor(String userId, String username, String language, List<String> indexTypes) {
            this.userId = userId;
            this.username = username;
            this.language = language;
            this.indexTypes = indexTypes;
        }
    }

    /** One /get1V1List request as the server received it. */
    public static class AnchorQuery {
        public final String indexType;
        public final String langId;
        public final int pageNumber;
        public final int pageSize;

        AnchorQuery(String indexType, String langId, int pageNumber, int pageSize) {
            this.indexType = indexType;
            this.langId = langId;
            this.pageNumber = pageNumber;
            this.pageSize = pageSize;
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
    private long nextMessageId = 1L;
    /** rooms whose incoming call the callee's app showed (chat/dialogOpen): room number -> user id */
    private final Map<String, String> dialogsOpened = new LinkedHashMap<>();
    /** where messages are pushed to their receivers, and where STS credentials come from */
    private ImServer imServer;
    private OssServer ossServer;
    private final List<IndexType> indexTypes = new ArrayList<>();
    /** language name -> its id, shared by every index type */
    private final Map<String, String> languageIds = new LinkedHashMap<>();
    private final List<Anchor> anchors = new ArrayList<>();
    private final List<JsonObject> banners = new ArrayList<>();
    private final List<AnchorQuery> anchorQueries = new ArrayList<>();
    private JsonObject release;


    public ApiServer() {
        addSessionEndpoints();
        addHomeExtrasEndpoints();
        addBindEndpoints();
        addHomeEndpoints();
        addProfileEndpoints();
        addMeEndpoints();
        addMessageEndpoints();
        addCallEndpoints();
        addMoneyEndpoints();
        addTextChatEndpoints();
    }

    /** The IM server that carries messages to their receivers, as the backend pushes them. */
    public synchronized ApiServer imServer(ImServer imServer) {
        this.imServer = imServer;
        return this;
    }

    /** The object store whose STS credentials user/ossSts hands out. */
    public synchronized ApiServer ossServer(OssServer ossServer) {
        this.ossServer = ossServer;
        return this;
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
    public ApiServer start(int port) throws IOException {
        listen(port);
        return this;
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

    /**
     * Adds a home tab (or returns the one of that index type) listing the given languages as its
     * sub-tabs; a language name gets one id for every tab that lists it.
     */
    public synchronized IndexType addIndexType(String indexType, String title, String... languages) {
        IndexType type = indexTypeOf(indexType);
        if (type == null) {
            type = new IndexType(String.valueOf(indexTypes.size() + 1), indexType, title);
            indexTypes.add(type);
        }
        for (String language : languages) {
            languageIds.computeIfAbsent(language, name -> String.valueOf(languageIds.size() + 1));
            if (!type.languages.contains(language)) {
                type.languages.add(language);
            }
        }
        return type;
    }

    /** The id the app sends as langId for this language name, or null. */
    public synchronized String languageId(String language) {
        return languageIds.get(language);
    }

    /**
     * Adds an anchor (a new user, whose profile is what its card shows) listed under the given home
     * tabs in the given language; the caller may fill in the returned anchor's other fields.
     */
    public synchronized Anchor addAnchor(String username, String language, String... indexTypes) {
        languageIds.computeIfAbsent(language, name -> String.valueOf(languageIds.size() + 1));
        User user = register("anchor:" + newToken(), new Call("POST", "/user/register",
                Map.of("username", username, "gender", "20"), null));
        Anchor anchor = new Anchor(user.userId, username, language, new ArrayList<>(List.of(indexTypes)));
        // the profile picture her card and messages show
        anchor.avatar = url() + "/avatar.png?userId=" + user.userId;
        user.profile.addProperty("avatar", anchor.avatar);
        anchors.add(anchor);
        return anchor;
    }

    /** Adds a banner shown above the first home list. */
    public synchronized void addBanner(String imgUrl, String url, String clientProtocol) {
        JsonObject banner = new JsonObject();
        banner.addProperty("imgUrl", imgUrl);
        banner.addProperty("tag", String.valueOf(banners.size() + 1));
        banner.addProperty("url", url);
        banner.addProperty("clientProtocol", clientProtocol);
        banners.add(banner);
    }

    /** Publishes a new app version; /updateInfo answers with the latest one. */
    public synchronized void release(int versionCode, String updateMessage, String storeUrl, boolean forceUpdate) {
        JsonObject info = new JsonObject();
        info.addProperty("versionCode", versionCode);
        info.addProperty("updateMessage", updateMessage);
        info.addProperty("url", storeUrl);
        info.addProperty("storeUrl", storeUrl);
        info.addProperty("forceUpdate", forceUpdate);
        info.addProperty("updateType", forceUpdate ? 2 : 1);
        release = info;
    }

    /** The /get1V1List requests received so far, oldest first. */
    public synchronized List<AnchorQuery> anchorQueries() {
        return new ArrayList<>(anchorQueries);
    }

    /** The user whose app showed the incoming call of this room (chat/dialogOpen), or null. */
    public synchronized String dialogOpenedBy(String roomNumber) {
        return dialogsOpened.get(roomNumber);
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

    // ---- home screen endpoints ----

    private void addHomeEndpoints() {
        // the home tabs with their language sub-tabs (the app sends type=20; one list is kept here)
        post("/chatIndexTypeList", call -> {
            JsonArray list = new JsonArray();
            for (IndexType type : indexTypes) {
                JsonObject item = new JsonObject();
                item.addProperty("id", type.id);
                item.addProperty("indexType", type.indexType);
                item.addProperty("title", type.title);
                JsonArray langList = new JsonArray();
                for (String language : type.languages) {
                    JsonObject lang = new JsonObject();
                    lang.addProperty("id", languageIds.get(language));
                    lang.addProperty("langName", language);
                    langList.add(lang);
                }
                item.add("langList", langList);
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.add("indexTypeList", list);
            return data;
        });
        // one page of the anchors of a home tab and language, online ones first
        post("/get1V1List", call -> {
            String indexType = call.require("indexType");
            String langId = call.param("langId");
            int pageNumber = parseInt(call.param("pageNumber"), 1);
            int pageSize = parseInt(call.param("pageSize"), 20);
            if (pageNumber < 1 || pageSize < 1) {
                throw new ApiError(BAD_REQUEST, "pageNumber and pageSize must be positive");
            }
            anchorQueries.add(new AnchorQuery(indexType, langId, pageNumber, pageSize));
            List<Anchor> matching = new ArrayList<>();
            for (Anchor anchor : anchors) {
                if (anchor.indexTypes.contains(indexType)
                        && (langId == null || langId.isEmpty() || "0".equals(langId) || langId.equals(languageIds.get(anchor.language)))) {
                    matching.add(anchor);
                }
            }
            matching.sort((a, b) -> Boolean.compare(b.online, a.online));
            int from = Math.min((pageNumber - 1) * pageSize, matching.size());
            int to = Math.min(from + pageSize, matching.size());
            JsonArray list = new JsonArray();
            for (Anchor anchor : matching.subList(from, to)) {
                list.add(anchorJson(anchor));
            }
            JsonObject userPage = new JsonObject();
            userPage.add("list", list);
            userPage.addProperty("pageNumber", pageNumber);
            userPage.addProperty("pageSize", pageSize);
            userPage.addProperty("total", matching.size());
            JsonObject data = new JsonObject();
            data.add("userPage", userPage);
            JsonArray bannerList = new JsonArray();
            banners.forEach(banner -> bannerList.add(banner.deepCopy()));
            data.add("bannerList", bannerList);
            return data;
        });
        // the latest published version; versionCode 0 while none is
        get("/updateInfo", call -> {
            JsonObject data = new JsonObject();
            JsonObject info = release != null ? release.deepCopy() : new JsonObject();
            if (release == null) {
                info.addProperty("versionCode", 0);
                info.addProperty("forceUpdate", false);
            }
            data.add("updateInfo", info);
            return data;
        });
    }

    private IndexType indexTypeOf(String indexType) {
        for (IndexType type : indexTypes) {
            if (type.indexType.equals(indexType)) {
                return type;
            }
        }
        return null;
    }

    /** An anchor as the list's HomeAnchor reads it. */
    private static JsonObject anchorJson(Anchor anchor) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", anchor.userId);
        item.addProperty("serial", anchor.userId);
        item.addProperty("username", anchor.username);
        item.addProperty("avatar", anchor.avatar);
        item.addProperty("gender", anchor.gender);
        item.addProperty("age", anchor.age);
        item.addProperty("countryName", anchor.countryName);
        item.addProperty("countryFlag", anchor.countryFlag);
        item.addProperty("countryCode", anchor.countryCode);
        item.addProperty("onlineStatus", anchor.online);
        item.addProperty("availableStatus", anchor.availableStatus);
        item.addProperty("isStar", anchor.star);
        item.addProperty("newVip", anchor.newVip);
        return item;
    }

    // ---- messages, calls and the object store ----

    private void addMessageEndpoints() {
        post("/chat/dialogOpen", call -> {
            dialogsOpened.put(call.require("roomNumber"), call.user().userId);
            return null;
        });
        get("/user/ossSts", call -> {
            call.user();
            if (ossServer == null) {
                throw new ApiError(BAD_REQUEST, "no object store");
            }
            return ossServer.issueSts();
        });
    }

    /**
     * Who an id token stands for: "phone:&lt;number&gt;" for a custom token from the OTP step,
     * "&lt;provider&gt;:&lt;token&gt;" (e.g. "google.com:...") for a provider's credential inside a
     * Firebase id token, else the token itself.
     */
    private String identityOf(String idToken) {
        JsonObject claims = claimsOf(idToken);
        String token = claims != null && claims.has("token") ? claims.get("token").getAsString() : idToken;
        String identity = customTokens.get(token);
        if (identity != null) {
            return identity;
        }
        String provider = claims != null && claims.has("firebase")
                ? claims.getAsJsonObject("firebase").get("sign_in_provider").getAsString() : "custom";
        return "custom".equals(provider) ? token : provider + ":" + token;
    }

    /**
     * The claims of a Firebase id token (the Firebase Auth stand-in's unsigned JWT carries the
     * custom token or the provider's token as "token"); null for a plain token.
     */
    private static JsonObject claimsOf(String idToken) {
        // The payload is read as it is: neither the signature nor the exp claim is checked,
        // whereas a Firebase id token counts only once both pass verification against Google's
        // public keys.
        String[] parts = idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(
                    Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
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
        account.addProperty("shareLink", url() + "/invite.html?code=" + user.profile.get("serial").getAsString());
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

    @Override
    protected void serve(HttpExchange exchange) throws IOException {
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
            if (token == null) {
                // a web page the app loads carries the session as a cookie
                token = cookie(exchange.getRequestHeaders().getFirst("Cookie"), "token");
            }
            byte[] body;
            String contentType = "application/json; charset=utf-8";
            List<Runnable> pushes;
            synchronized (this) {
                pushesAfterReply.clear();
                Call call = new Call(method, path, Collections.unmodifiableMap(params), token);
                try {
                    Object data = handler.handle(call);
                    if (data instanceof Page) {
                        body = ((Page) data).body;
                        contentType = ((Page) data).contentType;
                    } else {
                        body = envelope(OK, "success", data).getBytes(StandardCharsets.UTF_8);
                    }
                } catch (ApiError e) {
                    body = envelope(e.code, e.getMessage(), null).getBytes(StandardCharsets.UTF_8);
                }
                pushes = new ArrayList<>(pushesAfterReply);
            }
            send(exchange, 200, body, contentType);
            // what the request pushed goes out once it is answered (off this server's lock)
            pushes.forEach(Runnable::run);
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
        send(exchange, status, body, "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, String body, String contentType) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8), contentType);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String contentType) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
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

    // ---- another user's profile: follows, friend requests, album, gifts, purchases, reports ----

    /** A purchase the buyer's diamonds do not cover; the app shows the message. */
    public static final int DIAMONDS_INSUFFICIENT = 2001;
    /** What a user's album privilege and guardian place cost, in diamonds. */
    public static final int ALBUM_PRICE = 100;
    public static final int GUARDIAN_PRICE = 500;

    /** One /report: who reported whom, the reason's index and the description. */
    public static class Report {
        public final String userId;
        public final String targetUserId;
        public final int type;
        public final String index;
        public final String content;

        Report(String userId, String targetUserId, int type, String index, String content) {
            this.userId = userId;
            this.targetUserId = targetUserId;
            this.type = type;
            this.index = index;
            this.content = content;
        }
    }

    /** "follower>followed" pairs, in the order they were made. */
    private final java.util.Set<String> follows = new java.util.LinkedHashSet<>();
    /** target user -> users asking to be friends, oldest first */
    private final Map<String, List<String>> friendRequests = new HashMap<>();
    /** "a>b" for both directions of a friendship, in the order they became friends */
    private final java.util.Set<String> friends = new java.util.LinkedHashSet<>();
    /** "buyer>owner" of bought albums */
    private final java.util.Set<String> albumPurchases = new java.util.HashSet<>();
    /** user -> the user guarding them */
    private final Map<String, String> guardians = new HashMap<>();
    /** user -> album pictures {id, url}, newest first */
    private final Map<String, List<JsonObject>> albums = new HashMap<>();
    /** receiver -> gift id -> gift with its count */
    private final Map<String, Map<String, JsonObject>> giftsReceived = new HashMap<>();
    /** invited user -> users who asked them to come online */
    private final Map<String, List<String>> chatRequests = new HashMap<>();
    private final List<Report> reports = new ArrayList<>();
    private long nextAlbumId = 1;

    /** Sets a user's diamond balance (what a purchase in the shop leaves). */
    public synchronized void setDiamonds(String userId, int diamonds) {
        users.get(userId).profile.addProperty("diamond", String.valueOf(diamonds));
    }

    public synchronized int diamonds(String userId) {
        return parseInt(users.get(userId).profile.get("diamond").getAsString(), 0);
    }

    /** Users asking the given user to be friends. */
    public synchronized List<String> friendRequestsTo(String userId) {
        return new ArrayList<>(friendRequests.getOrDefault(userId, Collections.emptyList()));
    }

    /** Users who asked the given user to come online. */
    public synchronized List<String> chatRequestsTo(String userId) {
        return new ArrayList<>(chatRequests.getOrDefault(userId, Collections.emptyList()));
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized boolean hasBoughtAlbum(String buyerId, String ownerId) {
        return albumPurchases.contains(buyerId + ">" + ownerId);
    }

    private void addProfileEndpoints() {
        post("/user/profile", call -> {
            User me = call.user();
            User user = knownUser(call.require("id"));
            return Collections.singletonMap("record", userDetail(me, user));
        });
        post("/user/albumList", call -> {
            call.user();
            List<JsonObject> album = albums.getOrDefault(knownUser(call.require("userId")).userId, Collections.emptyList());
            int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
            int pageNumber = Math.max(1, parseInt(call.param("pageNumber"), 1));
            int from = Math.min(album.size(), (pageNumber - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(album.subList(from, Math.min(album.size(), from + pageSize))));
            page.put("totalRow", album.size());
            return Collections.singletonMap("albumPage", page);
        });
        post("/user/upload", call -> {
            User me = call.user();
            String url = call.require("filePath");
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            // target 20 puts the picture into the uploader's album
            if (parseInt(call.param("target"), 0) == 20) {
                JsonObject picture = new JsonObject();
                picture.addProperty("id", String.valueOf(nextAlbumId++));
                picture.addProperty("url", url);
                albums.computeIfAbsent(me.userId, k -> new ArrayList<>()).add(0, picture);
                data.add("album", picture.deepCopy());
            }
            return data;
        });
        post("/gift/list", call -> Collections.singletonMap("giftList", giftCatalog()));
        post("/gift/buy", call -> {
            User me = call.user();
            User to = knownUser(call.require("toUserId"));
            int amount = Math.max(1, parseInt(call.param("amount"), 1));
            JsonObject gift = null;
            for (JsonObject g : giftCatalog()) {
                if (g.get("id").getAsString().equals(call.require("giftId"))) {
                    gift = g;
                }
            }
            if (gift == null) {
                throw new ApiError(BAD_REQUEST, "no such gift");
            }
            pay(me, amount * gift.get("diamond").getAsInt(), "Gift: " + gift.get("name").getAsString());
            JsonObject held = giftsReceived.computeIfAbsent(to.userId, k -> new LinkedHashMap<>())
                    .computeIfAbsent(gift.get("id").getAsString(), k -> new JsonObject());
            int count = held.has("count") ? held.get("count").getAsInt() : 0;
            for (String key : gift.keySet()) {
                held.add(key, gift.get(key));
            }
            held.addProperty("count", count + amount);
            JsonObject data = new JsonObject();
            data.addProperty("currentDiamond", me.profile.get("diamond").getAsString());
            return data;
        });
        post("/user/follow", call -> {
            User me = call.user();
            User user = knownUser(call.require("id"));
            if (me == user) {
                throw new ApiError(BAD_REQUEST, "cannot follow yourself");
            }
            boolean follow = follows.add(me.userId + ">" + user.userId);
            if (!follow) {
                follows.remove(me.userId + ">" + user.userId);
            }
            me.followingCount += follow ? 1 : -1;
            user.followedCount += follow ? 1 : -1;
            JsonObject data = new JsonObject();
            data.addProperty("status", follow ? 10 : 20);
            return data;
        });
        post("/friend/apply", call -> {
            User me = call.user();
            User user = knownUser(call.require("targetUserId"));
            if (me == user) {
                throw new ApiError(BAD_REQUEST, "cannot befriend yourself");
            }
            JsonObject data = new JsonObject();
            List<String> theirRequests = friendRequests.getOrDefault(me.userId, new ArrayList<>());
            if (friends.contains(me.userId + ">" + user.userId) || theirRequests.remove(user.userId)) {
                // asking someone who already asked us makes us friends
                if (friends.add(me.userId + ">" + user.userId)) {
                    friends.add(user.userId + ">" + me.userId);
                    me.friendCount++;
                    user.friendCount++;
                }
                data.addProperty("relation", "friends");
            } else {
                List<String> requests = friendRequests.computeIfAbsent(user.userId, k -> new ArrayList<>());
                if (!requests.contains(me.userId)) {
                    requests.add(me.userId);
                }
                data.addProperty("relation", "requested");
            }
            return data;
        });
        post("/user/chatRequest", call -> {
            User me = call.user();
            User user = knownUser(call.require("targetUserId"));
            chatRequests.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(me.userId);
            return null;
        });
        post("/pay/profileBuy", call -> {
            User me = call.user();
            User user = knownUser(call.require("targetUserId"));
            if (!albumPurchases.contains(me.userId + ">" + user.userId)) {
                spend(me, ALBUM_PRICE);
                albumPurchases.add(me.userId + ">" + user.userId);
            }
            return null;
        });
        post("/user/guardianInfo", call -> {
            call.user();
            User user = knownUser(call.require("userId"));
            JsonObject data = new JsonObject();
            String guardianId = guardians.get(user.userId);
            if (guardianId != null) {
                User guardian = users.get(guardianId);
                JsonObject basic = new JsonObject();
                basic.addProperty("userId", guardian.userId);
                basic.add("avatar", guardian.profile.get("avatar"));
                basic.add("username", guardian.profile.get("username"));
                data.add("guardianUser", basic);
            }
            data.addProperty("priceRemind", GUARDIAN_PRICE + " diamonds to guard " + user.profile.get("username").getAsString());
            return data;
        });
        post("/pay/guardianBuy", call -> {
            User me = call.user();
            User user = knownUser(call.require("targetUserId"));
            if (me == user) {
                throw new ApiError(BAD_REQUEST, "cannot guard yourself");
            }
            if (!me.userId.equals(guardians.get(user.userId))) {
                spend(me, GUARDIAN_PRICE);
                guardians.put(user.userId, me.userId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentDiamond", me.profile.get("diamond").getAsString());
            return data;
        });
        post("/reportingList", call -> {
            // the reasons offered for every kind of report
            String[] titles = {"Pornography", "Harassment", "Fraud", "Fake profile", "Other"};
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < titles.length; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("index", String.valueOf(i + 1));
                item.addProperty("title", titles[i]);
                list.add(item);
            }
            return Collections.singletonMap("reportingList", list);
        });
        post("/report", call -> {
            User me = call.user();
            User user = knownUser(call.require("targetUserId"));
            reports.add(new Report(me.userId, user.userId, parseInt(call.param("type"), 0),
                    call.require("index"), call.param("content")));
            return null;
        });
    }

    private User knownUser(String userId) throws ApiError {
        User user = users.get(userId);
        if (user == null) {
            throw new ApiError(BAD_REQUEST, "no such user: " + userId);
        }
        return user;
    }

    /** Takes the price from the user's diamonds, or refuses when they do not cover it. */
    private void spend(User user, int price) throws ApiError {
        int balance = parseInt(user.profile.get("diamond").getAsString(), 0);
        if (balance < price) {
            throw new ApiError(DIAMONDS_INSUFFICIENT, "Insufficient diamonds, please recharge");
        }
        user.profile.addProperty("diamond", String.valueOf(balance - price));
    }

    private static List<JsonObject> giftCatalog() {
        String[][] gifts = {{"1", "Rose", "10"}, {"2", "Heart", "50"}, {"3", "Crown", "300"}};
        List<JsonObject> list = new ArrayList<>();
        for (String[] g : gifts) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", g[0]);
            gift.addProperty("name", g[1]);
            gift.addProperty("diamond", g[2]);
            gift.addProperty("type", 10);
            list.add(gift);
        }
        return list;
    }

    /** The UserDetail record of a user as the viewer sees them. */
    private JsonObject userDetail(User viewer, User user) {
        JsonObject p = user.profile;
        JsonObject d = new JsonObject();
        for (String key : new String[]{"userId", "serial", "avatar", "username", "gender", "age", "newVip"}) {
            d.add(key, p.get(key));
        }
        boolean other = viewer != user;
        d.addProperty("countryName", "");
        d.addProperty("followingCount", String.valueOf(user.followingCount));
        d.addProperty("followedCount", String.valueOf(user.followedCount));
        d.addProperty("following", follows.contains(viewer.userId + ">" + user.userId));
        d.addProperty("isFriend", friends.contains(viewer.userId + ">" + user.userId));
        d.addProperty("sendFriendRequest", friendRequests.getOrDefault(user.userId, Collections.emptyList()).contains(viewer.userId));
        d.addProperty("hasBought", albumPurchases.contains(viewer.userId + ">" + user.userId));
        d.addProperty("profilePrice", String.valueOf(ALBUM_PRICE));
        d.addProperty("status", user.foreground ? 10 : 30);
        d.addProperty("imOnlineStatus", user.foreground ? 10 : 0);
        d.addProperty("isShowBottomMenu", other);
        d.addProperty("isBackground", false);
        d.addProperty("userLocalDate", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        d.addProperty("connectionProbability", "0");
        d.addProperty("grandTotal", "0");
        d.addProperty("isStranger", other && !friends.contains(viewer.userId + ">" + user.userId));
        d.add("albumList", gson.toJsonTree(albums.getOrDefault(user.userId, Collections.emptyList())));
        d.add("giftList", gson.toJsonTree(new ArrayList<>(giftsReceived.getOrDefault(user.userId, Collections.emptyMap()).values())));
        d.addProperty("isAgentUser", true);
        d.addProperty("isOnlyVoice", user.onlyVoice);
        d.addProperty("voicePrice", String.valueOf(VOICE_CALL_PRICE));
        JsonArray tagList = new JsonArray();
        for (String tagId : userTags.getOrDefault(user.userId, Collections.emptySet())) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", tagId);
            tag.addProperty("tagId", tagId);
            tag.addProperty("name", tagNames.get(tagId));
            // 10: an impression of the user, as the profile lists them
            tag.addProperty("type", 10);
            tagList.add(tag);
        }
        d.add("userTagList", tagList);
        Anchor anchor = anchorOf(user.userId);
        if (anchor != null) {
            // an anchor's profile and status are those its card on the home list shows (what it has of them)
            JsonObject card = anchorJson(anchor);
            card.keySet().stream().filter(key -> !card.get(key).isJsonNull()).forEach(key -> d.add(key, card.get(key)));
            d.addProperty("status", !anchor.online ? 30 : anchor.availableStatus == 10 ? 10 : 20);
            d.addProperty("imOnlineStatus", anchor.online ? 10 : 0);
        }
        return d;
    }

    /** The anchor the user is, or null. */
    private Anchor anchorOf(String userId) {
        for (Anchor anchor : anchors) {
            if (anchor.userId.equals(userId)) {
                return anchor;
            }
        }
        return null;
    }

    // ---- me: profile editing, own album, friends, blocks, follow lists, feedback ----
    // (the album, follows and friends are the profile endpoints' state above)

    /** One picture of a user's album, as the server holds it. */
    public static class AlbumPicture {
        public final String id;
        public final String url;

        AlbumPicture(String id, String url) {
            this.id = id;
            this.url = url;
        }
    }

    /** userId -> the ids it blocked, newest last */
    private final Map<String, List<String>> blocks = new HashMap<>();
    /** "userId>blockedId" -> when the block was made (ms) */
    private final Map<String, Long> blockTimes = new HashMap<>();
    /** "userId: email: content" of each /feedback, in order */
    private final List<String> feedbacks = new ArrayList<>();

    /** Makes two registered users friends (what an accepted friend request leaves behind). */
    public synchronized void makeFriends(String userId, String otherUserId) {
        User user = users.get(userId);
        User other = users.get(otherUserId);
        friendRequests.getOrDefault(userId, new ArrayList<>()).remove(otherUserId);
        friendRequests.getOrDefault(otherUserId, new ArrayList<>()).remove(userId);
        if (friends.add(userId + ">" + otherUserId)) {
            friends.add(otherUserId + ">" + userId);
            user.friendCount++;
            other.friendCount++;
        }
    }

    public synchronized List<String> blockedBy(String userId) {
        return new ArrayList<>(blocks.getOrDefault(userId, Collections.emptyList()));
    }

    /** The user's album, newest first. */
    public synchronized List<AlbumPicture> album(String userId) {
        List<AlbumPicture> list = new ArrayList<>();
        for (JsonObject picture : albums.getOrDefault(userId, Collections.emptyList())) {
            list.add(new AlbumPicture(picture.get("id").getAsString(), picture.get("url").getAsString()));
        }
        return list;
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
        post("/user/deleteAlbum", call -> {
            User me = call.user();
            // the ids travel as one JSON array in a string
            List<?> ids = gson.fromJson(call.require("albumIds"), List.class);
            albums.getOrDefault(me.userId, new ArrayList<>()).removeIf(picture -> ids.contains(picture.get("id").getAsString()));
            return null;
        });
        post("/friend/list", call -> {
            User me = call.user();
            List<String> blocked = blocks.getOrDefault(me.userId, Collections.emptyList());
            List<JsonObject> list = new ArrayList<>();
            for (String pair : friends) {
                String friendId = pair.substring(pair.indexOf('>') + 1);
                if (pair.startsWith(me.userId + ">") && !blocked.contains(friendId)) {
                    list.add(card(users.get(friendId)));
                }
            }
            return page("friendPage", list, call);
        });
        post("/friend/delete", call -> {
            User me = call.user();
            String other = call.require("friendUserId");
            if (friends.remove(me.userId + ">" + other)) {
                friends.remove(other + ">" + me.userId);
                me.friendCount--;
                knownUser(other).friendCount--;
            }
            return null;
        });
        post("/friend/block", call -> {
            User me = call.user();
            String target = knownUser(call.require("targetUserId")).userId;
            List<String> list = blocks.computeIfAbsent(me.userId, k -> new ArrayList<>());
            if (!list.contains(target)) {
                list.add(target);
                blockTimes.put(me.userId + ">" + target, System.currentTimeMillis());
            }
            return null;
        });
        post("/friend/unblock", call -> {
            User me = call.user();
            blocks.getOrDefault(me.userId, new ArrayList<>()).remove(call.require("targetUserId"));
            return null;
        });
        post("/friend/blockedList", call -> {
            User me = call.user();
            List<String> blocked = new ArrayList<>(blocks.getOrDefault(me.userId, Collections.emptyList()));
            Collections.reverse(blocked);
            List<JsonObject> list = new ArrayList<>();
            for (String blockedId : blocked) {
                JsonObject item = card(users.get(blockedId));
                item.addProperty("blockedTime", blockTimes.get(me.userId + ">" + blockedId));
                list.add(item);
            }
            return page("blockedPage", list, call);
        });
        post("/user/followList", call -> {
            User me = call.user();
            // type 20: whom I follow; type 10: who follows me
            boolean following = parseInt(call.require("type"), 0) == 20;
            List<JsonObject> list = new ArrayList<>();
            for (String pair : follows) {
                String follower = pair.substring(0, pair.indexOf('>'));
                String followed = pair.substring(pair.indexOf('>') + 1);
                String other = following ? followed : follower;
                if ((following ? follower : followed).equals(me.userId)) {
                    JsonObject item = card(users.get(other));
                    // 20: follow each other, 30: not followed back
                    boolean mutual = follows.contains(following ? other + ">" + me.userId : me.userId + ">" + other);
                    item.addProperty("status", mutual ? 20 : 30);
                    list.add(item);
                }
            }
            return page(following ? "followingPage" : "followedPage", list, call);
        });
        post("/user/reminder", call -> {
            JsonObject p = call.user().profile;
            p.addProperty("isReminder", Boolean.parseBoolean(call.require("isReminder")));
            p.addProperty("reminderFrequency", parseInt(call.require("frequency"), 0));
            return null;
        });
        // the profile video; no one reviews videos here, so one that is set has passed (20)
        get("/user/video", call -> {
            JsonObject p = call.user().profile;
            JsonObject video = new JsonObject();
            video.add("videoUrl", p.get("videoUrl"));
            video.addProperty("status", p.has("videoUrl") ? 20 : 0);
            return Collections.singletonMap("video", video);
        });
        post("/feedback", call -> {
            User me = call.user();
            feedbacks.add(me.userId + ": " + call.param("email") + ": " + call.require("content"));
            return null;
        });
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

    // ---- linked sign-ins (settings > account, the bind-phone dialog) ----

    /** The sign-in is already linked to another user. */
    private static final int ALREADY_LINKED = 1003;

    private void addBindEndpoints() {
        post("/user/addBind", call -> {
            User user = call.user();
            String identity = identityOf(call.require("idToken"));
            int provider = providerOf(identity);
            if (provider == 0) {
                throw new ApiError(BAD_REQUEST, "Unknown sign-in provider");
            }
            String owner = userIdsByIdentity.get(identity);
            if (owner != null && !owner.equals(user.userId)) {
                throw new ApiError(ALREADY_LINKED, "This account is already linked to another user");
            }
            userIdsByIdentity.put(identity, user.userId);
            if (provider == 60) {
                user.phoneNumber = identity.substring("phone:".length());
            }
            return null;
        });
        get("/user/bindList", call -> {
            User user = call.user();
            JsonArray bindList = new JsonArray();
            for (Map.Entry<String, String> e : userIdsByIdentity.entrySet()) {
                int provider = providerOf(e.getKey());
                if (provider != 0 && e.getValue().equals(user.userId)) {
                    JsonObject account = new JsonObject();
                    account.addProperty("provider", provider);
                    account.addProperty("providerId", e.getKey().substring(e.getKey().indexOf(':') + 1));
                    bindList.add(account);
                }
            }
            JsonObject data = new JsonObject();
            data.add("bindList", bindList);
            return data;
        });
    }

    /** The app's provider codes (ConnectAccount): 10 Google, 20 Facebook, 30 Twitter, 60 phone. */
    private static int providerOf(String identity) {
        String prefix = identity.indexOf(':') < 0 ? "" : identity.substring(0, identity.indexOf(':'));
        switch (prefix) {
            case "google.com":
                return 10;
            case "facebook.com":
                return 20;
            case "twitter.com":
                return 30;
            case "phone":
                return 60;
            default:
                return 0;
        }
    }

    // ---- home extras: search, say-hi, super stars, the ranking and share pages ----

    /** A web page (or document): a handler returning one is answered as it is (HTML unless told), not in the envelope. */
    public static class Page {
        public final byte[] body;
        public final String contentType;

        Page(String html) {
            this(html, "text/html; charset=utf-8");
        }

        Page(String body, String contentType) {
            this(body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        Page(byte[] body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }
    }

    /** A say-hi greeting: a text message from one user, held for the user it greets. */
    public static class Greeting {
        public final String messageId;
        public final String fromUserId;
        public final String toUserId;
        public final String content;
        public final long createdTime;

        Greeting(String messageId, String fromUserId, String toUserId, String content, long createdTime) {
            this.messageId = messageId;
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.content = content;
            this.createdTime = createdTime;
        }
    }

    /** A gift as the rankings count it: diamonds from one user to another, at a time. */
    private static class Gift {
        final String fromUserId;
        final String toUserId;
        final long diamonds;
        final long time;

        Gift(String fromUserId, String toUserId, long diamonds, long time) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.diamonds = diamonds;
            this.time = time;
        }
    }

    /** How many users a new user is offered to greet. */
    private static final int SAY_HI_LIST_SIZE = 6;
    private static final int HOT_USER_COUNT = 9;
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** tag id -> tag name */
    private final Map<String, String> tagNames = new LinkedHashMap<>();
    /** userId -> the ids of the tags the user carries */
    private final Map<String, java.util.Set<String>> userTags = new HashMap<>();
    /** new user -> the users offered to them on the say-hi page, kept once made */
    private final Map<String, List<String>> sayHiLists = new HashMap<>();
    /** users who have sent their say-hi greetings */
    private final java.util.Set<String> saidHi = new java.util.HashSet<>();
    private final List<Greeting> greetings = new ArrayList<>();
    private final java.util.Set<String> superStars = new java.util.LinkedHashSet<>();
    private final List<Gift> gifts = new ArrayList<>();

    /** Gives the user a tag (made on first use); returns the tag's id. */
    public synchronized String tagUser(String userId, String tagName) {
        String tagId = null;
        for (Map.Entry<String, String> tag : tagNames.entrySet()) {
            if (tag.getValue().equals(tagName)) {
                tagId = tag.getKey();
            }
        }
        if (tagId == null) {
            tagId = String.valueOf(tagNames.size() + 1);
            tagNames.put(tagId, tagName);
        }
        userTags.computeIfAbsent(userId, id -> new java.util.LinkedHashSet<>()).add(tagId);
        return tagId;
    }

    /** Marks a user as a super star (shown with the star badge, offered first to new users). */
    public synchronized void markSuperStar(String userId) {
        superStars.add(userId);
    }

    /** The greetings held for this user, oldest first. */
    public synchronized List<Greeting> greetingsTo(String userId) {
        List<Greeting> result = new ArrayList<>();
        for (Greeting greeting : greetings) {
            if (greeting.toUserId.equals(userId)) {
                result.add(greeting);
            }
        }
        return result;
    }

    /** Counts a gift, given at the time (epoch ms), for the rankings (what a gift purchase records). */
    public synchronized void recordGift(String fromUserId, String toUserId, long diamonds, long time) {
        gifts.add(new Gift(fromUserId, toUserId, diamonds, time));
    }

    private void addHomeExtrasEndpoints() {
        // users whose name holds the keyword (or whose id is it), and/or who carry the tag
        post("/search", call -> {
            User me = call.user();
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim().toLowerCase(java.util.Locale.ROOT);
            String tagId = call.param("tagId");
            boolean byTag = tagId != null && !tagId.isEmpty() && !"0".equals(tagId);
            if (keyword.isEmpty() && !byTag) {
                throw new ApiError(BAD_REQUEST, "keyword or tagId is required");
            }
            List<User> found = new ArrayList<>();
            for (User user : users.values()) {
                if (user == me) {
                    continue;
                }
                boolean matches = keyword.isEmpty()
                        || nameOf(user).toLowerCase(java.util.Locale.ROOT).contains(keyword) || user.userId.equals(keyword);
                if (matches && byTag) {
                    matches = userTags.getOrDefault(user.userId, Collections.emptySet()).contains(tagId);
                }
                if (matches) {
                    found.add(user);
                }
            }
            JsonObject data = new JsonObject();
            data.add("userPage", page(found, parseInt(call.param("pageNumber"), 1), parseInt(call.param("pageSize"), 20)));
            return data;
        });
        // the tags in use (most carried first) and the users who received the most diamonds
        get("/searchIndex", call -> {
            User me = call.user();
            List<String> tagIds = new ArrayList<>(tagNames.keySet());
            tagIds.sort((a, b) -> Integer.compare(taggedCount(b), taggedCount(a)));
            com.google.gson.JsonArray tagList = new com.google.gson.JsonArray();
            for (String tagId : tagIds) {
                if (taggedCount(tagId) > 0) {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("id", tagId);
                    tag.addProperty("tagId", tagId);
                    tag.addProperty("name", tagNames.get(tagId));
                    tag.addProperty("totalCount", taggedCount(tagId));
                    tagList.add(tag);
                }
            }
            List<User> hot = new ArrayList<>(users.values());
            hot.remove(me);
            hot.sort((a, b) -> Long.compare(diamonds(b.userId, true, 0), diamonds(a.userId, true, 0)));
            com.google.gson.JsonArray hotUserList = new com.google.gson.JsonArray();
            for (User user : hot.subList(0, Math.min(HOT_USER_COUNT, hot.size()))) {
                hotUserList.add(card(user));
            }
            JsonObject data = new JsonObject();
            data.add("tagList", tagList);
            data.add("hotUserList", hotUserList);
            return data;
        });
        // the users a new user is offered to greet: super stars first, then the newest users;
        // made once and kept, answered as said once the greetings went out
        get("/user/regSayHiList", call -> {
            User me = call.user();
            JsonObject data = new JsonObject();
            com.google.gson.JsonArray userList = new com.google.gson.JsonArray();
            if (!saidHi.contains(me.userId)) {
                for (String userId : sayHiList(me)) {
                    userList.add(card(users.get(userId)));
                }
            }
            data.addProperty("isSaid", saidHi.contains(me.userId));
            data.add("userList", userList);
            return data;
        });
        // greets every user of the kept list once
        get("/user/regSayHiSend", call -> {
            User me = call.user();
            if (saidHi.contains(me.userId)) {
                throw new ApiError(BAD_REQUEST, "say hi was already sent");
            }
            com.google.gson.JsonArray messageList = new com.google.gson.JsonArray();
            com.google.gson.JsonArray sendIntervalList = new com.google.gson.JsonArray();
            for (String userId : sayHiList(me)) {
                Greeting greeting = greet(me, users.get(userId));
                messageList.add(messageJson(greeting));
                JsonObject interval = new JsonObject();
                interval.addProperty("receiveUserId", userId);
                interval.addProperty("sendIntervals", sendIntervals(me.userId, userId));
                sendIntervalList.add(interval);
            }
            saidHi.add(me.userId);
            JsonObject data = new JsonObject();
            data.add("messageList", messageList);
            data.add("sendIntervalList", sendIntervalList);
            return data;
        });
        // greets one user
        post("/message/sayHi", call -> {
            User me = call.user();
            User receiver = users.get(call.require("receiveUserId"));
            if (receiver == null || receiver == me) {
                throw new ApiError(BAD_REQUEST, "no such user");
            }
            Greeting greeting = greet(me, receiver);
            JsonObject data = new JsonObject();
            data.add("message", messageJson(greeting));
            data.addProperty("sendIntervals", sendIntervals(me.userId, receiver.userId));
            return data;
        });
        // the ranking pages: diamonds received (charming) or given (top givers), today or this week
        get("/ranking/anchor_daily.html", call -> rankingPage(call, true, 1));
        get("/ranking/anchor_weekly.html", call -> rankingPage(call, true, 7));
        get("/ranking/user_daily.html", call -> rankingPage(call, false, 1));
        get("/ranking/user_weekly.html", call -> rankingPage(call, false, 7));
        // the invite page of the user whose token the link carries
        get("/share.html", call -> {
            String userId = call.param("token") == null ? null : tokens.get(call.param("token"));
            User me = userId == null ? null : users.get(userId);
            if (me == null) {
                return new Page(html("Invite friends", "<p class=\"error\">Please log in again.</p>"));
            }
            String serial = me.profile.get("serial").getAsString();
            StringBuilder body = new StringBuilder();
            body.append("<p>Your invite code: <a class=\"code\" href=\"hinow:app:copy:").append(escape(serial)).append("\">")
                    .append(escape(serial)).append("</a></p>\n");
            body.append("<p><a class=\"share\" href=\"hinow:app:share\">Share</a></p>\n");
            body.append("<p><a class=\"ranking\" href=\"hinow:app:page:activity:/main/ranking\">Rankings</a></p>\n");
            body.append("<p><a class=\"search\" href=\"hinow:app:page:fragment:search\">Find friends</a></p>\n");
            body.append("<ul class=\"invited\">\n");
            for (User user : users.values()) {
                if (serial.equals(user.referrer)) {
                    body.append("<li>").append(escape(nameOf(user))).append("</li>\n");
                }
            }
            body.append("</ul>\n");
            return new Page(html("Invite friends", body.toString()));
        });
        // the page an account's share link opens: who invites, and the invite code to sign up with
        get("/invite.html", call -> {
            String code = call.require("code");
            for (User user : users.values()) {
                if (code.equals(user.profile.get("serial").getAsString())) {
                    return new Page(html(nameOf(user) + " invites you", "<p>Invite code: <span class=\"code\">"
                            + escape(code) + "</span></p>\n"));
                }
            }
            throw new ApiError(BAD_REQUEST, "no such invite code");
        });
        // an anchor's profile picture: a square of her own colour
        get("/avatar.png", call -> {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB(Math.floorMod(call.require("userId").hashCode() * 137, 360) / 360f, 0.5f, 0.6f);
            for (int i = 0; i < 96 * 96; i++) {
                image.setRGB(i % 96, i / 96, rgb);
            }
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return new Page(png.toByteArray(), "image/png");
        });
    }

    private int taggedCount(String tagId) {
        int count = 0;
        for (java.util.Set<String> tags : userTags.values()) {
            if (tags.contains(tagId)) {
                count++;
            }
        }
        return count;
    }

    /** Diamonds a user received (or gave) in the last given number of days; 0 days for all time. */
    private long diamonds(String userId, boolean received, int days) {
        long since = days == 0 ? Long.MIN_VALUE : System.currentTimeMillis() - days * DAY_MILLIS;
        long sum = 0;
        for (Gift gift : gifts) {
            if (gift.time >= since && userId.equals(received ? gift.toUserId : gift.fromUserId)) {
                sum += gift.diamonds;
            }
        }
        return sum;
    }

    private List<String> sayHiList(User me) {
        return sayHiLists.computeIfAbsent(me.userId, id -> {
            List<String> candidates = new ArrayList<>();
            for (String star : superStars) {
                if (!star.equals(id) && users.containsKey(star)) {
                    candidates.add(star);
                }
            }
            List<String> newest = new ArrayList<>(users.keySet());
            Collections.reverse(newest);
            for (String userId : newest) {
                if (!userId.equals(id) && !candidates.contains(userId)) {
                    candidates.add(userId);
                }
            }
            return new ArrayList<>(candidates.subList(0, Math.min(SAY_HI_LIST_SIZE, candidates.size())));
        });
    }

    private Greeting greet(User from, User to) {
        Greeting greeting = new Greeting(String.valueOf(nextMessageId++), from.userId, to.userId,
                "Hi " + nameOf(to) + "!", System.currentTimeMillis());
        greetings.add(greeting);
        return greeting;
    }

    /** Seconds since each earlier greeting from one user to another, the newest (0) last: "[60,0]". */
    private String sendIntervals(String fromUserId, String toUserId) {
        long now = System.currentTimeMillis();
        List<String> intervals = new ArrayList<>();
        for (Greeting greeting : greetings) {
            if (greeting.fromUserId.equals(fromUserId) && greeting.toUserId.equals(toUserId)) {
                intervals.add(String.valueOf((now - greeting.createdTime) / 1000));
            }
        }
        return "[" + String.join(",", intervals) + "]";
    }

    /** A greeting as the app's HiNowDbMessage reads it: a text message (type 10). */
    private JsonObject messageJson(Greeting greeting) {
        User sender = users.get(greeting.fromUserId);
        JsonObject message = new JsonObject();
        message.addProperty("id", greeting.messageId);
        message.addProperty("type", 10);
        message.addProperty("sendUserId", greeting.fromUserId);
        message.add("sendUserAvatar", sender.profile.get("avatar"));
        message.addProperty("sendUsername", nameOf(sender));
        message.addProperty("receiveUserId", greeting.toUserId);
        message.addProperty("content", greeting.content);
        message.addProperty("createdTime", greeting.createdTime);
        message.addProperty("read", false);
        return message;
    }

    /** One page of users as the lists' Anchor reads it. */
    private JsonObject page(List<User> list, int pageNumber, int pageSize) throws ApiError {
        if (pageNumber < 1 || pageSize < 1) {
            throw new ApiError(BAD_REQUEST, "pageNumber and pageSize must be positive");
        }
        int from = Math.min((pageNumber - 1) * pageSize, list.size());
        int to = Math.min(from + pageSize, list.size());
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (User user : list.subList(from, to)) {
            items.add(card(user));
        }
        JsonObject userPage = new JsonObject();
        userPage.add("list", items);
        userPage.addProperty("pageNumber", pageNumber);
        userPage.addProperty("pageSize", pageSize);
        userPage.addProperty("total", list.size());
        return userPage;
    }

    /** Another user as the lists (and the app's Anchor) show them: the profile, without anything private. */
    private JsonObject card(User user) {
        Anchor anchor = anchorOf(user.userId);
        if (anchor != null) {
            return anchorJson(anchor);
        }
        JsonObject card = new JsonObject();
        for (String field : new String[]{"userId", "serial", "username", "avatar", "gender", "age", "biography",
                "countryName", "countryFlag", "countryCode", "newVip"}) {
            if (user.profile.has(field)) {
                card.add(field, user.profile.get(field));
            }
        }
        card.addProperty("onlineStatus", user.foreground);
        card.addProperty("availableStatus", 10);
        card.addProperty("isStar", superStars.contains(user.userId));
        return card;
    }

    private Page rankingPage(Call call, boolean anchors, int days) {
        String title = (anchors ? "Charming" : "Top givers") + " - " + (days == 1 ? "Daily" : "Weekly");
        List<User> ranked = new ArrayList<>();
        for (User user : users.values()) {
            if (diamonds(user.userId, anchors, days) > 0) {
                ranked.add(user);
            }
        }
        ranked.sort((a, b) -> Long.compare(diamonds(b.userId, anchors, days), diamonds(a.userId, anchors, days)));
        StringBuilder body = new StringBuilder("<ol class=\"ranking\">\n");
        for (User user : ranked) {
            body.append("<li data-user-id=\"").append(escape(user.userId)).append("\">")
                    .append("<a href=\"hinow:app:page:activity:/main/personal_info:uid,").append(escape(user.userId))
                    .append(",string\">").append(escape(nameOf(user))).append("</a> ")
                    .append("<span class=\"diamonds\">").append(diamonds(user.userId, anchors, days)).append("</span></li>\n");
        }
        body.append("</ol>\n");
        User me = call.userOrNull();
        if (me != null) {
            int rank = ranked.indexOf(me) + 1;
            body.append("<p class=\"me\">").append(rank > 0 ? "Your rank: " + rank : "Not ranked yet").append("</p>\n");
        }
        return new Page(html(title, body.toString()));
    }

    private static String nameOf(User user) {
        return user.profile.get("username").isJsonNull() ? "" : user.profile.get("username").getAsString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n<body>\n<h1>"
                + escape(title) + "</h1>\n" + body + "</body></html>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The value of one cookie of a Cookie header, or null. */
    private static String cookie(String header, String name) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                return pair.substring(eq + 1).trim();
            }
        }
        return null;
    }

    // ---- 1:1 calls: rooms, media tokens, per-minute charging, ratings and reports ----

    /** Diamonds a minute of a video call costs the caller. */
    public static final int VIDEO_CALL_PRICE = 60;
    /** Diamonds a minute of a voice call costs the caller. */
    public static final int VOICE_CALL_PRICE = 30;
    /** chatType of chat/create1V1Room for a voice call (10 is video). */
    private static final int CHAT_TYPE_VOICE = 20;

    /** One call room as the server holds it. */
    public static class CallRoom {
        public final String roomNumber;
        public final String callerId;
        public final String calleeId;
        public final boolean voice;
        /** diamonds a minute */
        public final int price;
        /** when the callee accepted (epoch ms), 0 before */
        public long acceptedAt;
        /** how the invitation ended without a chat (chat/finishCall): its action and status code */
        public String finishCallAction;
        public String finishCallStatus;
        /** when the chat ended (epoch ms), 0 while it runs; and who ended it with which action */
        public long finishedAt;
        public String finishedBy;
        public String finishAction;
        public int chargedMinutes;
        public int chargedDiamonds;
        /** rater -> {score, tagIds} */
        public final Map<String, String[]> evaluations = new LinkedHashMap<>();
        /** media tokens handed out, in order */
        public final List<String> mediaTokens = new ArrayList<>();

        CallRoom(String roomNumber, String callerId, String calleeId, boolean voice) {
            this.roomNumber = roomNumber;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.voice = voice;
            this.price = priceOf(voice);
        }

        static int priceOf(boolean voice) {
            return voice ? VOICE_CALL_PRICE : VIDEO_CALL_PRICE;
        }

        /** the room type the call history names: 10 video, 20 voice */
        int chatRoomType() {
            return voice ? CHAT_TYPE_VOICE : 10;
        }
    }

    /** Diamonds that open the chat with a user met in a random match (pay/enableChatBuy). */
    public static final int MATCH_CHAT_PRICE = 50;
    /** The app's bucket of the object store, which holds its public files (the masks too). */
    private static final String APP_BUCKET = "hinow-app";

    private final Map<String, CallRoom> callRooms = new LinkedHashMap<>();
    /** room number -> the chat events the apps uploaded (chat/uploadChatEvent) */
    private final Map<String, List<String>> chatEvents = new HashMap<>();
    /** {userId, matched userId, when (ms)} of each random match, for both sides, oldest first */
    private final List<String[]> matches = new ArrayList<>();

    /** Adds a random match to the match records of both users (what a random match leaves behind). */
    public synchronized void recordMatch(String userId, String otherUserId) {
        String time = String.valueOf(System.currentTimeMillis());
        matches.add(new String[]{userId, otherUserId, time});
        matches.add(new String[]{otherUserId, userId, time});
    }

    public synchronized CallRoom callRoom(String roomNumber) {
        return callRooms.get(roomNumber);
    }

    /** The room of a call the given user placed or received last, or null. */
    public synchronized CallRoom lastCallRoom(String userId) {
        CallRoom last = null;
        for (CallRoom room : callRooms.values()) {
            if (room.callerId.equals(userId) || room.calleeId.equals(userId)) {
                last = room;
            }
        }
        return last;
    }

    private CallRoom roomOf(Call call, User me) throws ApiError {
        CallRoom room = callRooms.get(call.require("roomNumber"));
        if (room == null || !(room.callerId.equals(me.userId) || room.calleeId.equals(me.userId))) {
            throw new ApiError(BAD_REQUEST, "no such room");
        }
        return room;
    }

    /**
     * Charges the caller for every minute begun since the callee accepted (up to the end of the
     * chat), as far as the diamonds go.
     */
    private void chargeCall(CallRoom room) throws ApiError {
        if (room.acceptedAt == 0) {
            return;
        }
        long end = room.finishedAt != 0 ? room.finishedAt : System.currentTimeMillis();
        int minutes = (int) Math.max(1, (end - room.acceptedAt + 59999) / 60000);
        User caller = users.get(room.callerId);
        while (room.chargedMinutes < minutes) {
            int balance = parseInt(caller.profile.get("diamond").getAsString(), 0);
            if (balance < room.price) {
                break;
            }
            pay(caller, room.price, room.voice ? "Voice call" : "Video call");
            room.chargedMinutes++;
            room.chargedDiamonds += room.price;
        }
    }

    private void addCallEndpoints() {
        // the caller opens a room; a call the caller cannot pay a minute of is refused
        post("/chat/create1V1Room", call -> {
            User me = call.user();
            User callee = knownUser(call.require("calledUserId"));
            if (callee == me) {
                throw new ApiError(BAD_REQUEST, "cannot call yourself");
            }
            boolean voice = parseInt(call.param("chatType"), 10) == CHAT_TYPE_VOICE;
            if (parseInt(me.profile.get("diamond").getAsString(), 0) < CallRoom.priceOf(voice)) {
                throw new ApiError(DIAMONDS_INSUFFICIENT, "Insufficient diamonds, please recharge");
            }
            long now = System.currentTimeMillis();
            String roomNumber = (voice ? "voice" : "default") + "_" + me.userId + "_" + now;
            while (callRooms.containsKey(roomNumber)) {
                roomNumber = (voice ? "voice" : "default") + "_" + me.userId + "_" + (++now);
            }
            callRooms.put(roomNumber, new CallRoom(roomNumber, me.userId, callee.userId, voice));
            JsonObject data = new JsonObject();
            data.addProperty("roomNumber", roomNumber);
            data.add("calledUser", userDetail(me, callee));
            return data;
        });
        // the callee answers: the chat (and its charging) starts
        post("/chat/acceptCall", call -> {
            User me = call.user();
            CallRoom room = roomOf(call, me);
            if (!room.calleeId.equals(me.userId)) {
                throw new ApiError(BAD_REQUEST, "only the called user accepts");
            }
            if (room.finishCallAction != null || room.finishedAt != 0) {
                throw new ApiError(BAD_REQUEST, "the call has ended");
            }
            if (room.acceptedAt == 0) {
                room.acceptedAt = System.currentTimeMillis();
            }
            JsonObject data = new JsonObject();
            data.add("dialingUser", userDetail(me, users.get(room.callerId)));
            return data;
        });
        // an invitation that ended without a chat (cancelled, refused, not answered)
        post("/chat/finishCall", call -> {
            User me = call.user();
            CallRoom room = roomOf(call, me);
            if (room.acceptedAt == 0 && room.finishCallAction == null) {
                room.finishCallAction = call.param("action");
                room.finishCallStatus = call.param("statusCode");
                // the caller's 106 withdraws it, 105 and 112 are no answer, the callee refused otherwise
                int code = parseInt(room.finishCallStatus, 0);
                recordCall(room.callerId, room.calleeId, room.callerId.equals(me.userId) ? "cancelled" : "rejected",
                        code == 105 || code == 112 ? 130 : 0, 0, room.chatRoomType());
            }
            JsonObject data = new JsonObject();
            data.add("flag", null);
            data.add("message", null);
            return data;
        });
        // the token for the media channel, and how long the caller's diamonds last
        post("/chat/getMediaToken", call -> {
            User me = call.user();
            CallRoom room = roomOf(call, me);
            if (room.acceptedAt == 0 || room.finishedAt != 0) {
                throw new ApiError(BAD_REQUEST, "the room is not in a chat");
            }
            chargeCall(room);
            int balance = parseInt(users.get(room.callerId).profile.get("diamond").getAsString(), 0);
            String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            room.mediaTokens.add(token);
            JsonObject config = new JsonObject();
            config.addProperty("finishChatWhenDisconnect", true);
            // text typed in a call between users who are not friends goes through message/filter
            config.addProperty("needMessageFilter", !friends.contains(room.callerId + ">" + room.calleeId));
            config.addProperty("enableMuteAudio", true);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            // seconds from the accept that the minutes paid and the diamonds left cover
            data.addProperty("mostDuration", (room.chargedMinutes + balance / room.price) * 60
                    - (int) ((System.currentTimeMillis() - room.acceptedAt) / 1000));
            data.addProperty("checkCrashSecond", 5);
            data.add("config", config);
            return data;
        });
        // either side ends the chat: the caller pays the minutes begun, and may rate the other
        post("/chat/finishChat", call -> {
            User me = call.user();
            CallRoom room = roomOf(call, me);
            if (room.finishedAt == 0) {
                room.finishedAt = System.currentTimeMillis();
                room.finishedBy = me.userId;
                room.finishAction = call.param("action");
                chargeCall(room);
                recordCall(room.callerId, room.calleeId, "connected", 0, (int) ((room.finishedAt - room.acceptedAt) / 1000),
                        room.chatRoomType());
            }
            User other = users.get(room.callerId.equals(me.userId) ? room.calleeId : room.callerId);
            com.google.gson.JsonArray tagList = new com.google.gson.JsonArray();
            // type 10: the good impressions a profile shows; 20: the bad ones
            String[][] tags = {{"1", "Friendly", "10"}, {"2", "Beautiful", "10"}, {"3", "Funny", "10"},
                    {"4", "Rude", "20"}, {"5", "Boring", "20"}};
            for (String[] t : tags) {
                JsonObject tag = new JsonObject();
                tag.addProperty("id", t[0]);
                tag.addProperty("tagId", t[0]);
                tag.addProperty("name", t[1]);
                tag.addProperty("type", Integer.parseInt(t[2]));
                tagList.add(tag);
            }
            JsonObject data = new JsonObject();
            data.add("message", null);
            data.add("detail", userDetail(me, other));
            data.add("tagList", tagList);
            return data;
        });
        post("/chat/evaluationCommit", call -> {
            User me = call.user();
            CallRoom room = roomOf(call, me);
            if (room.finishedAt == 0) {
                throw new ApiError(BAD_REQUEST, "the chat has not ended");
            }
            room.evaluations.put(me.userId, new String[]{call.require("score"), call.param("tagIds")});
            return null;
        });
        post("/chat/report", call -> {
            User me = call.user();
            User target = knownUser(call.require("targetUserId"));
            reports.add(new Report(me.userId, target.userId, 0, call.param("index"), call.param("roomNumber")));
            return null;
        });
        post("/chat/checkCrash", call -> {
            roomOf(call, call.user());
            return null;
        });
        post("/chat/uploadChatEvent", call -> {
            call.user();
            chatEvents.computeIfAbsent(call.require("roomNumber"), k -> new ArrayList<>()).add(call.param("resultJson"));
            return null;
        });
        // in-call text of the room: numbers of five digits or more (contact details) are masked
        post("/message/filter", call -> {
            CallRoom room = roomOf(call, call.user());
            JsonObject data = new JsonObject();
            data.addProperty("roomNumber", room.roomNumber);
            data.addProperty("content", java.util.regex.Pattern.compile("\\d{5,}").matcher(call.require("content"))
                    .replaceAll(digits -> "*".repeat(digits.group().length())));
            return data;
        });
        // the masks: each package data/static/mask/<name>.zip among the object store's public files
        get("/chat/getEffectMaskList", call -> {
            call.user();
            List<JsonObject> effects = new ArrayList<>();
            for (String key : ossServer == null ? List.<String>of() : ossServer.keys(APP_BUCKET)) {
                if (key.startsWith("data/static/mask/") && key.endsWith(".zip")) {
                    String name = key.substring("data/static/mask/".length(), key.length() - ".zip".length());
                    JsonObject effect = new JsonObject();
                    effect.addProperty("id", name);
                    effect.addProperty("name", name);
                    effect.addProperty("icon", ossServer.filesUrl(APP_BUCKET) + "/data/static/mask/" + name + ".png");
                    effect.addProperty("url", ossServer.filesUrl(APP_BUCKET) + "/" + key);
                    effects.add(effect);
                }
            }
            return Collections.singletonMap("effectList", effects);
        });
        // the users met in random matches, newest first, and whether this user may write to them
        post("/chat/matchedUserList", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String[] match : matches) {
                if (match[0].equals(me.userId)) {
                    JsonObject item = card(users.get(match[1]));
                    item.addProperty("createdTime", Long.parseLong(match[2]));
                    item.addProperty("isEnableChat", friends.contains(me.userId + ">" + match[1])
                            || freeChats.contains(match[1] + ">" + me.userId));
                    list.add(0, item);
                }
            }
            JsonObject data = page("userPage", list, call);
            data.addProperty("diamondPrice", String.valueOf(MATCH_CHAT_PRICE));
            return data;
        });
        // opens the chat with a matched user: from then on this user writes to them for free
        post("/pay/enableChatBuy", call -> {
            User me = call.user();
            User other = knownUser(call.require("targetUserId"));
            boolean matched = false;
            for (String[] match : matches) {
                matched |= match[0].equals(me.userId) && match[1].equals(other.userId);
            }
            if (!matched) {
                throw new ApiError(BAD_REQUEST, "no random match with this user");
            }
            if (!freeChats.contains(other.userId + ">" + me.userId)) {
                pay(me, MATCH_CHAT_PRICE, "Chat with " + nameOf(other));
                freeChats.add(other.userId + ">" + me.userId);
            }
            JsonObject data = new JsonObject();
            data.add("message", null);
            return data;
        });
    }

    // ---- money: diamonds, points, mall, VIP, check-in, treasure box, records ----
    // Diamonds are the profile's "diamond" and points its "unconvertiblePoint" (both strings).

    /** A purchase the user's points do not cover. */
    public static final int POINTS_INSUFFICIENT = 2002;
    /** A Google Play purchase whose data or signature this server does not accept. */
    public static final int PURCHASE_INVALID = 2003;
    /** The web channel asks for the buyer's PAN before it takes payments. */
    public static final int PAN_REQUIRED = 1020;
    /** signRanList and signIn: today's check-in is done. */
    public static final int ALREADY_CHECKED_IN = 1010;
    /** The treasure box is not ready to open yet. */
    public static final int TREASURE_BOX_CLOSED = 2004;
    /** How long the treasure box stays closed after it is opened, and the points it holds. */
    public static final int TREASURE_BOX_SECONDS = 2 * 60 * 60;
    public static final int TREASURE_BOX_POINTS = 20;
    /** Points for day 1 to day 7 of a check-in streak. */
    private static final int[] CHECK_IN_POINTS = {10, 10, 20, 20, 30, 30, 80};

    /** One line of a user's diamond or point records (the app's Record). */
    public static class MoneyRecord {
        public final String id;
        public final int amount;
        /** 10 in, 20 out */
        public final int direction;
        public final String remark;
        public final long createdTime;
        public final int currentAmount;

        MoneyRecord(String id, int amount, int direction, String remark, long createdTime, int currentAmount) {
            this.id = id;
            this.amount = amount;
            this.direction = direction;
            this.remark = remark;
            this.createdTime = createdTime;
            this.currentAmount = currentAmount;
        }
    }

    /** One finished call (what chat/historyList lists to both sides). */
    public static class CallRecord {
        public final String callerId;
        public final String calleeId;
        /** "connected", "cancelled" or "rejected" */
        public final String status;
        /** 0, or why it failed (130 no answer) */
        public final int statusCode;
        public final int durationSeconds;
        /** 10 video, 20 voice */
        public final int chatRoomType;
        public final long createdTime;

        CallRecord(String callerId, String calleeId, String status, int statusCode, int durationSeconds, int chatRoomType, long createdTime) {
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.status = status;
            this.statusCode = statusCode;
            this.durationSeconds = durationSeconds;
            this.chatRoomType = chatRoomType;
            this.createdTime = createdTime;
        }
    }

    /** The Google Play key pair: Play signs purchase data, this server checks with the public half. */
    private final java.security.KeyPair playKeys = newPlayKeys();
    /** purchase tokens already turned into diamonds */
    private final java.util.Set<String> usedPurchaseTokens = new java.util.HashSet<>();
    /** web-channel order number -> {userId, sku, paid} */
    private final Map<String, JsonObject> webOrders = new LinkedHashMap<>();
    /** what the app reported of each order (pay/orderInfo): "userId: type: info" */
    private final List<String> orderInfos = new ArrayList<>();
    /** userId -> PAN on file */
    private final Map<String, String> panNumbers = new HashMap<>();
    /** buyers' notices: {userId, diamond} newest last */
    private final List<String[]> diamondBuys = new ArrayList<>();
    private final Map<String, List<MoneyRecord>> diamondLogs = new HashMap<>();
    private final Map<String, List<MoneyRecord>> pointLogs = new HashMap<>();
    private final Map<String, Integer> freeMessages = new HashMap<>();
    /** userId -> check-in days, oldest first */
    private final Map<String, List<LocalDate>> checkIns = new HashMap<>();
    /** userId -> {ratio, until (epoch day, exclusive), sku id} of the check-in card */
    private final Map<String, long[]> checkInCards = new HashMap<>();
    /** userId -> when the treasure box opens next (ms) */
    private final Map<String, Long> treasureBoxes = new HashMap<>();
    private final List<CallRecord> callRecords = new ArrayList<>();
    private long nextRecordId = 1;

    private static java.security.KeyPair newPlayKeys() {
        try {
            // The RSA key pair is made anew for each server, so only data signed by playSignature
            // passes /pay/diamondBuy; Google Play signs with one key pair per app, whose public
            // half the Play Console shows.
            java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The signature Google Play gives a purchase's data (SHA1withRSA, Base64): what the Play Store
     * hands the app with a purchase it completed.
     */
    public String playSignature(String purchaseData) {
        try {
            java.security.Signature signer = java.security.Signature.getInstance("SHA1withRSA");
            signer.initSign(playKeys.getPrivate());
            signer.update(purchaseData.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized int points(String userId) {
        return parseInt(users.get(userId).profile.get("unconvertiblePoint").getAsString(), 0);
    }

    public synchronized void setPoints(String userId, int points) {
        users.get(userId).profile.addProperty("unconvertiblePoint", String.valueOf(points));
    }

    /** Messages the user may still send free (bought message packs). */
    public synchronized int freeMessages(String userId) {
        return freeMessages.getOrDefault(userId, 0);
    }

    public synchronized List<LocalDate> checkInDays(String userId) {
        return new ArrayList<>(checkIns.getOrDefault(userId, Collections.emptyList()));
    }

    /**
     * Marks a web order paid and credits its diamonds (with the web channel's 10% more): what the
     * payment provider reports of an order paid on its page, for tests only.
     */
    public synchronized void payWebOrder(String orderNo) throws ApiError {
        JsonObject order = webOrders.get(orderNo);
        if (!order.get("paid").getAsBoolean()) {
            int diamonds = parseInt(skuOf(DIAMOND_SKUS, order.get("sku").getAsString())[1], 0);
            order.addProperty("paid", true);
            User buyer = users.get(order.get("userId").getAsString());
            addDiamonds(buyer, diamonds + diamonds / 10, "Web payment: " + diamonds + " diamonds");
            diamondBuys.add(new String[]{buyer.userId, String.valueOf(diamonds)});
        }
    }

    public synchronized List<String> orderInfos() {
        return new ArrayList<>(orderInfos);
    }

    /** Adds a finished call to the call history of both sides (what the call endpoints leave behind). */
    public synchronized void recordCall(String callerId, String calleeId, String status, int statusCode,
                                        int durationSeconds, int chatRoomType) {
        callRecords.add(new CallRecord(callerId, calleeId, status, statusCode, durationSeconds, chatRoomType,
                System.currentTimeMillis()));
    }

    private static final String[][] DIAMOND_SKUS = {
            // sku, diamonds, price (USD)
            {"hinow_diamonds_60", "60", "0.99"},
            {"hinow_diamonds_320", "320", "4.99"},
            {"hinow_diamonds_700", "700", "9.99"},
    };
    private static final String[][] POINT_SKUS = {
            // id, points, diamonds
            {"p1", "100", "10"},
            {"p2", "500", "60"},
            {"p3", "1000", "130"},
    };
    private static final String[][] MESSAGE_SKUS = {
            // id, title, messages, diamonds
            {"m1", "10 messages", "10", "20"},
            {"m2", "50 messages", "50", "80"},
    };
    private static final String[][] CHECK_IN_SKUS = {
            // id, ratio, days, diamonds
            {"c1", "2", "7", "50"},
            {"c2", "3", "7", "90"},
    };
    private static final String[][] VIP_SKUS = {
            // id, months (0 = lifetime), diamonds, off ratio
            {"v1", "1", "300", "0"},
            {"v3", "3", "800", "10"},
            {"vl", "0", "5000", "30"},
    };

    private static String[] skuOf(String[][] skus, String id) throws ApiError {
        for (String[] sku : skus) {
            if (sku[0].equals(id)) {
                return sku;
            }
        }
        throw new ApiError(BAD_REQUEST, "no such sku: " + id);
    }

    private JsonObject diamondSkuJson(String[] sku) {
        JsonObject json = new JsonObject();
        json.addProperty("sku", sku[0]);
        json.addProperty("diamond", sku[1]);
        json.addProperty("price", Double.parseDouble(sku[2]));
        // the web channel's price; Google Play's own price replaces it where Play answers
        json.addProperty("priceText", "US$" + sku[2]);
        return json;
    }

    private void addDiamonds(User user, int diamonds, String remark) {
        int balance = parseInt(user.profile.get("diamond").getAsString(), 0) + diamonds;
        user.profile.addProperty("diamond", String.valueOf(balance));
        logMoney(diamondLogs, user, diamonds, 10, remark, balance);
    }

    /** spend() with a line in the diamond records. */
    private void pay(User user, int diamonds, String remark) throws ApiError {
        spend(user, diamonds);
        logMoney(diamondLogs, user, diamonds, 20, remark, parseInt(user.profile.get("diamond").getAsString(), 0));
    }

    private void addPoints(User user, int points, String remark) {
        int balance = parseInt(user.profile.get("unconvertiblePoint").getAsString(), 0) + points;
        user.profile.addProperty("unconvertiblePoint", String.valueOf(balance));
        logMoney(pointLogs, user, points, 10, remark, balance);
    }

    private void logMoney(Map<String, List<MoneyRecord>> logs, User user, int amount, int direction, String remark, int balance) {
        logs.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(0, new MoneyRecord(
                String.valueOf(nextRecordId++), amount, direction, remark, System.currentTimeMillis(), balance));
    }

    private Object recordsPage(List<MoneyRecord> records, Call call) {
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
        int pageNumber = Math.max(1, parseInt(call.param("pageNumber"), 1));
        int from = Math.min(records.size(), (pageNumber - 1) * pageSize);
        List<MoneyRecord> page = records.subList(from, Math.min(records.size(), from + pageSize));
        JsonArray list = new JsonArray();
        for (MoneyRecord record : page) {
            JsonObject json = new JsonObject();
            json.addProperty("id", record.id);
            json.addProperty("amount", String.valueOf(record.amount));
            json.addProperty("direction", record.direction);
            json.addProperty("remark", record.remark);
            json.addProperty("createdTime", record.createdTime);
            json.addProperty("currentAmount", String.valueOf(record.currentAmount));
            list.add(json);
        }
        JsonObject logList = new JsonObject();
        logList.add("list", list);
        logList.addProperty("totalRow", records.size());
        return Collections.singletonMap("logList", logList);
    }

    /** Days in a row ending today or yesterday that the user checked in. */
    private int checkInStreak(String userId) {
        List<LocalDate> days = checkIns.getOrDefault(userId, Collections.emptyList());
        LocalDate day = LocalDate.now();
        if (!days.contains(day)) {
            day = day.minusDays(1);
        }
        int streak = 0;
        while (days.contains(day)) {
            streak++;
            day = day.minusDays(1);
        }
        return streak;
    }

    /** The user's check-in card {ratio, until epoch day, sku index}, or null when none is active. */
    private long[] checkInCard(String userId) {
        long[] card = checkInCards.get(userId);
        return card != null && card[1] > LocalDate.now().toEpochDay() ? card : null;
    }

    private JsonObject balance(User user) {
        JsonObject data = new JsonObject();
        data.add("diamond", user.profile.get("diamond"));
        data.add("unconvertiblePoint", user.profile.get("unconvertiblePoint"));
        return data;
    }

    private JsonObject vipState(User user, JsonObject into) {
        JsonObject p = user.profile;
        long expiry = p.get("newVipExpiryTime").getAsLong();
        boolean lifetime = p.get("newVipLifetime").getAsBoolean();
        boolean vip = lifetime || expiry > System.currentTimeMillis();
        p.addProperty("newVip", vip);
        into.addProperty("isVip", vip);
        into.addProperty("isLifetime", lifetime);
        into.addProperty("vipExpiryTime", expiry);
        return into;
    }

    private void addMoneyEndpoints() {
        // ---- diamonds ----
        get("/pay/diamondSkuListByCountry", call -> {
            call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String[] sku : DIAMOND_SKUS) {
                list.add(diamondSkuJson(sku));
            }
            return Collections.singletonMap("skuList", list);
        });
        post("/pay/diamondCooperateListBySku", call -> {
            call.user();
            String[] sku = skuOf(DIAMOND_SKUS, call.require("sku"));
            List<JsonObject> channels = new ArrayList<>();
            String[][] offered = {{"Google Play", "google", "0"}, {"Web payment", "web", String.valueOf(parseInt(sku[1], 0) / 10)}};
            for (String[] channel : offered) {
                JsonObject json = new JsonObject();
                json.addProperty("name", channel[0]);
                json.addProperty("channel", channel[1]);
                json.addProperty("sku", sku[0]);
                json.addProperty("rewardDiamond", Long.parseLong(channel[2]));
                channels.add(json);
            }
            return Collections.singletonMap("channelSkuList", channels);
        });
        // a Google Play purchase: the data Play signed, its signature; each purchase token counts once
        post("/pay/diamondBuy", call -> {
            User me = call.user();
            String purchaseData = call.require("purchaseData");
            boolean signed;
            try {
                java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
                verifier.initVerify(playKeys.getPublic());
                verifier.update(purchaseData.getBytes(StandardCharsets.UTF_8));
                signed = verifier.verify(Base64.getDecoder().decode(call.require("signature")));
            } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
                signed = false;
            }
            if (!signed) {
                throw new ApiError(PURCHASE_INVALID, "The purchase could not be verified");
            }
            JsonObject purchase = JsonParser.parseString(purchaseData).getAsJsonObject();
            String productId = purchase.has("productId") ? purchase.get("productId").getAsString()
                    : purchase.getAsJsonArray("productIds").get(0).getAsString();
            String[] sku = skuOf(DIAMOND_SKUS, productId);
            // 0 is a completed purchase in Play's purchase data (4 pending)
            if (purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0) {
                throw new ApiError(PURCHASE_INVALID, "The purchase is not completed");
            }
            JsonObject data = new JsonObject();
            if (!usedPurchaseTokens.add(purchase.get("purchaseToken").getAsString())) {
                data.addProperty("status", "consumed");
            } else {
                addDiamonds(me, parseInt(sku[1], 0), "Google Play: " + sku[1] + " diamonds");
                diamondBuys.add(new String[]{me.userId, sku[1]});
                data.addProperty("status", "successful");
            }
            data.add("currentDiamond", me.profile.get("diamond"));
            return data;
        });
        // the web channel: an order and the page that takes its payment (a PAN must be on file)
        post("/pay/diamondBuy/cooperate", call -> {
            User me = call.user();
            String[] sku = skuOf(DIAMOND_SKUS, call.require("skuId"));
            if (!panNumbers.containsKey(me.userId)) {
                throw new ApiError(PAN_REQUIRED, "Please fill in your PAN first");
            }
            String orderNo = "W" + (webOrders.size() + 1) + newToken().substring(0, 8);
            JsonObject order = new JsonObject();
            order.addProperty("userId", me.userId);
            order.addProperty("sku", sku[0]);
            order.addProperty("paid", false);
            webOrders.put(orderNo, order);
            JsonObject data = new JsonObject();
            data.addProperty("url", url() + "/pay/webCheckout?orderNo=" + orderNo);
            data.addProperty("orderNo", orderNo);
            data.addProperty("isExternalLink", false);
            return data;
        });
        get("/pay/webCheckout", call -> {
            JsonObject order = webOrders.get(call.require("orderNo"));
            if (order == null) {
                throw new ApiError(BAD_REQUEST, "no such order");
            }
            // no payment provider here: the order stays unpaid until payWebOrder
            String[] sku = skuOf(DIAMOND_SKUS, order.get("sku").getAsString());
            String body = "<p>" + sku[1] + " diamonds for US$" + sku[2] + "</p>\n"
                    + (order.get("paid").getAsBoolean() ? "<p class=\"paid\">Paid</p>\n" : "<p class=\"unpaid\">Unpaid</p>\n");
            return new Page(html("Order " + call.require("orderNo"), body));
        });
        post("/user/addPanNumber", call -> {
            User me = call.user();
            String pan = call.require("panNumber").trim().toUpperCase(java.util.Locale.ROOT);
            if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
                throw new ApiError(BAD_REQUEST, "Invalid PAN");
            }
            panNumbers.put(me.userId, pan);
            return null;
        });
        post("/pay/orderInfo", call -> {
            User me = call.userOrNull();
            orderInfos.add((me == null ? null : me.userId) + ": " + call.param("type") + ": " + call.param("info"));
            return null;
        });
        get("/pay/diamondBuyNotice", call -> {
            User me = call.user();
            JsonObject data = new JsonObject();
            JsonArray notices = new JsonArray();
            notices.add("Buy diamonds to call and send gifts. <b>Web payment</b> adds 10% more.");
            data.add("noticeList", notices);
            JsonArray buys = new JsonArray();
            for (int i = diamondBuys.size() - 1; i >= 0 && buys.size() < 10; i--) {
                User buyer = users.get(diamondBuys.get(i)[0]);
                JsonObject buy = new JsonObject();
                buy.add("username", buyer.profile.get("username"));
                buy.add("avatar", buyer.profile.get("avatar"));
                buy.addProperty("diamond", diamondBuys.get(i)[1]);
                buys.add(buy);
            }
            data.add("diamondBuyLogList", buys);
            data.addProperty("compareDiamond", 0);
            data.addProperty("feedbackEmail", "pay@hinow.example");
            return data;
        });
        get("/pay/queryBalance", call -> balance(call.user()));
        post("/pay/diamondLogList", call -> {
            User me = call.user();
            int type = parseInt(call.param("type"), 0);
            List<MoneyRecord> records = new ArrayList<>();
            for (MoneyRecord record : diamondLogs.getOrDefault(me.userId, Collections.emptyList())) {
                // type 0 lists all, 10 what came in, 20 what went out
                if (type == 0 || record.direction == type) {
                    records.add(record);
                }
            }
            return recordsPage(records, call);
        });

        // ---- points ----
        get("/pay/pointSkuList", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String[] sku : POINT_SKUS) {
                JsonObject json = new JsonObject();
                json.addProperty("id", sku[0]);
                json.addProperty("point", sku[1]);
                json.addProperty("diamond", sku[2]);
                json.addProperty("banner", false);
                list.add(json);
            }
            JsonObject data = new JsonObject();
            data.add("skuList", gson.toJsonTree(list));
            data.addProperty("unconvertiblePoint", parseInt(me.profile.get("unconvertiblePoint").getAsString(), 0));
            data.add("bannerList", new JsonArray());
            return data;
        });
        post("/pay/pointBuy", call -> {
            User me = call.user();
            String[] sku = skuOf(POINT_SKUS, call.require("skuId"));
            int points = parseInt(me.profile.get("unconvertiblePoint").getAsString(), 0);
            int price = parseInt(sku[1], 0);
            if (points < price) {
                throw new ApiError(POINTS_INSUFFICIENT, "Not enough points");
            }
            me.profile.addProperty("unconvertiblePoint", String.valueOf(points - price));
            logMoney(pointLogs, me, price, 20, "Swapped for " + sku[2] + " diamonds", points - price);
            addDiamonds(me, parseInt(sku[2], 0), "Swapped " + sku[1] + " points");
            JsonObject data = new JsonObject();
            data.addProperty("currentUnconvertiblePoint", points - price);
            data.addProperty("currentDiamond", parseInt(me.profile.get("diamond").getAsString(), 0));
            return data;
        });
        post("/pay/pointLogList", call -> recordsPage(pointLogs.getOrDefault(call.user().userId, Collections.emptyList()), call));

        // ---- mall: message packs and check-in cards ----
        get("/pay/messagePacketSkuList", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String[] sku : MESSAGE_SKUS) {
                JsonObject json = new JsonObject();
                json.addProperty("id", sku[0]);
                json.addProperty("title", sku[1]);
                json.addProperty("messageAmount", sku[2]);
                json.addProperty("diamond", sku[3]);
                json.addProperty("priceText", sku[3] + " diamonds");
                json.addProperty("hot", sku == MESSAGE_SKUS[MESSAGE_SKUS.length - 1]);
                list.add(json);
            }
            int free = freeMessages.getOrDefault(me.userId, 0);
            JsonObject data = new JsonObject();
            data.addProperty("currentFreeMessageCount", String.valueOf(free));
            data.addProperty("totalFreeMessageCount", free);
            data.add("skuList", gson.toJsonTree(list));
            return data;
        });
        post("/pay/messagePacketBuy", call -> {
            User me = call.user();
            String[] sku = skuOf(MESSAGE_SKUS, call.require("skuId"));
            pay(me, parseInt(sku[3], 0), "Message pack: " + sku[1]);
            int free = freeMessages.merge(me.userId, parseInt(sku[2], 0), Integer::sum);
            JsonObject data = new JsonObject();
            data.addProperty("currentFreeMessageCount", String.valueOf(free));
            data.addProperty("totalFreeMessageCount", free);
            data.add("currentDiamond", me.profile.get("diamond"));
            return data;
        });
        get("/pay/checkinRatioSkuList", call -> {
            User me = call.user();
            long[] card = checkInCard(me.userId);
            List<JsonObject> list = new ArrayList<>();
            for (String[] sku : CHECK_IN_SKUS) {
                int ratio = parseInt(sku[1], 1);
                JsonObject json = new JsonObject();
                json.addProperty("id", sku[0]);
                // what can be bought now: any card, or with one in use the same (longer) or a higher one (upgrade)
                json.addProperty("opened", card == null || card[0] <= ratio);
                json.addProperty("isUpgrade", card != null && card[0] < ratio);
                json.addProperty("checkinRatio", sku[1]);
                json.addProperty("offRatio", 0.0);
                json.addProperty("diamond", sku[3]);
                json.addProperty("durationDay", parseInt(sku[2], 0));
                int total = 0;
                for (int points : CHECK_IN_POINTS) {
                    total += points * ratio;
                }
                json.addProperty("totalPoint", String.valueOf(total));
                json.addProperty("checkinRatioText", "x" + sku[1] + " check-in points");
                list.add(json);
            }
            JsonObject data = new JsonObject();
            data.addProperty("currentCheckInRatio", card == null ? 1 : (int) card[0]);
            data.addProperty("checkinRatioDayCount", card == null ? 0 : (int) (card[1] - LocalDate.now().toEpochDay()));
            data.addProperty("checkinDayCount", checkInStreak(me.userId));
            data.addProperty("currentCheckinRatioText", card == null ? "" : "x" + card[0] + " check-in points");
            data.add("skuList", gson.toJsonTree(list));
            return data;
        });
        Handler buyCard = call -> {
            User me = call.user();
            String[] sku = skuOf(CHECK_IN_SKUS, call.require("skuId"));
            long[] card = checkInCard(me.userId);
            int ratio = parseInt(sku[1], 1);
            boolean upgrade = call.path.endsWith("Upgrade");
            if (upgrade ? card == null || card[0] >= ratio : card != null && card[0] != ratio) {
                throw new ApiError(BAD_REQUEST, upgrade ? "No card to upgrade" : "Another card is in use");
            }
            pay(me, parseInt(sku[3], 0), "Check-in card x" + sku[1]);
            long today = LocalDate.now().toEpochDay();
            long until = upgrade ? card[1] : (card == null ? today : card[1]) + parseInt(sku[2], 0);
            checkInCards.put(me.userId, new long[]{ratio, until});
            JsonObject data = new JsonObject();
            data.addProperty("currentDiamond", parseInt(me.profile.get("diamond").getAsString(), 0));
            return data;
        };
        post("/pay/checkinRatioBuy", buyCard);
        post("/pay/checkinRatioUpgrade", buyCard);

        // ---- VIP ----
        get("/pay/vipInfo", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String[] sku : VIP_SKUS) {
                JsonObject json = new JsonObject();
                json.addProperty("id", sku[0]);
                json.addProperty("durationMonth", parseInt(sku[1], 0));
                json.addProperty("isLifetime", "0".equals(sku[1]));
                json.addProperty("diamond", sku[2]);
                json.addProperty("offRatio", parseInt(sku[3], 0));
                list.add(json);
            }
            JsonObject data = vipState(me, new JsonObject());
            data.add("skuList", gson.toJsonTree(list));
            return data;
        });
        Handler buyVip = call -> {
            User me = call.user();
            String[] sku = skuOf(VIP_SKUS, call.require("skuId"));
            boolean vip = vipState(me, new JsonObject()).get("isVip").getAsBoolean();
            boolean renew = call.path.endsWith("Renew");
            if (renew != vip) {
                throw new ApiError(BAD_REQUEST, vip ? "Already VIP: renew instead" : "Not VIP yet: buy first");
            }
            if (me.profile.get("newVipLifetime").getAsBoolean()) {
                throw new ApiError(BAD_REQUEST, "Lifetime VIP needs no renewal");
            }
            pay(me, parseInt(sku[2], 0), (renew ? "VIP renewal: " : "VIP: ") + ("0".equals(sku[1]) ? "lifetime" : sku[1] + " months"));
            if ("0".equals(sku[1])) {
                me.profile.addProperty("newVipLifetime", true);
            } else {
                long from = Math.max(System.currentTimeMillis(), me.profile.get("newVipExpiryTime").getAsLong());
                me.profile.addProperty("newVipExpiryTime", from + parseInt(sku[1], 0) * 30L * 24 * 60 * 60 * 1000);
            }
            JsonObject state = vipState(me, new JsonObject());
            JsonObject data = new JsonObject();
            data.add("newVip", state.get("isVip"));
            data.add("newVipLifetime", state.get("isLifetime"));
            data.add("newVipExpiryTime", state.get("vipExpiryTime"));
            data.add("currentDiamond", me.profile.get("diamond"));
            return data;
        };
        post("/pay/vipBuy", buyVip);
        post("/pay/vipRenew", buyVip);

        // ---- daily check-in ----
        get("/user/signRanList", call -> {
            User me = call.user();
            List<LocalDate> days = checkIns.getOrDefault(me.userId, Collections.emptyList());
            if (days.contains(LocalDate.now())) {
                throw new ApiError(ALREADY_CHECKED_IN, "You have already checked in today");
            }
            int streak = checkInStreak(me.userId) % CHECK_IN_POINTS.length;
            long[] card = checkInCard(me.userId);
            int ratio = card == null ? 1 : (int) card[0];
            JsonArray list = new JsonArray();
            for (int i = 0; i < CHECK_IN_POINTS.length; i++) {
                JsonObject day = new JsonObject();
                day.addProperty("point", String.valueOf(CHECK_IN_POINTS[i] * ratio));
                day.addProperty("ran", i < streak);
                day.addProperty("currentCheckIn", i == streak);
                list.add(day);
            }
            JsonObject data = new JsonObject();
            data.addProperty("signDay", String.valueOf(streak));
            data.addProperty("signPoint", String.valueOf(CHECK_IN_POINTS[streak] * ratio));
            data.add("signList", list);
            data.addProperty("isCheckinAllowed", true);
            data.addProperty("signinPointBonusRatioDaily", ratio);
            data.addProperty("expiryDay", card == null ? "" : LocalDate.ofEpochDay(card[1] - 1).toString());
            return data;
        });
        get("/user/signIn", call -> {
            User me = call.user();
            List<LocalDate> days = checkIns.computeIfAbsent(me.userId, k -> new ArrayList<>());
            if (days.contains(LocalDate.now())) {
                throw new ApiError(ALREADY_CHECKED_IN, "You have already checked in today");
            }
            int index = checkInStreak(me.userId) % CHECK_IN_POINTS.length;
            long[] card = checkInCard(me.userId);
            int ratio = card == null ? 1 : (int) card[0];
            days.add(LocalDate.now());
            int points = CHECK_IN_POINTS[index] * ratio;
            addPoints(me, points, "Check-in day " + (index + 1));
            // the next reward: day 7's, unless this was day 7
            JsonObject record = new JsonObject();
            record.addProperty("point", String.valueOf(points));
            int last = CHECK_IN_POINTS.length - 1;
            record.addProperty("remindSignDay", last - index);
            record.addProperty("nextDays", last - index);
            record.addProperty("nextTotalPoint", String.valueOf(CHECK_IN_POINTS[last] * ratio));
            JsonObject data = new JsonObject();
            data.add("record", record);
            data.add("currentUnconvertiblePoint", me.profile.get("unconvertiblePoint"));
            return data;
        });

        // ---- treasure box ----
        get("/user/treasureBoxInfo", call -> {
            User me = call.user();
            long wait = Math.max(0, treasureBoxes.getOrDefault(me.userId, 0L) - System.currentTimeMillis());
            JsonObject data = new JsonObject();
            data.addProperty("isCanBeOpened", wait == 0);
            data.addProperty("nextCanBeOpenedSeconds", (int) ((wait + 999) / 1000));
            return data;
        });
        get("/user/openedTreasureBox", call -> {
            User me = call.user();
            if (treasureBoxes.getOrDefault(me.userId, 0L) > System.currentTimeMillis()) {
                throw new ApiError(TREASURE_BOX_CLOSED, "The treasure box is not ready yet");
            }
            treasureBoxes.put(me.userId, System.currentTimeMillis() + TREASURE_BOX_SECONDS * 1000L);
            addPoints(me, TREASURE_BOX_POINTS, "Treasure box");
            JsonObject data = new JsonObject();
            data.addProperty("point", TREASURE_BOX_POINTS);
            data.addProperty("nextCanBeOpenedSeconds", TREASURE_BOX_SECONDS);
            data.add("currentUnconvertiblePoint", me.profile.get("unconvertiblePoint"));
            return data;
        });

        // ---- call history ----
        post("/chat/historyList", call -> {
            User me = call.user();
            List<CallRecord> records = new ArrayList<>();
            for (CallRecord record : callRecords) {
                if (record.callerId.equals(me.userId) || record.calleeId.equals(me.userId)) {
                    records.add(0, record);
                }
            }
            int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
            int pageNumber = Math.max(1, parseInt(call.param("pageNumber"), 1));
            int from = Math.min(records.size(), (pageNumber - 1) * pageSize);
            JsonArray list = new JsonArray();
            for (CallRecord record : records.subList(from, Math.min(records.size(), from + pageSize))) {
                boolean outgoing = record.callerId.equals(me.userId);
                User other = users.get(outgoing ? record.calleeId : record.callerId);
                JsonObject json = new JsonObject();
                json.addProperty("durationSeconds", String.valueOf(record.durationSeconds));
                json.addProperty("createdTime", record.createdTime);
                json.addProperty("targetUserId", other.userId);
                json.addProperty("chatType", outgoing ? "outgoing" : "incoming");
                json.addProperty("status", record.status);
                json.addProperty("chatRoomType", record.chatRoomType);
                json.addProperty("isDialogOpened", true);
                json.addProperty("statusCode", record.statusCode);
                JsonObject target = new JsonObject();
                target.addProperty("userId", other.userId);
                target.add("username", other.profile.get("username"));
                target.add("avatar", other.profile.get("avatar"));
                json.add("targetUser", target);
                list.add(json);
            }
            JsonObject page = new JsonObject();
            page.addProperty("totalRow", records.size());
            page.add("list", list);
            return Collections.singletonMap("historyPage", page);
        });
    }

    // ---- text chat: messages between users, unread counts, read state, recall, translation,
    //      gifts in chat, friend requests, customer service and FAQ ----

    /** The customer-service account the app talks to (it is no registered user). */
    public static final String CUSTOMER_SERVICE_ID = "5086";
    /** How long after a question's send is answered customer service's reply goes out. */
    private static final long CUSTOMER_SERVICE_REPLY_MILLIS = 1000;
    /** The sender of system notifications, as the app names it. */
    public static final String SYSTEM_ID = "0";
    /** Sending needs a message pack: the sender's free messages to non-friends are used up. */
    public static final int MESSAGE_PACK_REQUIRED = 4000;
    /** Messages a user who is no VIP may send to users who are not their friends. */
    public static final int FREE_MESSAGES = 5;

    /** every chat message (incl. gifts and customer service), oldest first; "type" 999 once recalled */
    private final List<JsonObject> chatMessages = new ArrayList<>();
    /** user -> messages sent to non-friends so far */
    private final Map<String, Integer> messagesToStrangers = new HashMap<>();
    /** "target>requester" -> 20 approved / 30 refused, for requests answered */
    private final Map<String, Integer> answeredFriendRequests = new LinkedHashMap<>();
    /** FAQ id -> {faqId, title, question, answer} */
    private final Map<String, JsonObject> faqs = new LinkedHashMap<>();
    /** "user>friend" -> the alias the user gave the friend */
    private final Map<String, String> aliases = new HashMap<>();
    /** "user>other": the user muted the other's notifications */
    private final java.util.Set<String> mutes = new java.util.HashSet<>();
    /** "user>other": the other may write to the user for free */
    private final java.util.Set<String> freeChats = new java.util.HashSet<>();
    /** words the translator knows: language -> (word -> English word) */
    private final Map<String, Map<String, String>> dictionaries = new HashMap<>();

    /** Makes a user a VIP, as a bought VIP leaves them. */
    public synchronized void setVip(String userId, boolean vip) {
        users.get(userId).profile.addProperty("newVipLifetime", vip);
        vipState(users.get(userId), new JsonObject());
    }

    /** The messages between two users (either direction), oldest first, as the server holds them. */
    public synchronized List<JsonObject> messagesBetween(String userId, String otherUserId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : chatMessages) {
            if (between(message, userId, otherUserId)) {
                list.add(message.deepCopy());
            }
        }
        return list;
    }

    /** The alias the user gave the friend, or null. */
    public synchronized String alias(String userId, String friendId) {
        return aliases.get(userId + ">" + friendId);
    }

    /** Whether the user muted the other's notifications. */
    public synchronized boolean muted(String userId, String otherUserId) {
        return mutes.contains(userId + ">" + otherUserId);
    }

    /** Messages to the user not read yet (recalled ones do not count). */
    public synchronized int unreadCount(String userId) {
        int count = 0;
        for (JsonObject message : chatMessages) {
            if (isUnreadFor(message, userId)) {
                count++;
            }
        }
        return count;
    }

    /** Adds (or replaces) a FAQ entry; customer service answers with it when a message names its title. */
    public synchronized void addFaq(String faqId, String title, String answer) {
        JsonObject faq = new JsonObject();
        faq.addProperty("faqId", faqId);
        faq.addProperty("title", title);
        faq.addProperty("question", title + "?");
        faq.addProperty("answer", answer);
        faqs.put(faqId, faq);
    }

    /** Teaches the translator a word of a language and its English meaning. */
    public synchronized void addWord(String language, String word, String english) {
        dictionaries.computeIfAbsent(language, k -> new HashMap<>()).put(word.toLowerCase(), english.toLowerCase());
    }

    private void addTextChatEndpoints() {
        addFaq("message_packet", "Message packet", "A message packet lets you send messages to users who are not your friends.");
        addFaq("check_in", "Check in", "Check in every day to earn points.");
        addFaq("point", "Points", "<p>Points come from gifts you receive; swap them for rewards.</p>");
        addFaq("diamond", "Diamond", "Diamonds pay for calls, gifts and privileges.");
        addFaq("guardian", "Guardian", "A guardian is the user who guards another one with diamonds.");
        addFaq("message_not_free", "Free messages", "Messages to friends are free; to other users, " + FREE_MESSAGES
                + " messages are free, then a message packet or VIP is needed.");
        String[][] words = {{"hola", "hello"}, {"amigo", "friend"}, {"gracias", "thanks"}, {"buenos", "good"},
                {"dias", "morning"}, {"como", "how"}, {"estas", "are you"}, {"te", "you"}, {"quiero", "love"}};
        for (String[] word : words) {
            addWord("es", word[0], word[1]);
        }

        post("/message/send", call -> {
            User sender = call.user();
            User receiver = knownUser(call.require("receiveUserId"));
            String content = call.require("content");
            JsonObject body = new JsonObject();
            int type;
            switch (call.require("type")) {
                case "text":
                    type = 10;
                    break;
                case "voice":
                    type = 40;
                    body.addProperty("voiceUrl", content);
                    body.addProperty("second", parseInt(call.param("second"), 0));
                    break;
                case "image":
                    type = 60;
                    body.addProperty("imageUrl", content);
                    body.addProperty("imageRatio", parseDouble(call.param("imageRatio")));
                    break;
                case "video":
                    type = 70;
                    body.addProperty("videoUrl", content);
                    body.addProperty("imageRatio", parseDouble(call.param("imageRatio")));
                    body.addProperty("duration", parseInt(call.param("duration"), 0));
                    break;
                // burn after reading: the receiver may look once (message/instantRead)
                case "instantImage":
                    type = 80;
                    body.addProperty("imageUrl", content);
                    body.addProperty("imageRatio", parseDouble(call.param("imageRatio")));
                    body.addProperty("sendUserRead", false);
                    body.addProperty("receiveUserRead", false);
                    break;
                case "instantVideo":
                    type = 90;
                    body.addProperty("videoUrl", content);
                    body.addProperty("imageRatio", parseDouble(call.param("imageRatio")));
                    body.addProperty("duration", parseInt(call.param("duration"), 0));
                    body.addProperty("sendUserRead", false);
                    body.addProperty("receiveUserRead", false);
                    break;
                default:
                    throw new ApiError(BAD_REQUEST, "unsupported message type " + call.param("type"));
            }
            if (blocks.getOrDefault(receiver.userId, Collections.emptyList()).contains(sender.userId)) {
                throw new ApiError(BAD_REQUEST, "You can't send messages to this user");
            }
            // friends, VIPs and those the receiver made chatting free for write for free
            boolean friendsNow = friends.contains(sender.userId + ">" + receiver.userId)
                    || freeChats.contains(receiver.userId + ">" + sender.userId);
            boolean vip = vipState(sender, new JsonObject()).get("isVip").getAsBoolean();
            int sentToStrangers = messagesToStrangers.getOrDefault(sender.userId, 0);
            if (!friendsNow && !vip) {
                if (sentToStrangers < FREE_MESSAGES) {
                    messagesToStrangers.put(sender.userId, ++sentToStrangers);
                } else if (freeMessages.getOrDefault(sender.userId, 0) > 0) {
                    // then the messages of the packs bought in the mall
                    freeMessages.merge(sender.userId, -1, Integer::sum);
                } else {
                    throw new ApiError(MESSAGE_PACK_REQUIRED, "Buy a message packet to send more messages");
                }
            }
            JsonObject message = newChatMessage(type, sender.userId, nameOf(sender), avatarOf(sender), receiver.userId,
                    type == 10 ? content : body.toString());
            pushMessage(receiver.userId, message);
            JsonObject result = new JsonObject();
            result.add("message", message.deepCopy());
            result.addProperty("freeSendMessageBonusCount", friendsNow || vip ? 0
                    : FREE_MESSAGES - sentToStrangers + freeMessages.getOrDefault(sender.userId, 0));
            return result;
        });
        get("/message/unreadList", call -> {
            User me = call.user();
            return Collections.singletonMap("sendUserList", unreadChatUsers(me.userId, false));
        });
        get("/message/unreadCount", call -> Collections.singletonMap("unreadCount", unreadCount(call.user().userId)));
        post("/message/recentList", call -> {
            User me = call.user();
            String target = call.require("targetUserId");
            // the system's notices are a conversation too
            return recentPage(call, me.userId, SYSTEM_ID.equals(target) ? SYSTEM_ID : knownUser(target).userId);
        });
        get("/message/read", call -> {
            markRead(call.user().userId, null);
            return null;
        });
        post("/message/read", call -> {
            User me = call.user();
            String one = call.param("targetUserId");
            List<String> targets = one != null && !one.isEmpty() ? List.of(one) : idList(call.require("targetUserIds"));
            for (String target : targets) {
                markRead(me.userId, target);
            }
            return null;
        });
        post("/message/readStatus", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String id : idList(call.require("messageIds"))) {
                JsonObject message = chatMessage(id);
                if (message != null && me.userId.equals(message.get("sendUserId").getAsString())) {
                    JsonObject status = new JsonObject();
                    status.addProperty("messageId", id);
                    status.addProperty("read", message.get("read").getAsBoolean());
                    list.add(status);
                }
            }
            return Collections.singletonMap("readStatusList", list);
        });
        post("/message/recall", call -> {
            User me = call.user();
            JsonObject message = chatMessage(call.require("messageId"));
            if (message == null || !me.userId.equals(message.get("sendUserId").getAsString())) {
                throw new ApiError(BAD_REQUEST, "no such message of yours");
            }
            String receiverId = message.get("receiveUserId").getAsString();
            if (!receiverId.equals(call.param("receiveUserId"))) {
                throw new ApiError(BAD_REQUEST, "the message was not sent to " + call.param("receiveUserId"));
            }
            message.addProperty("type", 999);
            // the receiver's app marks it recalled: a transmission message of type 304
            JsonObject recall = new JsonObject();
            recall.addProperty("type", 304);
            recall.addProperty("uid", me.userId);
            recall.addProperty("serverMessageId", message.get("id").getAsString());
            pushTransmission(receiverId, recall);
            return null;
        });
        post("/message/instantRead", call -> {
            User me = call.user();
            JsonObject message = chatMessage(call.require("messageId"));
            if (message == null || !me.userId.equals(message.get("receiveUserId").getAsString())) {
                throw new ApiError(BAD_REQUEST, "no such message to you");
            }
            message.addProperty("read", true);
            int type = message.get("type").getAsInt();
            if (type == 80 || type == 90) {
                JsonObject instant = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
                instant.addProperty("receiveUserRead", true);
                message.addProperty("content", instant.toString());
            }
            return null;
        });
        post("/translate/text", call -> {
            call.user();
            JsonObject data = new JsonObject();
            data.addProperty("translation", translate(call.require("content"), call.param("lang")));
            return data;
        });
        post("/message/giftStatus", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            for (String id : idList(call.require("messageIds"))) {
                JsonObject message = chatMessage(id);
                if (message != null && message.get("type").getAsInt() == 30 && between(message, me.userId, null)) {
                    JsonObject status = new JsonObject();
                    status.addProperty("messageId", id);
                    status.addProperty("accepted", giftOf(message).get("giftAccepted").getAsBoolean());
                    list.add(status);
                }
            }
            return Collections.singletonMap("list", list);
        });
        post("/message/giftAccepted", call -> {
            User me = call.user();
            JsonObject message = chatMessage(call.require("messageId"));
            if (message == null || message.get("type").getAsInt() != 30
                    || !me.userId.equals(message.get("receiveUserId").getAsString())) {
                throw new ApiError(BAD_REQUEST, "no such gift to you");
            }
            JsonObject gift = giftOf(message);
            if (!gift.get("giftAccepted").getAsBoolean()) {
                gift.addProperty("giftAccepted", true);
                message.addProperty("content", gift.toString());
                JsonObject accepted = new JsonObject();
                accepted.addProperty("type", 210);
                accepted.addProperty("messageId", message.get("id").getAsString());
                accepted.addProperty("sendUserId", me.userId);
                pushTransmission(message.get("sendUserId").getAsString(), accepted);
            }
            return null;
        });
        // a gift sent in a text chat (scene "im") is also a message of the chat, for both sides
        Handler buyGift = routes.get("POST /gift/buy");
        post("/gift/buy", call -> {
            Object data = buyGift.handle(call);
            if ("im".equals(call.param("scene")) && data instanceof JsonObject) {
                User me = call.user();
                User to = knownUser(call.require("toUserId"));
                JsonObject gift = null;
                for (JsonObject g : giftCatalog()) {
                    if (g.get("id").getAsString().equals(call.require("giftId"))) {
                        gift = g;
                    }
                }
                JsonObject content = new JsonObject();
                content.addProperty("giftId", gift.get("id").getAsString());
                content.addProperty("giftName", gift.get("name").getAsString());
                content.addProperty("giftDiamond", gift.get("diamond").getAsString());
                content.addProperty("giftAmount", String.valueOf(Math.max(1, parseInt(call.param("amount"), 1))));
                content.addProperty("toUserId", to.userId);
                content.addProperty("type", 10);
                content.addProperty("giftAccepted", false);
                JsonObject message = newChatMessage(30, me.userId, nameOf(me), avatarOf(me), to.userId, content.toString());
                pushMessage(to.userId, message);
                ((JsonObject) data).add("message", message.deepCopy());
            }
            return data;
        });
        post("/friend/requestList", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            List<String> pending = new ArrayList<>(friendRequests.getOrDefault(me.userId, Collections.emptyList()));
            Collections.reverse(pending);
            for (String requester : pending) {
                list.add(friendRequest(users.get(requester), 10));
            }
            for (Map.Entry<String, Integer> answered : answeredFriendRequests.entrySet()) {
                if (answered.getKey().startsWith(me.userId + ">")) {
                    list.add(friendRequest(users.get(answered.getKey().substring(me.userId.length() + 1)), answered.getValue()));
                }
            }
            int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
            int from = Math.min(list.size(), Math.max(0, parseInt(call.param("pageNumber"), 1) - 1) * pageSize);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize))));
            page.put("totalRow", pending.size());
            return Collections.singletonMap("requestPage", page);
        });
        post("/friend/requestAudit", call -> {
            User me = call.user();
            String requester = call.require("applyId");
            if (!friendRequests.getOrDefault(me.userId, new ArrayList<>()).remove(requester)) {
                throw new ApiError(BAD_REQUEST, "no such friend request");
            }
            boolean approved = "approved".equals(call.require("action"));
            answeredFriendRequests.put(me.userId + ">" + requester, approved ? 20 : 30);
            if (approved) {
                makeFriends(me.userId, requester);
                // the requester's app hears that they are friends now
                JsonObject friendsNow = new JsonObject();
                friendsNow.addProperty("type", 20);
                friendsNow.addProperty("targetUserId", me.userId);
                pushTransmission(requester, friendsNow);
                // and a system notification, from user "0"
                pushMessage(requester, newChatMessage(110, SYSTEM_ID, "", "", requester,
                        nameOf(me) + " accepted your friend request"));
            }
            return null;
        });
        // chat settings: alias, mute, free chat; the profile shows them to the user who set them
        post("/friend/alias", call -> {
            User me = call.user();
            User friend = knownUser(call.require("targetUserId"));
            String alias = call.param("alias") == null ? "" : call.param("alias").trim();
            if (alias.isEmpty()) {
                aliases.remove(me.userId + ">" + friend.userId);
            } else {
                aliases.put(me.userId + ">" + friend.userId, alias);
            }
            return null;
        });
        post("/friend/mute", call -> {
            mutes.add(call.user().userId + ">" + knownUser(call.require("targetUserId")).userId);
            return null;
        });
        post("/friend/unmute", call -> {
            mutes.remove(call.user().userId + ">" + knownUser(call.require("targetUserId")).userId);
            return null;
        });
        post("/friend/free", call -> {
            freeChats.add(call.user().userId + ">" + knownUser(call.require("targetUserId")).userId);
            return new JsonObject();
        });
        post("/friend/unfree", call -> {
            freeChats.remove(call.user().userId + ">" + knownUser(call.require("targetUserId")).userId);
            return new JsonObject();
        });
        Handler profile = routes.get("POST /user/profile");
        post("/user/profile", call -> {
            Object data = profile.handle(call);
            if (data instanceof Map && ((Map<?, ?>) data).get("record") instanceof JsonObject) {
                JsonObject record = (JsonObject) ((Map<?, ?>) data).get("record");
                String pair = call.user().userId + ">" + record.get("userId").getAsString();
                record.addProperty("friendAlias", aliases.get(pair));
                record.addProperty("muted", mutes.contains(pair));
                record.addProperty("isFreeToTarget", freeChats.contains(pair));
            }
            return data;
        });
        post("/message/sendByContactUs", call -> {
            User me = call.user();
            if (!CUSTOMER_SERVICE_ID.equals(call.require("receiveUserId"))) {
                throw new ApiError(BAD_REQUEST, "customer service is " + CUSTOMER_SERVICE_ID);
            }
            if (!"text".equals(call.require("type"))) {
                throw new ApiError(BAD_REQUEST, "customer service takes text only");
            }
            String content = call.require("content");
            JsonObject message = newChatMessage(210, me.userId, nameOf(me), avatarOf(me), CUSTOMER_SERVICE_ID, content);
            // customer service answers the FAQ whose title the message names, else with a ticket; the
            // reply reaches the asker's app a moment after the send is answered, dated then, so it follows the question
            JsonObject reply = newChatMessage(210, CUSTOMER_SERVICE_ID, "Customer service", "", me.userId,
                    customerServiceReply(content, message.get("id").getAsString()));
            reply.addProperty("createdTime", message.get("createdTime").getAsLong() + CUSTOMER_SERVICE_REPLY_MILLIS);
            pushMessage(me.userId, reply, CUSTOMER_SERVICE_REPLY_MILLIS);
            JsonObject result = new JsonObject();
            result.add("message", message.deepCopy());
            return result;
        });
        post("/message/unreadListByContactUs", call -> {
            User me = call.user();
            List<JsonObject> list = new ArrayList<>();
            if (idList(call.require("targetUserIds")).contains(CUSTOMER_SERVICE_ID)) {
                list = unreadChatUsers(me.userId, true);
            }
            return Collections.singletonMap("sendUserList", list);
        });
        post("/message/recentListByContactUs", call -> recentPage(call, call.user().userId, CUSTOMER_SERVICE_ID));
        get("/message/readByContactUs", call -> {
            markRead(call.user().userId, CUSTOMER_SERVICE_ID);
            return null;
        });
        // the FAQ centre: every question, or one with its answer
        get("/faq.html", call -> {
            JsonObject faq = faqs.get(call.param("id") == null ? "" : call.param("id"));
            if (faq != null) {
                return new Page(html(faq.get("question").getAsString(), "<p class=\"answer\">"
                        + escape(faq.get("answer").getAsString()) + "</p>\n<a href=\"faq.html?id=\">All questions</a>\n"));
            }
            StringBuilder body = new StringBuilder("<ul>\n");
            for (JsonObject entry : faqs.values()) {
                body.append("<li><a href=\"faq.html?id=").append(escape(entry.get("faqId").getAsString())).append("\">")
                        .append(escape(entry.get("question").getAsString())).append("</a></li>\n");
            }
            return new Page(html("FAQ", body.append("</ul>\n").toString()));
        });
        post("/faqInfo", call -> {
            JsonObject faq = faqs.get(call.require("faqId"));
            if (faq == null) {
                throw new ApiError(BAD_REQUEST, "no such FAQ");
            }
            return Collections.singletonMap("faq", faq.deepCopy());
        });
        // the documents the app links to by name, each a one-page PDF of its title
        String[][] documents = {{"terms_of_service", "Terms of Service"}, {"privacy_policy", "Privacy Policy"},
                {"payment_policy", "Payment Policy"}, {"exchange_agreement", "Exchange Agreement"},
                {"community_convention", "Community Convention"}};
        for (String[] document : documents) {
            get("/" + document[0] + ".pdf", call -> new Page(pdf(document[1]), "application/pdf"));
        }
    }

    /** A one-page PDF showing the title, with the cross-reference table readers look objects up in. */
    private static String pdf(String title) {
        String text = "BT /F1 24 Tf 72 760 Td (" + title + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }

    /** A new message as the app stores it (HiNowDbMessage), kept by the server. */
    private JsonObject newChatMessage(int type, String senderId, String senderName, String senderAvatar,
                                      String receiverId, String content) {
        boolean friendsNow = friends.contains(senderId + ">" + receiverId);
        // a stranger's message: not friends, and the receiver never wrote to the sender
        boolean answered = false;
        for (JsonObject message : chatMessages) {
            answered |= message.get("sendUserId").getAsString().equals(receiverId)
                    && message.get("receiveUserId").getAsString().equals(senderId);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", String.valueOf(nextMessageId++));
        message.addProperty("type", type);
        message.addProperty("sendUserId", senderId);
        message.addProperty("sendUsername", senderName);
        message.addProperty("sendUserAvatar", senderAvatar);
        message.addProperty("receiveUserId", receiverId);
        message.addProperty("content", content);
        message.addProperty("createdTime", System.currentTimeMillis());
        message.addProperty("read", false);
        message.addProperty("isFriend", friendsNow);
        boolean fromService = type == 210 || SYSTEM_ID.equals(senderId);
        message.addProperty("isStranger", !friendsNow && !answered && !fromService);
        message.addProperty("enableReceipt", !fromService);
        chatMessages.add(message);
        return message;
    }

    /**
     * The receiver's app gets the message as an instant message {"content":{"type":10,"message":...}}
     * once the request is answered (pushed off this server's lock: the IM server may ask this one
     * about users while it holds its own).
     */
    private void pushMessage(String receiverId, JsonObject message) {
        pushMessage(receiverId, message, 0);
    }

    /** pushMessage, the given time after the request is answered. */
    private void pushMessage(String receiverId, JsonObject message, long delayMillis) {
        JsonObject inner = new JsonObject();
        inner.addProperty("type", 10);
        inner.add("message", message.deepCopy());
        push(receiverId, inner, delayMillis);
    }

    /** A transmission message (receipts, recalls, gift and friend notices): {"content":{"type":30,"content":...}}. */
    private void pushTransmission(String receiverId, JsonObject transmission) {
        JsonObject inner = new JsonObject();
        inner.addProperty("type", 30);
        inner.addProperty("content", transmission.toString());
        push(receiverId, inner, 0);
    }

    /** the pushes of the request being handled */
    private final List<Runnable> pushesAfterReply = new ArrayList<>();

    private void push(String receiverId, JsonObject inner, long delayMillis) {
        if (imServer != null) {
            JsonObject instant = new JsonObject();
            instant.add("content", inner);
            ImServer im = imServer;
            pushesAfterReply.add(() -> {
                java.util.concurrent.locks.LockSupport.parkNanos(delayMillis * 1000000L);
                im.push(ImServer.SERVER_ID, receiverId, -1, instant.toString());
            });
        }
    }

    private JsonObject chatMessage(String id) {
        for (JsonObject message : chatMessages) {
            if (message.get("id").getAsString().equals(id)) {
                return message;
            }
        }
        return null;
    }

    /** Whether the message is between the two users; a null other user means anyone. */
    private static boolean between(JsonObject message, String userId, String otherUserId) {
        String from = message.get("sendUserId").getAsString();
        String to = message.get("receiveUserId").getAsString();
        return (from.equals(userId) && (otherUserId == null || to.equals(otherUserId)))
                || (to.equals(userId) && (otherUserId == null || from.equals(otherUserId)));
    }

    private static boolean isUnreadFor(JsonObject message, String userId) {
        return message.get("receiveUserId").getAsString().equals(userId) && !message.get("read").getAsBoolean()
                && message.get("type").getAsInt() != 999;
    }

    /** The conversations with unread messages to the user: one chat user per sender, its last unread message. */
    private List<JsonObject> unreadChatUsers(String userId, boolean customerService) {
        Map<String, JsonObject> bySender = new LinkedHashMap<>();
        for (JsonObject message : chatMessages) {
            String from = message.get("sendUserId").getAsString();
            if (!isUnreadFor(message, userId) || CUSTOMER_SERVICE_ID.equals(from) != customerService) {
                continue;
            }
            JsonObject chatUser = bySender.computeIfAbsent(from, k -> new JsonObject());
            chatUser.addProperty("userId", from);
            chatUser.add("username", message.get("sendUsername"));
            chatUser.add("avatar", message.get("sendUserAvatar"));
            chatUser.addProperty("unreadCount", chatUser.has("unreadCount") ? chatUser.get("unreadCount").getAsInt() + 1 : 1);
            JsonObject last = message.deepCopy();
            last.addProperty("ownerId", from);
            chatUser.add("lastMessage", last);
        }
        return new ArrayList<>(bySender.values());
    }

    /** One page of the messages between the user and another, newest first. */
    private Map<String, Object> recentPage(Call call, String userId, String otherUserId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject message : chatMessages) {
            if (between(message, userId, otherUserId)) {
                list.add(0, message.deepCopy());
            }
        }
        int pageSize = Math.max(1, parseInt(call.param("pageSize"), 20));
        int from = Math.min(list.size(), Math.max(0, parseInt(call.param("pageNumber"), 1) - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize))));
        page.put("totalRow", list.size());
        return Collections.singletonMap("messagePage", page);
    }

    /** Marks the messages to the user from the sender (null: from anyone) read; each sender hears it (receipt 303). */
    private void markRead(String userId, String senderId) {
        java.util.Set<String> senders = new java.util.LinkedHashSet<>();
        for (JsonObject message : chatMessages) {
            String from = message.get("sendUserId").getAsString();
            if (isUnreadFor(message, userId) && (senderId == null || senderId.equals(from))) {
                message.addProperty("read", true);
                senders.add(from);
            }
        }
        senders.remove(CUSTOMER_SERVICE_ID);
        senders.remove(SYSTEM_ID);
        for (String sender : senders) {
            JsonObject receipt = new JsonObject();
            receipt.addProperty("type", 303);
            receipt.addProperty("uid", userId);
            receipt.addProperty("serverMessageId", "");
            pushTransmission(sender, receipt);
        }
    }

    private static JsonObject giftOf(JsonObject message) {
        return JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
    }

    /** A JSON array of ids ("[\"1\",\"2\"]") or a comma-separated list. */
    private static List<String> idList(String ids) {
        List<String> list = new ArrayList<>();
        String text = ids.trim();
        if (text.startsWith("[")) {
            for (com.google.gson.JsonElement id : JsonParser.parseString(text).getAsJsonArray()) {
                list.add(id.getAsString());
            }
        } else {
            for (String id : text.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private static double parseDouble(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String avatarOf(User user) {
        return user.profile.get("avatar") == null || user.profile.get("avatar").isJsonNull() ? "" : user.profile.get("avatar").getAsString();
    }

    /**
     * Word by word with the dictionaries: into English from any language the server knows, or from
     * English into the asked language; words it does not know stay as they are.
     */
    private String translate(String content, String lang) {
        String target = lang == null || lang.isEmpty() ? "en" : lang.toLowerCase().split("[-_]")[0];
        StringBuilder out = new StringBuilder();
        for (String word : content.split("\\s+")) {
            String bare = word.replaceAll("[\\p{Punct}¡¿]", "").toLowerCase();
            String translated = null;
            if ("en".equals(target)) {
                for (Map<String, String> dictionary : dictionaries.values()) {
                    translated = translated != null ? translated : dictionary.get(bare);
                }
            } else {
                for (Map.Entry<String, String> entry : dictionaries.getOrDefault(target, Collections.emptyMap()).entrySet()) {
                    if (entry.getValue().equals(bare)) {
                        translated = entry.getKey();
                    }
                }
            }
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(translated != null ? translated : word);
        }
        return out.toString();
    }

    /** The FAQ answer whose title the message names, or a ticket for an agent. */
    private String customerServiceReply(String content, String ticket) {
        String lower = content.toLowerCase();
        for (JsonObject faq : faqs.values()) {
            if (lower.contains(faq.get("title").getAsString().toLowerCase())) {
                return faq.get("answer").getAsString();
            }
        }
        return "Ticket " + ticket + ": an agent will answer \"" + content + "\" within 24 hours.";
    }

    private JsonObject friendRequest(User requester, int result) {
        JsonObject request = new JsonObject();
        request.addProperty("id", requester.userId);
        request.addProperty("userId", requester.userId);
        request.addProperty("applyId", requester.userId);
        request.add("username", requester.profile.get("username"));
        request.add("avatar", requester.profile.get("avatar"));
        request.add("gender", requester.profile.get("gender"));
        request.add("age", requester.profile.get("age"));
        request.addProperty("result", result);
        request.addProperty("createdTime", System.currentTimeMillis());
        return request;
    }
}
