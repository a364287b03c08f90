/*
 * The process-wide logger. setConfig, then start(context), fills config defaults, finds or creates
 * the log file in the app's private Logger directory, and starts the LogQueue writer. log only
 * enqueues, so nothing reaches the file until a writer runs. clear moves the current file to a
 * last_ copy and creates an empty one, while getLogFile and needsRotation read the save path from
 * the config.
 */
package com.evtebex.base.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evtebex.base.util.FileUtil;
import com.evtebex.base.util.Singleton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Logger {
    private static Singleton<Logger> singleton = new Singleton<Logger>() {
        @Override
        public Logger instance() {
            return new Logger();
        }
    };

    private final LogQueue queue;
    private Context context;
    private LoggerConfig config;
    /**
     * Set while clear runs, so a call that finds it set returns early.
     */
    private boolean clearing;

    public Logger() {
        this.queue = new LogQueue();
        this.clearing = false;
    }

    /**
     * Requires setConfig to have been called first, or this throws NullPointerException. The
     * defaults are written into the caller's own config object, and the result is whether the log
     * file could be set up.
     */
    private boolean prepare() {
        if (config == null) {
            throw new NullPointerException("LoggerConfig is null");
        }
        if (TextUtils.isEmpty(config.getFileName())) {
            config.setFileName("logger.html");
        }
        if (config.getDateFormat() == null) {
            config.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH));
        }
        // 5 * 1024 * 1024 = 5,242,880 bytes; 0, the unset default, is replaced by this.
        if (config.getFileMaxSize() == 0) {
            config.setFileMaxSize(5 * 1024 * 1024);
        }
        return createLogFile();
    }

    private boolean createLogFile() {
        // savePath is set only when a file is found or created, so clear, getLogFile and
        // needsRotation do nothing until then.
        File dirFile = context.getDir("Logger", Context.MODE_PRIVATE);
        if (!dirFile.exists()) {
            if (!dirFile.mkdir()) {
                return false;
            }
        }
        String name = dirFile.getPath().concat(File.separator).concat(config.getFileName());
        File logFile = new File(name);
        if (!logFile.exists()) {
            try {
                // createNewFile returns false if the file already exists, and in that case
                // savePath stays unset.
                if (logFile.createNewFile()) {
                    config.setSavePath(logFile.getAbsolutePath());
                    return true;
                }
                return false;
            } catch (Exception e) {
                Log.e("Logger", "create logFile failed -> " + e.toString());
                return false;
            }
        } else {
            config.setSavePath(logFile.getAbsolutePath());
            return true;
        }
    }

    public static Logger getInstance() {
        return singleton.getInstance();
    }

    /**
     * Takes the object by reference. A running writer keeps the config it was started with, so a
     * later setConfig affects it only after start is called again.
     */
    public Logger setConfig(LoggerConfig config) {
        this.config = config;
        return this;
    }

    /**
     * With fileName logger.html, this deletes last_logger.html, renames logger.html to
     * last_logger.html, then creates an empty logger.html.
     */
    public void clear() {
        if (clearing) {
            Log.e("Logger", "Logger is clearing");
            return;
        }
        if (config == null) {
            Log.e("Logger", "clearLog failed -> LoggerConfig is null");
            return;
        }
        if (TextUtils.isEmpty(config.getSavePath())) {
            Log.e("Logger", "clearLog failed -> not find logFile");
            return;
        }
        clearing = true;
        File currentLogFile = new File(config.getSavePath());
        // The parent comes from savePath, so the backup sits beside the current file:
        // dir/logger.html pairs with dir/last_logger.html.
        File lastLogFile = new File(currentLogFile.getParentFile().getPath() + File.separator + "last_" + config.getFileName());
        if (lastLogFile.exists()) {
            StringBuilder builder = new StringBuilder();
            builder.append("delete ").append("last_").append(config.getFileName()).append(lastLogFile.delete() ? " success" : " failed");
            Log.d("Logger", builder.toString());
        } else {
            Log.e("Logger", "delete failed -> not find lastLogFile(last_" + config.getFileName() + ")");
        }
        // If the rename fails, the old last_ file has already been deleted and the current file is
        // left as it was.
        if (currentLogFile.renameTo(lastLogFile)) {
            try {
                if (currentLogFile.createNewFile()) {
                    Log.d("Logger", "create currentLogFile success");
                } else {
                    Log.e("Logger", "create currentLogFile failed");
                }
            } catch (Exception e) {
                Log.e("Logger", "create currentLogFile failed -> " + e.toString());
            }
        } else {
            Log.d("Logger", "currentLogFile rename failed");
        }
        // Reset on every path that reaches here, whether the rename succeeded or not.
        clearing = false;
    }

    public File getLogFile() {
        if (config != null) {
            if (!TextUtils.isEmpty(config.getSavePath())) {
                return new File(config.getSavePath());
            }
        }
        return null;
    }

    /**
     * Writes only the current writer's partial block; messages still in the queue are not written.
     */
    public void flush() {
        queue.flush();
    }

    /**
     * The context is stored for createLogFile. If prepare fails, no writer starts and logged
     * messages stay queued. Calling start again replaces the writer.
     */
    public void start(Context context) {
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        this.context = context;
        if (!prepare()) {
            Log.e("Logger", "start failed -> config is invalid");
            return;
        }
        queue.start(config);
    }

    /**
     * Safe before start in the sense that messages just wait in the queue until a writer runs.
     */
    public void log(LogMessage msg) {
        queue.enqueue(msg);
    }

    /**
     * True only when the file is strictly larger than fileMaxSize. It reports and does not change
     * the file.
     */
    public boolean needsRotation() {
        if (config != null) {
            if (!TextUtils.isEmpty(config.getSavePath())) {
                return FileUtil.getFileSize2(config.getSavePath()) > config.getFileMaxSize();
            }
        }
        return false;
    }
}
