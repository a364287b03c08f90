/*
 * A background thread that takes LogMessages from a shared blocking queue and turns each into an
 * HTML line with a colour font tag, a timestamp and the tag. It can echo each message to logcat.
 * Entries fill two buffers in alternating blocks of 20, and a block goes to FileUtil.saveString
 * for the config's save path when its 20th entry arrives. flush writes whatever partial block
 * remains. The loop exits only when an interrupt arrives after shutdown has set stopped.
 */
package com.evtebex.base.log;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.evtebex.base.util.FileUtil;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogWriter extends Thread {
    /**
     * volatile so that run, on another thread, sees the flag that shutdown sets.
     */
    private volatile boolean stopped;
    private final BlockingQueue<LogMessage> queue;
    /**
     * Copy-on-write lists; flush on another thread and this thread's writes hold the writer's lock,
     * so no entry is added between a buffer's write and its clear.
     */
    private List<String> firstBuffer, secondBuffer;
    private LoggerConfig config;
    private int logCount = 0;

    public LogWriter(BlockingQueue<LogMessage> queue, LoggerConfig config) {
        this.stopped = false;
        this.firstBuffer = new CopyOnWriteArrayList<>();
        this.secondBuffer = new CopyOnWriteArrayList<>();
        this.queue = queue;
        this.config = config;
    }

    /**
     * Joins the entries with newlines and saves them in a single call. Both callers hold this
     * writer's lock while it runs.
     */
    private void writeLogs(List<String> logs) {
        StringBuilder builder = new StringBuilder();
        for (String str : logs) {
            builder.append(str).append("\n");
        }
        FileUtil.saveString(new File(config.getSavePath()), builder.toString());
    }

    /**
     * At most one buffer is non-empty at a time, because each block is written and cleared on its
     * 20th entry before the next block starts. logCount is not reset here: flushing at logCount 5
     * empties firstBuffer, then entries 6–20 refill it and are written at logCount 20 as a batch
     * of 15.
     */
    public synchronized void flush() {
        if (!this.firstBuffer.isEmpty()) {
            this.writeLogs(this.firstBuffer);
            this.firstBuffer.clear();
        }
        if (!this.secondBuffer.isEmpty()) {
            this.writeLogs(this.secondBuffer);
            this.secondBuffer.clear();
        }
    }

    @Override
    public void run() {
        // Android's background priority keeps log formatting and file writes from competing with
        // foreground work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        while (true) {
            LogMessage msg = null;
            try {
                // Blocks until a message arrives. An interrupt from shutdown surfaces here as
                // InterruptedException.
                msg = queue.take();
            } catch (InterruptedException e) {
                // An interrupt without stopped set is ignored, and waiting resumes.
                if (stopped) {
                    break;
                } else {
                    continue;
                }
            }
            if (msg == null) {
                break;
            }
            StringBuilder builder = new StringBuilder();
            // Priorities other than 1 and 2 open no font tag and are not printed to logcat.
            switch (msg.getPriority()) {
                case 1:
                    builder.append("<font color=\"black\">");
                    if (config.isPrintInLogcat()) {
                        // A null or empty message is printed as an empty string.
                        Log.i(msg.getTag(), TextUtils.isEmpty(msg.getMessage()) ? "" : msg.getMessage());
                    }
                    break;
                case 2:
                    builder.append("<font color=\"red\">");
                    if (config.isPrintInLogcat()) {
                        Log.e(msg.getTag(), TextUtils.isEmpty(msg.getMessage()) ? "" : msg.getMessage());
                    }
                    break;
            }
            // The timestamp is taken when this thread formats the entry, so queued entries show
            // when they were drained, not when log was called.
            builder.append(" [ ").append(config.getDateFormat().format(Calendar.getInstance().getTime())).append(" ] ");
            builder.append(" [ ").append(msg.getTag()).append(" ]:");
            builder.append(msg.getMessage());
            builder.append("</font><br>");
            // Entries alternate between the two buffers in blocks of 20; a full block is written to the file.
            logCount++;
            // For logCount 1–20, index is 0; for 21–40 it is 1; for 41 it is back to 0. count is 0
            // at 20, 40, 60 and so on, which is when the block is written.
            int index = (logCount - 1) / 20 % 2;
            int count = logCount % 20;
            synchronized (this) {
                if (index == 0) {
                    firstBuffer.add(builder.toString());
                    if (count == 0) {
                        writeLogs(firstBuffer);
                        firstBuffer.clear();
                    }
                } else {
                    secondBuffer.add(builder.toString());
                    if (count == 0) {
                        writeLogs(secondBuffer);
                        secondBuffer.clear();
                    }
                }
            }
        }
    }

    /**
     * stopped is set before the interrupt so the catch in run sees it and breaks. Messages left in
     * the queue stay there, and unwritten buffer entries stay until flush.
     */
    public void shutdown() {
        stopped = true;
        interrupt();
    }
}
