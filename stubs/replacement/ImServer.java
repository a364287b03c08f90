/* Replacement for the app's instant-messaging server (the real backend is not available here): a
 * WebSocket server on loopback that speaks the client's own protocol (im.protocol.ProtocolType,
 * ProtocolFactory): im.message.protocol.Proto packets in binary frames, RC4-encrypted with the
 * shared default key until login and with a per-session key handed over in the login response
 * after it. It logs users in, answers heartbeats, acknowledges QoS packets, relays packets from one
 * logged-in user to another by the 'to' user id (instant messages, call invitations, receipts and
 * their acknowledgements) and keeps the call channels (join, leave, channel messages). State is in
 * memory. */
package replacement;

import com.evtebex.main.im.message.protocol.Proto;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Start with {@code new ImServer(key, userCheck).start()}, point the app at {@link #getUri()}
 * (system property {@code hinow.im.uris}) and give the app the same key ({@code hinow.im.key}).
 * <p>
 * A login is accepted when its frame decrypts with the key, its login token is that key (the
 * client sends the shared key there) and, when a user check is given, the check accepts the
 * user id (e.g. a lookup in the replacement API server's users).
 */
public class ImServer {

    /** Address of the server itself in 'from' / 'to'. */
    public static final String SERVER_ID = "0";

    // protocol types (ProtocolType)
    private static final int CLIENT_LOGIN = 0;
    private static final int CLIENT_HEART_BEAT = 1;
    private static final int CLIENT_MESSAGE = 2;
    private static final int CLIENT_LOGOUT = 3;
    private static final int CLIENT_MESSAGE_RECEIVED = 4;
    private static final int SERVER_LOGIN_RESPONSE = 50;
    private static final int SERVER_HEART_BEAT = 51;
    private static final int SERVER_ERROR = 52;

    /** SERVER_ERROR code: the connection is not logged in. */
    public static final int ERROR_NOT_LOGGED_IN = 301;
    /** Login response codes other than 0. */
    public static final int LOGIN_BAD_TOKEN = 1;
    public static final int LOGIN_UNKNOWN_USER = 2;

    // channel message types (typeu), as IMMessageSender / IMReceiverHandler use them
    private static final int CHANNEL_JOIN = 3001;
    private static final int CHANNEL_JOIN_SUCCESS = 3002;
    private static final int CHANNEL_JOIN_FAILED = 3003;
    private static final int CHANNEL_LEAVE = 3011;
    private static final int CHANNEL_LEAVE_SUCCESS = 3012;
    private static final int CHANNEL_LEAVE_FAILED = 3013;
    private static final int CHANNEL_MESSAGE = 3021;
    private static final int CHANNEL_MESSAGE_SUCCESS = 3022;
    private static final int CHANNEL_MESSAGE_FAILED = 3023;

    /** A packet the server was given for a user, whether or not it could be delivered. */
    public static final class Message {
        public final String from;
        public final String to;
        public final int typeu;
        public final String dataContent;
        public final String fp;
        public final boolean delivered;

        Message(String from, String to, int typeu, String dataContent, String fp, boolean delivered) {
            this.from = from;
            this.to = to;
            this.typeu = typeu;
            this.dataContent = dataContent;
            this.fp = fp;
            this.delivered = delivered;
        }

        @Override
        public String toString() {
            return "Message{from=" + from + ", to=" + to + ", typeu=" + typeu + ", dataContent=" + dataContent
                    + ", delivered=" + delivered + '}';
        }
    }

    /** Per-connection state. */
    private static final class Session {
        String uid;
        String sessionKey;
    }

    private final String key;
    private final Predicate<String> userCheck;
    private final Server server;
    private final SecureRandom random = new SecureRandom();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    // guarded by this
    private final Map<String, WebSocket> online = new HashMap<>();
    private final Map<String, Set<String>> channels = new HashMap<>();
    private final List<Message> messages = new ArrayList<>();

    public ImServer(String key) {
        this(0, key, null);
    }

    public ImServer(String key, Predicate<String> userCheck) {
        this(0, key, userCheck);
    }

    /**
     * @param port      0 for a free port
     * @param key       the shared default RC4 key; null or empty means frames are not encrypted
     * @param userCheck accepts the user ids that may log in; null accepts any
     */
    public ImServer(int port, String key, Predicate<String> userCheck) {
        this.key = key == null ? "" : key;
        this.userCheck = userCheck;
        this.server = new Server(new InetSocketAddress("127.0.0.1", port));
        this.server.setReuseAddr(true);
    }

    /** Binds and starts serving; returns once the port is open. */
    public ImServer start() {
        server.start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("IM server did not start");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        if (startError != null) {
            throw new IllegalStateException("IM server failed to start", startError);
        }
        return this;
    }

    public void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public int getPort() {
        return server.getPort();
    }

    /** The URI to give the app, e.g. ws://127.0.0.1:40123 */
    public String getUri() {
        return "ws://127.0.0.1:" + getPort();
    }

    public synchronized boolean isOnline(String uid) {
        return online.containsKey(uid);
    }

    public synchronized Set<String> getOnlineUsers() {
        return new LinkedHashSet<>(online.keySet());
    }

    public synchronized Set<String> getChannelMembers(String channelName) {
        Set<String> members = channels.get(channelName);
        return members == null ? Collections.<String>emptySet() : new LinkedHashSet<>(members);
    }

    /** Every packet addressed to this user (relayed, pushed or answered by the server), oldest first. */
    public synchronized List<Message> getMessagesTo(String uid) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.to.equals(uid)) {
                result.add(message);
            }
        }
        return result;
    }

    /** Every packet sent by this user to another user or a channel, oldest first. */
    public synchronized List<Message> getMessagesFrom(String uid) {
        List<Message> result = new ArrayList<>();
        for (Message message : messages) {
            if (message.from.equals(uid)) {
                result.add(message);
            }
        }
        return result;
    }

    /**
     * Delivers a message (QoS, a new fingerprint) to a logged-in user as if {@code fromUid} had sent
     * it; {@link #SERVER_ID} sends it as the server (e.g. what the backend pushes after an HTTP
     * call). Returns false when the user is not online.
     */
    public synchronized boolean push(String fromUid, String toUid, int typeu, String dataContent) {
        return deliver(fromUid, toUid, typeu, dataContent, true, newKey(), false);
    }

    /**
     * A user with no connection here (one a test plays) joins a call channel: the members are told
     * as when the user's own client joins.
     */
    public synchronized void joinChannelAs(String uid, String channelName) {
        joinChannel(uid, channelName);
    }

    /** A user with no connection here leaves a call channel it joined with joinChannelAs. */
    public synchronized boolean leaveChannelAs(String uid, String channelName) {
        Set<String> members = channels.get(channelName);
        if (members == null || !members.contains(uid)) {
            return false;
        }
        leaveChannel(uid, channelName);
        return true;
    }

    /** Closes the connection of a user, as a network loss would. */
    public synchronized boolean disconnect(String uid) {
        WebSocket connection = online.remove(uid);
        if (connection == null) {
            return false;
        }
        connection.close();
        return true;
    }

    // ---------------------------------------------------------------------------------------

    private final class Server extends WebSocketServer {

        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket connection, ClientHandshake handshake) {
            connection.setAttachment(new Session());
        }

        @Override
        public void onClose(WebSocket connection, int code, String reason, boolean remote) {
            connectionClosed(connection);
        }

        @Override
        public void onMessage(WebSocket connection, String message) {
            // the protocol is binary only
        }

        @Override
        public void onMessage(WebSocket connection, ByteBuffer message) {
            byte[] data = new byte[message.remaining()];
            message.get(data);
            handleFrame(connection, data);
        }

        @Override
        public void onError(WebSocket connection, Exception e) {
            if (connection == null) {
                startError = e;
                started.countDown();
            }
        }
    }

    private synchronized void connectionClosed(WebSocket connection) {
        Session session = connection.getAttachment();
        if (session != null && session.uid != null && online.get(session.uid) == connection) {
            // Channel membership outlives the connection: the client leaves its last channel
            // itself after it logs in again.
            online.remove(session.uid);
        }
    }

    private synchronized void handleFrame(WebSocket connection, byte[] data) {
        Session session = connection.getAttachment();
        if (session == null) {
            return;
        }
        Proto.proto packet = decode(data, session.sessionKey != null ? session.sessionKey : key);
        if (packet == null && session.sessionKey != null) {
            // sent before the client had read the login response, still under the default key
            packet = decode(data, key);
        }
        if (packet == null) {
            return;
        }

        if (packet.getType() == CLIENT_LOGIN) {
            login(connection, session, packet);
            return;
        }
        if (session.uid == null) {
            JsonObject error = new JsonObject();
            error.addProperty("errorCode", ERROR_NOT_LOGGED_IN);
            send(connection, session, SERVER_ERROR, error.toString(), SERVER_ID, "0", false, "", 0, false);
            return;
        }

        switch (packet.getType()) {
            case CLIENT_HEART_BEAT:
                send(connection, session, SERVER_HEART_BEAT, "{}", SERVER_ID, session.uid, false, "", 0, false);
                break;
            case CLIENT_MESSAGE:
                message(connection, session, packet);
                break;
            case CLIENT_MESSAGE_RECEIVED:
                // the receiver acknowledges a packet: the acknowledgement goes to its sender
                if (!SERVER_ID.equals(packet.getTo())) {
                    WebSocket target = online.get(packet.getTo());
                    if (target != null) {
                        send(target, target.<Session>getAttachment(), CLIENT_MESSAGE_RECEIVED, packet.getDataContent(),
                                session.uid, packet.getTo(), false, "", 0, packet.getBridge());
                    }
                }
                break;
            case CLIENT_LOGOUT:
                logout(connection, session);
                break;
            default:
                break;
        }
    }

    private void login(WebSocket connection, Session session, Proto.proto packet) {
        String uid = null;
        String token = null;
        try {
            JsonObject loginData = JsonParser.parseString(packet.getDataContent()).getAsJsonObject();
            uid = loginData.has("loginUserId") ? loginData.get("loginUserId").getAsString() : null;
            token = loginData.has("loginToken") ? loginData.get("loginToken").getAsString() : "";
        } catch (RuntimeException e) {
            // not a LoginData: refused below
        }

        JsonObject response = new JsonObject();
        if (uid == null || uid.isEmpty() || !key.equals(token)) {
            response.addProperty("code", LOGIN_BAD_TOKEN);
            response.addProperty("extra", "invalid login token");
        } else if (userCheck != null && !userCheck.test(uid)) {
            response.addProperty("code", LOGIN_UNKNOWN_USER);
            response.addProperty("extra", "unknown user " + uid);
        } else {
            String sessionKey = key.isEmpty() ? "" : newKey();
            response.addProperty("code", 0);
            response.addProperty("extra", sessionKey);
            // the answer still goes under the default key, everything after it under the new one
            send(connection, session, SERVER_LOGIN_RESPONSE, response.toString(), SERVER_ID, uid, false, "", 0, false);
            session.sessionKey = sessionKey.isEmpty() ? null : sessionKey;
            session.uid = uid;
            WebSocket previous = online.put(uid, connection);
            if (previous != null && previous != connection) {
                previous.<Session>getAttachment().uid = null;
                previous.close();
            }
            return;
        }
        send(connection, session, SERVER_LOGIN_RESPONSE, response.toString(), SERVER_ID, uid == null ? "" : uid, false, "", 0, false);
    }

    private void logout(WebSocket connection, Session session) {
        String uid = session.uid;
        for (String channelName : new ArrayList<>(channels.keySet())) {
            if (channels.get(channelName).contains(uid)) {
                leaveChannel(uid, channelName);
            }
        }
        if (online.get(uid) == connection) {
            online.remove(uid);
        }
        session.uid = null;
        session.sessionKey = null;
    }

    private void message(WebSocket connection, Session session, Proto.proto packet) {
        String to = packet.getTo();
        if (!SERVER_ID.equals(to) && !to.isEmpty()) {
            // user to user: the receiver's acknowledgement is relayed back; a receiver that is not
            // online cannot answer, so the server acknowledges in its place
            boolean delivered = deliver(session.uid, to, packet.getTypeu(), packet.getDataContent(), packet.getQoS(),
                    packet.getFp(), packet.getBridge());
            if (!delivered && packet.getQoS()) {
                acknowledge(connection, session, packet);
            }
            return;
        }

        if (packet.getQoS()) {
            acknowledge(connection, session, packet);
        }
        switch (packet.getTypeu()) {
            case CHANNEL_JOIN:
                joinChannel(session.uid, channelName(packet.getDataContent()));
                break;
            case CHANNEL_LEAVE: {
                String channelName = channelName(packet.getDataContent());
                Set<String> members = channels.get(channelName);
                if (members == null || !members.contains(session.uid)) {
                    deliver(SERVER_ID, session.uid, CHANNEL_LEAVE_FAILED, channelResult(channelName, session.uid, false, false), false, "", false);
                } else {
                    leaveChannel(session.uid, channelName);
                }
                break;
            }
            case CHANNEL_MESSAGE: {
                String channelName = channelName(packet.getDataContent());
                Set<String> members = channels.get(channelName);
                if (members == null || !members.contains(session.uid)) {
                    deliver(SERVER_ID, session.uid, CHANNEL_MESSAGE_FAILED, packet.getDataContent(), false, "", false);
                } else {
                    for (String member : new ArrayList<>(members)) {
                        if (!member.equals(session.uid)) {
                            deliver(session.uid, member, CHANNEL_MESSAGE, packet.getDataContent(), packet.getQoS(),
                                    packet.getQoS() ? newKey() : "", false);
                        }
                    }
                    // the sender gets its message back as sent, which is how its own screen shows it
                    deliver(SERVER_ID, session.uid, CHANNEL_MESSAGE_SUCCESS, packet.getDataContent(), false, "", false);
                }
                break;
            }
            default:
                break;
        }
    }

    private void joinChannel(String uid, String channelName) {
        if (channelName == null || channelName.isEmpty()) {
            deliver(SERVER_ID, uid, CHANNEL_JOIN_FAILED, channelResult(channelName, uid, true, false), false, "", false);
            return;
        }
        Set<String> members = channels.get(channelName);
        if (members == null) {
            members = new LinkedHashSet<>();
            channels.put(channelName, members);
        }
        boolean added = members.add(uid);
        deliver(SERVER_ID, uid, CHANNEL_JOIN_SUCCESS, channelResult(channelName, uid, true, true), true, newKey(), false);
        if (added) {
            for (String member : new ArrayList<>(members)) {
                if (!member.equals(uid)) {
                    deliver(SERVER_ID, member, CHANNEL_JOIN, channelEvent(channelName, uid), true, newKey(), false);
                }
            }
        }
    }

    private void leaveChannel(String uid, String channelName) {
        Set<String> members = channels.get(channelName);
        members.remove(uid);
        deliver(SERVER_ID, uid, CHANNEL_LEAVE_SUCCESS, channelResult(channelName, uid, false, true), false, "", false);
        for (String member : members) {
            deliver(SERVER_ID, member, CHANNEL_LEAVE, channelEvent(channelName, uid), true, newKey(), false);
        }
        if (members.isEmpty()) {
            channels.remove(channelName);
        }
    }

    private void acknowledge(WebSocket connection, Session session, Proto.proto packet) {
        send(connection, session, CLIENT_MESSAGE_RECEIVED, packet.getFp(), SERVER_ID, session.uid, false, "", 0, packet.getBridge());
    }

    /** Sends a CLIENT_MESSAGE packet to a user if online and records it. */
    private boolean deliver(String from, String to, int typeu, String dataContent, boolean qos, String fp, boolean bridge) {
        WebSocket target = online.get(to);
        boolean delivered = target != null && target.isOpen();
        if (delivered) {
            send(target, target.<Session>getAttachment(), CLIENT_MESSAGE, dataContent, from, to, qos, fp, typeu, bridge);
        }
        messages.add(new Message(from, to, typeu, dataContent, fp, delivered));
        return delivered;
    }

    private void send(WebSocket connection, Session session, int type, String dataContent, String from, String to,
                      boolean qos, String fp, int typeu, boolean bridge) {
        if (connection == null || !connection.isOpen()) {
            return;
        }
        byte[] data = Proto.proto.newBuilder()
                .setBridge(bridge)
                .setType(type)
                .setDataContent(dataContent == null ? "" : dataContent)
                .setFrom(from == null ? "" : from)
                .setTo(to == null ? "" : to)
                .setFp(fp == null ? "" : fp)
                .setQoS(qos)
                .setTypeu(typeu)
                .build()
                .toByteArray();
        String sendKey = session != null && session.sessionKey != null ? session.sessionKey : key;
        try {
            connection.send(rc4(data, sendKey));
        } catch (WebsocketNotConnectedException e) {
            // closed meanwhile
        }
    }

    /** Decrypts and parses a frame; null when it is no packet of the protocol under this key. */
    private static Proto.proto decode(byte[] data, String rc4Key) {
        if (rc4Key == null) {
            return null;
        }
        try {
            byte[] plain = rc4(data, rc4Key);
            Proto.proto packet = Proto.proto.parseFrom(plain);
            int type = packet.getType();
            // The client writes canonical protobuf, so a frame read under the wrong key, even if it
            // happens to parse, does not encode back to the same bytes.
            boolean valid = type >= CLIENT_LOGIN && type <= CLIENT_MESSAGE_RECEIVED
                    && Arrays.equals(packet.toByteArray(), plain);
            return valid ? packet : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String channelName(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            return object.has("channelName") ? object.get("channelName").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** ChannelJoinOrLeave */
    private static String channelEvent(String channelName, String uid) {
        JsonObject object = new JsonObject();
        object.addProperty("channelName", channelName);
        object.addProperty("userId", uid);
        return object.toString();
    }

    /** ChannelJoinOrLeaveResult */
    private static String channelResult(String channelName, String uid, boolean join, boolean result) {
        JsonObject object = new JsonObject();
        object.addProperty("channelName", channelName);
        object.addProperty("userId", uid);
        object.addProperty("join", join);
        object.addProperty("result", result);
        return object.toString();
    }

    private String newKey() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /** RC4 with the key's bytes, as the client encrypts; an empty key leaves the data as it is. */
    static byte[] rc4(byte[] input, String rc4Key) {
        byte[] keyBytes = rc4Key.getBytes();
        if (keyBytes.length == 0) {
            return input;
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (keyBytes[i % keyBytes.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] output = new byte[input.length];
        for (int n = 0, i = 0, j = 0; n < input.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return output;
    }
}
