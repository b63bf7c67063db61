/*
 * Declares the receiver request, which takes params and reports through the implementation's
 * ReceiverReCallListener type.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseReceiverModelImpl;

import java.util.HashMap;

public interface DefenseReceiverModel {
    void receiver(HashMap<String, String> params, DefenseReceiverModelImpl.ReceiverReCallListener reCallListener);
}
