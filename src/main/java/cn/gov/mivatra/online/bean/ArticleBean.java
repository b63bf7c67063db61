/*
 * Holds one article with its author, text, cover, counters and like flag. Every field is read-only
 * except count, which has a setter. Two separately named share-link fields each have their own
 * getter.
 */
package cn.gov.mivatra.online.bean;

/**
 * 文章
 */
public class ArticleBean {

    private String author;
    private int comment;
    private String content;
    private int count;
    private String cover;
    /**
     * Stored as an int, unlike the long timestamps kept by StateBean and MissionShow.
     */
    private int create_time;
    private int crucial;
    private String id;
    private String identifier;
    private String photo;
    /**
     * share_url and shareUrl are independent fields; neither getter falls back to the other when
     * its own value is null.
     */
    private String share_url;
    private String shareUrl;
    private String sign;
    private String summary;
    private String target_id;
    private String title;
    private boolean like;

    public String getAuthor() {
        return author;
    }

    public int getComment() {
        return comment;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    /**
     * The only setter in the class, so count is the one value callers can change after the object
     * is filled.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getCrucial() {
        return crucial;
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPhoto() {
        return photo;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getSummary() {
        return summary;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLike() {
        return like;
    }
}
