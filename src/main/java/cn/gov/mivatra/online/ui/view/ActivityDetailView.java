/*
 * Callbacks receiving one ActivityBean to display, or an error message instead.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.ActivityBean;

public interface ActivityDetailView {
    void showActivityDetail(ActivityBean data);
    void showActivityDetailError(String msg);
}
