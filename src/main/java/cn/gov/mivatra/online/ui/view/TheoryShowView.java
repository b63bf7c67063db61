/*
 * Callbacks delivering TheoryBean lists to show and to show more, plus a callback for an error
 * message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.TheoryBean;

import java.util.List;

public interface TheoryShowView {
    void ShowTheoryList(List<TheoryBean> listTheory);
    void ShowMoreTheoryList(List<TheoryBean> listTheory);
    void showTheoryError(String msg);
}
