/*
 * Plain data holder for one row of the TAG table, which TagDao reads and writes column by column
 * in the order of its constructor arguments. Each field maps to one column; the boxed id stays
 * null until the row is inserted, while orderId and selected are primitives that map to NOT NULL
 * columns.
 */
package cn.gov.mivatra.daily.dao.tags;

/**
 * tag.db 中的栏目；selected 1 为用户已选，0 为未选
 */
public class Tag {

    /**
     * Null means the tag is not stored yet; TagDao fills it with the SQLite row id after an
     * insert.
     */
    private Long id;
    private String tag_id;
    private String tag_name;
    private String tag_type;
    private String avatar;
    private String click_avatar;
    /**
     * Stored in a NOT NULL column, so it is saved as 0 when never set.
     */
    private int orderId;
    private int selected;
    /**
     * Together with tag_id it forms a unique pair in the table, so two tags may share a tag_id
     * only if their type differs.
     */
    private String type;

    public Tag() {
    }

    /**
     * Argument order matches the column order TagDao reads from a cursor, so reordering parameters
     * here needs the same change in TagDao.readEntity.
     */
    public Tag(Long id, String tag_id, String tag_name, String tag_type, String avatar, String click_avatar, int orderId, int selected, String type) {
        this.id = id;
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.tag_type = tag_type;
        this.avatar = avatar;
        this.click_avatar = click_avatar;
        this.orderId = orderId;
        this.selected = selected;
        this.type = type;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag_id() {
        return this.tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return this.tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_type() {
        return this.tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClick_avatar() {
        return this.click_avatar;
    }

    public void setClick_avatar(String click_avatar) {
        this.click_avatar = click_avatar;
    }

    public int getOrderId() {
        return this.orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return this.selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
