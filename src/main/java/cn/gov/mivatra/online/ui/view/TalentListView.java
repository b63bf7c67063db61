/*
 * Callbacks for TalentBean lists, first and load-more, each passed with an isHidden flag; a third
 * callback receives an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.TalentBean;

import java.util.ArrayList;

public interface TalentListView {
    void showTalentListViewList(boolean isHidden, ArrayList<TalentBean> listTalent);
    void showMoreTalentListViewList(boolean isHidden, ArrayList<TalentBean> listTalent);
    void showTalentListViewError(String msg);
}
