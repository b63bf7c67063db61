/*
 * News search response: a page string and a flat list of results. Each result holds id, type,
 * title, cover_img, pub_time and hasAudio, all as strings.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

import java.util.List;

/**
 * 新闻搜索结果
 */
public class SearchNewsBean extends BaseBean {

    /**
     * Unlike the other fields, page is a String that can be set; numeric use needs
     * Integer.parseInt.
     */
    private String page;
    private List<DataBean> data;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String type;
        private String title;
        private String cover_img;
        private String pub_time;
        /**
         * hasAudio and type are strings here, not ints as in ContentListBean, so checks on them
         * must compare strings.
         */
        private String hasAudio;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getPub_time() {
            return pub_time;
        }

        public String getHasAudio() {
            return hasAudio;
        }
    }
}
