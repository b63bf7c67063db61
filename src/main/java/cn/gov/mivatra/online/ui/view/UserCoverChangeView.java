/*
 * Cover change callbacks: a DefenseUserBean on success, or a failure message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseUserBean;

public interface UserCoverChangeView {
    void userCoverChangeSuccess(DefenseUserBean data);
    void userCoverChangeFailed(String msg);
}
