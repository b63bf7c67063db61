/*
 * Declares a password change taking request parameters and the listener type nested in
 * ChangePasswordModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.ChangePasswordModelImpl;

import java.util.HashMap;

public interface ChangePasswordModel {
    void changePassword(HashMap<String, String> parms, ChangePasswordModelImpl.ChangePasswordReCallListener listener);
}
