/*
 * Photo change callbacks: a DefenseUserBean on success, or a failure message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseUserBean;

public interface UserPhotoChangeView {
    void userPhotoChangeSuccess(DefenseUserBean data);
    void userPhotoChangeFailed(String msg);
}
