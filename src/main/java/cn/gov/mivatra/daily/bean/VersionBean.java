/*
 * Read-only pair of an int version number and a download URL string.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 版本信息
 */
public class VersionBean {

    private int version;
    private String download_url;

    public int getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }
}
