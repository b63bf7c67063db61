/*
 * Adds an int is_care to the inherited fields; it has a setter, so callers can change it after
 * loading.
 */
package cn.gov.mivatra.online.bean;

/**
 * 推荐的用户（达人、校友），与关注（CareOrFans）同一套字段，另有 is_care
 */
public class TalentBean extends CareOrFans {

    private int is_care;

    public int getIs_care() {
        return is_care;
    }

    public void setIs_care(int is_care) {
        this.is_care = is_care;
    }
}
