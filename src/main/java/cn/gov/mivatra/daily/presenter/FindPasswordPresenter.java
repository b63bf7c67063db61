package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   FindPasswordPresenter.java
 */
public interface FindPasswordPresenter {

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
     * 重置密码
     * @param stringStringHashMap
     */
    void findPassword(HashMap<String, String> stringStringHashMap);
}
