/*
 * Holds one collected article as a plain mutable bean. Collect_textDao fills it from a
 * COLLECT_TEXT row and writes it back through the getters. The state, count, delcount and isactive
 * values are kept as strings and compared as text, not as numbers. A null id means the row has not
 * been inserted yet.
 */
package cn.gov.mivatra.daily.dao.collect;

/**
 * collect.db 中收藏的文章；state "0" 未同步到服务器、"1" 已同步；isactive "0" 收藏中、"1" 已取消待同步
 */
public class Collect_text {

    /**
     * Boxed so that a new, unsaved article can have no id; the DAO sets it after insert.
     */
    private Long id;
    /**
     * Primitive, so it is never null: a new bean holds 0 until it is set, and the column is
     * declared NOT NULL.
     */
    private int appuserid;
    /**
     * Paired with appuserid in a unique index, so one user can hold a given appitemid only once.
     */
    private String appitemid;
    private String apptitle;
    private String appcontent;
    private String cover;
    /**
     * Also a primitive with a NOT NULL column, and it defaults to 0 when not set.
     */
    private int attribute;
    private String appcreatetime;
    /**
     * Stored as text, so a check such as "1".equals(state) is needed rather than a numeric
     * comparison.
     */
    private String state;
    /**
     * count and delcount are strings; any arithmetic on them requires parsing, which fails on null
     * or on non-numeric text.
     */
    private String count;
    private String delcount;
    private String isactive;

    public Collect_text() {
    }

    /**
     * Parameters follow column order 0 to 11, the order readEntity passes them from a cursor.
     */
    public Collect_text(Long id, int appuserid, String appitemid, String apptitle, String appcontent, String cover, int attribute, String appcreatetime, String state, String count, String delcount, String isactive) {
        this.id = id;
        this.appuserid = appuserid;
        this.appitemid = appitemid;
        this.apptitle = apptitle;
        this.appcontent = appcontent;
        this.cover = cover;
        this.attribute = attribute;
        this.appcreatetime = appcreatetime;
        this.state = state;
        this.count = count;
        this.delcount = delcount;
        this.isactive = isactive;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAppuserid() {
        return this.appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public String getAppitemid() {
        return this.appitemid;
    }

    public void setAppitemid(String appitemid) {
        this.appitemid = appitemid;
    }

    public String getApptitle() {
        return this.apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public String getAppcontent() {
        return this.appcontent;
    }

    public void setAppcontent(String appcontent) {
        this.appcontent = appcontent;
    }

    public String getCover() {
        return this.cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAttribute() {
        return this.attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public String getAppcreatetime() {
        return this.appcreatetime;
    }

    public void setAppcreatetime(String appcreatetime) {
        this.appcreatetime = appcreatetime;
    }

    public String getState() {
        return this.state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCount() {
        return this.count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDelcount() {
        return this.delcount;
    }

    public void setDelcount(String delcount) {
        this.delcount = delcount;
    }

    public String getIsactive() {
        return this.isactive;
    }

    public void setIsactive(String isactive) {
        this.isactive = isactive;
    }
}
