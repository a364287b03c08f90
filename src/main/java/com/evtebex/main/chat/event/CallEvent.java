/*
 * Records one call event: a millisecond time, a code from CallEventConstants, an optional extra
 * string, and a room number. roomNumber is transient, so Gson leaves it out of the JSON that
 * CallEventManager persists. Of the three constructors, the first two leave roomNumber null, and
 * the third leaves time at 0 and extra null.
 */
package com.evtebex.main.chat.event;

public class CallEvent {
    /**
     * 发生时间
     */
    private long time;
    /**
     * 发生事件(见CallEventConstants)
     */
    private int event;
    /**
     * 需要上报的额外参数
     */
    private String extra;
    /**
     * 房间号
     */
    private transient String roomNumber;
    // ================================Getter==========================
    public int getEvent() {
        return event;
    }

    public String getExtra() {
        return extra;
    }
    public String getRoomNumber() {
        return roomNumber;
    }

    public long getTime() {
        return time;
    }

    // ===============================Setter================================
    public void setEvent(int event) {
        this.event = event;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "CallEvent{" +
                "time=" + time +
                ", event=" + event +
                ", extra='" + extra + '\'' +
                ", roomNumber='" + roomNumber + '\'' +
                '}';
    }

    // ================================Constructor===============================
    public CallEvent(long time, int event) {
        this.time = time;
        this.event = event;
    }

    /**
     * Use this form when an event must carry an extra value in the persisted JSON.
     */
    public CallEvent(long time, int event, String extra) {
        this.time = time;
        this.event = event;
        this.extra = extra;
    }

    /**
     * time stays 0 here, so call setTime when the timestamp matters. The room number set here
     * never reaches the stored JSON.
     */
    public CallEvent(String roomNumber, int event) {
        this.roomNumber = roomNumber;
        this.event = event;
    }
}
