/*
 * One send operation taking string parameters and a listener type nested in PublishStateModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.PublishStateModelImpl;

import java.util.HashMap;

public interface PublishStateModel {
    void send(HashMap<String, String> params, PublishStateModelImpl.OnPublishListener listener);
}
