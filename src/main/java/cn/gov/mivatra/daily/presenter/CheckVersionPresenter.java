package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   CheckVersionPresenter.java
 */
public interface CheckVersionPresenter {

    /**
     * 检查版本
     * @param stringStringHashMap
     */
    void loadCheckVersion(HashMap<String,String> stringStringHashMap);
}
