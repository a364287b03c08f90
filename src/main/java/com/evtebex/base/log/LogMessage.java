/*
 * Holds one log entry's tag, text and numeric priority, fixed in the constructor. LogWriter
 * chooses the font colour and logcat level from the priority.
 */
package com.evtebex.base.log;

public class LogMessage {
    private String tag, message;

    /**
     * 1 - info (written in black)
     * 2 - error (written in red)
     */
    private int priority;

    /**
     * Any int is accepted, but LogWriter colours and echoes only 1 and 2.
     */
    public LogMessage(String tag, String message, int priority) {
        this.tag = tag;
        this.message = message;
        this.priority = priority;
    }

    public String getMessage() {
        return message;
    }

    public int getPriority() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "Msg{" +
                "tag='" + tag + '\'' +
                ", msg='" + message + '\'' +
                ", priority=" + priority +
                '}';
    }
}
