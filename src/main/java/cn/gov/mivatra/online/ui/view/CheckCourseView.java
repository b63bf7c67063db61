/*
 * Two callbacks without arguments, reporting whether a mission has been added or not.
 */
package cn.gov.mivatra.online.ui.view;

public interface CheckCourseView {
    void missionHasAdd();
    void missionNotAdd();
}
