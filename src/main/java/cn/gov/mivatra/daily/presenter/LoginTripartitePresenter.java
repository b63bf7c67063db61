/*
 * Declares one tripartite login call that takes a string-to-string parameter map.
 */
package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   LoginTripartitePresenter.java
 */
public interface LoginTripartitePresenter {

    void doTripartiteLogin(HashMap<String, String> stringStringHashMap);
}
