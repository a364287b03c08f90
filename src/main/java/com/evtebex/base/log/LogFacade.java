/*
 * Wraps a tag and text in a LogMessage, priority 2 for error and 1 for info, and queues it on the
 * shared Logger.
 */
package com.evtebex.base.log;

public class LogFacade {
    public static void error(String tag, String msg) {
        Logger.getInstance().log(new LogMessage(tag, msg, 2));
    }

    public static void info(String tag, String msg) {
        Logger.getInstance().log(new LogMessage(tag, msg, 1));
    }

    // Debug output is discarded.
    public static void debug(String tag, String msg) {
    }
}
