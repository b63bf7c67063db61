/*
 * Declares one call passing a string parameter map to change the user area.
 */
package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   UserAreaChangePresenter.java
 */
public interface UserAreaChangePresenter {

    void changeUserArea(HashMap<String, String> stringStringHashMap);
}
