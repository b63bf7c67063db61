/*
 * Favorites list response. DataBean holds the current page and its records. Each record carries a
 * content id, a content type, a title, a cover, the publish time, an audio flag, lists of audio
 * and video URLs, and four share fields. The outer type is an int that the caller sets on the
 * whole response, separate from each record's contentType.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

import java.util.List;

/**
 * 收藏列表；type 为本地标记
 */
public class CollectListBean extends BaseBean {

    /**
     * Stays null unless filled, so check it before calling getData().getRecords().
     */
    private DataBean data;
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {

        /**
         * Page number of this result. There is no total here, so this class alone cannot tell
         * whether more pages exist.
         */
        private int current;
        private List<RecordBean> records;

        public int getCurrent() {
            return current;
        }

        public List<RecordBean> getRecords() {
            return records;
        }
    }

    public static class RecordBean {

        private String contentId;
        private int contentType;
        private String title;
        private String cover;
        private long publishDt;
        /**
         * An int flag, not a boolean; the audios list is a separate field and can be null or empty
         * whatever this holds.
         */
        private int hasAudio;
        /**
         * Either list may be null, so check it before indexing.
         */
        private List<AudiosBean> audios;
        private List<VideosBean> videos;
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

        public String getCover() {
            return cover;
        }

        public long getPublishDt() {
            return publishDt;
        }

        public int getHasAudio() {
            return hasAudio;
        }

        public List<AudiosBean> getAudios() {
            return audios;
        }

        public List<VideosBean> getVideos() {
            return videos;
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
