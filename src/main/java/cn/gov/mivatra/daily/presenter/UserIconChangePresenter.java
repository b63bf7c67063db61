/*
 * Declares one call to change the user icon, taking a string parameter map plus a map of File
 * objects.
 */
package cn.gov.mivatra.daily.presenter;

import java.io.File;
import java.util.HashMap;

/**
 * @file   UserIconChangePresenter.java
 */
public interface UserIconChangePresenter {

    void changeUserIcon(HashMap<String, String> stringStringHashMap,HashMap<String, File> stringFile);
}
