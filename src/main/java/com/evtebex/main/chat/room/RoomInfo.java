/*
 * Carries the details of one call room: the called user, the room number that ChatRoomManager uses
 * as its key, the remote uid, and flags for notification display and for whether this side created
 * the channel. Serializing it also serializes calledUser, so writing fails with
 * NotSerializableException unless UserDetail is Serializable too.
 */
package com.evtebex.main.chat.room;

import com.evtebex.main.bean.user.UserDetail;

import java.io.Serializable;

public class RoomInfo implements Serializable {

  private UserDetail calledUser;
  private String roomNumber;
  private String remoteUid;
  private boolean showIncomingCallByNotification;
  private boolean createdByMySelf; // used to identify who created this channel

  public UserDetail getCalledUser() {
    return calledUser;
  }

  public String getRemoteUid() {
    return remoteUid;
  }

  public String getRoomNumber() {
    return roomNumber;
  }

  public boolean isCreatedByMySelf() {
    return createdByMySelf;
  }

  public boolean isShowIncomingCallByNotification() {
    return showIncomingCallByNotification;
  }

  /**
   * The check is case-sensitive, e.g. "voice_12" is true and "Voice_12" is false; calling it
   * before a room number is set throws NullPointerException.
   */
  public boolean isVoiceRoom() {
    return roomNumber.startsWith("voice");
  }

  public void setCalledUser(UserDetail calledUser) {
    this.calledUser = calledUser;
  }

  public void setCreatedByMySelf(boolean createdByMySelf) {
    this.createdByMySelf = createdByMySelf;
  }

  /**
   * This setter and setShowIncomingCallByNotification return this for chaining, while the other
   * setters return nothing.
   */
  public RoomInfo setRemoteUid(String remoteUid) {
    this.remoteUid = remoteUid;
    return this;
  }

  public void setRoomNumber(String roomNumber) {
    this.roomNumber = roomNumber;
  }

  public RoomInfo setShowIncomingCallByNotification(boolean shouldShowIncomingNotification) {
    this.showIncomingCallByNotification = shouldShowIncomingNotification;
    return this;
  }

  @Override
  public String toString() {
    return "RoomInfo{" +
        "remoteUid='" + remoteUid + '\'' +
        ", calledUser=" + calledUser +
        ", roomNumber='" + roomNumber + '\'' +
        ", showIncomingCallByNotification=" + showIncomingCallByNotification +
        ", createdByMySelf=" + createdByMySelf +
        '}';
  }
}
