/*
 * Same nesting as ReceiptDataContent, but around a RefreshTokenMessage: the outer object, then a
 * Content with a type code, then the message.
 */
package com.evtebex.main.bean.message.transmission;

/**
 * Instant-message payload carrying a {@link RefreshTokenMessage}: the outer content type is the
 * transmission type (30) and the inner content the refresh notice itself.
 */
public class RefreshTokenDataContent {

    private Content content;

    public RefreshTokenDataContent(Content content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "RefreshTokenDataContent{" +
                "content=" + content +
                '}';
    }

    /**
     * Has no getters; it is only built and serialized.
     */
    public static class Content {

        private int type;
        /**
         * RefreshTokenMessage already carries its own type, REFRESH_TOKEN, so the serialized form
         * holds two type fields at different depths.
         */
        private RefreshTokenMessage content;

        public Content(int type, RefreshTokenMessage content) {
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
