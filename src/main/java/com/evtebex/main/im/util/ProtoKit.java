/*
 * Maps Protocol objects to and from the generated protobuf message and can RC4-encrypt the
 * serialized bytes. The public pair applies the cipher only when the key is non-empty. A frame
 * written with a key must therefore be read back with the same key.
 */
package com.evtebex.main.im.util;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evtebex.base.log.LogFacade;
import com.evtebex.main.im.message.protocol.Proto;
import com.evtebex.main.im.protocol.Protocol;

public class ProtoKit {
    private static final String TAG = "ProtoKit";

    private static byte[] serialize(Protocol protocol) {
        Proto.proto.Builder builder = Proto.proto.newBuilder();

        builder.setBridge(protocol.isBridge());
        builder.setType(protocol.getType());
        // Null strings become "" because protobuf builder setters reject null.
        builder.setDataContent((protocol.getDataContent() != null) ? (protocol.getDataContent()) : "");
        builder.setFrom((protocol.getFrom() != null) ? (protocol.getFrom()) : "");
        builder.setTo((protocol.getTo() != null) ? (protocol.getTo()) : "");
        builder.setFp((protocol.getFp() != null) ? (protocol.getFp()) : "");
        builder.setQoS(protocol.isQoS());
        builder.setTypeu(protocol.getTypeu());

        return builder.build().toByteArray();
    }

    /**
     * Returns null instead of throwing when the bytes do not parse, which can happen when they
     * were decrypted with a different key. Callers must check for null.
     */
    private static Protocol unSerialize(byte[] bytes) {
        Proto.proto proto;
        Protocol protocol = null;

        try {
            proto = Proto.proto.parseFrom(bytes);
            protocol = new Protocol(proto.getType(), proto.getDataContent(),
                    proto.getFrom(), proto.getTo(), proto.getQoS(),
                    proto.getFp(), proto.getTypeu());
        } catch (InvalidProtocolBufferException e) {
            protocol = null;
            LogFacade.error(TAG, "unSerialize failed -> " + e.getMessage());
        }

        return protocol;
    }

    public static Protocol unSerialize(byte[] buffer, String rc4Key) {
        if (TextUtils.isEmpty(rc4Key)) {
            return unSerialize(buffer);
        } else {
            // Decrypts first, then parses, the reverse of the order serialize uses.
            return unSerialize(RC4Kit.base(buffer, rc4Key));
        }
    }

    public static byte[] serialize(Protocol protocol, String rc4Key) {
        byte[] result = null;
        byte[] buffer = serialize(protocol);

        // RC4Kit is called only with a non-empty key; with a null or empty key the plain protobuf
        // bytes are returned unchanged.
        if (TextUtils.isEmpty(rc4Key)) {
            result = buffer;
        } else {
            result = RC4Kit.base(buffer, rc4Key);
        }

        return result;
    }
}
