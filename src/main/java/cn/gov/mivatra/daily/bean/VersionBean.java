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

    public void setVersion(int version) {
        this.version = version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }
}
