/*
 * Holds a read-only notice with a title, content and a long creation time.
 */
package cn.gov.mivatra.online.bean;

/**
 * 通知
 */
public class NoticeBean {

    private String title;
    private String content;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
