/*
 * Declares the contract VerificationCodeModelImpl implements: uploadCode takes request parameters
 * and that class's nested VerificationCodeReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.VerificationCodeModelImpl;

import java.util.HashMap;

public interface VerificationCodeModel {
    void uploadCode(HashMap<String, String> parms, VerificationCodeModelImpl.VerificationCodeReCallListener listener);
}
