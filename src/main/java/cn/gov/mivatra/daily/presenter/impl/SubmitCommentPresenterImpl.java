/*
 * Posts a new comment through SubmitCommentModelImpl and relays the outcome to a
 * SubmitCommentView. submitComment passes the parameters with this presenter as listener; both
 * callbacks carry a message string that reaches the view unchanged, the success message in
 * submitCommentSuccess and the failure message in submitCommentFailed.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.SubmitCommentModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.SubmitCommentModel;
import cn.gov.mivatra.daily.presenter.SubmitCommentPresenter;
import cn.gov.mivatra.daily.ui.userInterface.SubmitCommentView;

import java.util.HashMap;

public class SubmitCommentPresenterImpl implements SubmitCommentPresenter,SubmitCommentModelImpl.SubmitCommentListener{

    private SubmitCommentView submitCommentView;
    private SubmitCommentModel submitCommentModel;

    /**
     * The view is kept for the presenter's lifetime and receives both outcomes; it is not
     * null-checked.
     */
    public SubmitCommentPresenterImpl(SubmitCommentView submitCommentView){
        this.submitCommentView = submitCommentView;
        this.submitCommentModel = new SubmitCommentModelImpl();
    }

    @Override
    public void submitComment(HashMap<String, String> params) {
        submitCommentModel.submitComment(params,this);
    }

    @Override
    public void onSubmitCommentSuccess(String msg) {
        submitCommentView.submitCommentSuccess(msg);
    }

    @Override
    public void onSubmitCommentFailure(String msg) {
        submitCommentView.submitCommentFailed(msg);
    }
}
