/*
 * Two-level wrapper built with constructors and serialized for sending. ReceiptDataContent holds a
 * Content, which holds the type code and the ReceiptMessage.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * Instant-message payload carrying a {@link ReceiptMessage}: the outer content type is the
 * transmission type (30) and the inner content the receipt itself.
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

    /**
     * Static nested, so it can be built without an outer instance.
     */
    public static class Content {

        /**
         * The caller passes the type; the constructor does not fix it to the transmission type.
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
