/*
 * Mutable holder for one column: id, name, tag type, type, two avatar strings, an order id and a
 * selected int. The drag grid adapter reads only the name, which it uses as the cell label.
 * orderId and selected have setters but no getters, so nothing in this class reads them back.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 栏目（频道）
 */
public class ColumnItem {

    private String tag_id;
    /**
     * DragAdapter shows this as the cell text and shrinks it when it is longer than four
     * characters; a null name keeps the default size.
     */
    private String tag_name;
    private String tag_type;
    private String type;
    private String avatar;
    private String click_avatar;
    private int orderId;
    private int selected;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getClick_avatar() {
        return click_avatar;
    }

    public void setClick_avatar(String click_avatar) {
        this.click_avatar = click_avatar;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
