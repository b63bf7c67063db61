/*
 * Presenter contract pairing course addition and removal, both driven by string parameter maps.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface AddCoursePresenter {
    void addCourse(HashMap<String, String> paramsMap);

    void removeCourse(HashMap<String, String> paramsMap);
}
