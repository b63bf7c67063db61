/*
 * Holds one record of a user backing a post: the user's identifier, name and photo, the creation
 * time, and the StateBean post itself. It has no setters or constructor arguments, so every field
 * keeps its default until filled reflectively.
 */
package cn.gov.mivatra.online.bean;

/**
 * 加油：给某条动态加油的用户与该动态
 */
public class AddOilBean {

    private long create_time;
    private StateBean dynamic;
    private String user_identifier;
    private String user_name;
    private String user_photo;

    public long getCreate_time() {
        return create_time;
    }

    public StateBean getDynamic() {
        return dynamic;
    }

    public String getUser_identifier() {
        return user_identifier;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }
}
