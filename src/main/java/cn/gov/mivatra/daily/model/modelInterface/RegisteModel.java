/*
 * Declares registration from request parameters, with RegisteModelImpl's nested
 * RegisteReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.RegisteModelImpl;

import java.util.HashMap;

public interface RegisteModel {
    void registe(HashMap<String, String> parms, RegisteModelImpl.RegisteReCallListener listener);
}
