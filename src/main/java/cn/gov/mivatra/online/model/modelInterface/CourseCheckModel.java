/*
 * Declares a check request that takes params and reports through OnCheckListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CourseCheckModelImpl;

import java.util.HashMap;

public interface CourseCheckModel {
    void check(HashMap<String, String> params, CourseCheckModelImpl.OnCheckListener listener);
}
