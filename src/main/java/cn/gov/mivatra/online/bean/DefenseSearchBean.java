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

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        private int searchType;
        private int type;
        private int id;
        private int ID;
        private int table_id;
        private int Table_ID;
        private String identifier;
        private String name;
        private String photo;
        private String sign;
        private String user_identifier;
        private String user_name;
        private String user_photo;
        private String create_time;
        private String Create_Time;
        private String text_content;
        private String imagex_content;
        private String video_content;
        private ArrayList<String> images;
        private String share_url;
        private String Mobile_Title;
        private String Mobile_Summary;
        private String Cover;
        private String cover;
        private List<MediasBean> medias;
        private String title;
        private String summary;
        private String content;
        private String crucial;
        private int count;
        private String comment_num;
        private int day;
        private String time;
        private int energy;

        public int getSearchType() {
            return searchType;
        }

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public int getTable_ID() {
            return Table_ID;
        }

        public void setTable_ID(int Table_ID) {
            this.Table_ID = Table_ID;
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

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(String Create_Time) {
            this.Create_Time = Create_Time;
        }

        public String getText_content() {
            return text_content;
        }

        public void setText_content(String text_content) {
            this.text_content = text_content;
        }

        public String getImagex_content() {
            return imagex_content;
        }

        public void setImagex_content(String imagex_content) {
            this.imagex_content = imagex_content;
        }

        public String getVideo_content() {
            return video_content;
        }

        public void setVideo_content(String video_content) {
            this.video_content = video_content;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getMobile_Title() {
            return Mobile_Title;
        }

        public void setMobile_Title(String Mobile_Title) {
            this.Mobile_Title = Mobile_Title;
        }

        public String getMobile_Summary() {
            return Mobile_Summary;
        }

        public void setMobile_Summary(String Mobile_Summary) {
            this.Mobile_Summary = Mobile_Summary;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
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

        public void setMedias(List<MediasBean> medias) {
            this.medias = medias;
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

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCrucial() {
            return crucial;
        }

        public void setCrucial(String crucial) {
            this.crucial = crucial;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getEnergy() {
            return energy;
        }

        public void setEnergy(int energy) {
            this.energy = energy;
        }

        public static class MediasBean {

            private String attach;

            public String getAttach() {
                return attach;
            }

            public void setAttach(String attach) {
                this.attach = attach;
            }
        }
    }
}
