/*
 * User record with message type, id, name, photo, gender and province. Id, name and photo have
 * setters, so a user can be built locally, for example for CommentListBean.setUser. The other
 * fields are read-only.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 用户信息（登录、注册、资料）
 */
public class UserItemBean {

    private String messagetype;
    private int id;
    private String name;
    private String photo;
    private String gender;
    private String province;

    public String getMessagetype() {
        return messagetype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getGender() {
        return gender;
    }

    public String getProvince() {
        return province;
    }
}
