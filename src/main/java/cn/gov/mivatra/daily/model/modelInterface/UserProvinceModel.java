/*
 * Declares a province reset from request parameters, with UserProvinceModelImpl's
 * ReSetProvinceReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.UserProvinceModelImpl;

import java.util.HashMap;

public interface UserProvinceModel {
    void resetProvince(HashMap<String, String> parms, UserProvinceModelImpl.ReSetProvinceReCallListener listener);
}
