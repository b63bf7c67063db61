/*
 * Holds one follow or fan relationship record. It has the other user's identifier, name, picture
 * and sign, a parallel set of my-prefixed fields for the other side, a photo string and two
 * integer flags. Each field is stored and returned unchanged through its own getter and setter.
 */
package cn.gov.mivatra.online.bean;

/**我的关注
 * identifier": //用户ID
 * "name": //用户名
 * "userpic": //用户头像
 * "sign": //用户签名
 * isfriend： //是否是好友
 * iscare： //是否关注
 */
public class CareOrFans {

    private String myidentifier;
    /**
     * myfriend is a string, unlike the integer isfriend flag; the two are set independently.
     */
    private String myfriend;
    private String name;
    private String identifier;
    /**
     * photo and userpic are separate strings; setting one does not affect the other.
     */
    private String photo;
    private String myname;
    private String userpic;
    private String sign;
    /**
     * isfriend and iscare are ints, not booleans. Their values are not interpreted here, and both
     * stay 0 when unset.
     */
    private int isfriend;
    private int iscare;
    private String myuserpic;
    private String mysign;

    public String getMyidentifier() {
        return myidentifier;
    }

    public void setMyidentifier(String myidentifier) {
        this.myidentifier = myidentifier;
    }

    public String getMyfriend() {
        return myfriend;
    }

    public void setMyfriend(String myfriend) {
        this.myfriend = myfriend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMyname() {
        return myname;
    }

    public void setMyname(String myname) {
        this.myname = myname;
    }


    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMyuserpic() {
        return myuserpic;
    }

    public void setMyuserpic(String myuserpic) {
        this.myuserpic = myuserpic;
    }

    public String getMysign() {
        return mysign;
    }

    public void setMysign(String mysign) {
        this.mysign = mysign;
    }


    public int getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIscare() {
        return iscare;
    }

    public void setIscare(int iscare) {
        this.iscare = iscare;
    }
}
