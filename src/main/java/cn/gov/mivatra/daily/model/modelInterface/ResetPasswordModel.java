/*
 * Declares a password reset from request parameters, with ResetPasswordModelImpl's
 * ResetPasswordReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.ResetPasswordModelImpl;

import java.util.HashMap;

public interface ResetPasswordModel {
    void reset(HashMap<String, String> parms, ResetPasswordModelImpl.ResetPasswordReCallListener listener);
}
