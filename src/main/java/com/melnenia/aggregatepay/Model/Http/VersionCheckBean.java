/*
 * Version check response model: whether a newer version exists, whether updating is required, and
 * where to download it.
 */
package com.melnenia.aggregatepay.Model.Http;

/**
 * 版本检测返回
 */
public class VersionCheckBean extends HttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isNew;
        private boolean isForce;
        private String downloadUrl;

        /**
         * 是否有新版本
         */
        public boolean isIsNew() {
            // Returns false when the reply omits the field.
            return isNew;
        }

        /**
         * 是否强制更新
         */
        public boolean isIsForce() {
            return isForce;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
