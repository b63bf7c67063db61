/*
 * Models a search response as a list of ListsBean records. Each record is one flat object whose
 * fields cover several kinds of result at once, with user, post, article and mission fields side
 * by side, the same groups found in StateBean, ArticleBean and Mission. Only the fields matching a
 * result's kind are expected to be set; the rest keep defaults. Several fields differ only by
 * letter case and have separate getters, so a maintainer must pick the exact getter for the
 * spelling being read.
 */
package cn.gov.mivatra.online.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class DefenseSearchBean {

    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {

        /**
         * searchType and type are separate ints, each with its own getter.
         */
        private int searchType;
        private int type;
        /**
         * id and ID are two distinct fields: getId reads id and getID reads ID.
         */
        private int id;
        private int ID;
        /**
         * Likewise table_id and Table_ID are separate, read by getTable_id and getTable_ID.
         */
        private int table_id;
        private int Table_ID;
        private String identifier;
        private String name;
        private String photo;
        private String sign;
        private String user_identifier;
        private String user_name;
        private String user_photo;
        /**
         * create_time and Create_Time are both Strings here, unlike the long timestamps in
         * StateBean, and are read by getCreate_time and getCreate_Time respectively.
         */
        private String create_time;
        private String Create_Time;
        private String text_content;
        private String imagex_content;
        private String video_content;
        /**
         * images is a list while imagex_content is a single String; each has its own getter.
         */
        private ArrayList<String> images;
        private String share_url;
        private String Mobile_Title;
        private String Mobile_Summary;
        /**
         * Cover and cover are separate: getCover returns the capitalized Cover, while the
         * lowercase cover is read and written only through getcover and setcover.
         */
        private String Cover;
        private String cover;
        private List<MediasBean> medias;
        /**
         * title is reached only through the lowercase gettitle and settitle.
         */
        private String title;
        private String summary;
        private String content;
        /**
         * Stored as a String here, while ArticleBean keeps crucial as an int.
         */
        private String crucial;
        private int count;
        /**
         * count is an int but comment_num is a String, so the two cannot be compared without
         * parsing.
         */
        private String comment_num;
        private int day;
        private String time;
        private int energy;

        public int getSearchType() {
            return searchType;
        }

        public int getType() {
            return type;
        }

        public int getId() {
            return id;
        }

        public int getID() {
            return ID;
        }

        public int getTable_id() {
            return table_id;
        }

        public int getTable_ID() {
            return Table_ID;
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

        public String getSign() {
            return sign;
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

        public String getCreate_time() {
            return create_time;
        }

        public String getCreate_Time() {
            return Create_Time;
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

        public ArrayList<String> getImages() {
            return images;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getMobile_Title() {
            return Mobile_Title;
        }

        public String getMobile_Summary() {
            return Mobile_Summary;
        }

        public String getCover() {
            return Cover;
        }

        public String getcover() {
            return cover;
        }

        public void setcover(String cover) {
            this.cover = cover;
        }

        public List<MediasBean> getMedias() {
            return medias;
        }

        public String gettitle() {
            return title;
        }

        public void settitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public String getContent() {
            return content;
        }

        public String getCrucial() {
            return crucial;
        }

        public int getCount() {
            return count;
        }

        public String getComment_num() {
            return comment_num;
        }

        public int getDay() {
            return day;
        }

        public String getTime() {
            return time;
        }

        public int getEnergy() {
            return energy;
        }

        /**
         * Distinct from the top-level MediasBean class: it holds only attach and is not
         * Parcelable.
         */
        public static class MediasBean {

            private String attach;

            public String getAttach() {
                return attach;
            }
        }
    }
}
