/*
 * Count fetch taking string parameters, two separate URL strings and a listener type nested in
 * MyMessagesModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MyMessagesModelImpl;

import java.util.HashMap;

/**
 * 我的消息model接口
 */

public interface MyMessagesModel {
    void getCount(HashMap<String, String> params, String url_1, String url_2, MyMessagesModelImpl.OnMyMessageCountListener listener);
}
