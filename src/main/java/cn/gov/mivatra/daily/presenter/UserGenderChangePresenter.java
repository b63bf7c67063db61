/*
 * Declares one call passing a string parameter map to change the user gender.
 */
package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   UserGenderChangePresenter.java
 */
public interface UserGenderChangePresenter {

    void changeUserGender(HashMap<String, String> stringStringHashMap);
}
