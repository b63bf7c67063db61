/*
 * Declares login, which takes request params and reports through the implementation's
 * LoginReCallListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseLoginModelImpl;

import java.util.HashMap;

public interface DefenseLoginModel {
    void login(HashMap<String, String> params, DefenseLoginModelImpl.LoginReCallListener reCallListener);
}
