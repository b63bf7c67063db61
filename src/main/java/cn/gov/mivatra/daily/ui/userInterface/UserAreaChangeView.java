/*
 * Area change outcome: a UserItemBean on success, a message string on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.UserItemBean;

public interface UserAreaChangeView {
    void userAreaChangeSuccess(UserItemBean bean);
    void userAreaChangeFailed(String msg);
}
