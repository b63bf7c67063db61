/*
 * Read-only recommendation with a string id, a title and an int type; no setters exist.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 相关推荐
 */
public class RecommendBean {

    private String id;
    private String title;
    private int type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
