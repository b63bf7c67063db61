/*
 * Callbacks reporting that training finished, or failed with an error message.
 */
package cn.gov.mivatra.online.ui.view;

public interface TrainRecordView {
    void TrainingOver();
    void TrainingFailed(String errorMsg);
}
