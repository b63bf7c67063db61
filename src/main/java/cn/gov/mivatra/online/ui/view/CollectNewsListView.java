/*
 * Callbacks for a CollectNewsBean list: one shows it, one takes load-more results, and one
 * receives a failure message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.CollectNewsBean;

import java.util.List;

public interface CollectNewsListView {
    void showCollectNewsList(List<CollectNewsBean> listCollectNews);
    void loadMoreCollectNewsList(List<CollectNewsBean> listCollectNews);
    void showCollectNewsListFailMsg(String msg);
}
