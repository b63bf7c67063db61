/*
 * Callbacks delivering TheoryBean lists for first display and for more items, plus an error
 * message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.TheoryBean;

import java.util.List;

public interface TheoryClassShowView {
    void showTheoryClassList(List<TheoryBean> listTheory);
    void showMoreTheoryClassList(List<TheoryBean> listTheory);
    void showTheoryClassError(String msg);
}
