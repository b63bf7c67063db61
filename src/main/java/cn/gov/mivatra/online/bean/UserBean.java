/*
 * Holds a user id, name and avatar and can be written with Java serialization. Only id has a
 * getter; name and avatar can be set but not read back here.
 */
package cn.gov.mivatra.online.bean;

import java.io.Serializable;

/**
 * 用户
 */
public class UserBean implements Serializable {

    /**
     * A fixed version number lets stored instances load after compatible class changes; changing
     * it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String avatar;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
