/*
 * Declares a gender reset from request parameters, with UserGenderModelImpl's
 * ResetGenderReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.UserGenderModelImpl;

import java.util.HashMap;

public interface UserGenderModel {
    void resetGender(HashMap<String, String> parms, UserGenderModelImpl.ResetGenderReCallListener listener);
}
