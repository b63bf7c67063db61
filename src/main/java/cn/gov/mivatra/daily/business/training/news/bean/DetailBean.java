/*
 * Full detail of one content item. DataBean holds the text and its metadata, a canComment int,
 * lists of audio and video URLs, the users who thumbed it with their avatars, and share fields.
 * Extending BaseBean adds code and msg. All members are read-only.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

import java.util.List;

/**
 * 内容详情
 */
public class DetailBean extends BaseBean {

    /**
     * Null until filled, so getData().getTitle() and similar calls throw NullPointerException when
     * no data came.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String contentId;
        private int contentType;
        private String title;
        private String author;
        private String source;
        private String channel;
        private long publishDt;
        private String contentTxt;
        private String link;
        private String otherSignature;
        /**
         * An int flag, not a boolean; it is 0 when never set.
         */
        private int canComment;
        private List<AudiosBean> audios;
        private List<VideosBean> videos;
        private List<ThumbUserBean> thumbUserList;
        private String shareTitle;
        private String shareTxt;
        private String shareCover;
        private String shareUrl;

        public String getContentId() {
            return contentId;
        }

        public int getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSource() {
            return source;
        }

        public String getChannel() {
            return channel;
        }

        public long getPublishDt() {
            return publishDt;
        }

        public String getContentTxt() {
            return contentTxt;
        }

        public String getLink() {
            return link;
        }

        public String getOtherSignature() {
            return otherSignature;
        }

        public int getCanComment() {
            return canComment;
        }

        public List<AudiosBean> getAudios() {
            return audios;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<ThumbUserBean> getThumbUserList() {
            return thumbUserList;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareTxt() {
            return shareTxt;
        }

        public String getShareCover() {
            return shareCover;
        }

        public String getShareUrl() {
            return shareUrl;
        }
    }

    /**
     * Unlike CommentBean.ThumbUserBean, this one also holds an avatar. Despite the shared name,
     * the two are distinct, incompatible types.
     */
    public static class ThumbUserBean {

        private int userId;
        private String avatar;

        public int getUserId() {
            return userId;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * AudiosBean and VideosBean here are distinct types from the same-named nested classes in
     * CollectListBean and ContentListBean, so a list of one cannot be assigned to a variable of
     * another.
     */
    public static class AudiosBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class VideosBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
