/*
 * Class list loading taking a string parameter map and a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface TheoryClassListPresenter {
    void loadTheoryClassList(HashMap<String, String> paramsMap, boolean isRefresh);
}
