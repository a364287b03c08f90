package com.evtebex.main.bean.message.transmission;

/**
 * Body of an instant message that carries a transmission message: {"content": {"type": 30,
 * "content": <RefreshTokenMessage>}}. The receiver reads the inner content's own type.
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

    public static class Content {

        /**
         * Instant message type; 30 is a transmission message.
         */
        private int type;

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
