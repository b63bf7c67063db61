/*
 * Declares an IP request from parameters, with GetIpModelImpl's getIpListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.GetIpModelImpl;

import java.util.HashMap;

public interface GetIpModel {
    void getIp(HashMap<String, String> parms, GetIpModelImpl.getIpListener listener);
}
