/*
 * Models one IM protocol packet: its routing ends, a type, a payload, an optional QoS fingerprint
 * and a local retry counter. The seven-argument constructor is the only place a fingerprint is
 * assigned; after construction only bridge and retryCount change.
 */
package com.evtebex.main.im.protocol;

import java.util.UUID;

/**
 * One packet of the IM protocol, carried over the WebSocket as a Proto message. A packet that asks
 * for QoS always has a fingerprint: the sender keeps it until the receiver acknowledges it, and the
 * receiver uses it to recognise a resent packet.
 */
public class Protocol {

    /**
     * Whether the packet crosses to another server; echoed back in the acknowledgement.
     */
    private boolean bridge;

    /**
     * Protocol type, see {@link ProtocolType}.
     */
    private int type;

    /**
     * JSON payload.
     */
    private String dataContent;

    private String from;

    private String to;

    /**
     * 消息指纹 (fingerprint)
     */
    private String fp;

    /**
     * When true, the constructor guarantees a non-empty fp.
     */
    private boolean QoS;

    /**
     * The caller's own payload type, carried beside the protocol type.
     */
    private int typeu;

    /**
     * How often the packet has been resent; local only, never serialised.
     */
    private transient int retryCount;

    /**
     * Builds a non-QoS packet with no fingerprint and typeu 0.
     */
    public Protocol(int type, String dataContent, String from, String to) {
        this(type, dataContent, from, to, false, null, 0);
    }

    /**
     * A QoS packet without a fingerprint gets a new one.
     */
    public Protocol(int type, String dataContent, String from, String to, boolean QoS, String fp, int typeu) {
        this.type = type;
        this.dataContent = dataContent;
        this.from = from;
        this.to = to;
        this.QoS = QoS;
        this.typeu = typeu;
        // With QoS false a null or empty fp is kept as given. With QoS true it is replaced by a
        // random UUID string. A non-empty fp passed with QoS true is kept, so a packet rebuilt
        // with its old fingerprint still matches it.
        if (QoS && (fp == null || fp.isEmpty())) {
            this.fp = UUID.randomUUID().toString();
        } else {
            this.fp = fp;
        }
    }

    public int getType() {
        return type;
    }

    public int getTypeu() {
        return typeu;
    }

    public String getDataContent() {
        return dataContent;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getFp() {
        return fp;
    }

    public boolean isQoS() {
        return QoS;
    }

    public boolean isBridge() {
        return bridge;
    }

    public void setBridge(boolean bridge) {
        this.bridge = bridge;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Unbounded, and nothing in this class resets it.
     */
    public void increaseRetryCount() {
        retryCount++;
    }

    @Override
    public String toString() {
        // Leaves out dataContent, so logging a packet does not print its payload.
        return "Protocol{" +
                "type=" + type +
                ", typeu=" + typeu +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", fp='" + fp + '\'' +
                ", QoS=" + QoS +
                ", bridge=" + bridge +
                '}';
    }
}
