package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

/**
 * 收藏、点赞状态
 */
public class StatusBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private boolean collect;
        private boolean thumb;

        public boolean isCollect() {
            return collect;
        }

        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public boolean isThumb() {
            return thumb;
        }

        public void setThumb(boolean thumb) {
            this.thumb = thumb;
        }
    }
}
