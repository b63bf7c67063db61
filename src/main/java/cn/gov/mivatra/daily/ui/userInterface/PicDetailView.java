/*
 * Progress show and hide hooks, plus a method that receives the NewsItem list for a picture
 * detail.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.NewsItem;

import java.util.ArrayList;

public interface PicDetailView {
    void showProgress();
    void hideProgress();
    void showPicDetailContent(ArrayList<NewsItem> items);
}
