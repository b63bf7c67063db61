package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * refreshNews delivers the item list together with the top items.
 */
public interface NewsListListView {
    void refreshNews(ArrayList<NewsItem> list, List<NewsItem> topItems);

    void showLoadFailMsg(String msg);
}
