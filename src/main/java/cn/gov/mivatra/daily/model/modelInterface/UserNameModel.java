/*
 * Declares a name reset from request parameters, with UserNameModelImpl's ReSetNameReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.UserNameModelImpl;

import java.util.HashMap;

public interface UserNameModel {
    void resetName(HashMap<String, String> parms, UserNameModelImpl.ReSetNameReCallListener listener);
}
