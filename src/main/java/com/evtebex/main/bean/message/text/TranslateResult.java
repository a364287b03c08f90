/*
 * Pairs a message id with its translated text. Both are plain strings set and read through getters
 * and setters with no checks, so either may be null.
 */
package com.evtebex.main.bean.message.text;

public class TranslateResult {
    private String messageId;
    private String translation;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        return "TranslateResult{" +
                "messageId='" + messageId + '\'' +
                ", translation='" + translation + '\'' +
                '}';
    }
}
