/*
 * Declares the password-change request, which takes params and reports through ChangePwdListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ChangePwdModelImpl;

import java.util.HashMap;

public interface ChangePwdModel {
    void changePwd(HashMap<String, String> params, ChangePwdModelImpl.ChangePwdListener listener);
}
