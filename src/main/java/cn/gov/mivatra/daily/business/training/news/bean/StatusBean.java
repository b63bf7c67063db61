/*
 * Collect and thumb state of one item as two booleans inside DataBean, plus BaseBean's code and
 * message.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

/**
 * 收藏、点赞状态
 */
public class StatusBean extends BaseBean {

    /**
     * Null when unset; isCollect and isThumb both default to false.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean collect;
        private boolean thumb;

        public boolean isCollect() {
            return collect;
        }

        public boolean isThumb() {
            return thumb;
        }
    }
}
