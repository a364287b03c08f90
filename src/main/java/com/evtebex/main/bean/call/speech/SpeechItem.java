/*
 * Describes one piece of speech text with a delay value and a flag marking it final; SpeechContent
 * holds these in its list.
 */
package com.evtebex.main.bean.call.speech;

public class SpeechItem {

    private String itemContent;

    /**
     * Kept as a long with no unit fixed here; the constructor and setDelayTime store it unchanged.
     */
    private long delayTime;
    private boolean isFinal;

    /**
     * All three values are stored as given, with no null or range check on the content or delay.
     */
    public SpeechItem(String itemContent, long delayTime,boolean isFinal) {
        this.itemContent = itemContent;
        this.delayTime = delayTime;
        this.isFinal = isFinal;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public String getItemContent() {
        return itemContent;
    }

    public boolean isFinal() {
        return isFinal;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public void setFinal(boolean aFinal) {
        isFinal = aFinal;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    @Override
    public String toString() {
        return "SpeechItem{" +
                "itemContent='" + itemContent + '\'' +
                ", delayTime=" + delayTime +
                '}';
    }
}
