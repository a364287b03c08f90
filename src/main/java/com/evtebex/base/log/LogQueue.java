/*
 * Buffers LogMessages in an unbounded blocking queue and owns the LogWriter thread that drains it.
 * start replaces any previous writer with a new one over the same queue, so messages enqueued
 * before start, or between writers, wait there. flush and stopWriter forward to the current
 * writer, and all three log failures instead of rethrowing them.
 */
package com.evtebex.base.log;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

public class LogQueue {
    private final LinkedBlockingQueue<LogMessage> queue;
    private LogWriter writer;

    public LogQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    public void enqueue(LogMessage msg) {
        if (msg != null) {
            try {
                // Null messages were dropped above; add throws only if the queue's
                // Integer.MAX_VALUE capacity is reached.
                queue.add(msg);
            } catch (Exception e) {
                Log.e("MsgQueue", "add Msg failed -> " + e.getMessage());
            }
        }
    }

    public void stopWriter() {
        try {
            if (writer != null) {
                Log.d("MsgQueue", "stop");
                writer.shutdown();
            }
        } catch (Exception e) {
            Log.e("MsgQueue", "stop failed -> " + e.getMessage());
        }
    }

    public void start(LoggerConfig config) {
        // Asks any previous writer to exit before a new one starts taking from the same queue.
        stopWriter();
        try {
            Log.d("MsgQueue", "start");
            writer = new LogWriter(queue, config);
            writer.start();
        } catch (Exception e) {
            Log.e("MsgQueue", "start failed -> " + e.getMessage());
        }
    }

    public void flush() {
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (Exception e) {
            Log.e("MsgQueue", "saveAllLogs failed -> " + e.getMessage());
        }
    }
}
