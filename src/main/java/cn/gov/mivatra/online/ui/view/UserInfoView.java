/*
 * Callbacks receiving user info as a DefenseUserBean, or an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseUserBean;

public interface UserInfoView {
    void onUserInfoGet(DefenseUserBean data);
    void onUserInfoNotget(String errorMsg);
}
