/*
 * Holds one image of a collected gallery as a plain mutable bean. Collect_imgDao fills it from a
 * database row, through the constructor or the setters, and writes it back through the getters. A
 * null id marks an image that has not been inserted yet, and the DAO stores the new row id after
 * the insert.
 */
package cn.gov.mivatra.daily.dao.collect;

/**
 * collect.db 中收藏图集的图片，rel_data_id 为所属文章的 appitemid
 */
public class Collect_img {

    /**
     * Boxed so that it can be null: hasKey treats null as not yet stored, and updateKeyAfterInsert
     * sets it to the new row id.
     */
    private Long id;
    private String url;
    private String title;
    private String description;
    private String originalurl;
    private String downloadurl;
    /**
     * Together with url this forms the unique index on COLLECT_IMG, so a given url can be stored
     * only once under the same value here.
     */
    private String rel_data_id;

    public Collect_img() {
    }

    /**
     * Argument order is column order 0 to 6, the same order readEntity uses when it builds an
     * entity from a cursor.
     */
    public Collect_img(Long id, String url, String title, String description, String originalurl, String downloadurl, String rel_data_id) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.description = description;
        this.originalurl = originalurl;
        this.downloadurl = downloadurl;
        this.rel_data_id = rel_data_id;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginalurl() {
        return this.originalurl;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public String getDownloadurl() {
        return this.downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getRel_data_id() {
        return this.rel_data_id;
    }

    public void setRel_data_id(String rel_data_id) {
        this.rel_data_id = rel_data_id;
    }
}
