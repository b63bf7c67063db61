/*
 * Declares sending a message from request parameters, with SendMessageModelImpl's SendListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SendMessageModelImpl;

import java.util.HashMap;

public interface SendMessageModel {
    void send(HashMap<String, String> parms, SendMessageModelImpl.SendListener listener);
}
