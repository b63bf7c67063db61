/*
 * Declares the tripartite login request, which takes params and reports via
 * LoginTripartiteCallListener from its implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseLoginTripartiteModelImpl;

import java.util.HashMap;

public interface DefenseLoginTripartiteModel {
    void loginTripartite(HashMap<String, String> params, DefenseLoginTripartiteModelImpl.LoginTripartiteCallListener reCallListener);
}
