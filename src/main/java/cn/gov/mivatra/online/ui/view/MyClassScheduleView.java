/*
 * Delivers the schedule as one MyClassScheduleBean list, with no load-more callback, or else an
 * error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.MyClassScheduleBean;

import java.util.List;

public interface MyClassScheduleView {
    /**
     * 显示我的课程表列表
     */
    void showMyClassScheduleList(List<MyClassScheduleBean> listSchedule);

    /**
     * 显示我的课程表列表错误
     */
    void showMyClassScheduleListError(String errorMsg);
}
