/*
 * Success and failure callbacks for adding and for removing a course; each failure carries a
 * message.
 */
package cn.gov.mivatra.online.ui.view;

public interface AddCourseView {
    void addCourseSuccess();
    void addCourseFailed(String msg);
    void removeCourseSuccess();
    void removeCourseFailed(String msg);
}
