/*
 * Content list response. DataBean holds hasMore, lastId and the records. Each record describes one
 * item: id, content type, title, cover, abridged pictures, publish time, play count, audio flag,
 * lists of audio and video URLs, and share fields. Unlike CollectListBean, it carries a lastId and
 * a hasMore flag instead of a page number.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

import java.util.List;

/**
 * 内容列表；type 为本地标记
 */
public class ContentListBean extends BaseBean {

    private DataBean data;
    /**
     * A caller-set int on the whole response, separate from each record's contentType.
     */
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
         * An int flag rather than a boolean; it reads 0 when never filled.
         */
        private int hasMore;
        private int lastId;
        private List<RecordBean> records;

        public int getHasMore() {
            return hasMore;
        }

        public int getLastId() {
            return lastId;
        }

        public List<RecordBean> getRecords() {
            return records;
        }
    }

    public static class RecordBean {

        /**
         * contentId is a String, while DataBean's lastId is an int.
         */
        private String contentId;
        private int contentType;
        private String title;
        private String cover;
        /**
         * Each picture has its own int type and url. The list may be null or empty, so check its
         * size before picking a layout from it.
         */
        private List<AbridgePictureBean> abridgePictures;
        private long publishDt;
        /**
         * playCount is a String, not a number, so it must be parsed before any arithmetic.
         */
        private String playCount;
        private int hasAudio;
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

        public List<AbridgePictureBean> getAbridgePictures() {
            return abridgePictures;
        }

        public long getPublishDt() {
            return publishDt;
        }

        public String getPlayCount() {
            return playCount;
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

    public static class AbridgePictureBean {

        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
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
