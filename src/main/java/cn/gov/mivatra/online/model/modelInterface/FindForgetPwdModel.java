/*
 * Declares the forgotten-password request, which takes params and reports through
 * findForgetPwdListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.FindForgetPwdModelImpl;

import java.util.HashMap;

public interface FindForgetPwdModel {
    void findForgetPwd(HashMap<String, String> params, FindForgetPwdModelImpl.findForgetPwdListener listener);
}
