/*
 * Declares the password-recovery code request, which takes params and reports via
 * findPwdCodeListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.FindPwdCodeModelImpl;

import java.util.HashMap;

public interface FindPwdCodeModel {
    void findPwdCode(HashMap<String, String> params, FindPwdCodeModelImpl.findPwdCodeListener listener);
}
