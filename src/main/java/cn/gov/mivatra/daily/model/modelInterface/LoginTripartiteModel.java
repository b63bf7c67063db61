/*
 * Declares a tripartite login from request parameters, with the LoginTripartiteCallListener nested
 * in LoginTripartiteModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.LoginTripartiteModelImpl;

import java.util.HashMap;

public interface LoginTripartiteModel {
    void loginTripartite(HashMap<String, String> parms, LoginTripartiteModelImpl.LoginTripartiteCallListener listener);
}
