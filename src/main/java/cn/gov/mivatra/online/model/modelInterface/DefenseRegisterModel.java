/*
 * Declares registration, which takes request params and reports through RegisterReCallListener
 * nested in its implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseRegisterModelImpl;

import java.util.HashMap;

public interface DefenseRegisterModel {
    void register(HashMap<String, String> params, DefenseRegisterModelImpl.RegisterReCallListener reCallListener);
}
