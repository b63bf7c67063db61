/*
 * Holds one saved item record. It carries text, image and video content strings, the author's
 * identifier, name and photo, counters, status and attribute codes, several ids and a media list.
 * A separate group of app-prefixed fields holds its own id, title, user id and creation time.
 * Every accessor stores or returns the value unchanged, and unset fields keep Java defaults. The
 * nested MediasBean holds each media entry's id, title, summary and attachment.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 收藏的
 */
public class CollectNewsBean {

    /**
     * comment_num and count are independent ints; neither is computed from the other.
     */
    private int comment_num;
    private String cover;
    private int status;
    /**
     * create_time and appcreatetime are separate raw strings; neither is parsed or kept in step
     * with the other.
     */
    private String create_time;
    private int count;
    private String video_content;
    private String text_content;
    private String Mobile_Summary;
    private String imagex_content;
    /**
     * position is stored as a string, so it is text from the record, not an int index.
     */
    private String position;
    private int attribute;
    /**
     * size is kept as a string and is not converted to a number here.
     */
    private String size;
    /**
     * Crucial is an int here but a String in ArticleDetailBean and AuthoritativeBean, so copying
     * it between them needs a conversion.
     */
    private int Crucial;
    private int appuserid;
    private String user_identifier;
    private String apptitle;
    /**
     * id, table_id and appuserid are ints, while identifier, user_identifier, appitemid and
     * target_id are strings.
     */
    private int id;
    private int table_id;
    private String user_name;
    private int type;
    private String user_photo;
    private String share_url;
    private String identifier;
    private String appcreatetime;
    private String appitemid;
    /**
     * MediasBean here resolves to the nested class at the end of this file, which has no width or
     * height.
     */
    private List<MediasBean> medias;

    public String getMobile_Summary() {
        return Mobile_Summary;
    }

    public void setMobile_Summary(String value) {
        this.Mobile_Summary = value;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCrucial() {
        return Crucial;
    }

    public void setCrucial(int value) {
        this.Crucial = value;
    }

    public String getAppitemid() {
        return appitemid;
    }

    public void setAppitemid(String appitemid) {
        this.appitemid = appitemid;
    }

    public String getApptitle() {
        return apptitle;
    }

    public void setApptitle(String apptitle) {
        this.apptitle = apptitle;
    }

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAppcreatetime() {
        return appcreatetime;
    }

    public void setAppcreatetime(String appcreatetime) {
        this.appcreatetime = appcreatetime;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAttribute() {
        return attribute;
    }

    public void setAttribute(int attribute) {
        this.attribute = attribute;
    }

    public List<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(List<MediasBean> medias) {
        this.medias = medias;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getImagex_content() {
        return imagex_content;
    }

    public void setImagex_content(String imagex_content) {
        this.imagex_content = imagex_content;
    }

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getVideo_content() {
        return video_content;
    }

    public void setVideo_content(String video_content) {
        this.video_content = video_content;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }


    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTable_id() {
        return table_id;
    }

    public void setTable_id(int table_id) {
        this.table_id = table_id;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }


    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }


    /**
     * Declared among the methods, but Java initializes it like any other field, so it starts as
     * null.
     */
    private String target_id;

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    /**
     * Static nested type with four fields, separate from the MediasBean in AuthoritativeBean; a
     * value of one cannot be assigned to the other.
     */
    public static class MediasBean {

        private int ID;
        private String Title;
        private String Summary;
        private String Attach;

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String value) {
            this.Title = value;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String value) {
            this.Summary = value;
        }

        public String getAttach() {
            return Attach;
        }

        public void setAttach(String value) {
            this.Attach = value;
        }
    }
}
