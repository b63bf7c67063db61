/*
 * Read-only search result: item id, title, cover string, a long time and an int attribute. There
 * are no setters, so every value stays as delivered.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 搜索结果
 */
public class SearchListEntry {

    private String item_id;
    private String title;
    private String cover;
    private long time;
    private int attribute;

    public String getItem_id() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public long getTime() {
        return time;
    }

    public int getAttribute() {
        return attribute;
    }
}
