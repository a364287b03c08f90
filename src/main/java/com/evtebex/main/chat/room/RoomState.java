/*
 * Pairs an integer state code with the time it was recorded. Codes 1 to 4 mark local and remote
 * joins and leaves on IM, 5 to 8 the same on Agora, and 9 and 10 the local join failures. Codes
 * 110 and 120 are the status values that RoomStateMessage assigns to its two channel message
 * types.
 */
package com.evtebex.main.chat.room;

public class RoomState {

  public static final int LOCAL_JOIN_IM = 1;
  public static final int LOCAL_LEAVE_IM = 2;
  public static final int REMOTE_JOIN_IM = 3;
  public static final int REMOTE_LEAVE_IM = 4;

  public static final int LOCAL_JOIN_AGORA = 5;
  public static final int LOCAL_LEAVE_AGORA = 6;
  public static final int REMOTE_JOIN_AGORA = 7;
  public static final int REMOTE_LEAVE_AGORA = 8;

  public static final int LOCAL_JOIN_IM_FAILED = 9;
  public static final int LOCAL_JOIN_AGORA_FAILED = 10;

  public static final int JOIN_1V1_CHANNEL = 110;
  public static final int COMMON_JOIN_CHANNEL = 120;

  private int state;

  private long time;

  public RoomState(long time, int state) {
    this.time = time;
    this.state = state;
  }

  public int getState() {
    return state;
  }

  public long getTime() {
    return time;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setTime(long time) {
    this.time = time;
  }

  @Override
  public String toString() {
    return "RoomState{" +
        "time=" + time +
        ", state=" + state +
        '}';
  }
}
