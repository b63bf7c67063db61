/*
 * Implemented by TextListFragment, which fills its list from refreshNews's downList and shows
 * failures as toasts.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.List;

public interface NewsListView {
    void refreshNews(List<NewsItem> downList, List<NewsItem> upList);

    void addNews(List<NewsItem> items);

    void showLoadFailMsg(String msg);
}
