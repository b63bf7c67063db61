/*
 * Wraps a single item ID string that can be read and replaced freely, with no check made on set.
 */
package cn.gov.mivatra.online.bean;

/**
 * 本地收藏的条目 ID
 */
public class CollectIdBean {

    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
