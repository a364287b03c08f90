/*
 * Wraps one Info record that describes an available app update: a download URL, a store URL, a
 * message, the target version code, a force flag and an update type. The outer class only holds
 * that Info. It stays null until setUpdateInfo is called, so readers need a null check first.
 */
package com.evtebex.main.bean;

/**
 * 更新信息
 */
public class UpdateInfo {

    private Info updateInfo;

    public UpdateInfo() {
    }

    public Info getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(Info updateInfo) {
        this.updateInfo = updateInfo;
    }

    @Override
    public String toString() {
        return "UpdateInfo{" +
                "updateInfo=" + updateInfo +
                '}';
    }

    /**
     * Static nested class, so an Info can be created without an outer UpdateInfo.
     */
    public static class Info {
        private String url;
        private String storeUrl;
        private String updateMessage;
        private int versionCode;
        /**
         * forceUpdate and updateType are separate fields, and nothing in this class derives one
         * from the other.
         */
        private boolean forceUpdate;
        private int updateType;

        public String getStoreUrl() {
            return storeUrl;
        }

        public String getUpdateMessage() {
            return updateMessage;
        }

        public int getUpdateType() {
            return updateType;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public void setUpdateMessage(String updateMessage) {
            this.updateMessage = updateMessage;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        @Override
        public String toString() {
            return "UpdateInfo{" +
                    "url='" + url + '\'' +
                    ", updateMessage='" + updateMessage + '\'' +
                    ", versionCode=" + versionCode +
                    ", forceUpdate=" + forceUpdate +
                    '}';
        }
    }
}
