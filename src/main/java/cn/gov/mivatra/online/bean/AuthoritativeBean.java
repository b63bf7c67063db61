/*
 * Holds one published item: titles, a summary, a cover and author picture, a publish time, share
 * and target links, ids, counters and a media list. Every field has a getter and setter that store
 * values exactly as given, with no validation. The nested MediasBean holds each media entry's
 * attachment, title, summary, id and pixel size. Unset fields keep Java defaults: null for
 * objects, 0 for ints and false for the flag.
 */
package cn.gov.mivatra.online.bean;

import java.util.ArrayList;

/**
 * 发布
 */
public class AuthoritativeBean {

    private String Authors;
    private int count;
    private String Title;
    /**
     * The getter for this flag is isIs_Top, so bean tools that derive names from accessors see a
     * property called is_Top.
     */
    private boolean Is_Top;
    private int Type;
    private String Mobile_Title;
    private String Cover;
    private String user_pic;
    private String Publish_Time;
    private String share_url;
    private int Table_ID;
    private String Mobile_Summary;
    /**
     * ID and Target_ID are strings, while Table_ID is an int, so each id has to be handled with
     * its own type.
     */
    private String ID;
    /**
     * Comments_Num and count are separate ints; neither is derived from the other here.
     */
    private int Comments_Num;
    private String Target_ID;
    private String Tags;
    private String Crucial;
    private String Target_Url;

    /**
     * MediasBean here resolves to the nested class below. The field is typed ArrayList rather than
     * List, so setMedias accepts only an ArrayList.
     */
    private ArrayList<MediasBean> medias;
    private String identifier;
    /**
     * linkType is an int that defaults to 0 when never set; its values are not interpreted in this
     * class.
     */
    private int linkType;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getAuthors() {
        return Authors;
    }

    public void setAuthors(String value) {
        this.Authors = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String value) {
        this.Title = value;
    }

    public boolean isIs_Top() {
        return Is_Top;
    }

    public void setIs_Top(boolean value) {
        this.Is_Top = value;
    }

    public int getType() {
        return Type;
    }

    public void setType(int value) {
        this.Type = value;
    }

    public String getMobile_Title() {
        return Mobile_Title;
    }

    public void setMobile_Title(String value) {
        this.Mobile_Title = value;
    }

    public String getCover() {
        return Cover;
    }

    public void setCover(String value) {
        this.Cover = value;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getPublish_Time() {
        return Publish_Time;
    }

    public void setPublish_Time(String value) {
        this.Publish_Time = value;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String value) {
        this.share_url = value;
    }

    public int getTable_ID() {
        return Table_ID;
    }

    public void setTable_ID(int value) {
        this.Table_ID = value;
    }

    public String getMobile_Summary() {
        return Mobile_Summary;
    }

    public void setMobile_Summary(String value) {
        this.Mobile_Summary = value;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getID() {
        return ID;
    }

    public void setID(String value) {
        this.ID = value;
    }

    public int getComments_Num() {
        return Comments_Num;
    }

    public void setComments_Num(int value) {
        this.Comments_Num = value;
    }

    public String getTarget_ID() {
        return Target_ID;
    }

    public void setTarget_ID(String value) {
        this.Target_ID = value;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String value) {
        this.Tags = value;
    }

    public String getCrucial() {
        return Crucial;
    }

    public void setCrucial(String value) {
        this.Crucial = value;
    }

    public String getTarget_Url() {
        return Target_Url;
    }

    public void setTarget_Url(String value) {
        this.Target_Url = value;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean's media.
     */
    public ArrayList<MediasBean> getMedias() {
        return medias;
    }

    public void setMedias(ArrayList<MediasBean> medias) {
        this.medias = medias;
    }



    /**
     * A static nested class, so entries can be created without an AuthoritativeBean instance. It
     * is a separate type from any MediasBean outside this class and does not implement Parcelable.
     */
    public static class MediasBean {

        private String Attach;
        private String Summary;
        private String Title;
        private int ID;
        /**
         * Width and height are plain ints and stay 0 when a media entry carries no size.
         */
        private int width;
        private int height;


        public String getAttach() {
            return Attach;
        }

        public void setAttach(String value) {
            this.Attach = value;
        }



        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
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

        public int getID() {
            return ID;
        }

        public void setID(int value) {
            this.ID = value;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
