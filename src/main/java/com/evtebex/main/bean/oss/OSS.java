/*
 * Reply wrapper whose only content is the nested OssSts; getOssSts is the only way to the
 * credentials.
 */
package com.evtebex.main.bean.oss;

/**
 * Reply of user/ossSts: temporary credentials for the object store.
 */
public class OSS {

    /**
     * Null if the reply lacks the ossSts field.
     */
    private OssSts ossSts;

    public OssSts getOssSts() {
        return ossSts;
    }

    @Override
    public String toString() {
        return "OSS{" +
                "ossSts=" + ossSts +
                '}';
    }

    /**
     * STS credentials; updateTime is set locally when they arrive so that they are reused for a
     * while.
     */
    public static class OssSts {

        /**
         * The three credential fields have no setters and are filled only by parsing.
         */
        private String accessKeyId;

        private String accessKeySecret;

        private String securityToken;

        /**
         * Stays 0 until setUpdateTime stamps it; the unit is whatever the caller stores.
         */
        private long updateTime;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        /**
         * The only mutator of OssSts, used for the local timestamp.
         */
        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        @Override
        public String toString() {
            // The secret and the token are left out of logs.
            return "OssSts{" +
                    "accessKeyId='" + accessKeyId + '\'' +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }
}
