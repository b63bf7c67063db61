/*
 * Sends a training record through the model and turns the model's outcome into a view call.
 * sendRecord forwards the parameters with this presenter as listener. Success calls TrainingOver
 * on the view, and failure passes the error text to TrainingFailed. Each presenter creates and
 * holds its own model instance.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.TrainRecordModelImpl;
import cn.gov.mivatra.online.model.modelInterface.TrainRecordModel;
import cn.gov.mivatra.online.presenter.TrainRecordPresenter;
import cn.gov.mivatra.online.ui.view.TrainRecordView;

import java.util.HashMap;

public class TrainRecordPresenterImpl implements TrainRecordPresenter,TrainRecordModelImpl.OnTrainRecordListener{

    private TrainRecordView view;
    private TrainRecordModel model;
    public TrainRecordPresenterImpl(TrainRecordView view) {
        this.view = view;
        this.model = new TrainRecordModelImpl();
    }

    @Override
    public void sendRecord(HashMap<String, String> params) {
        model.send(params,this);
    }

    @Override
    public void trainRecordSuccess() {
        view.TrainingOver();
    }

    @Override
    public void trainRecordFailed(String error) {
        view.TrainingFailed(error);
    }

}
