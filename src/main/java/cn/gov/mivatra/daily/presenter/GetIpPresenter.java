package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   GetIpPresenter.java
 */
public interface GetIpPresenter {

    /**
     * 获取手机的ip地址
     * @param stringStringHashMap
     */
    void getIp(HashMap<String,String> stringStringHashMap);
}
