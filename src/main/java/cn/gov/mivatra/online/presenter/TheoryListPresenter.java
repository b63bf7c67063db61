/*
 * Presenter contract loading a theory list from a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

/**
 * 理论知识列表presenter接口
 */

public interface TheoryListPresenter {
    void loadTheoryList(HashMap<String, String> paramsMap);
}
