/*
 * Declares one account synchronization call taking an isTripartite flag and a string parameter
 * map.
 */
package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   SynchronizeAccountPresenter.java
 */
public interface SynchronizeAccountPresenter {

    void synchronizeAccount(boolean isTripartite,HashMap<String, String> stringStringHashMap);
}
