/*
 * Search callbacks: a DefenseSearchBean to show or to add by load-more, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseSearchBean;

public interface DefenseSearchView {
    void showSearchView(DefenseSearchBean data);
    void loadMoreSearchView(DefenseSearchBean data);
    void searchFailView(String errorMsg);
}
