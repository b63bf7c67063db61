/*
 * One send operation taking string parameters and a listener type nested in TrainRecordModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.TrainRecordModelImpl;

import java.util.HashMap;

public interface TrainRecordModel {
    void send(HashMap<String,String> params, TrainRecordModelImpl.OnTrainRecordListener listener);
}
