/*
 * Holds a user identifier and the String array of item IDs stored for it.
 */
package cn.gov.mivatra.online.bean;

/**
 * 服务器上的收藏 ID
 */
public class SqlCollectedBean {

    private String identifier;
    private String[] appitemids;

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Returns the internal array itself, so changes to its elements change this bean.
     */
    public String[] getAppitemids() {
        return appitemids;
    }
}
