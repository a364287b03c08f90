/*
 * Builds a channel-join signal from a string type, a sender, a receiver and a channel name. The
 * constructor maps the type to a Content holding the matching RoomState code and copies the
 * channel name both here and into the content.
 */
package com.evtebex.main.chat.room;

public class RoomStateMessage {

  public static final String JOIN_1V1_CHANNEL = "join_1v1_channel";
  private String channelName;
  private Content content;
  public static final String COMMON_JOIN_CHANNEL = "join_channel";

  /**
   * Only the two constants are recognized, e.g. "join_channel" yields status 120; any other type
   * leaves content null, and a null type throws NullPointerException because equals is called on
   * it.
   */
  public RoomStateMessage(String type, String sendUserId, String receiveUserId, String channelName) {
    this.channelName = channelName;
    if (type.equals(JOIN_1V1_CHANNEL)) {
      content = new Content(type, RoomState.JOIN_1V1_CHANNEL, sendUserId, receiveUserId, channelName);
    } else if (type.equals(COMMON_JOIN_CHANNEL)) {
      content = new Content(type, RoomState.COMMON_JOIN_CHANNEL, sendUserId, receiveUserId, channelName);
    }
  }

  public String getChannelName() {
    return channelName;
  }

  public Content getContent() {
    return content;
  }

  public void setChannelName(String channelName) {
    this.channelName = channelName;
  }

  public void setContent(Content content) {
    this.content = content;
  }

  @Override
  public String toString() {
    return "RoomStateMessage{" +
        "channelName='" + channelName + '\'' +
        ", content=" + content +
        '}';
  }

  /**
   * Content is a non-static inner class, so each instance keeps a reference to its enclosing
   * RoomStateMessage and cannot be created without one.
   */
  public class Content {

    private String type;
    /**
     * Holds the numeric RoomState code chosen for the type, not the type string itself.
     */
    private int status;
    private String sendUserId;
    private String receiveUserId;
    private String channelName;

    public Content(String type, int status, String sendUserId, String receiveUserId,
        String channelName) {
      this.type = type;
      this.status = status;
      this.sendUserId = sendUserId;
      this.receiveUserId = receiveUserId;
      this.channelName = channelName;
    }

    public String getChannelName() {
      return channelName;
    }

    public String getReceiveUserId() {
      return receiveUserId;
    }

    public String getSendUserId() {
      return sendUserId;
    }

    public int getStatus() {
      return status;
    }

    public String getType() {
      return type;
    }

    public void setChannelName(String channelName) {
      this.channelName = channelName;
    }

    public void setReceiveUserId(String receiveUserId) {
      this.receiveUserId = receiveUserId;
    }

    public void setSendUserId(String sendUserId) {
      this.sendUserId = sendUserId;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setType(String type) {
      this.type = type;
    }

    @Override
    public String toString() {
      return "Content{" +
          "type='" + type + '\'' +
          ", status=" + status +
          ", sendUserId='" + sendUserId + '\'' +
          ", receiveUserId='" + receiveUserId + '\'' +
          ", channelName='" + channelName + '\'' +
          '}';
    }
  }
}
