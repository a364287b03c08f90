/*
 * Holds five boolean switches for the video chat screen: screen recording, keeping the screen on,
 * the back key, speech synthesis and the proximity sensor. A new instance has all five false,
 * which means recording and the back key are disallowed and the screen is not kept on. The setters
 * return this so that one expression can build the whole configuration.
 */
package com.evtebex.main.chat.config;

/**
 * 视频聊天界面配置
 */
public class ChatRoomConfig {
    /**
     * 是否允许录屏
     */
    private boolean allowScreenRecord;
    /**
     * 是否保持屏幕常亮
     */
    private boolean keepScreenOn;
    /**
     * 是否允许按返回键
     */
    private boolean allowBackKey;
    /**
     * 是否启动语音合成
     */
    private boolean needGoogleSpeech;
    /**
     * 是否启动距离传感器
     */
    private boolean needProximitySensor;

    public boolean isAllowBackKey() {
        return allowBackKey;
    }

    public boolean isAllowScreenRecord() {
        return allowScreenRecord;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isNeedGoogleSpeech() {
        return needGoogleSpeech;
    }

    public boolean isNeedProximitySensor() {
        return needProximitySensor;
    }

    /**
     * Chainable, for example new ChatRoomConfig().setKeepScreenOn(true).setAllowBackKey(true)
     * leaves recording, speech and the sensor off.
     */
    public ChatRoomConfig setAllowBackKey(boolean allowBackKey) {
        this.allowBackKey = allowBackKey;
        return this;
    }

    public ChatRoomConfig setAllowScreenRecord(boolean allowScreenRecord) {
        this.allowScreenRecord = allowScreenRecord;
        return this;
    }

    public ChatRoomConfig setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
        return this;
    }

    public ChatRoomConfig setNeedGoogleSpeech(boolean needGoogleSpeech) {
        this.needGoogleSpeech = needGoogleSpeech;
        return this;
    }

    public ChatRoomConfig setNeedProximitySensor(boolean needProximitySensor) {
        this.needProximitySensor = needProximitySensor;
        return this;
    }

    /**
     * Prints every flag, including any left at its default false.
     */
    @Override
    public String toString() {
        return "ChatRoomConfig{" +
                "allowScreenRecord=" + allowScreenRecord +
                ", keepScreenOn=" + keepScreenOn +
                ", allowBackKey=" + allowBackKey +
                ", needGoogleSpeech=" + needGoogleSpeech +
                ", needProximitySensor=" + needProximitySensor +
                '}';
    }
}
