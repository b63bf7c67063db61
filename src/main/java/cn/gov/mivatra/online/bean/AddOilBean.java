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

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public StateBean getDynamic() {
        return dynamic;
    }

    public void setDynamic(StateBean dynamic) {
        this.dynamic = dynamic;
    }

    public String getUser_identifier() {
        return user_identifier;
    }

    public void setUser_identifier(String user_identifier) {
        this.user_identifier = user_identifier;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_photo() {
        return user_photo;
    }

    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
