/*
 * Receives CollectItem lists to refresh with or to add, plus a load-failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.CollectItem;

import java.util.List;

public interface CollectListView {
    void refreshNews(List<CollectItem> collectItems);

    void addNews(List<CollectItem> collectItems);

    void showLoadFailMsg(String msg);
}
