/*
 * Posts a reply to an existing comment through SubmitReCommentModelImpl, following the same path
 * as comment submission: submitReComment passes the parameters with this presenter as listener,
 * and the model's success or failure message is forwarded unchanged to the SubmitReCommentView.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.SubmitReCommentModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.SubmitReCommentModel;
import cn.gov.mivatra.daily.presenter.SubmitReCommentPresenter;
import cn.gov.mivatra.daily.ui.userInterface.SubmitReCommentView;

import java.util.HashMap;

public class SubmitReCommentPresenterImpl implements SubmitReCommentPresenter,SubmitReCommentModelImpl.SubmitReCommentListener {

    private SubmitReCommentView submitReCommentView;
    private SubmitReCommentModel submitReCommentModel;

    public SubmitReCommentPresenterImpl(SubmitReCommentView submitReCommentView){
        this.submitReCommentView = submitReCommentView;
        this.submitReCommentModel = new SubmitReCommentModelImpl();
    }

    @Override
    public void submitReComment(HashMap<String, String> params) {
        // The presenter adds nothing to params, so every field the reply needs must already be in
        // the map.
        submitReCommentModel.submitReComment(params,this);
    }

    @Override
    public void onSubmitReCommentSuccess(String msg) {
        submitReCommentView.submitReCommentSuccess(msg);
    }

    @Override
    public void onSubmitReCommentFailure(String msg) {
        submitReCommentView.submitReCommentFailed(msg);
    }
}
