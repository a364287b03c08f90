/*
 * Holds a voice message's URL and its length in whole seconds, and formats that length for
 * display.
 */
package com.evtebex.main.bean.message.text;

public class AudioMessage {

    private int second;

    private String voiceUrl;

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Appends two single quotes to the raw count, so 12 gives "12''". No rounding and no split
     * into minutes is done.
     */
    public String parseSecond() {
        return second + "''";
    }

    @Override
    public String toString() {
        return "AudioMessage{" +
                "voiceUrl='" + voiceUrl + '\'' +
                ", second='" + second + '\'' +
                '}';
    }
}
