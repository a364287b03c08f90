/*
 * Pairs a channel name with a content string for a group message. The static constants are tag
 * strings for text, speech, gifts, speech deletion, blur removal and face-data presence; this
 * class stores none of them.
 */
package com.evtebex.main.bean.im;

/**
 * Group channel message.
 */
public class ChannelMessage {

    /**
     * The class never reads these tags itself. Any matching against content or a message kind is
     * up to the callers.
     */
    public static final String TEXT = "text";
    public static final String SPEECH = "speech";
    public static final String GIFT = "gift";
    public static final String DELETE_SPEECH = "deleteSpeech";
    public static final String REMOVE_BLUR = "removeBlur";
    public static final String HAS_FACE_DATA = "hasFaceData";
    public static final String NOT_HAS_FACE_DATA = "noFaceData";

    private String channelName;
    private String content;

    /**
     * No default constructor is declared, so a message is always built with both values given, and
     * either may still be null.
     */
    public ChannelMessage(String channelName, String content) {
        this.channelName = channelName;
        this.content = content;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContent() {
        return content;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ChannelMessage{" +
                "channelName='" + channelName + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
