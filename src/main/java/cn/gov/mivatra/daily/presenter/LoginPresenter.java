package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   LoginPresenter.java
 */
public interface LoginPresenter {

    /**
     * 用户是否存在
     * @param stringStringHashMap
     */
    void checkRegister(HashMap<String, String> stringStringHashMap);

    /**
     * 登录
     * @param stringStringHashMap
     */
    void login(HashMap<String, String> stringStringHashMap);
}
