package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   RegisterPresenter.java
 */
public interface RegisterPresenter {

    /**
     * 用户是否存在
     * @param stringStringHashMap
     */
    void checkRegister(HashMap<String, String> stringStringHashMap);

    /**
     * 发送验证码
     * @param stringStringHashMap
     */
    void upLoadCode(HashMap<String, String> stringStringHashMap);

    /**
     * 注册
     * @param stringStringHashMap
     */
    void register(HashMap<String, String> stringStringHashMap);
}
