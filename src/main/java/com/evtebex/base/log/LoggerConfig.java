/*
 * Settings shared by Logger and LogWriter, with chainable setters. Logger.prepare fills an empty
 * fileName, a null dateFormat and a zero fileMaxSize with defaults, and createLogFile writes
 * savePath, so the object passed to setConfig is changed in place. LogWriter reads printInLogcat
 * and dateFormat for each entry and savePath for each batch.
 */
package com.evtebex.base.log;

import java.text.SimpleDateFormat;

public class LoggerConfig {
    private boolean printInLogcat;
    private String savePath, fileName;
    private SimpleDateFormat dateFormat;
    /**
     * In bytes; 0 means unset and is replaced by Logger.prepare.
     */
    private long fileMaxSize;

    public LoggerConfig setPrintInLogcat(boolean printInLogcat) {
        this.printInLogcat = printInLogcat;
        return this;
    }

    public long getFileMaxSize() {
        return fileMaxSize;
    }

    /**
     * Normally filled in by Logger from the created file's absolute path.
     */
    public LoggerConfig setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public boolean isPrintInLogcat() {
        return printInLogcat;
    }

    @Override
    public String toString() {
        return "LoggerConfig{" +
                "printInLogcat=" + printInLogcat +
                ", fileName='" + fileName + '\'' +
                ", fileMaxSize=" + fileMaxSize +
                ", dateFormat=" + dateFormat +
                ", savePath='" + savePath + '\'' +
                '}';
    }

    public LoggerConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public LoggerConfig setFileMaxSize(long fileMaxSize) {
        this.fileMaxSize = fileMaxSize;
        return this;
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public LoggerConfig setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
        return this;
    }
}
