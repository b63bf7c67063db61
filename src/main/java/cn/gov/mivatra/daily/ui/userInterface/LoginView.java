/*
 * Login outcome: a UserItemBean on success, a message string on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.UserItemBean;

public interface LoginView {
    void loginSuccess(UserItemBean userItemBean);
    void loginFailed(String msg);
}
