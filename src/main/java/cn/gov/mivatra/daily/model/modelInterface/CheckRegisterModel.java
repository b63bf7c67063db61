/*
 * Declares a registration check taking request parameters and a listener type nested in
 * CheckRegisterModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CheckRegisterModelImpl;

import java.util.HashMap;

public interface CheckRegisterModel {
    void checkRegister(HashMap<String, String> parms, CheckRegisterModelImpl.CheckRegisterReCallListener listener);
}
