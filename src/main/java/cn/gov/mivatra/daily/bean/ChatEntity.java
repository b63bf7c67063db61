/*
 * Mutable holder for one chat message: a type code, sender name, faceUrl, text body, a long time
 * and a myself flag. Each field has a getter and a setter, and none of them checks its input.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 直播间聊天的一条消息（本地）
 */
public class ChatEntity {

    private int type;
    private String senderName;
    private String faceUrl;
    /**
     * The message text lives in a field named context; it is a String, not an Android Context.
     */
    private String context;
    private long time;
    /**
     * Stays false until setMyself(true) is called.
     */
    private boolean myself;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }
}
