/*
 * Declares the verification-code upload, which takes params and reports through
 * VerificationCodeReCallListener nested in its implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseVerificationCodeModelImpl;

import java.util.HashMap;

public interface DefenseVerificationCodeModel {
    void uploadCode(HashMap<String, String> params, DefenseVerificationCodeModelImpl.VerificationCodeReCallListener reCallListener);
}
