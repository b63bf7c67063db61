/*
 * Holds a user profile together with messaging fields: messageType, actionStatus and a nested
 * MsgDataBean carrying a url. The profile covers identity, body details, school, training totals,
 * follow and post counts, and phone. Every field is read-only, so the object is only filled
 * reflectively and is not changed afterwards.
 */
package cn.gov.mivatra.online.bean;

/**
 * 用户信息（登录、注册、资料）
 */
public class DefenseUserBean {

    /**
     * These three fields sit beside the profile fields in the same object, so one instance can
     * carry both.
     */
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
    /**
     * stature and weight are plain ints; no unit is recorded in the type.
     */
    private int stature;
    private int weight;
    private String province;
    private String school;
    /**
     * school_id is an int kept alongside the school name string; nothing here keeps them in step.
     */
    private int school_id;
    private String grade;
    private int energy;
    /**
     * train, train_day and train_time are three independent int counters.
     */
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

    public String getActionStatus() {
        return actionStatus;
    }

    public MsgDataBean getMsgData() {
        return msgData;
    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getFacebool() {
        return facebool;
    }

    public String getSign() {
        return sign;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getStature() {
        return stature;
    }

    public int getWeight() {
        return weight;
    }

    public String getProvince() {
        return province;
    }

    public String getSchool() {
        return school;
    }

    public int getSchool_id() {
        return school_id;
    }

    public String getGrade() {
        return grade;
    }

    public int getEnergy() {
        return energy;
    }

    public int getTrain() {
        return train;
    }

    public int getTrain_day() {
        return train_day;
    }

    public int getTrain_time() {
        return train_time;
    }

    public int getCare() {
        return care;
    }

    public int getDynamic() {
        return dynamic;
    }

    public int getArticle() {
        return article;
    }

    public int getLocksoy() {
        return locksoy;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Only a url is held; getMsgData returns null when no message data was filled.
     */
    public static class MsgDataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
