/*
 * Carries one flag, read through isUploadAgoraLog; the primitive boolean reads false until set,
 * and toString prints it.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * 上传服务器日志消息
 */
public class UploadLogMessage {

    /**
     * 是否上传声网日志
     */
    private boolean uploadAgoraLog;

    public boolean isUploadAgoraLog() {
        return uploadAgoraLog;
    }

    public void setUploadAgoraLog(boolean uploadAgoraLog) {
        this.uploadAgoraLog = uploadAgoraLog;
    }

    @Override
    public String toString() {
        return "UploadLogMessage{" +
                "uploadAgoraLog=" + uploadAgoraLog +
                '}';
    }
}
