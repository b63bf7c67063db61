package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   ChangePasswordPresenter.java
 */
public interface ChangePasswordPresenter {

    /**
     * 修改密码
     * @param stringStringHashMap
     */
    void changePassword(HashMap<String, String> stringStringHashMap);
}
