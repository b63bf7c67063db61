/*
 * Version update info in DataBean: the version as a String, a downloadUrl, and forceUpdate and
 * notify as int flags.
 */
package cn.gov.mivatra.daily.business.welcome.bean;

/**
 * 版本更新
 */
public class UpdateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The version is a String, so comparing versions needs parsing, unlike the int version in
         * VersionBean.
         */
        private String version;
        private String downloadUrl;
        private int forceUpdate;
        private int notify;

        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public int getNotify() {
            return notify;
        }
    }
}
