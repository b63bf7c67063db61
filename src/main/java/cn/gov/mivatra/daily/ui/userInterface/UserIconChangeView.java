/*
 * Icon change outcome: a UserItemBean on success, a message string on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.UserItemBean;

public interface UserIconChangeView {
    void userIconChangeSuccess(UserItemBean bean);
    void userIconChangeFailed(String msg);
}
