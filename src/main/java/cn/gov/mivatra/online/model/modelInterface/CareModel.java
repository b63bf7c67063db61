/*
 * Declares two operations. operate takes an unCare flag to choose the direction, and check queries
 * the current state. Each uses its own listener type.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CareModelImpl;

import java.util.HashMap;

public interface CareModel {
    void operate(HashMap<String, String> params, boolean unCare, CareModelImpl.OnCareOptlistener listener);

    void check(HashMap<String, String> params, CareModelImpl.OnCareChecklistener listener);
}
