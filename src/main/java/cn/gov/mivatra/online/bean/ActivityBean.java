/*
 * Plain holder for one activity list item: text fields, ids, a type code, a top flag and a count.
 * Each field has its own getter and setter, with no checks or conversion. Unset fields keep Java
 * defaults: null for strings, 0 for ints and false for the flag.
 */
package cn.gov.mivatra.online.bean;

public class ActivityBean {
    private String Cover;
    private String Title;
    /**
     * ID is kept as text, while Table_ID below is an int, so the two are compared and stored
     * differently.
     */
    private String ID;
    private int Type;
    private String Authors;
    /**
     * The publish time is stored as a raw string and is not parsed or validated here.
     */
    private String Publish_Time;
    private String Content;
    private String share_url;
    private String detail_cover;
    private int Table_ID;
    /**
     * Its getter is named isIs_Top, so bean tools that derive property names from accessors see
     * the property as is_Top.
     */
    private boolean Is_Top;
    private int count;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String value) {
        this.Cover = value;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public int getType() {
        return Type;
    }

    public void setType(int value) {
        this.Type = value;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String value) {
        this.Authors = value;
    }

    public String getPublish_Time() {
        return Publish_Time;
    }

    public void setPublish_Time(String value) {
        this.Publish_Time = value;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getTable_ID() {
        return Table_ID;
    }

    public void setTable_ID(int value) {
        this.Table_ID = value;
    }

    public String getDetail_cover() {
        return detail_cover;
    }

    public void setDetail_cover(String detail_cover) {
        this.detail_cover = detail_cover;
    }

    public boolean isIs_Top() {
        return Is_Top;
    }

    public void setIs_Top(boolean value) {
        this.Is_Top = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
