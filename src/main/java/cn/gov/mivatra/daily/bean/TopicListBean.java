/*
 * Groups one hot NewsItem with a list of TopicGroupBean groups. Both are held and returned by
 * reference, and each stays null until its setter runs.
 */
package cn.gov.mivatra.daily.bean;

import java.io.Serializable;
import java.util.List;

public class TopicListBean implements Serializable {

    private static final long serialVersionUID = 6986742457509138002L;
    private NewsItem hot;
    private List<TopicGroupBean> groups;

    public NewsItem getHot() {
        return hot;
    }

    public void setHot(NewsItem hot) {
        this.hot = hot;
    }

    public List<TopicGroupBean> getGroups() {
        return groups;
    }

    public void setGroups(List<TopicGroupBean> groups) {
        this.groups = groups;
    }
}
