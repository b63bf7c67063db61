/*
 * Declares one call passing a string parameter map to change the user name.
 */
package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   UserNameChangePresenter.java
 */
public interface UserNameChangePresenter {

    void changeUserName(HashMap<String,String> stringStringHashMap);
}
