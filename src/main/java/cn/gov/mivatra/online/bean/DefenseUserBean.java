package cn.gov.mivatra.online.bean;

/**
 * 用户信息（登录、注册、资料）
 */
public class DefenseUserBean {

    private int messageType;
    private String actionStatus;
    private MsgDataBean msgData;
    private int id;
    private String identifier;
    private String name;
    private String photo;
    private String facebool;
    private String sign;
    private String gender;
    private String birthday;
    private int stature;
    private int weight;
    private String province;
    private String school;
    private int school_id;
    private String grade;
    private int energy;
    private int train;
    private int train_day;
    private int train_time;
    private int care;
    private int dynamic;
    private int article;
    private int locksoy;
    private String phone;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public MsgDataBean getMsgData() {
        return msgData;
    }

    public void setMsgData(MsgDataBean msgData) {
        this.msgData = msgData;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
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

    public String getFacebool() {
        return facebool;
    }

    public void setFacebool(String facebool) {
        this.facebool = facebool;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public int getSchool_id() {
        return school_id;
    }

    public void setSchool_id(int school_id) {
        this.school_id = school_id;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getTrain() {
        return train;
    }

    public void setTrain(int train) {
        this.train = train;
    }

    public int getTrain_day() {
        return train_day;
    }

    public void setTrain_day(int train_day) {
        this.train_day = train_day;
    }

    public int getTrain_time() {
        return train_time;
    }

    public void setTrain_time(int train_time) {
        this.train_time = train_time;
    }

    public int getCare() {
        return care;
    }

    public void setCare(int care) {
        this.care = care;
    }

    public int getDynamic() {
        return dynamic;
    }

    public void setDynamic(int dynamic) {
        this.dynamic = dynamic;
    }

    public int getArticle() {
        return article;
    }

    public void setArticle(int article) {
        this.article = article;
    }

    public int getLocksoy() {
        return locksoy;
    }

    public void setLocksoy(int locksoy) {
        this.locksoy = locksoy;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public static class MsgDataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
