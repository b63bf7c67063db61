/*
 * Declares tripartite registration, which takes request params and reports through
 * registerTripartiteCallListener defined on its implementation class.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseRegisterTripartiteModelImpl;

import java.util.HashMap;

public interface DefenseRegisterTripartiteModel {
    void registerTripartite(HashMap<String, String> params, DefenseRegisterTripartiteModelImpl.registerTripartiteCallListener reCallListener);
}
