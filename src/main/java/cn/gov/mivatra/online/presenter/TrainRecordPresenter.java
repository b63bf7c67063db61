/*
 * Interface for submitting a training record given as string request parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface TrainRecordPresenter {
    void sendRecord(HashMap<String,String> param);
}
