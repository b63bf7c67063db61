/*
 * One method that receives a VersionBean to show in a version dialog.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.VersionBean;

/**
 * 检测App版本信息
 */

public interface CheckVersionView {
    void showVersionDialog(VersionBean bean);
}
