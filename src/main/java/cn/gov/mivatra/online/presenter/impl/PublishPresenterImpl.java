/*
 * Sends a publish request in a string map to PublishStateModelImpl and reports success or the
 * failure message to the view through published or publishFailed.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.PublishStateModelImpl;
import cn.gov.mivatra.online.model.modelInterface.PublishStateModel;
import cn.gov.mivatra.online.presenter.PublishPresenter;
import cn.gov.mivatra.online.ui.view.PulishView;

import java.util.HashMap;

/**
 * Implements PublishStateModelImpl.OnPublishListener, which is a separate interface from the
 * article model's listener even though the method names match.
 */
public class PublishPresenterImpl implements PublishPresenter , PublishStateModelImpl.OnPublishListener {

    private PulishView view;
    private PublishStateModel model;

    public PublishPresenterImpl(PulishView view) {
        this.view = view;
        model = new PublishStateModelImpl();

    }

    @Override
    public void send(HashMap<String, String> map) {
        model.send(map,this);
    }

    @Override
    public void onPublishSuccess() {
        view.published();
    }

    @Override
    public void onPublishFailed(String msg) {
        view.publishFailed(msg);
    }
}
