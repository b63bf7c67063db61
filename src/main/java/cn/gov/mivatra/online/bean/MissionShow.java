/*
 * Holds one post shared for a mission: author identity, creation time, text, image and video
 * content, share link and like count. It has the same core fields as StateBean but lacks its
 * images list and comment count. Every field is read-only.
 */
package cn.gov.mivatra.online.bean;

/**
 * 任务晒单
 */
public class MissionShow {

    private String id;
    private String table_id;
    private String user_identifier;
    private String user_name;
    private String user_photo;
    /**
     * Held as a long, matching StateBean.
     */
    private long create_time;
    private String text_content;
    private String imagex_content;
    private String video_content;
    private String share_url;
    /**
     * Stored as a String here, whereas StateBean keeps good as an int.
     */
    private String good;

    public String getId() {
        return id;
    }

    public String getTable_id() {
        return table_id;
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

    public long getCreate_time() {
        return create_time;
    }

    public String getText_content() {
        return text_content;
    }

    public String getImagex_content() {
        return imagex_content;
    }

    public String getVideo_content() {
        return video_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getGood() {
        return good;
    }
}
