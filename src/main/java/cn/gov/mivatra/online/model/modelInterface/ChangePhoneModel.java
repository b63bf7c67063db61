/*
 * Declares the phone-change request, which takes request params and the implementation's
 * changePhoneListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ChangePhoneModelImpl;

import java.util.HashMap;

public interface ChangePhoneModel {
    void changePhone(HashMap<String, String> params, ChangePhoneModelImpl.changePhoneListener listener);
}
