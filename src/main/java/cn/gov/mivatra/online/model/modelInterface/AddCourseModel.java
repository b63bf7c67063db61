/*
 * Declares add and remove operations. Both take request params and report through the same
 * OnAddListener type.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.AddCourseModelImpl;

import java.util.HashMap;

public interface AddCourseModel {
    void add(HashMap<String, String> params, AddCourseModelImpl.OnAddListener listener);

    void remove(HashMap<String, String> params, AddCourseModelImpl.OnAddListener listener);
}
