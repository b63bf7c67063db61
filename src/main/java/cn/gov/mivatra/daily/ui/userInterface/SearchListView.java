/*
 * Receives SearchListEntry lists for a search result or for adding more, plus a failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.SearchListEntry;

import java.util.List;

public interface SearchListView {
    void searchForNews(List<SearchListEntry> items);

    void addNews(List<SearchListEntry> items);

    void showLoadFailMsg(String msg);
}
