/*
 * Declares a network search that takes request params and reports via OnSearchSomethingListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseSearchModelImpl;

import java.util.HashMap;

public interface DefenseSearchModel {

    void searchSomethingFromNet(HashMap<String, String> params, DefenseSearchModelImpl.OnSearchSomethingListener listener);
}
