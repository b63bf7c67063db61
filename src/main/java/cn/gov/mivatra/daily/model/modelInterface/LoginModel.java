/*
 * Declares a login from request parameters, with LoginModelImpl's LoginReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.LoginModelImpl;

import java.util.HashMap;

public interface LoginModel {
    void login(HashMap<String, String> parms, LoginModelImpl.LoginReCallListener listener);
}
