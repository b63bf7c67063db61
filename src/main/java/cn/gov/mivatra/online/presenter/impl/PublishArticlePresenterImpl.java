/*
 * Sends a publish request, carried in a string map, to PublishArticleModelImpl and tells the view
 * whether it succeeded. It uses the same PublishPresenter and PulishView pairing as
 * PublishPresenterImpl, but with a different model.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.PublishArticleModelImpl;
import cn.gov.mivatra.online.model.modelInterface.PublishArticleModel;
import cn.gov.mivatra.online.presenter.PublishPresenter;
import cn.gov.mivatra.online.ui.view.PulishView;

import java.util.HashMap;

public class PublishArticlePresenterImpl implements PublishPresenter , PublishArticleModelImpl.OnPublishListener {

    private PulishView view;
    private PublishArticleModel model;

    public PublishArticlePresenterImpl(PulishView view) {
        this.view = view;
        model = new PublishArticleModelImpl();

    }

    @Override
    public void send(HashMap<String, String> map) {
        // The map goes to the model as given, and the outcome arrives through onPublishSuccess or
        // onPublishFailed.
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
