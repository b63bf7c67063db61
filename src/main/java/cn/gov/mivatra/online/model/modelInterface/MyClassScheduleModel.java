/*
 * One schedule fetch taking a string parameter map and a listener type nested in
 * MyClassScheduleModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MyClassScheduleModelImpl;

import java.util.HashMap;

/**
 * 我的课程表model接口
 */

public interface MyClassScheduleModel {
    void getMyClassSchedule(HashMap<String, String> paramsMap, MyClassScheduleModelImpl.OnGetMyClassScheduleListener listener);
}
