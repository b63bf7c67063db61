package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * refreshNews delivers the item list together with a wjxlist.
 */
public interface NewsListListView {
    void refreshNews(ArrayList<NewsItem> list, List<NewsItem> wjxlist);

    void showLoadFailMsg(String msg);
}
