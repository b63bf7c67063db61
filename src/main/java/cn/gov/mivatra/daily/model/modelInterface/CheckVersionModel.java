/*
 * Declares a version check taking request parameters plus the checkVersionListener from
 * CheckVersionModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CheckVersionModelImpl;

import java.util.HashMap;

public interface CheckVersionModel {
    void checkVersion(HashMap<String, String> parms, CheckVersionModelImpl.checkVersionListener listener);
}
