/*
 * Offline news callbacks: two NewsItem lists on refresh, one list to add, and a failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.List;

public interface OfflineNewsListView {
    void refreshOfflineNews(List<NewsItem> downList, List<NewsItem> upList);

    void addOfflineNews(List<NewsItem> items);

    void showLoadOfflineNewsFail(String msg);
}
