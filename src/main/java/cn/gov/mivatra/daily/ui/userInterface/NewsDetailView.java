/*
 * Progress show and hide hooks, plus a method that receives the NewsItem list for a detail view.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.ArrayList;

public interface NewsDetailView{
    void showProgress();
    void hideProgress();
    void showNewsDetailContent(ArrayList<NewsItem> items);
}
