/*
 * Tripartite login outcome: a UserItemBean on success, a message string on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.UserItemBean;

public interface LoginTripartiteView {
    void loginTripartiteSuccess(UserItemBean userItemBean);
    void loginTripartiteFailed(String msg);
}
