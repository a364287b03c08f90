package com.evtebex.main.bean.message.transmission;

/**
 * Body of an instant message that carries a transmission message: {"content": {"type": 30,
 * "content": <ReceiptMessage>}}. The receiver reads the inner content's own type.
 */
public class ReceiptDataContent {

    private Content content;

    public ReceiptDataContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ReceiptDataContent{" +
                "content=" + content +
                '}';
    }

    public static class Content {

        /**
         * Instant message type; 30 is a transmission message.
         */
        private int type;

        private ReceiptMessage content;

        public Content(int type, ReceiptMessage content) {
            this.type = type;
            this.content = content;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "type=" + type +
                    ", content=" + content +
                    '}';
        }
    }
}
